/*
 * Declares the holder for a settings section header: a title view, its container and a tooltip
 * base view, plus the bindable SectionItemViewModel that a subclass applies to them. Both inflate
 * overloads load the settings_fragment_item_section layout, and the short one supplies the default
 * binding component. setViewModel is left to the implementation, while getViewModel returns
 * whatever was last stored, possibly null.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.title.TitleView;
import com.elrefen.messenger.settings.ui.viewmodel.SectionItemViewModel;

import telefonica.de.blau.R;

public abstract class SettingsFragmentItemSectionBinding extends ViewDataBinding {

    /**
     * Read by getViewModel and written by the implementation's setViewModel, which also schedules
     * the rebind.
     */
    @Bindable
    public SectionItemViewModel mViewModel;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final RelativeLayout sectionView;
    @NonNull
    public final View tooltipBaseView;

    public SettingsFragmentItemSectionBinding(Object _bindingComponent, View _root
        , TitleView titleView, RelativeLayout sectionView, View tooltipBaseView
    ) {
        // The last argument, 1, is the number of observable fields this binding may watch.
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
        this.sectionView = sectionView;
        this.tooltipBaseView = tooltipBaseView;
    }

    @NonNull
    public static SettingsFragmentItemSectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsFragmentItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SettingsFragmentItemSectionBinding) ViewDataBinding.<SettingsFragmentItemSectionBinding>inflateInternal(inflater, R.layout.settings_fragment_item_section, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(@Nullable SectionItemViewModel viewModel);

    @Nullable
    public SectionItemViewModel getViewModel() {
        return mViewModel;
    }
}
