/*
 * An OrmLite GenericRawResults with no rows and no columns, so every iteration ends at once, the
 * column count is zero and single-row lookups return null. Closing it, or any of its cursors, does
 * nothing, so it may be closed any number of times.
 */
package com.elrefen.storage.wrapper.dao;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class EmptyGenericRawResults<T> implements GenericRawResults<T> {
    @Override
    public void close() throws SQLException {
    }

    /**
     * Each call returns a new cursor whose hasNext is always false. Its row methods, such as
     * first, next and previous, return null instead of throwing, and getRawResults is null because
     * no database results back it.
     */
    @Override
    public CloseableIterator<T> closeableIterator() {
        return new CloseableIterator<T>() {
            @Override
            public void close() throws SQLException {
            }

            @Override
            public void closeQuietly() {
            }

            @Override
            public T current() throws SQLException {
                return null;
            }

            @Override
            public T first() throws SQLException {
                return null;
            }

            @Override
            public DatabaseResults getRawResults() {
                return null;
            }

            @Override
            public boolean hasNext() {
                return false;
            }

            @Override
            public T moveRelative(int offset) throws SQLException {
                return null;
            }

            @Override
            public void moveToNext() {

            }

            @Override
            public T next() {
                return null;
            }

            @Override
            public T nextThrow() throws SQLException {
                return null;
            }

            @Override
            public T previous() throws SQLException {
                return null;
            }
        };
    }

    @Override
    public String[] getColumnNames() {
        // A zero-length array, so callers can loop over the names without a null check.
        return new String[0];
    }

    @Override
    public T getFirstResult() throws SQLException {
        return null;
    }

    @Override
    public int getNumberColumns() {
        return 0;
    }

    @Override
    public List<T> getResults() throws SQLException {
        // Returns null rather than an empty list, so code that reads this result has to handle
        // null.
        return null;
    }

    @Override
    public Iterator<T> iterator() {
        // This plain iterator is exhausted from the start, so a for-each over this object runs
        // zero times.
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return false;
            }

            @Override
            public T next() {
                return null;
            }
        };
    }
}
