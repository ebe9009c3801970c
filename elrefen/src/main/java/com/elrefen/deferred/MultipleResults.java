/*
 * A fixed-size holder with one slot per index. The list starts filled with nulls so that set can
 * fill any slot in any order, and set and get are synchronized on the instance.
 */
package com.elrefen.deferred;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** The results of the promises given to DeferredManager.when, in the order they were given. */
public class MultipleResults implements Iterable<OneResult> {
    public final List<OneResult> results;

    public MultipleResults(int size) {
        // nCopies creates size null slots, and the list cannot grow through set, so an index
        // outside 0..size-1 throws IndexOutOfBoundsException.
        results = new ArrayList<>(Collections.nCopies(size, (OneResult) null));
    }

    public synchronized void set(int index, OneResult result) {
        results.set(index, result);
    }

    public synchronized OneResult get(int index) {
        return results.get(index);
    }

    public int size() {
        return results.size();
    }

    @Override
    public Iterator<OneResult> iterator() {
        return results.iterator();
    }
}
