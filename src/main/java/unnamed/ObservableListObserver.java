/*
 * Adapts data binding's ObservableList change callbacks into one kind of notification. Every
 * change, whether the whole list or a range that was inserted, removed, moved or changed, is
 * passed to a single ListChangeSink as the changed list. Positions and item counts are dropped, so
 * the sink has to reread the list to learn what changed.
 */
package unnamed;

import androidx.databinding.ObservableList;

public class ObservableListObserver<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {
    public final ListChangeSink listener;

    public ObservableListObserver(ListChangeSink<T> listener) {
        this.listener = listener;
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onChanged(T sender) {
        listener.accept(sender);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeChanged(T sender, int positionStart, int itemCount) {
        // Range details are thrown away, so editing one item triggers the same full notification
        // as a reset of the whole list.
        onChanged(sender);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeInserted(T sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
        onChanged(sender);
    }

    @Override // androidx.databinding.ObservableList.OnListChangedCallback
    public final void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
        onChanged(sender);
    }
}
