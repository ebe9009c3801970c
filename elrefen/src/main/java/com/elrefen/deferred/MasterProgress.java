/*
 * Immutable snapshot of how many items finished, how many failed and how many exist in total. The
 * fields are public and final, so the getters only mirror them.
 */
package com.elrefen.deferred;

public class MasterProgress {

    public final int done;
    public final int fail;
    public final int total;

    public MasterProgress(final int done, final int fail, final int total) {
        this.done = done;
        this.fail = fail;
        this.total = total;
    }

    /**
     * For done 2, fail 1, total 5 this yields MasterProgress [done=2, fail=1, total=5].
     */
    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("MasterProgress [done=")
                .append(done)
                .append(", fail=")
                .append(fail)
                .append(", total=")
                .append(total)
                .append("]");
        return builder.toString();
    }

    public int getDone() {
        return done;
    }

    public int getFail() {
        return fail;
    }

    public int getTotal() {
        return total;
    }
}
