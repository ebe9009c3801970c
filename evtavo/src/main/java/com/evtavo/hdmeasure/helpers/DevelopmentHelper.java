/*
 * Pushes server settings into the HDAuthenticate singleton. In debug mode the port, API path and
 * domain come from shared preferences; otherwise the defaults "api" and port -1 are set. Any
 * exception while reading or applying the debug values resets to those same defaults. When
 * sendInit is set, the singleton is then asked to invalidate its settings using the application
 * context.
 */
package com.evtavo.hdmeasure.helpers;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtavo.hdauthenticate.HDAuthenticate;

public class DevelopmentHelper {
    public static void updateHdAuthFromPrefs(Context context, boolean useDebug, boolean sendInit) {

        SharedPreferences prefs = PreferenceHelper.getPreferences(context);

        try {
            if(useDebug) {
                String portStr = prefs.getString(context.getString(R.string.sb_runServerPort),"");
                int port = -1;
                // An empty port string keeps -1. A non-numeric string makes parseInt throw, which
                // lands in the catch and restores the defaults.
                if(!portStr.equals(""))
                    port = Integer.parseInt(portStr);
                HDAuthenticate.HDAuthenticateSingleton.getInstance(context).setPort(port);
                HDAuthenticate.HDAuthenticateSingleton.getInstance(context).setApiString(prefs.getString(context.getString(R.string.sb_devApiEndpoint), "api"));
                HDAuthenticate.HDAuthenticateSingleton.getInstance(context).setDomain(prefs.getString(context.getString(R.string.sb_devServer), context.getString(R.string.Domain)));
            }
            else {
                HDAuthenticate.HDAuthenticateSingleton.getInstance(context).setApiString("api");
                HDAuthenticate.HDAuthenticateSingleton.getInstance(context).setPort(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HDAuthenticate.HDAuthenticateSingleton.getInstance(context).setApiString("api");
            HDAuthenticate.HDAuthenticateSingleton.getInstance(context).setPort(-1);
        }
        if(sendInit){
            HDAuthenticate.HDAuthenticateSingleton.getInstance(context).invalidateSettings(context.getApplicationContext());
        }
    }
}
