/*
 * Shows a non-cancelable alert when a username or password exceeds its maximum length, and checks
 * groups of fields against the limit. A single static dialog reference is shared by both checks,
 * so while one alert is open neither check shows another; the reference is cleared only when its
 * OK button is pressed.
 */
package quadalia.myo2.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import quadalia.myo2.R;

import subclasses.FloatLabelInput;

public class LoginLengthHelper {
    
    /**
     * Reset to null only in the OK handler, and the dialog is not cancelable, so the back key
     * cannot close it and leave this reference set.
     */
    private static AlertDialog mAlert = null;

    public static final int USERNAME_MAX_LENGTH = 30;
    public static final int PASSWORD_MAX_LENGTH = 30;

    public static void checkLoginLength(Context pContext, String pString) {
        String msgTitle = pContext.getString(R.string.max_length_msg_title_number);
        checkUsernameLength(pContext, pString, msgTitle);
    }
    
    public static void checkPasswordLength(Context pContext, String pString) {
        String msgTitle = pContext.getString(R.string.max_length_msg_title_password);
        checkPwordLength(pContext, pString, msgTitle);
    }

    private static void checkUsernameLength(Context pContext, String pString, String pMsgTitle) {
        // Triggers only above the limit: 31 characters raise the alert, 30 do not.
        if (pString.length() > USERNAME_MAX_LENGTH && mAlert == null) {
            String errorMsgString = pContext.getString(R.string.max_length_msg);
            // set the correct number of maximum length
            errorMsgString = errorMsgString.replace("%d%", Integer.toString(USERNAME_MAX_LENGTH));
            
            mAlert = new AlertDialog.Builder(pContext)
                .setMessage(errorMsgString)
                .setTitle(pMsgTitle)
                .setCancelable(false)
                .setPositiveButton(pContext.getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        mAlert = null;
                    }
                }).create();
            mAlert.show();
        }
    }
    
    private static void checkPwordLength(Context pContext, String pString, String pMsgTitle) {
        // Mirrors checkUsernameLength, with PASSWORD_MAX_LENGTH substituted into the message.
        if (pString.length() > PASSWORD_MAX_LENGTH && mAlert == null) {
            String errorMsgString = pContext.getString(R.string.max_length_msg);
            // set the correct number of maximum length
            errorMsgString = errorMsgString.replace("%d%", Integer.toString(PASSWORD_MAX_LENGTH));
            
            mAlert = new AlertDialog.Builder(pContext)
                .setMessage(errorMsgString)
                .setTitle(pMsgTitle)
                .setCancelable(false)
                .setPositiveButton(pContext.getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        mAlert = null;
                    }
                }).create();
            mAlert.show();
        }
    }
    
    /**
     * Every field is measured against USERNAME_MAX_LENGTH, password fields included; the loop
     * stops at the first over-long field, and an empty argument list returns true.
     */
    public static boolean isValid(FloatLabelInput... pEtArray) {
        for (FloatLabelInput et : pEtArray) {
            if (et.getText().length() > USERNAME_MAX_LENGTH) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Same check for plain EditText fields.
     */
    public static boolean isValid(EditText... pEtArray) {
        for (EditText et : pEtArray) {
            if (et.getText().length() > USERNAME_MAX_LENGTH) {
                return false;
            }
        }

        return true;
    }

}
