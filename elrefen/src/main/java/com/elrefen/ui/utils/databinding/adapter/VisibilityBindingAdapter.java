package com.elrefen.ui.utils.databinding.adapter;

import android.view.View;

/** Shows a view, or takes it out of the layout. */
public class VisibilityBindingAdapter {
    public static void setupGoneVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
