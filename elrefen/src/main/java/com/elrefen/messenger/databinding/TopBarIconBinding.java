/*
 * Holds the views of the top bar icon layout (a badge holder frame, the badge view and the icon
 * image) and binds no variables. Its inflate overloads load top_bar_icon with no parent and never
 * attach it, so the caller must add the returned root to a container itself.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import telefonica.de.blau.R;

public abstract class TopBarIconBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout iconBadgeHolder;
    @NonNull
    public final View iconBadge;
    @NonNull
    public final ImageView iconView;

    public TopBarIconBinding(Object _bindingComponent, View _root
        , FrameLayout iconBadgeHolder, View iconBadge, ImageView iconView
    ) {
        // Zero observable fields, so nothing in this layout is watched for changes.
        super(_bindingComponent, _root, 0);
        this.iconBadgeHolder = iconBadgeHolder;
        this.iconBadge = iconBadge;
        this.iconView = iconView;
    }

    @NonNull
    public static TopBarIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopBarIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TopBarIconBinding) ViewDataBinding.<TopBarIconBinding>inflateInternal(inflater, R.layout.top_bar_icon, null, false, bindingComponent);
    }
}
