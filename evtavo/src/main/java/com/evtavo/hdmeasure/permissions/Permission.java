package com.evtavo.hdmeasure.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** One row of the permission dialog: the permissions it asks for, with its title, picture and text. */
public class Permission {
    public final Activity activity;
    private final int id;
    private final String text;
    private final int image;
    private final String description;
    private final String[] permissions;
    public boolean granted;

    public Permission(Activity activity, int id, String text, int image, String description, String[] permissions) {
        this.activity = activity;
        this.id = id;
        this.text = text;
        this.image = image;
        this.description = description;
        this.permissions = permissions;
        this.granted = isGranted();
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public boolean isGranted() {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The answer comes to the activity's onRequestPermissionsResult under request code 6. */
    public void requestPermission() {
        ActivityCompat.requestPermissions(activity, permissions, 6);
    }

    /** Shown when the user has refused for good; rows that need no explanation show nothing. */
    public void showRequiredDialog() {
    }
}
