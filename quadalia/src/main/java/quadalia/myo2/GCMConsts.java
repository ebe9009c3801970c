/*
 * Shared push-message constants: two numeric type codes and intent action strings that
 * GCMIntentService sets on intents opening SplashActivity.
 */
package quadalia.myo2;

public class GCMConsts {
    public static final int GCM_TYPE_BILL = 1;
    public static final int GCM_TYPE_DATASNACK = 2;

    public static final String ACTION_SHOW_BILLS = "ACTION_SHOW_BILLS";
    public static final String ACTION_SHOW_DATASNACK = "ACTION_SHOW_DATASNACK";
    public static final String ACTION_HANDLE_EMAIL_VERIFICATION = "ACTION_HANDLE_EMAIL_VERIFICATION";
    public static final String ACTION_SHOW_CALLBACK = "ACTION_SHOW_CALLBACK";
}
