/*
 * Shows the onboarding permission dialog, or skips it when every required permission is already
 * granted. In that case measurements are enabled and the callback runs immediately, and the
 * adapter, list and dialog stay null. Otherwise it builds the location, background-location (API
 * 29+ only) and phone-state entries, and shows them through a PermissionAdapter. The hosting
 * activity must forward its permission results to onRequestPermissionsResult. That method
 * refreshes the rows, opens an entry's required-settings dialog after a permanent denial, and
 * fires the callback and dismisses the dialog once all entries are granted.
 */
package com.evtavo.hdmeasure.permissions;

import OKL.ActionClickListener;
import com.evtavo.hdmeasure.R;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtavo.hdmeasure.HDMeasure;

import java.util.ArrayList;

import kotlin.Pair;

public class PermissionDialog {
    // A dialog for permission requests

    public interface Callback {
        void enabled();
    }

    public PermissionAdapter adapter;
    public ArrayList<Permission> permissionList;

    public final Activity activity;
    public final Callback callback;
    public MaterialDialog dialog;

    /**
     * The callback fires either right away here or later from onRequestPermissionsResult, once the
     * adapter reports that every entry is granted.
     */
    public PermissionDialog(final Activity activity, final Callback cb) {
        this.activity = activity;
        this.callback = cb;

        // Enable measurements right away if all permissions are granted
        Pair<Boolean, ?> granted = HDMeasure.Companion.getGrantedPermissions(activity);
        if (granted.getFirst()) {
            // If all permissions are in place, add measurements without any requests
            HDMeasure.setMeasurementsEnabledState(activity, true);
            cb.enabled();
        } else {
            this.dialog = new MaterialDialog.Builder(activity)
                    .customView(R.layout.slide_permissions, true)
                    .build();

            this.dialog.show();
            final View dialogView = this.dialog.getCustomView();
            // The width of -1 is MATCH_PARENT; the height is fixed at 1200 pixels, so the list
            // scrolls inside the dialog.
            dialogView.findViewById(R.id.sb_permissionList).setLayoutParams(new LinearLayout.LayoutParams(-1, 1200));
            dialogView.setBackgroundColor(ContextCompat.getColor(activity, R.color.sb_white));
            ListView listView = dialogView.findViewById(R.id.sb_permissionList);
            Button button = dialogView.findViewById(R.id.sb_permissionGrant);

            permissionList = new ArrayList<>();
            // Every entry uses id 6, which is the request code handled by the case 6 branch of
            // onRequestPermissionsResult.
            permissionList.add(new Permission(activity, 6,
                    activity.getString(R.string.sb_onBoarding_LocationTitle),
                    R.drawable.ic_location_on_black_24dp,
                    activity.getString(R.string.sb_onBoarding_LocationContent),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
            ));
            // Background location is a separate runtime permission only from API 29, so the entry
            // is added only there.
            if (Build.VERSION.SDK_INT >= 29) {
                permissionList.add(new PermissionLocation(activity, 6,
                        activity.getString(R.string.sb_onBoarding_LocationBackgroundTitle),
                        R.drawable.ic_location_on_black_24dp,
                        activity.getString(R.string.sb_onBoarding_LocationBackgroundContent),
                        new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}
                ));
            }
            permissionList.add(new Permission(activity, 6,
                    activity.getString(R.string.sb_onBoarding_PhoneTitle),
                    R.drawable.ic_phone_black_24dp,
                    activity.getString(R.string.sb_onBoarding_PhoneContent),
                    new String[]{Manifest.permission.READ_PHONE_STATE}
            ));
            button.setVisibility(View.GONE);

            button.setOnClickListener(new ActionClickListener(this, 2));

            this.adapter = new PermissionAdapter(activity, this.permissionList);
            listView.setAdapter(this.adapter);
        }
    }

    /**
     * Returns the first entry whose permission array contains the exact name. Entries with a null
     * array are skipped, and null is returned when nothing matches.
     */
    public final Permission findPermission(final String permission) {
        for (Permission p : this.permissionList) {
            if (p.getPermissions() != null) {
                for (String permissionEntry : p.getPermissions()) {
                    if (permissionEntry.equals(permission)) {
                        return p;
                    }
                }
            }

        }

        return null;
    }

    /**
     * Must be forwarded from the activity's own callback. Both permission arrays are read by the
     * same index.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = this.activity;

        switch (requestCode) {
            case 6:

                // When every permission was granted at construction, the adapter and list were
                // never built, so there is nothing to refresh.
                if (this.adapter == null || this.permissionList == null) {
                    return;
                }
                this.adapter.update();
                this.adapter.notifyDataSetChanged();

                // A result of -1 (PERMISSION_DENIED) with no rationale to show means the user
                // chose not to be asked again. Example: FINE and COARSE with results [0, -1] skip
                // FINE, then match COARSE to the location entry and open its settings dialog.
                // Returning here also skips the all-granted check at the end.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];

                    Permission perm = findPermission(permission);
                    if (perm != null) {
                        if (permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            if (grantResult == -1 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                perm.showRequiredDialog();
                                return;
                            }
                        }

                        if (grantResult == -1 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                            perm.showRequiredDialog();
                            return;
                        }
                    }
                }
                break;
            // Any background-location entry that is still missing is requested first. Then only
            // the first result of this request is inspected.
            case 5: {
                for (Permission perms : this.permissionList) {
                    if (perms instanceof PermissionLocation) {
                        if (!perms.isGranted()) {
                            perms.requestPermission();
                        }
                    }
                }
                // Reads only the first result. An empty result means the request was cancelled.
                if (grantResults.length == 0) {
                    break;
                }
                int grantResult = grantResults[0];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    // refresh the entry's granted state
                    this.adapter.update();
                    break;
                } else {
                    if (grantResult == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                        // user has denied and chosen don't ask again
                        Permission perm = findPermission(permissions[0]);
                        if (perm != null) {
                            perm.showRequiredDialog();
                            break;
                        }
                    }
                }
                break;
            }
        }

        // Reached after every case that breaks instead of returning; once all entries are granted,
        // measurements proceed and the dialog closes.
        if (this.adapter.allGranted()) {
            this.callback.enabled();
            this.dialog.dismiss();
        }
    }
}
