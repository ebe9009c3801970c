/*
 * Immutable record of one resolved promise: its position, the promise itself and the value it
 * resolved with, readable directly or through the two getters.
 */
package com.elrefen.deferred;

public class OneResult {

    public final int index;
    public final Promise promise;
    public final Object result;

    public OneResult(final int index, final Promise promise, final Object result) {
        this.index = index;
        this.promise = promise;
        this.result = result;
    }

    /**
     * For index 0 and result ok the text reads OneResult [index=0, promise=..., result=ok], with
     * the promise printed by its own toString.
     */
    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("OneResult [index=")
                .append(index)
                .append(", promise=")
                .append(promise)
                .append(", result=")
                .append(result)
                .append("]");
        return builder.toString();
    }

    public int getIndex() {
        return index;
    }

    public Object getResult() {
        return result;
    }
}
