/*
 * Periods a price can refer to, in singular and plural forms, plus NONE.
 */
package quadalia.myo2.app_datamodels.common;

public enum PricePeriod
{
    NONE,
    DAY,
    DAYS,
    WEEK,
    WEEKS,
    MONTH,
    MONTHS,
    YEAR,
    YEARS
}
