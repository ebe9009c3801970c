/*
 * Turns an HTML string into a styled Spanned, using the mode-taking Html.fromHtml from API 24 on,
 * and returns null when StringUtils.isNotEmpty rejects the input.
 */
package quadalia.myo2.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HTML_Util {

    public static Spanned fromHtml(String mattext){
        Spanned formattedMessage=null;

        if (StringUtils.isNotEmpty(mattext)) {
            // Removes an opening tag that is directly followed by a closing tag, so "<b></b>x"
            // becomes "x".
            String newMatText=mattext.replaceAll("<[^/>]([^>]*[^/>])?><\\/[^>]*>", "");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                formattedMessage= Html.fromHtml(newMatText, Html.FROM_HTML_MODE_LEGACY);
            else
                formattedMessage= Html.fromHtml(newMatText);
        }
        return formattedMessage;
    }
}
