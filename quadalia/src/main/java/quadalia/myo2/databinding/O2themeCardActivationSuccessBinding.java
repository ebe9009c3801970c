/*
 * Binds the success state of the SIM card activation layout. It exposes only the done button and
 * has no bindable values. Every inflate and bind helper ends in DataBindingUtil with the same
 * layout resource. Each helper uses either the DataBindingComponent it is given or the
 * process-wide default.
 */
package quadalia.myo2.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class O2themeCardActivationSuccessBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final subclasses.ExtButton doneButton;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the button is stored once and never
     * reassigned.
     */
    protected O2themeCardActivationSuccessBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , subclasses.ExtButton doneButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
    }
    @NonNull
    public static O2themeCardActivationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static O2themeCardActivationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the views are added to root; otherwise root only supplies
        // layout parameters.
        return (O2themeCardActivationSuccessBinding)android.databinding.DataBindingUtil.<O2themeCardActivationSuccessBinding>inflate(inflater, quadalia.myo2.R.layout.o2theme_card_activation_success, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static O2themeCardActivationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static O2themeCardActivationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the returned views are detached from any hierarchy.
        return (O2themeCardActivationSuccessBinding)android.databinding.DataBindingUtil.<O2themeCardActivationSuccessBinding>inflate(inflater, quadalia.myo2.R.layout.o2theme_card_activation_success, null, false, bindingComponent);
    }
    @NonNull
    public static O2themeCardActivationSuccessBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static O2themeCardActivationSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already-inflated view. The cast assumes the view came from this same layout
        // resource.
        return (O2themeCardActivationSuccessBinding)bind(bindingComponent, view, quadalia.myo2.R.layout.o2theme_card_activation_success);
    }
}
