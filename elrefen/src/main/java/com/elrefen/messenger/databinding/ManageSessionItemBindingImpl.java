/*
 * Binds one list row view to a device-session view model. setViewModel stores the view model and
 * sets bit 0x1, executeBindings copies its drawable, name, description and clickability onto the
 * row, and clicks go through mClickCallback to the view model's onClick. No observable is
 * registered, so the row changes only when a new view model is set or the binding is fully
 * invalidated.
 */
package com.elrefen.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ManageSessionItemBindingImpl extends ManageSessionItemBinding implements com.elrefen.messenger.generated.callback.OnClickListener.Listener {

    // views
    @NonNull
    public final com.lordalin.mistica.list.ListRowView listRow;
    // listeners
    @Nullable
    public final com.elrefen.messenger.generated.callback.OnClickListener mClickCallback;

    public ManageSessionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no includes or id lookups; the root list row in slot 0 is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ManageSessionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.listRow = (com.lordalin.mistica.list.ListRowView) bindings[0];
        this.listRow.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new com.elrefen.messenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-refresh flag. Mask 0x3 in executeBindings covers both it and the
            // view model bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the view model, the same id the parent screen uses for its own view model. Other
        // ids return false.
        if (6 == variableId) {
            setViewModel((com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no notification can cause a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setViewModel call made during the
            // run triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelDeviceDrawable = null;
        boolean viewModelIsClickable = false;
        java.lang.CharSequence viewModelDescription = null;
        java.lang.String viewModelName = null;


        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, the row gets a null drawable, title and description, and
                // clickability false.
                if (viewModel != null) {
                    // read viewModel.isClickable
                    viewModelIsClickable = viewModel.isClickable();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.deviceDrawable
                    viewModelDeviceDrawable = viewModel.getDeviceDrawable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.listRow.setAssetDrawable(viewModelDeviceDrawable);
            this.listRow.setTitle(viewModelName);
            this.listRow.setDescription(viewModelDescription);
            // Attaches the callback and sets the row's clickable state from isClickable in one
            // call.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.listRow, mClickCallback, viewModelIsClickable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel viewModel = mViewModel;



        // A click with no view model set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // sourceId is ignored because only one callback exists.
            viewModel.onClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
