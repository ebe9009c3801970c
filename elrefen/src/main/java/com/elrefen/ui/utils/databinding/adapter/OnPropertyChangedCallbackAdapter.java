/*
 * Adapts a Runnable to data binding's property-change callback. It ignores which observable and
 * which property changed, so the one action runs on every change.
 */
package com.elrefen.ui.utils.databinding.adapter;

import androidx.databinding.Observable;

/** Runs the given action whenever an observed property changes. */
public class OnPropertyChangedCallbackAdapter extends Observable.OnPropertyChangedCallback {
    private final Runnable onChanged;

    public OnPropertyChangedCallbackAdapter(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        onChanged.run();
    }
}
