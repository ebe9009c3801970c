package com.elrefen.ui.utils.databinding.adapter;

import android.view.View;

/** Shows a view, or takes it out of the layout. */
public class VisibilityBindingAdapter {
    public static void setupGoneVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows a view, or hides it keeping its place in the layout. */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
