/*
 * Declares the view handles and the bindable view model for the widget settings screen layout, and
 * leaves change tracking to a subclass. inflate() resolves the layout resource and lets
 * ViewDataBinding create the concrete binding. Callers then assign the view model, and the
 * subclass uses it to drive visibility and text.
 */
package com.elrefen.accountwidget.databinding;

import telefonica.de.blau.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrefen.accountwidget.ui.AccountWidgetSettingsViewModel;
import com.elrefen.ui.common.component.feedback.ProgressoBar;

public abstract class ScreenAccountWidgetSettingsFragmentBinding extends ViewDataBinding {

    public final FrameLayout errorContainer;

    public final RecyclerView stepList;

    public final ConstraintLayout contentLayout;

    public final ProgressoBar loadingIndicator;

    public final TextView stepTitleView;

    public final RecyclerView typesList;

    /**
     * The subclass reads this field on each rebind. Assign it through setViewModel, because
     * writing the field directly schedules no rebind and leaves the observable registrations
     * unchanged.
     */
    @Bindable
    public AccountWidgetSettingsViewModel viewModel;

    public ScreenAccountWidgetSettingsFragmentBinding(Object _bindingComponent, View _root,
            FrameLayout errorContainer, RecyclerView stepList, ConstraintLayout contentLayout,
            ProgressoBar loadingIndicator, TextView stepTitleView, RecyclerView typesList) {
        // The 5 is the number of observable fields this binding tracks. It matches the local field
        // ids 0 to 4 that the subclass registers with updateRegistration.
        super(_bindingComponent, _root, 5);
        this.errorContainer = errorContainer;
        this.stepList = stepList;
        this.contentLayout = contentLayout;
        this.loadingIndicator = loadingIndicator;
        this.stepTitleView = stepTitleView;
        this.typesList = typesList;
    }

    public abstract void setViewModel(AccountWidgetSettingsViewModel viewModel);

    public static ScreenAccountWidgetSettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing the default binding component set through
        // DataBindingUtil so globally registered adapters apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScreenAccountWidgetSettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ScreenAccountWidgetSettingsFragmentBinding>inflateInternal(inflater, R.layout.screen_account_widget_settings_fragment, root, attachToRoot, component);
    }
}
