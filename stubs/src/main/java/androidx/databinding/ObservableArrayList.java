/* Part of the data binding runtime stand-in (see DataBindingComponent.java). */
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

/** A list that tells its listeners of each insertion, removal and change. */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private transient CallbackRegistry<OnListChangedCallback, ObservableList<T>, int[]> listeners;

    @Override
    public synchronized void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (listeners == null) {
            listeners = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList<T>, int[]>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList<T> sender, int kind, int[] range) {
                    switch (kind) {
                        case INSERTED: callback.onItemRangeInserted(sender, range[0], range[1]); break;
                        case REMOVED: callback.onItemRangeRemoved(sender, range[0], range[1]); break;
                        case CHANGED: callback.onItemRangeChanged(sender, range[0], range[1]); break;
                        default: callback.onChanged(sender);
                    }
                }
            });
        }
        listeners.add(callback);
    }

    @Override
    public synchronized void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (listeners != null) listeners.remove(callback);
    }

    private static final int INSERTED = 1;
    private static final int REMOVED = 2;
    private static final int CHANGED = 3;

    private void notify(int kind, int start, int count) {
        if (listeners != null) listeners.notifyCallbacks(this, kind, new int[]{start, count});
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        notify(INSERTED, size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T item) {
        super.add(index, item);
        notify(INSERTED, index, 1);
    }

    /**
     * Only this addAll is overridden. addAll at an index and removeRange (which
     * subList(...).clear() uses) change the list without telling any listener in this stub,
     * whereas the library's ObservableArrayList notifies for both.
     */
    @Override
    public boolean addAll(Collection<? extends T> items) {
        int start = size();
        boolean added = super.addAll(items);
        if (added) notify(INSERTED, start, size() - start);
        return added;
    }

    @Override
    public void clear() {
        int size = size();
        super.clear();
        if (size > 0) notify(REMOVED, 0, size);
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notify(REMOVED, index, 1);
        return removed;
    }

    @Override
    public boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T item) {
        T old = super.set(index, item);
        notify(CHANGED, index, 1);
        return old;
    }
}
