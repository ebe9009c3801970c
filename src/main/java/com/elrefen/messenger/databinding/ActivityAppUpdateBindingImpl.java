/*
 * Wires the app update screen to an AppUpdateViewModel. Two click listeners, created once with
 * source ids 1 and 2, route presses of the screen's primary and link buttons to
 * _internalCallbackOnClick, which calls onUpdateAppTap or onClose on the current model. The model
 * itself is observed: a notification with field id 0 sets bit 0x1, and the next executeBindings
 * re-reads isCloseable for the link button. Bit 0x2 marks a full invalidate, the only case that
 * reinstalls the listeners.
 */
package com.elrefen.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrefen.messenger.generated.callback.OnClickListener;

public class ActivityAppUpdateBindingImpl extends ActivityAppUpdateBinding implements com.elrefen.messenger.generated.callback.OnClickListener.Listener {

        public long mDirtyFlags = -1L;
    public final OnClickListener updateAppClickListener;
    public final OnClickListener closeClickListener;

    public ActivityAppUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ActivityAppUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.lordalin.mistica.emptystate.screen.EmptyStateScreenView) bindings[1]
            );
        this.emptyStateScreen.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll so the first binding pass installs
        // non-null callbacks. The numbers are the sourceId values switched on in
        // _internalCallbackOnClick.
        updateAppClickListener = new OnClickListener(this, 1);
        closeClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (6 == variableId) {
            setViewModel((com.elrefen.messenger.appupdate.ui.viewmodel.AppUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.messenger.appupdate.ui.viewmodel.AppUpdateViewModel ViewModel) {
        // Moves the slot 0 listener from the previous model to this one, or drops it on null, so
        // onChangeViewModel only fires for the current model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        // Only field id 0 is acted on; notifications carrying any other field id return false and
        // schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelCloseable = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.messenger.appupdate.ui.viewmodel.AppUpdateViewModel viewModel = mViewModel;
        // With a null model, viewModelCloseable stays false and is passed as false to
        // setLinkButtonEnabled.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.closeable
                if (viewModel != null) {
                    viewModelCloseable = viewModel.isCloseable();
                }
        }
        // The listeners are final, so they only need setting on a full invalidate, not when the
        // model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.emptyStateScreen.setPrimaryButtonOnClick(updateAppClickListener);
            this.emptyStateScreen.setLinkButtonOnClick(closeClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.elrefen.messenger.appupdate.ui.databinding.BindingAdaptersKt.setLinkButtonEnabled(this.emptyStateScreen, viewModelCloseable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time rather than captured at binding time. A press after
        // setViewModel(null) therefore does nothing, and a press after a swap goes to the new
        // model.
        boolean viewModelJavaLangObjectNull = false;
        com.elrefen.messenger.appupdate.ui.viewmodel.AppUpdateViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onUpdateAppTap();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClose();
                }
                break;
            }
        }
    }
}
