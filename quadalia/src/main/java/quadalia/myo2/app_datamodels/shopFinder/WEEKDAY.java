package quadalia.myo2.app_datamodels.shopFinder;

/**
 * The days of OpeningTimes, in the order a week view lists them.
 */
public enum WEEKDAY
{
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
