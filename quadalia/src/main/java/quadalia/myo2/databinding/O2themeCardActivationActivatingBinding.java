/*
 * Holds typed references to the views of the SIM card activation layout in its activating state,
 * plus the one bindable value, a SIMType. Callers get an instance through one of the static
 * inflate or bind helpers. Each helper ends in a DataBindingUtil call on the same layout resource.
 * Callers then read the public view fields and push a value through setSimType. This class only
 * stores the views given to its constructor and the value returned by getSimType. The concrete
 * subclass decides how that value changes the views.
 */
package quadalia.myo2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.app_datamodels.contract.orderSIM.SIMType;

public abstract class O2themeCardActivationActivatingBinding extends android.databinding.ViewDataBinding {
    /**
     * Each view field is final and is assigned exactly once by the constructor, from the views the
     * subclass pulls out of the inflated hierarchy.
     */
    @NonNull
    public final subclasses.ExtButton activationButton;
    @NonNull
    public final android.widget.TextView cardName;
    @NonNull
    public final android.widget.TextView currentNumber;
    @NonNull
    public final android.widget.TextView currentNumberLabel;
    @NonNull
    public final android.widget.LinearLayout dataLayout;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.TextView newNumber;
    @NonNull
    public final android.widget.TextView newNumberLabel;
    @NonNull
    public final android.widget.TextView numberInfo;
    @NonNull
    public final android.widget.LinearLayout numberInfoLl;
    @NonNull
    public final android.widget.TextView numberInfoText;
    @NonNull
    public final android.widget.TextView replacementHeadline;
    /**
     * Holds the last value stored by the setSimType implementation and is null until one is set;
     * getSimType returns it unchanged.
     */
    @Bindable
    protected SIMType mSimType;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The other arguments are stored as-is in
     * the field of the same name, so a caller must pass each view in this exact parameter order.
     */
    protected O2themeCardActivationActivatingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , subclasses.ExtButton activationButton
        , android.widget.TextView cardName
        , android.widget.TextView currentNumber
        , android.widget.TextView currentNumberLabel
        , android.widget.LinearLayout dataLayout
        , android.view.View dividerView
        , android.widget.TextView newNumber
        , android.widget.TextView newNumberLabel
        , android.widget.TextView numberInfo
        , android.widget.LinearLayout numberInfoLl
        , android.widget.TextView numberInfoText
        , android.widget.TextView replacementHeadline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activationButton = activationButton;
        this.cardName = cardName;
        this.currentNumber = currentNumber;
        this.currentNumberLabel = currentNumberLabel;
        this.dataLayout = dataLayout;
        this.dividerView = dividerView;
        this.newNumber = newNumber;
        this.newNumberLabel = newNumberLabel;
        this.numberInfo = numberInfo;
        this.numberInfoLl = numberInfoLl;
        this.numberInfoText = numberInfoText;
        this.replacementHeadline = replacementHeadline;
    }
    /**
     * Abstract so that the concrete binding can store the value, mark its state dirty and request
     * a rebind in one step.
     */
    public abstract void setSimType(@Nullable SIMType simType);
    @Nullable
    public SIMType getSimType() {
        return mSimType;
    }
    @NonNull
    public static O2themeCardActivationActivatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which DataBindingUtil returns as
        // null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static O2themeCardActivationActivatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated views are added to root; otherwise root only
        // supplies layout parameters. The cast relies on the layout resource producing this
        // binding type.
        return (O2themeCardActivationActivatingBinding)android.databinding.DataBindingUtil.<O2themeCardActivationActivatingBinding>inflate(inflater, quadalia.myo2.R.layout.o2theme_card_activation_activating, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static O2themeCardActivationActivatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static O2themeCardActivationActivatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the views come back detached and without
        // parent-derived layout parameters.
        return (O2themeCardActivationActivatingBinding)android.databinding.DataBindingUtil.<O2themeCardActivationActivatingBinding>inflate(inflater, quadalia.myo2.R.layout.o2theme_card_activation_activating, null, false, bindingComponent);
    }
    @NonNull
    public static O2themeCardActivationActivatingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static O2themeCardActivationActivatingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that has already been inflated. The cast assumes the view came from this
        // same layout resource.
        return (O2themeCardActivationActivatingBinding)bind(bindingComponent, view, quadalia.myo2.R.layout.o2theme_card_activation_activating);
    }
}
