/*
 * Adds the Throwable that caused a failure to ReturnValue. The constructor enforces that an ok
 * result has no throwable and a failed one has one; together with the parent's check, a failure
 * carries a null value. createOk and createFail build the two valid forms and are the ones
 * ReflectUtils uses.
 */
package com.evtavo.hdmeasure.compat;

public class ValueOrFailure<T> extends ReturnValue<T>
{
    public final Throwable failure;

    public ValueOrFailure(boolean ok, T value,
                          Throwable failure)
    {
        // The parent check runs first, so ok false with a non-null value is rejected before the
        // throwable rules are tested.
        super(value, ok);

        if( ok && failure != null )
            throw new IllegalArgumentException(
                "Exception given in ok case");

        if( !ok && failure == null )
            throw new IllegalArgumentException(
                "Exception missing in fail case");

        this.failure = failure;
    }

    public static <T> ValueOrFailure<T>
    createFail(Throwable failure) {
        return new ValueOrFailure<T>(false, null, failure);
    }


    public static <T> ValueOrFailure<T>
    createOk(T value) {
        // createOk(null) is accepted and gives a success with a null value.
        return new ValueOrFailure<T>(true, value, null);
    }

    public Throwable getFailure() {
        return failure;
    }


    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if( !super.equals(o))
            return false;

        ValueOrFailure that = (ValueOrFailure) o;

        // Throwable does not override equals, so two failures are equal only when they hold the
        // same exception object.
        return failure != null ? failure.equals(that.failure) : ( that.failure == null );
    }

    public int hashCode() {
        int result = super.hashCode();
        // Mixes the failure's hash into the parent's flag-and-value hash with the same 31
        // multiplier.
        result = 31 * result + (failure != null ? failure.hashCode() : 0);
        return result;
    }


    public String toString()
    {
        return "{" + "isOk=" + ok +
            ", value=" + value +
            ", failure=" + failure + "}";
    }
}
