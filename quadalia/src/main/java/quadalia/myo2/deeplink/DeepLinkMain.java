package quadalia.myo2.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import quadalia.myo2.R;
import quadalia.myo2.SplashActivity;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.deeplink.email_login.EmailLoginController;
import quadalia.myo2.deeplink.email_login.commen.EmailLoginUtil;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.utils.StringUtils;

/**
 * Helper for deeplink flows, like :
 * <p>
 * 1. From email
 * 2. From notification
 * 3. From widget
 * 4. From callback
 */
public class DeepLinkMain {

    private DeepLinkMain() {
        throw new IllegalStateException("Utility classes cannot be initialised.");
    }

    /**
     * Handle entry from any type of deep link
     * -> 1. From email browser
     * -> 2. From email app
     * -> 3. From notification
     * -> 4. From widget
     * -> 5. From callback
     *
     * @param context current SplashActivity
     */
    public static void onNewIntent(Context context, Intent intent) {

        boolean hasFoundUriFlow = checkForUriFlow(context, intent.getData());
        boolean hasFoundActionFlow = false;
        if (!hasFoundUriFlow) {
            hasFoundActionFlow = checkForActionFlow(context, intent.getAction(), intent.getExtras());
        }

        if (!hasFoundActionFlow && !hasFoundUriFlow) {
            // if nothing to found forward to the login as default for app start
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.putExtra("telefonica.de.blau_APP_AUTO_LOGIN_ACTION",
                    EmailLoginUtil.hasAutoLogin(context));
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(loginIntent);
        }

        ((SplashActivity) context).finish();
    }

    /**
     * Check for Uri flow
     * -> usually is from email app or browser
     * -> currently callback and email flow
     *
     * @param context current SplashActivity
     * @param uri     from intent data
     * @return true = found | false = not found
     */
    private static boolean checkForUriFlow(Context context, Uri uri) {

        if (uri != null && StringUtils.isNotEmpty(uri.toString())) {

            String uriString = uri.toString();

            // callback flow
            if (checkForSegment(uriString, context.getResources().getString(R.string.Callback_Service_Intent_Name))) {

                Intent intent = new Intent(context, LoginActivity.class);
                intent.setAction("ACTION_SHOW_CALLBACK");
                intent.putExtra("telefonica.de.blau_APP_AUTO_LOGIN_ACTION",
                        EmailLoginUtil.hasAutoLogin(context));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return true;

                // email verification flow
            } else if (checkForSegment(uriString, context.getResources().getString(R.string.Email_Registration_Intent_Name))) {

                Intent intent = new Intent(context, EmailLoginController.class);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                return true;
            }
        }
        return false;
    }

    /**
     * Checks for specific action in intent
     *
     * @param context current SplashActivity
     * @param action  current action string
     * @return true = found | false = not found
     */
    private static boolean checkForActionFlow(Context context, String action, Bundle extras) {

        if (StringUtils.isNotEmpty(action)) {

            trackActionEvent(context, action);

            if (isNotification(action) || isWidget(action)) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setAction(action);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                intent.putExtra("telefonica.de.blau_APP_AUTO_LOGIN_ACTION",
                        EmailLoginUtil.hasAutoLogin(context));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                return true;
            }
        }
        return false;
    }

    /**
     * Checks if intent action belongs to a notification
     *
     * @param action current action string
     * @return true = found | false = not found
     */
    private static boolean isNotification(String action) {
        return action.equals("ACTION_SHOW_BILLS")
                || action.equals("ACTION_SHOW_DATASNACK")
                || action.equals("ACTION_SHOW_CALLBACK");
    }

    /**
     * Checks if intent action belongs to a widget
     *
     * @param action current action string
     * @return true = found | false = not found
     */
    private static boolean isWidget(String action) {
        return action.equals("ACTION_SHOW_USAGEMON");
    }

    /**
     * Verifies if the given segment is part of the given url string
     *
     * @param uriString url string
     * @param segment   current segment to verify
     * @return true = found | false = not found
     */
    private static boolean checkForSegment(String uriString, String segment) {
        return uriString.toLowerCase().contains(segment.toLowerCase());
    }

    private static void trackActionEvent(Context context, String action) {
        switch (action) {
            case "ACTION_SHOW_USAGEMON":
                GATracker.getInstance(context).trackEvent("widget", "widget_touched");
                break;
            case "ACTION_SHOW_BILLS":
                GATracker.getInstance(context).trackEvent("notification", "notification_touched");
                break;
            case "ACTION_SHOW_DATASNACK":
                GATracker.getInstance(context).trackEvent("notification", "notification_touched");
                break;

        }
    }
}
