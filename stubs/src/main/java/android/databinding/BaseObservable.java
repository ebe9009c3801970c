/*
 * Calls registered callbacks in the order added, over a copy, so a callback may remove itself.
 */
package android.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's BaseObservable: tells the registered callbacks which
 * property changed (0 for all).
 */
public class BaseObservable implements Observable
{
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback)
    {
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback)
    {
        mCallbacks.remove(callback);
    }

    public void notifyChange()
    {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId)
    {
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks))
        {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
