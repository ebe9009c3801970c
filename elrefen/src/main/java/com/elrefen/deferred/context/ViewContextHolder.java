package com.elrefen.deferred.context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Holds the view a UI callback belongs to, weakly, and tells whether the callback may still
 * touch it.
 */
public class ViewContextHolder<V> {

    public final WeakReference<V> reference;

    public ViewContextHolder(V view) {
        reference = new WeakReference<>(view);
    }

    public static <V> ViewContextHolder<V> of(V view) {
        if (view instanceof AppCompatActivity) {
            return (ViewContextHolder<V>) new ActivityContextHolder<>((AppCompatActivity) view);
        }
        if (view instanceof Fragment) {
            return (ViewContextHolder<V>) new FragmentContextHolder<>((Fragment) view);
        }
        return new ViewContextHolder<>(view);
    }

    public V get() {
        return reference.get();
    }

    /** Valid while the view is still referenced. */
    public boolean isValid() {
        return get() != null;
    }
}

/** A fragment may be touched while it is added to an activity that is not finishing. */
class FragmentContextHolder<V extends Fragment> extends ViewContextHolder<V> {

    FragmentContextHolder(V view) {
        super(view);
    }

    @Override
    public boolean isValid() {
        Fragment fragment = get();
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing();
    }
}
