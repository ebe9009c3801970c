/*
 * Binds the app-rating stars dialog layout to its view model: it copies the title, the cancel
 * label and the interacted flag into views, and it routes send and cancel clicks back to the view
 * model. Changes are tracked as bits in mDirtyFlags. Setters and observable callbacks set bits
 * under a lock, requestRebind schedules a pass, and executeBindings takes and clears the bits,
 * then updates only the views whose bits are set. Each observable read is registered under a slot
 * index, and onFieldChange maps that same index back to its bit.
 */
package com.elrefen.apprating.databinding;

import telefonica.de.blau.R;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrefen.apprating.generated.callback.OnClickListener;
import com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel;
import com.elrefen.ui.utils.databinding.NonNullObservableField;
import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

public class DialogAppRatingStarsBindingImpl extends DialogAppRatingStarsBinding implements com.elrefen.apprating.generated.callback.OnClickListener.Listener {

    /**
     * Maps each view ID to its slot in the 9-entry bindings array. Slots 0 to 3 are filled by
     * mapBindings from outside this table, and of slots 4 to 8 only the rating bar at slot 8 is
     * passed to the superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.header_logo, 6);
        sViewsWithIds.put(R.id.message, 7);
        sViewsWithIds.put(R.id.rating_bar, 8);
    }
    /**
     * This listener has source id 2, which _internalCallbackOnClick sends to onCancel; it is
     * attached to the cancel button.
     */
    public final OnClickListener mCallback2;
    /**
     * This listener has source id 1, which is sent to onSend; it is attached to the send button.
     */
    public final OnClickListener mCallback1;

    public DialogAppRatingStarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    /**
     * The slot order of the bindings array must match sViewsWithIds; for example, the rating bar
     * must sit at slot 8 for the cast to hold.
     */
    private DialogAppRatingStarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.elrefen.apprating.ui.view.RatingBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find these views during mapBindings.
        this.scrollView.setTag(null);
        this.cancelButton.setTag(null);
        this.sendButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.elrefen.apprating.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.elrefen.apprating.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidate bit, so the first pass both attaches the click listeners and
        // fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone meets every mask tested in
                // executeBindings (0x19, 0x1a, 0x1c and 0x1f), so other pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending until executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 is the viewModel variable, the same id that setViewModel passes to
        // notifyPropertyChanged; any other id is reported as not set.
        if (6 == variableId) {
            setViewModel((com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks (0x19, 0x1a and 0x1c), so a new view model re-reads
            // the title, interacted flag and cancel label. It is not bit 0x10, so the click
            // listeners are not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the title, 1
     * is interacted and 2 is the cancel label. Only field id 0 sets a bit, and a false result
     * means nothing was marked.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // viewModel.title
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeInteracted(fieldId);
            case 2 :
                return onChangeCancelLabel(fieldId);
        }
        return false;
    }
    public final boolean onChangeCancelLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInteracted(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        NonNullObservableField<String> viewModelCancelLabel = null;
        boolean viewModelInteractedGet = false;
        NonNullObservableField<String> viewModelTitle = null;
        AppRatingStarsDialogViewModel viewModel = mViewModel;
        java.lang.String viewModelCancelLabelGet = null;
        ObservableBoolean viewModelInteracted = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The mask 0x19 is 0x10 | 0x8 | 0x1, meaning a full invalidate, a new view model, or a
            // title change. For example, after setViewModel only 0x8 is set, and 0x8 & 0x19 = 0x8,
            // so this branch runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Moves the slot-0 listener to the current title observable, so later changes
                    // to the title reach onFieldChange with localFieldId 0.
                    updateRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // The mask 0x1a adds the interacted bit 0x2 to the same full-invalidate and view-model
            // bits.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.interacted
                        viewModelInteracted = viewModel.getInteracted();
                    }
                    updateRegistration(1, viewModelInteracted);

                    if (viewModelInteracted != null) {
                        // read viewModel.interacted.get()
                        viewModelInteractedGet = viewModelInteracted.get();
                    }
            }
            // The mask 0x1c adds the cancel-label bit 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cancelLabel
                        viewModelCancelLabel = viewModel.getCancelLabel();
                    }
                    updateRegistration(2, viewModelCancelLabel);

                    if (viewModelCancelLabel != null) {
                        // read viewModel.cancelLabel.get()
                        viewModelCancelLabelGet = viewModelCancelLabel.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // This runs only on a full invalidate (0x10). The listener objects never change, so
            // attaching them once is enough.
            this.cancelButton.setOnClickListener(mCallback2);
            this.sendButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, viewModelCancelLabelGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // With no view model or no interacted observable, the adapter receives false.
            VisibilityBindingAdapter.setupGoneVisibility(this.sendButton, viewModelInteractedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A missing view model or title leaves viewModelTitleGet null, and null is passed to
            // the text adapter as it is.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel viewModel = mViewModel;

        // mViewModel is read once into a local, so the null check and the call use the same object
        // even if setViewModel runs in between. Clicks that arrive with no view model do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSend();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.interacted
        flag 2 (0x4L): viewModel.cancelLabel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
