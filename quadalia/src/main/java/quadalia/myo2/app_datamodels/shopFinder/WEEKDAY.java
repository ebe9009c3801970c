package quadalia.myo2.app_datamodels.shopFinder;

/**
 * The days of OpeningTimes, in the order a week view lists them.
 */
public enum WEEKDAY
{
    MONDAY("Montag"),
    TUESDAY("Dienstag"),
    WEDNESDAY("Mittwoch"),
    THURSDAY("Donnerstag"),
    FRIDAY("Freitag"),
    SATURDAY("Samstag"),
    SUNDAY("Sonntag");

    private final String stringKey;

    WEEKDAY(String stringKey)
    {
        this.stringKey = stringKey;
    }

    /** The day's name as the week view shows it. */
    public String getStringKey()
    {
        return stringKey;
    }
}
