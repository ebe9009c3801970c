/*
 * Permission entry for background location. It replaces the base required-permission dialog with
 * step-by-step instructions for granting access manually in the app's system settings. Pressing OK
 * opens the app details screen for this package with startActivityForResult, using the entry's id
 * as the request code.
 */
package com.evtavo.hdmeasure.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class PermissionLocation extends Permission {
    @Override
    public void showRequiredDialog() {

        // This fixed label is used below API 30. From API 30 (R) the system supplies its own
        // localized label for the "all the time" option, so the instructions match the settings
        // screen the user will see.
        CharSequence optionsTitle = "Allow all the time";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PackageManager packageManager = this.activity.getPackageManager();
            optionsTitle = packageManager.getBackgroundPermissionOptionLabel();
        }

        // The dialog offers only a positive button.
        new MaterialDialog.Builder(this.activity)
                .title(this.getText())
                .content("To enable \"" + this.getText() + "\", please:" +
                "\n1. Tap the \"OK\" button below to open settings" +
                "\n2. Tap \"Permissions\" to show \"App permissions\" page" +
                "\n3. Tap \"Location\"" +
                "\n4. \"Select \"" + optionsTitle + "\" and ensure \"Use precise location\" is selected" +
                "\n5. \"Tap \"Back\" until you return to this page")
                .theme(Theme.LIGHT)
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent appSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appSettings.setData(Uri.fromParts("package", PermissionLocation.this.activity.getPackageName(), null));
                        // The settings result comes back to the activity's onActivityResult with
                        // this entry's id as the request code; PermissionDialog creates it with id
                        // 6.
                        PermissionLocation.this.activity.startActivityForResult(appSettings, PermissionLocation.this.getId());
                    }
                })
                .show();
    }

    /**
     * All arguments pass straight to Permission; only the required dialog differs.
     */
    public PermissionLocation(final Activity activity, int id, String text, int image, String desc, String[] perm) {
        super(activity, id, text, image, desc, perm);
    }

}
