package unnamed;

import androidx.databinding.ObservableList;

/**
 * Every change kind collapses into one accept call with the whole list. Positions and counts are
 * dropped, so the sink must re-read the list.
 */
public class ObservableListObserver<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {
    public final ListChangeSink listener;

    public ObservableListObserver(ListChangeSink<T> listener) {
        this.listener = listener;
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onChanged(T obj) {
        listener.accept(obj);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeChanged(T obj, int i, int i2) {
        // Range details are ignored, and each range event forwards exactly once.
        onChanged(obj);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeInserted(T obj, int i, int i2) {
        onChanged(obj);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeMoved(T obj, int i, int i2, int i3) {
        onChanged(obj);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeRemoved(T obj, int i, int i2) {
        onChanged(obj);
    }
}
