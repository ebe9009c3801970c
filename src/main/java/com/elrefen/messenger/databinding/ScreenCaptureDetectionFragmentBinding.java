/*
 * Declares the binding for a screen-capture detection fragment, exposing one list row view. It
 * also provides inflate helpers that create the layout without a parent. It reserves no observable
 * slots and takes no variables.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.list.ListRowView;

import telefonica.de.blau.R;

public abstract class ScreenCaptureDetectionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ListRowView screenCaptureDetectionRow;

    public ScreenCaptureDetectionFragmentBinding(Object _bindingComponent, View _root,
            ListRowView screenCaptureDetectionRow) {
        // The 0 means no observable registration slots.
        super(_bindingComponent, _root, 0);
        this.screenCaptureDetectionRow = screenCaptureDetectionRow;
    }

    @NonNull
    public static ScreenCaptureDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenCaptureDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated without a parent and not attached, so the fragment must place the root itself.
        return (ScreenCaptureDetectionFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.screen_capture_detection_fragment, null, false, component);
    }
}
