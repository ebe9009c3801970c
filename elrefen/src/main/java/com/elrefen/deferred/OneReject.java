/*
 * Immutable record of one rejection: the position of the promise, the promise itself and the value
 * it was rejected with.
 */
package com.elrefen.deferred;

public class OneReject {

    public final int index;
    public final Promise promise;
    public final Object reject;

    public OneReject(final int index, final Promise promise, final Object reject) {
        this.index = index;
        this.promise = promise;
        this.reject = reject;
    }

    /**
     * The promise is appended through its own toString, so this text depends on how that Promise
     * prints.
     */
    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("OneReject [index=")
                .append(index)
                .append(", promise=")
                .append(promise)
                .append(", reject=")
                .append(reject)
                .append("]");
        return builder.toString();
    }

    public Object getReject() {
        return reject;
    }
}
