/*
 * Context holder for an AppCompatActivity. It counts as valid only while get() returns the
 * activity, the activity is not finishing and its support FragmentManager is not destroyed.
 */
package com.elrefen.deferred.context;

import androidx.appcompat.app.AppCompatActivity;

class ActivityContextHolder<V extends AppCompatActivity> extends ViewContextHolder<V> {

    public ActivityContextHolder(final V view) {
        super(view);
    }

    @Override
    public boolean isValid() {
        final AppCompatActivity activity = get();
        return activity != null
                && !activity.isFinishing()
                && !activity.getSupportFragmentManager().isDestroyed();
    }
}
