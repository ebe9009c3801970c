package OKL;

import android.view.View;

import com.evtavo.hdmeasure.permissions.Permission;
import com.evtavo.hdmeasure.permissions.PermissionDialog;

/** The permission dialog's grant button: asks for every permission of the list not yet held. */
public final class ActionClickListener implements View.OnClickListener {
    private final PermissionDialog dialog;
    private final int action;

    public ActionClickListener(PermissionDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        for (Permission p : dialog.permissionList) {
            if (!p.isGranted()) {
                p.requestPermission();
            }
        }
    }
}
