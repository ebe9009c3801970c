/*
 * Builds a key=value string from the given map, after adding the source plus the browser and user
 * identifiers of the measurement session. Each value is passed through the authenticator's tidyup.
 */
package com.evtavo.hdmeasure.helpers;

import OKL.DelimitedText;

import android.content.Context;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdauthenticate.IHDAuthenticate;
import com.evtavo.shared.entity.Session;

import java.util.HashMap;
import java.util.Map;

public class LogUtils {


    public static void log(Context context, Map<String, String> data){
        IHDAuthenticate hdAuth = HDAuthenticate.HDAuthenticateSingleton.getInstance(context);

        // Writes into the caller's map, so that map gains these three entries and must be mutable;
        // logMsg's HashMap is.
        data.put("source", "hdmeasure");
        Session session = hdAuth.getSessionManager().getMeasSession();
        data.put("browser_uuid", session.getBrowserUuid());
        data.put("user_uuid", session.getUserUuid());
        String postData = "";
        for (String key : data.keySet()) {
            String encoded = hdAuth.tidyup(data.get(key));
            // Pairs are accumulated with DelimitedText.join using "&" as separator. Their order
            // follows the map's key set, which is not fixed for a HashMap.
            postData = DelimitedText.join(postData, DelimitedText.join(key,"=",encoded), "&");
        }
        postData.substring(0, postData.length()-1);
    }

    public static void logMsg(Context context, String message){
        Map<String, String> data = new HashMap<>();
        data.put("message", message);
        log(context, data);
    }
}
