package quadalia.myo2.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.SubscriptSpan;
import android.util.Base64;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The app's string helpers: Apache Commons Lang's StringUtils, plus the stream, asset and storage
 * helpers that the app calls.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils
{
    public static boolean isStringNullOrEmpty(String s)
    {
        return s == null || s.length() == 0;
    }

    public static boolean isStringNotNullOrEmpty(String s)
    {
        return !isStringNullOrEmpty(s);
    }

    /** Also false for the text "null", which a JSON null turns into. */
    public static boolean isStringNotNullNotEmptyAndNotEqualToNullString(String s)
    {
        return isStringNotNullOrEmpty(s) && !"null".equalsIgnoreCase(s);
    }

    /** null becomes "". */
    public static String safeString(String s)
    {
        return s == null ? "" : s;
    }

    public static String removeSpaces(String s)
    {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    /** Reads the stream to its end as UTF-8 and closes it. */
    public static String convertStreamToString(InputStream in) throws IOException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1)
            {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        finally
        {
            in.close();
        }
    }

    /** The text of an asset file, or null if it can't be read. */
    public static String LoadStringFromAssets(Context context, String filename)
    {
        try
        {
            return convertStreamToString(context.getAssets().open(filename));
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** Gzip of the UTF-8 text, as Base64; null if it fails. */
    public static String Compress(String s)
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(out);
            gz.write(s.getBytes(StandardCharsets.UTF_8));
            gz.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** Reverses Compress; null if the text is no compressed value. */
    public static String Decompress(String s)
    {
        try
        {
            return convertStreamToString(new GZIPInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP))));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** The stored form of a value: Base64 of its UTF-8 bytes. */
    public static String Encode2(String s)
    {
        return s == null ? null : Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Reverses Encode2; null if the text is no encoded value. */
    public static String Decode2(String s)
    {
        try
        {
            return new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** A phone number in blocks of four from the left: "01761234567" gives "0176 1234 567". */
    public static String formatMsisdnToGroup4(String msisdn)
    {
        if (msisdn == null)
        {
            return "";
        }
        String digits = msisdn.replaceAll("\\s", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++)
        {
            if (i > 0 && i % 4 == 0)
            {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** Sets the "2" of each "o2" or "O2" in the view's text as a subscript, as the brand writes it. */
    public static void formatO2TextView(TextView view)
    {
        CharSequence text = view.getText();
        SpannableString spannable = new SpannableString(text);
        for (int i = 1; i < text.length(); i++)
        {
            if (text.charAt(i) == '2' && (text.charAt(i - 1) == 'o' || text.charAt(i - 1) == 'O'))
            {
                spannable.setSpan(new SubscriptSpan(), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(spannable);
    }
}
