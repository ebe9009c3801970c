/*
 * Groups numeric bearer ids into 2G, 3G, 4G, 5G and IWLAN sets. That grouping is used to turn an
 * id into a display label and to scale a signal strength to a percentage. Every generation check
 * is a linear scan of one of the public arrays through containsBearer, so an id's generation is
 * set entirely by which array holds it. The arrays are public and mutable, so changing an entry
 * changes the result of every check that reads it.
 */
package com.evtavo.hdmeasure.helpers;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.util.SparseArray;

public class BearerHelper {

    /**
     * Ids absent from every array, such as 10 for WiFi or 0, fall through all generation checks.
     */
    public static final int[] bearers2G = {180, 30, 40};
    public static final int[] bearers3G = {50, 60, 100, 110, 120, 170};
    public static final int[] bearers4G = {150, 160, 210};
    public static final int[] bearers5G = {220};
    public static final int[] bearersIwlan = {200};

    static {
        SparseArray<String> bearers = new SparseArray<String>();
        bearers.put(130, "IDEN");
        bearers.put(150, "LTE");
        bearers.put(60, "CDMA");
        bearers.put(40, "Edge");
        bearers.put(160, "EHRPD");
        bearers.put(50, "UMTS");
        bearers.put(70, "REV0");
        bearers.put(30, "GPRS");
        bearers.put(100, "HSDPA");
        bearers.put(120, "HSPA");
        bearers.put(170, "HSPA+");
        bearers.put(110, "HSUPA");
        bearers.put(200, "IWLAN");
        bearers.put(180, "GSM");
        bearers.put(0, "Unknown");
        bearers.put(80, "REVA");
        bearers.put(90, "1XRTT");
        bearers.put(10, "WiFi");
        bearers.put(20, "Unknown");
        bearers.put(140, "REVB");
        bearers.put(190, "SCDMA");

    }

    /**
     * @param value      the detected signal strength in asu units to convert
     * @param speedId    current network bearer id
     * @return the signal strength as a percentage (4G values are returned unchanged), or -1 for other bearers
     */
    public static float calcAsuPercent(int value, int speedId) {
        // 2G and 3G values are clamped to 0..31 and scaled linearly. For example, 15 gives
        // 1500/31, about 48.4, and 40 is capped to 31, giving 100.0.
        if (BearerHelper.isBearer2G(speedId) || BearerHelper.isBearer3G(speedId)) {
            if (value < 0) value = 0;
            else if (value > 31) value = 31;
            return (value * 100.0f) / 31;
        } else if (BearerHelper.isBearer4G(speedId)) {
            // 4G values pass through unscaled, so callers get whatever range the input already
            // had.
            return (float)value;
        } else if(BearerHelper.isBearer5G(speedId)) {
            // 5G values are clamped to 0..96. For example, 48 becomes 50.0 and 120 is capped to
            // 100.0.
            if (value < 0) value = 0;
            else if (value > 96) value = 96;
            return (value * 100.0f) / 96;
        }
        else return -1;
    }

    public static String getFriendlyBearer(Context context, int speedId) {
        // Checks run from the newest generation down. An id in none of the arrays and not 10
        // yields the dash placeholder.
        if (speedId == 220) {
            return context.getString(R.string.sb_BearerText_5G);
        } else if (containsBearer(speedId, bearers4G)) {
            return context.getString(R.string.sb_BearerText_4G);
        } else if (containsBearer(speedId, bearers3G)) {
            return context.getString(R.string.sb_BearerText_3G);
        } else if (containsBearer(speedId, bearers2G)) {
            return context.getString(R.string.sb_BearerText_2G);
        } else if (containsBearer(speedId, bearersIwlan)) {
            return context.getString(R.string.sb_BearerText_IWLAN);
        } else if (speedId == 10) {
            return context.getString(R.string.sb_BearerText_WiFi);
        } else {
            return "-";
        }
    }

    /**
     * @param speedId - the bearer's speedId
     * @return true if the bearer id is found in the arrays bearers4G,
     * bearers3G, bearers2G or bearersIwlan.
     */
    public static boolean isBearerNetwork(int speedId) {
        // bearers5G and id 10 are not consulted, so 220 and WiFi return false here.
        return containsBearer(speedId, bearers4G)
                || containsBearer(speedId, bearers3G)
                || containsBearer(speedId, bearers2G)
                || containsBearer(speedId, bearersIwlan);
    }

    public static boolean isBearer2G(int speedId) {
        return containsBearer(speedId, bearers2G);
    }

    public static boolean isBearer3G(int speedId) {
        return containsBearer(speedId, bearers3G);
    }

    public static boolean isBearer4G(int speedId) {
        return containsBearer(speedId, bearers4G);
    }

    public static boolean isBearer5G(int speedId) {
        return containsBearer(speedId, bearers5G);
    }

    /**
     * Returns on the first match; an empty array yields false.
     */
    public static boolean containsBearer(int speedId, int[] bearers) {
        for (int bearer : bearers) {
            if (bearer == speedId) {
                return true;
            }
        }
        return false;
    }

}
