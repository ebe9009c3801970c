/*
 * Immutable result holding a success flag and a value, where a failed result must have a null
 * value. equals and hashCode cover both fields.
 */
package com.evtavo.hdmeasure.compat;

public class ReturnValue<T>
{
    public final boolean ok;
    public final T value;

    /**
     * The value is cast to T without a check, so a mismatched type surfaces only where the value
     * is later used as T.
     */
    public ReturnValue(Object value, boolean ok)
    {
        if (! ok && value != null)
            throw new IllegalArgumentException(
                "Value not allowed for failure");

        this.ok = ok;
        this.value = (T)value;
    }

    public T getValue()
    {
        return value;
    }

    /**
     * On success the stored value is returned even when it is null; the fallback is used only when
     * ok is false.
     */
    public T getValueOrOnFailure(T valueOnFailure)
    {
        return isOk() ? getValue() : valueOnFailure;
    }

    public boolean isOk()
    {
        return ok;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReturnValue<T> that = (ReturnValue<T>) o;

        if (ok != that.ok) return false;
        if (value != null ? !value.equals(that.value) : that.value != null)
            return false;

        return true;
    }

    public int hashCode()
    {
        // Example: ok true with a null value gives 31 * 1 + 0 = 31.
        int result = (ok ? 1 : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }


    public String toString()
    {
        return "{" + "isOk=" + ok +
            ", value=" + value + "}";
    }
}
