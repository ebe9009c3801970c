/*
 * Turns raw integer amounts into display strings by choosing a unit from per-configuration
 * resource arrays, and formats calendar dates. MakeValueStr and MakeProgressStr load the name and
 * factor arrays for a configuration number and validate them with CheckMeasurementArrays. They
 * then pick a unit for each amount with GetBestMeasurementIndex, divide by that unit's factor and
 * format the result to at most two decimals. Names and factors are paired by index, so the two
 * arrays for a configuration must line up entry for entry.
 */
package quadalia.myo2.usagemon;

import android.content.Context;
import android.text.format.DateFormat;

import quadalia.myo2.R;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;

public class UMValueHelper {
    /**
     * Configuration numbers 0 to 2 select a string-array resource; any other number returns null,
     * which CheckMeasurementArrays later rejects.
     */
    public static String[] GetMeasurementNames(Context context, int confignumber) {
        String[] MeasurementNames = null;
        switch (confignumber) {
            case 0:
                MeasurementNames = context.getResources().getStringArray(R.array.UM_Config0_Value_Select_MeasureNames);
                break;
            case 1:
                MeasurementNames = context.getResources().getStringArray(R.array.UM_Config1_Value_Select_MeasureNames);
                break;
            case 2:
                MeasurementNames = context.getResources().getStringArray(R.array.UM_Config2_Value_Select_MeasureNames);
                break;
        }
        return MeasurementNames;
    }

    /**
     * Mirrors GetMeasurementNames for the factor arrays and returns null for unknown configuration
     * numbers.
     */
    public static int[] GetMeasurementFactors(Context context, int confignumber) {
        int[] MeasurementFactors = null;
        switch (confignumber) {
            case 0:
                MeasurementFactors = context.getResources().getIntArray(R.array.UM_Config0_Value_Select_MeasureFactors);
                break;
            case 1:
                MeasurementFactors = context.getResources().getIntArray(R.array.UM_Config1_Value_Select_MeasureFactors);
                break;
            case 2:
                MeasurementFactors = context.getResources().getIntArray(R.array.UM_Config2_Value_Select_MeasureFactors);
                break;
        }
        return MeasurementFactors;
    }

    /**
     * True only when both arrays are non-null, non-empty and of equal length, so an index chosen
     * from the factors is also valid for the names.
     */
    public static boolean CheckMeasurementArrays(String[] MeasurementNames, int[] MeasurementFactors) {
        boolean result = false;
        if ((MeasurementNames != null) && (MeasurementFactors != null)) {
            if ( (MeasurementNames.length > 0) && (MeasurementFactors.length > 0) ) {
                if (MeasurementNames.length == MeasurementFactors.length) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Scans from the last factor down and returns the first index whose factor fits into value at
     * least once by integer division; with ascending factors this is the largest unit not above
     * value. Example with factors {1, 1000, 1000000} and value 2500: 2500/1000000 is 0 and
     * 2500/1000 is 2, so the result is index 1. Zero, negative or too-small values fall back to
     * index 0.
     */
    public static int GetBestMeasurementIndex(int[] MeasurementFactors, int value) {
        final int lastfactorindex = MeasurementFactors.length - 1;
        int measurementidx = 0;

        for (int i = lastfactorindex; i >= 0; i--) {
            int k = value / MeasurementFactors[i];
            if (k >= 1) {
                measurementidx = i;
                break;
            }
        }
        return measurementidx;
    }

    public static String MakeValueStr(Context context, int confignumber, int value) {
        // Returned unchanged when the configuration's arrays fail the check.
        String valuestr = "0";
        final String[] MeasurementNames = GetMeasurementNames(context, confignumber);
        final int[] MeasurementFactors = GetMeasurementFactors(context, confignumber);

        if (UMValueHelper.CheckMeasurementArrays(MeasurementNames, MeasurementFactors) == true) {
            final int measurementidx = UMValueHelper.GetBestMeasurementIndex(MeasurementFactors, value);
            double valuedouble = value;
            valuedouble /= MeasurementFactors[measurementidx];

            // "0.##" keeps at most two fraction digits and drops trailing zeros; with the factors
            // above, 2500 becomes 2.5 and prints as "2.5" followed by names[1].
            DecimalFormat df = new DecimalFormat("0.##");
            valuestr = df.format(valuedouble) + " " + MeasurementNames[measurementidx];
        }
        return valuestr;
    }

    public static String MakeProgressStr(Context context, int confignumber, int value, int maxvalue) {
        // Same fallback as MakeValueStr when the arrays fail the check.
        String progressstr = "0";
        final String[] MeasurementNames = GetMeasurementNames(context, confignumber);
        final int[] MeasurementFactors = GetMeasurementFactors(context, confignumber);

        if (UMValueHelper.CheckMeasurementArrays(MeasurementNames, MeasurementFactors) == true) {
            final int measurementidx = UMValueHelper.GetBestMeasurementIndex(MeasurementFactors, value);
            // The maximum picks its own unit, so the value and the maximum can be shown in
            // different units.
            final int measurementmaxidx = UMValueHelper.GetBestMeasurementIndex(MeasurementFactors, maxvalue);

            double valuedouble = value;
            double valuedoublemax= maxvalue;
            valuedouble /= MeasurementFactors[measurementidx];
            valuedoublemax /= MeasurementFactors[measurementmaxidx];

            // Show the measure only once if value and maximum use the same measure.
            // Filter out 0s after the decimal point
            DecimalFormat df = new DecimalFormat("0.##");

            if (measurementmaxidx == measurementidx) {
                progressstr = df.format(valuedouble) + " / " + df.format(valuedoublemax) + " " + MeasurementNames[measurementmaxidx];
            } else {
                // Example with factors {1, 1000, 1000000}: value 500 and maximum 2000000 give "500
                // names[0] / 2 names[2]", while value 1500 and maximum 3000 share index 1 and give
                // "1.5 / 3 names[1]".
                progressstr = df.format(valuedouble) + " " + MeasurementNames[measurementidx] + " / " + df.format(valuedoublemax) + " " + MeasurementNames[measurementmaxidx];
            }

        }
        return progressstr;
    }

    /**
     * Formats with the pattern from the Generic_DateFormatZeroLead string resource; any exception,
     * such as one from a null calendar, yields an empty string.
     */
    public static String MakeDateStr(final Context context, final GregorianCalendar cal) {
        String datestr = "";
        try {
            datestr = DateFormat.format(context.getResources().getString(R.string.Generic_DateFormatZeroLead), cal.getTime()).toString();
        } catch (Exception ee) {
            // ignore
        }
        return datestr;
    }

    /**
     * "MMM" yields the abbreviated month name in the device's locale; failures yield an empty
     * string.
     */
    public static String MakeShortMonthStr(Context context, final GregorianCalendar cal) {
        String datestr = "";
        try {
            datestr = DateFormat.format("MMM", cal.getTime()).toString();
        } catch (Exception ee) {
            // ignore
        }
        return datestr;
    }
}
