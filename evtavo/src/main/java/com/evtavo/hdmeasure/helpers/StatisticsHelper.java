package com.evtavo.hdmeasure.helpers;

import java.util.Arrays;

/**
 * Statistics helper class, provides methods for computing means, standard deviations,
 * and 95th percentiles from an input array
 */
public class StatisticsHelper
{
    /**
     * Cached fields hold -1 until computed. Stored values are never negative, so a real result
     * never equals -1.
     */
    public double[] values;  // list of values
    public final int count; // number of values
    public double cachedMean;
    public double cachedStdDev;
    public double cached95Pct;

    /**
     * Constructor to initiate the statistics helper; values that are not positive are dropped
     * @param input array of values
     */
    public StatisticsHelper(double[] input) {
        this.cachedMean = -1;
        this.cachedStdDev = -1;
        this.cached95Pct = -1;

        // Sorts a copy, so the caller's array keeps its order.
        double[] tmp = new double[input.length];
        System.arraycopy(input, 0, tmp, 0, input.length);
        Arrays.sort(tmp);

        int i;
        // After sorting, i ends at the first positive value; zeros and negatives are dropped. For
        // example, {3, 0, -1, 5} gives values {3, 5} and count 2.
        for (i = 0; i < tmp.length; i++)
        {
            if (tmp[i] > 0D)
                break;
        }

        values = new double[tmp.length - i];
        System.arraycopy(tmp, i, values, 0, values.length);

        // Set before the placeholder below, so with no positive input count is 0 while values
        // holds a single 0.
        this.count = values.length;

        if (values.length == 0)
            values = new double[]{0.};
    }

    /**
     * Get the 95th percentile value
     * @return value
     */
    public double get95Pct()
    {
        if (cached95Pct != -1)
            return cached95Pct;

        // For example, 21 values gives rank 19.0, so the result is the mean of values[19] and
        // values[20]. 10 values gives rank 8.55, so the result is values[9]. One value gives that
        // value.
        double rank = (values.length - 1) * 0.95;
        int lowerIrank = (int) Math.floor(rank);

        if (lowerIrank == rank)
        {
            double lower = values[lowerIrank];
            double higher = lowerIrank >= values.length || values.length == 1 ? -1 : values[lowerIrank + 1];

            if (higher != -1)
                cached95Pct = (lower + higher) / 2D;
            else
                cached95Pct = lower;
        }

        else if (Math.ceil(rank) < values.length)
            cached95Pct = values[(int) Math.ceil(rank)];

        return cached95Pct;
    }

    /**
     * Get the maximum value
     * @return max value
     */
    public double getMax()
    {
        return values[values.length - 1];
    }

    /**
     * Get the minimum value
     * @return min value
     */
    public double getMin()
    {
        return values[0];
    }

    /**
     * Get the mean value
     * @return mean value
     */
    public double getMean()
    {
        if (cachedMean != -1)
            return cachedMean;

        double sum = 0;

        for (double s: values)
            sum += s;

        // Divides by count, not values.length, so with no positive input this is 0/0, which is
        // NaN.
        cachedMean = sum / count;
        return cachedMean;
    }

    /**
     * Get the standard deviation value
     * @return std dev value
     */
    public double getStdDev()
    {
        if (cachedStdDev == -1)
        {
            double mean = getMean();

            double stdDev = 0;

            for (double s: values)
                stdDev += (s - mean) * (s - mean);

            // Caches the population variance (divided by count); the square root is taken on every
            // call. For {3, 5}: mean 4, variance 1, result 1.
            cachedStdDev =  stdDev / ((double) count);
        }

        return Math.sqrt(cachedStdDev);
    }
}
