/*
 * Binds the prize-selection step to a SelectionExperienceSubscriptionFlowViewModel in one
 * direction. executeBindings copies the view model's prize-selection title and next-button text
 * into the header and the button, and a click on the next button calls onNextButtonPressed. Two
 * dirty bits drive it: one for a new view model, and one set by invalidateAll for the first pass,
 * which also attaches the click listener. No observable is registered, so the views refresh only
 * when setViewModel or invalidateAll is called.
 */
package com.elrefen.loyalty.databinding;

import telefonica.de.blau.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.button.Button;
import com.lordalin.mistica.header.HeaderView;
import com.elrefen.loyalty.generated.callback.OnClickListener;
import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel;

public class LoyaltySubscriptionFlowExperiencePrizeSelectionStepBindingImpl extends LoyaltySubscriptionFlowExperiencePrizeSelectionStepBinding implements OnClickListener.Listener {

    /**
     * Lists views that are found by id rather than by binding tag; the prize recycler gets binding
     * index 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final OnClickListener mCallback2;

    static {
        sViewsWithIds.put(R.id.loyalty_subscription_flow_experience_prize_recycler, 3);
    }

    public LoyaltySubscriptionFlowExperiencePrizeSelectionStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four binding slots: indices 0 to 2 are passed to the superclass, and index 3 is the
        // recycler located through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LoyaltySubscriptionFlowExperiencePrizeSelectionStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[2]
            , (LinearLayout) bindings[0]
            , (HeaderView) bindings[1]
            );
        this.nextButton.setTag(null);
        this.rootLayout.setTag(null);
        this.subscriptionFlowExperiencePrizeSelectionStep.setTag(null);
        setRootTag(root);
        // Source id 1 is this layout's only callback, so the click handler ignores sourceId.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for the first pass: the text mask 0x3 includes it, and
                // the listener mask is exactly 0x2.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((SelectionExperienceSubscriptionFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SelectionExperienceSubscriptionFlowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 re-reads the title and button text but does not reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered here, so no field change ever needs handling and every call
        // returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPrizeSelectionTitle = null;
        int viewModelNextButtonText = 0;
        SelectionExperienceSubscriptionFlowViewModel viewModel = mViewModel;

        // When viewModel is null, the title stays null and the button text stays 0, and these
        // defaults are written to the views below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.prizeSelectionTitle
                    viewModelPrizeSelectionTitle = viewModel.getPrizeSelectionTitle();
                    // read viewModel.nextButtonText
                    viewModelNextButtonText = viewModel.getNextButtonText();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on passes started by invalidateAll, never by setViewModel.
            this.nextButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.nextButton.setText(viewModelNextButtonText);
            this.subscriptionFlowExperiencePrizeSelectionStep.setTitle(viewModelPrizeSelectionTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SelectionExperienceSubscriptionFlowViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click is ignored while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onNextButtonPressed();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): one-time setup of the click listener
    flag mapping end*/
}
