package quadalia.myo2.utils.date;

/**
 * A date field set to a value that the date can't take, such as day 31 in April. The upper bound
 * is the largest value the field could take.
 */
public class IllegalFieldValueException extends IllegalArgumentException
{
    private final int mUpperBound;

    public IllegalFieldValueException(String message, int upperBound)
    {
        super(message);
        mUpperBound = upperBound;
    }

    public int getUpperBound()
    {
        return mUpperBound;
    }
}
