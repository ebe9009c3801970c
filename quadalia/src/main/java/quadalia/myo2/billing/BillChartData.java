/*
 * Holds one bar of the bill chart: a date or a month, a sum that later items of the same month can
 * be added into, and a highlight flag.
 */
package quadalia.myo2.billing;

import quadalia.myo2.utils.date.DateTime;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * DataModel für ein Item im BillChart
 */
public class BillChartData
{
    private final java.util.Date date; 
    /**
     * Null only after the no-argument constructor; then getSum reports 0 and aggregate adds
     * nothing.
     */
    private Float sum;
    private Integer month;
    
    private boolean highlight;
    
    public BillChartData(Date date, Double sum)
    {
        this.date = date;
        // Stored as a float, so the double sum loses precision.
        this.sum = sum.floatValue();
    }

    public BillChartData(Integer month)
    {
        this.month = month;
        this.sum = 0.f;
        this.date = null;
    }
    
    public BillChartData()
    {
        this.month = null;
        this.sum = null;
        this.date = null;
    }
    
    public Date getDate()
    {
        return date;
    }    
    
    public int getMonth()
    {
        // Month of year from the date when one is set, otherwise the given month, otherwise 0;
        // built with month 3 and no date, it gives 3.
        return date != null ? new DateTime(date).getMonthOfYear() : month != null ? month : 0;
    }
    public Float getSum()
    {
        return sum != null ? sum : 0.f;
    }

    public void aggregate(BillChartData aggData)
    {
        // Adds the other item's sum and carries over its highlight, so a merged bar stays
        // highlighted if any part of it was.
        if (aggData != null)
        {
            if (sum != null)
            {
                sum += aggData.getSum();
            }
            if (aggData.shouldBeHighlighted())
            {
                setToBeHighlighted();
            }
        }
    }
    
    public String getTotalSumForDisplay() 
    {
        // Two decimals plus a euro sign, using the locale's decimal separator; 12.5 shows as 12.50
        // €.
        return sum != null ? new DecimalFormat("0.00").format(sum) + " €" : "";
    }
    
    public void setToBeHighlighted()
    {
        highlight = true;
    }

    public boolean shouldBeHighlighted()
    {
        return highlight;
    }
    
    public boolean isNegative()
    {
        return sum != null && sum < 0;
    }
}
