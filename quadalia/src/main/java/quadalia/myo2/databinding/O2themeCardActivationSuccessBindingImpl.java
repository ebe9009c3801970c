/*
 * Binds the card activation success layout once, at construction, and then does nothing more.
 * There are no variables or observed fields, so each rebind hook is empty or returns false.
 */
package quadalia.myo2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of layout o2theme_card_activation_success: its root and the done button, with no
 * variables to bind.
 */
public class O2themeCardActivationSuccessBindingImpl extends O2themeCardActivationSuccessBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the done button in slot 1 of the bindings array, which the private constructor
        // reads.
        sViewsWithIds.put(quadalia.myo2.R.id.done_button, 1);
    }

    public O2themeCardActivationSuccessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into an array of 2 slots and fills slot 1 with the
        // view listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private O2themeCardActivationSuccessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed fields, which matches onFieldChange returning false. Slot 1
        // is cast to ExtButton, so done_button must be that type or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (subclasses.ExtButton) bindings[1]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells the caller that this layout knows no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
