/*
 * Static helpers for the email link flow: building the JSON token body, extracting the token from
 * a link, and reporting whether stored credentials exist for the auto-login extra.
 */
package quadalia.myo2.deeplink.email_login.commen;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailLoginUtil {

    private EmailLoginUtil() {
        throw new IllegalStateException("Utility classes cannot be initialised.");
    }

    @NonNull
    public static JSONObject createWriteData(String token) {

        JSONObject writeData = new JSONObject();
        try {
            writeData.put("token", token);
        } catch (JSONException e) {
            L.d("Cannot create write data", e);
        }

        return writeData;
    }

    @NonNull
    public static String getToken(Uri uri) {

        String[] split = uri.toString().split("token=");

        // "h/p?token=abc#x" splits into "h/p?" and "abc#x", then is cut at the first & or #,
        // giving "abc". The last "token=" occurrence wins; none gives "".
        String token = split.length > 1 ? split[split.length - 1].split("[&#]")[0] : "";

        if (!StringUtils.isNotEmpty(token)) {
            token = "";
        }
        return token;
    }

    public static boolean hasAutoLogin(Context context) {
        LoginData loginData = LoginData.getInstance(context);
        return loginData.hasPersistentCredentials();
    }
}
