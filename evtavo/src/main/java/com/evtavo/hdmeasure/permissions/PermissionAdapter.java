/*
 * Backs the permission list shown in the onboarding dialog, drawing one row per Permission with
 * its text, description, icon and a checkbox. Each row's checkbox shows the entry's cached granted
 * field. Ticking an ungranted entry starts its permission request. After a permission result,
 * update copies each entry's live isGranted value into that field and redraws the rows. allGranted
 * reads the live state directly, so it does not depend on update having run.
 */
package com.evtavo.hdmeasure.permissions;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionAdapter extends ArrayAdapter<Permission> {

    /**
     * This is the same list handed to the superclass, so changes made to the Permission objects
     * here are what the rows display.
     */
    public final List<Permission> permissions;

    public PermissionAdapter(Context context, List<Permission> objects) {
        super(context, 0, objects);
        this.permissions = objects;
    }

    /**
     * Stops at the first entry that is not granted. An empty list counts as all granted.
     */
    public boolean allGranted() {
        boolean allGranted = true;

        for (Permission p : permissions) {
            if (!p.isGranted()) {
                allGranted = false;
                break;
            }
        }

        return allGranted;
    }

    /**
     * Recycles convertView when one is given and only inflates a new row otherwise. A null item
     * returns the row without filling it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        final Permission item = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.slide_permissions_item, parent, false);
        }
        if (item == null) {
            return convertView;
        }

        TextView permissionDescription = convertView.findViewById(R.id.sb_permissionDescription);
        TextView permissionText = convertView.findViewById(R.id.sb_permissionText);
        ImageView permissionImage = convertView.findViewById(R.id.sb_permissionImage);

        permissionDescription.setText(item.getDescription());
        permissionText.setText(item.getText());
        // getImage is used as a drawable resource id.
        permissionImage.setImageDrawable(ContextCompat.getDrawable(getContext(), item.getImage()));

        final CheckBox box = convertView.findViewById(R.id.sb_permissionSwitch);
        // The checkbox reflects the cached granted field, so call update after a permission
        // result to refresh it.
        box.setChecked(item.granted);
        // If the permission is granted, set it as unclickable
        box.setEnabled(!item.granted);
        // The CheckBox has already flipped its own state by the time onClick runs. If it was
        // ticked while the permission is missing, the request is launched and the box is unticked
        // until update reports a grant. If it was unticked while the permission is granted, it is
        // ticked back.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box.isChecked() && !item.isGranted()) {
                    item.requestPermission();
                    box.setChecked(false);
                } else if (!box.isChecked() && item.isGranted()) {
                    box.setChecked(true);
                }
            }
        });

        return convertView;
    }

    /**
     * Run this after a permission result so every row reflects the system's current answer.
     */
    public void update() {
        for (Permission p : this.permissions) {
            p.granted = p.isGranted();
            this.notifyDataSetChanged();
        }
    }
}
