/*
 * Refresh modes, each paired with an int code.
 */
package quadalia.myo2.app_navigation;

public enum RefreshType
{
    REFRESH_NONE(0),
    REFRESH_BY_DATA(1),
    REFRESH_MANUAL_ALLOWED(2),
    REFRESH_ON_FIRST_START(4),
    REFRESH_ALLWAYS(8);

    private int value;

    private RefreshType(int value) {
        this.value = value;
    }

    /**
     * Returns the constant whose code equals value exactly; any other int, such as 3, gives
     * REFRESH_NONE rather than null.
     */
    public static RefreshType fromValue(int value)
    {
        for (RefreshType reftype : values())
        {
            if (reftype.value == value)
            {
                return reftype;
            }
        }
        return REFRESH_NONE;
    }

    public int getValue()
    {
        return value;
    }
}
