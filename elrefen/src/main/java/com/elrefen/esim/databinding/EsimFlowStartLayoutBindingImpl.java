/*
 * Binds the eSIM start screen layout to an EsimFlowViewModel. The view model's status LiveData
 * supplies the title text and the action button label, while the content text is built once from
 * string resources. Setting the view model or a status change sets bits in mDirtyFlags and
 * requests a rebind; executeBindings then takes and clears those bits under the lock and updates
 * only the views they call for. A button tap goes through clickCallback to
 * _internalCallbackOnClick, which runs the current status button's click action when every link in
 * that chain is non-null.
 */
package com.elrefen.esim.databinding;

import telefonica.de.blau.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lordalin.mistica.button.ProgressButton;
import com.elrefen.esim.generated.callback.OnClickListener;
import com.elrefen.esim.ui.EsimFlowViewModel;
import com.elrefen.esim.ui.Status;

public class EsimFlowStartLayoutBindingImpl extends EsimFlowStartLayoutBinding implements com.elrefen.esim.generated.callback.OnClickListener.Listener {

    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array.
     * Slots 0 to 3 hold the root and the three bound views, so these entries start at 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.subtitle_1, 5);
        sViewsWithIds.put(R.id.subtitle_2, 6);
        sViewsWithIds.put(R.id.content_2, 7);
    }
    /**
     * Bit 0x1 means the status LiveData changed, 0x2 means the view model was set, and 0x4 means a
     * full refresh including the static text and the click listener. Starting at -1, with all bits
     * set, marks everything dirty until the first pass.
     */
    public long mDirtyFlags = -1L;
    public final OnClickListener clickCallback;

    public EsimFlowStartLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: 0 is the root RelativeLayout, 1 the title, 2 the content, 3 the
        // action button, and 4 to 7 the views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private EsimFlowStartLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (ProgressButton) bindings[3]
            , (TextView) bindings[1]
            );
        // Tags are cleared on the bound views, and setRootTag then links the root view to this
        // binding.
        this.contentText.setTag(null);
        this.actionButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick as sourceId. This layout has only
        // one click source, so that method never checks the id.
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set here, yet executeBindings tests 0x7 for the status-driven views.
                // So this single bit also refreshes the title and the button text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable this layout accepts. Any other id returns false so the caller
        // knows nothing was set.
        if (6 == variableId) {
            setViewModel((com.elrefen.esim.ui.EsimFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EsimFlowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 6 that setVariable accepts, so observers of this binding see the change
        // under that id.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status LiveData registered by updateLiveDataRegistration(0, status)
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((LiveData<Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(LiveData<Status> Status, int fieldId) {
        // Only field id 0 marks bit 0x1. Any other id returns false and causes no rebind.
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
        // Flags are copied and zeroed inside the lock. A change that arrives during binding then
        // sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Status1GetValueButtonGetText = null;
        java.lang.String Status1GetValueGetTitle = null;
        com.elrefen.esim.ui.EsimFlowViewModel viewModel = this.mViewModel;
        com.elrefen.esim.ui.ButtonVO Status1GetValueButton = null;
        com.elrefen.esim.ui.Status Status1GetValue = null;
        androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status> status = null;

        // Any of the three bits re-reads the whole status chain. For example, dirtyFlags 0x2 after
        // setViewModel gives 0x2 & 0x7 != 0, so the new view model's LiveData is read and
        // registered.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.status
                    status = viewModel.getStatus();
                }
                // Runs on every such pass so the observer follows the current view model's
                // LiveData. It receives null when there is no view model or it has no status.
                updateLiveDataRegistration(0, status);


                if (status != null) {
                    // read viewModel.status.getValue()
                    Status1GetValue = status.getValue();
                }


                // A null status value leaves both the title and the button text null, and those
                // nulls are then written to the views.
                if (Status1GetValue != null) {
                    // read viewModel.status.getValue().getTitle()
                    Status1GetValueGetTitle = Status1GetValue.getTitle();
                    // read viewModel.status.getValue().getButton()
                    Status1GetValueButton = Status1GetValue.getButton();
                }


                if (Status1GetValueButton != null) {
                    // read viewModel.status.getValue().getButton().getText()
                    Status1GetValueButtonGetText = Status1GetValueButton.getText();
                }
        }
        // Only the full refresh bit sets the content text and the click listener, because neither
        // depends on the view model. The content format string gets the brand name string as its
        // argument.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, java.lang.String.format(this.contentText.getResources().getString(R.string.esim_flow_content_1), contentText.getResources().getString(R.string.novum_brand_name)));
            this.actionButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This is reached for any of bits 0x1, 0x2 or 0x4, so status changes always rewrite
            // the button label and the title together.
            actionButton.setText(Status1GetValueButtonGetText);
            TextViewBindingAdapter.setText(this.titleText, Status1GetValueGetTitle);
        }
    }

    /**
     * Walks viewModel, then its status, the current value, the button and its click action, and
     * stops silently at the first null. Only a non-null Runnable is run. The status is read at tap
     * time, so the action can differ from the one whose text was last bound.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        com.elrefen.esim.ui.EsimFlowViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.status.getValue().getButton()
        com.elrefen.esim.ui.ButtonVO viewModelStatusGetValueButton = null;
        // viewModel.status
        androidx.lifecycle.LiveData<com.elrefen.esim.ui.Status> viewModelStatus = null;
        // viewModel.status != null
        boolean viewModelStatusJavaLangObjectNull = false;
        // viewModel.status.getValue().getButton().getClickAction() != null
        boolean viewModelStatusGetValueButtonClickActionJavaLangObjectNull = false;
        // viewModel.status.getValue().getButton().getClickAction()
        java.lang.Runnable viewModelStatusGetValueButtonClickAction = null;
        // viewModel.status.getValue().getButton() != null
        boolean viewModelStatusGetValueButtonJavaLangObjectNull = false;
        // viewModel.status.getValue()
        com.elrefen.esim.ui.Status viewModelStatusGetValue = null;
        // viewModel.status.getValue() != null
        boolean viewModelStatusGetValueJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelStatus = viewModel.getStatus();

            viewModelStatusJavaLangObjectNull = (viewModelStatus) != (null);
            if (viewModelStatusJavaLangObjectNull) {


                viewModelStatusGetValue = viewModelStatus.getValue();

                viewModelStatusGetValueJavaLangObjectNull = (viewModelStatusGetValue) != (null);
                if (viewModelStatusGetValueJavaLangObjectNull) {


                    viewModelStatusGetValueButton = viewModelStatusGetValue.getButton();

                    viewModelStatusGetValueButtonJavaLangObjectNull = (viewModelStatusGetValueButton) != (null);
                    if (viewModelStatusGetValueButtonJavaLangObjectNull) {


                        viewModelStatusGetValueButtonClickAction = viewModelStatusGetValueButton.getClickAction();

                        viewModelStatusGetValueButtonClickActionJavaLangObjectNull = (viewModelStatusGetValueButtonClickAction) != (null);
                        if (viewModelStatusGetValueButtonClickActionJavaLangObjectNull) {




                            viewModelStatusGetValueButtonClickAction.run();
                        }
                    }
                }
            }
        }
    }
}
