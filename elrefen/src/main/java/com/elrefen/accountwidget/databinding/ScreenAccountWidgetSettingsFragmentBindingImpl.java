/*
 * Keeps the widget settings screen's views in step with AccountWidgetSettingsViewModel through a
 * bitmask of dirty flags. Setting the view model, or a change in any of its five registered
 * observables, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes the
 * mask under the lock and re-reads only the observables whose bits are set. It also moves their
 * registrations and pushes the values into view visibility and text. The no-lines error is
 * consulted only when retry is false, which the local bits 0x80 and 0x100 decide within one pass.
 */
package com.elrefen.accountwidget.databinding;

import telefonica.de.blau.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.elrefen.accountwidget.ui.AccountWidgetSettingsViewModel;
import com.elrefen.ui.common.component.feedback.ProgressoBar;
import com.elrefen.ui.utils.databinding.NonNullObservableField;
import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

public class ScreenAccountWidgetSettingsFragmentBindingImpl extends ScreenAccountWidgetSettingsFragmentBinding {

    /**
     * Tells mapBindings which slots to fill by view id: slot 7 for the type description view and
     * slot 8 for the types list.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.widget_type_description, 7);
        sViewsWithIds.put(R.id.types_items, 8);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.isFirstStep
        flag 1 (0x2L): viewModel.stepTitle
        flag 2 (0x4L): viewModel.shouldShowNoLinesError
        flag 3 (0x8L): viewModel.shouldShowRetry
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.shouldShowRetry is false
        flag 8 (0x100L): viewModel.shouldShowRetry is true
    flag mapping end*/
    public long mDirtyFlags = -1;

    // views
    public final LinearLayout mboundView4;

    public ScreenAccountWidgetSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects up to 9 views (slots 0 to 8) into an array before the superclass constructor
        // runs, because the fields it assigns are final.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ScreenAccountWidgetSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide which view goes into which field. For example, slot 6 becomes
        // errorContainer and slot 8 becomes typesList.
        super(bindingComponent, root
            , (FrameLayout) bindings[6]
            , (RecyclerView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ProgressoBar) bindings[5]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[8]
            );
        this.mboundView4 = (LinearLayout) bindings[4];
        // The tags on these views only served to locate them during mapping, so they are cleared
        // once the references are stored.
        this.mboundView4.setTag(null);
        this.errorContainer.setTag(null);
        this.stepList.setTag(null);
        this.contentLayout.setTag(null);
        this.loadingIndicator.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.stepTitleView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field is assigned. It
        // replaces the initial mask of -1 with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone is enough, because every group mask in executeBindings (0x61,
                // 0x62, 0x6c, 0x70) contains it. For example, 0x40 & 0x6c = 0x40, which is
                // non-zero, so every view is refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set. It starts true because the mask begins at -1
     * and only drops to zero inside executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 maps to the view model, and the value is cast without a check, so any
     * other object under id 6 throws ClassCastException. Any other id is ignored and reported as
     * not set by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((AccountWidgetSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which is in every group mask, so a new model causes all observables to be
     * re-read and re-registered against its fields. A null model unregisters them and binds the
     * defaults: false for the flags and a null title.
     */
    @Override
    public void setViewModel(AccountWidgetSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 first step, 1 title, 2 no-lines
     * error, 3 retry, 4 loading. Returning true tells the base class that a rebind is needed, and
     * an unknown slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIsFirstStepChanged(fieldId);
            case 1 :
                return onStepTitleChanged(fieldId);
            case 2 :
                return onNoLinesErrorChanged(fieldId);
            case 3 :
                return onRetryChanged(fieldId);
            case 4 :
                return onLoadingChanged(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit. Any other fieldId returns false and leaves the mask untouched,
     * and the four handlers below follow the same pattern with their own bits.
     */
    private boolean onIsFirstStepChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStepTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of group mask 0x6c, so a change here makes executeBindings re-read retry
     * first. The error itself is read again only if retry turns out false.
     */
    public final boolean onNoLinesErrorChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRetryChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The mask is copied and cleared under the lock. A change arriving during this pass sets
        // fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so all groups in this pass see the same model. A setViewModel
        // call made meanwhile sets 0x20 again for the next pass.
        AccountWidgetSettingsViewModel viewModel = this.viewModel;
        // These defaults stand in when the model or an observable is null: false for the flags and
        // null for the title.
        boolean viewModelIsFirstStepGet = false;
        boolean viewModelIsFirstStepNot = false;
        String viewModelStepTitleGet = null;
        boolean viewModelShouldShowRetryGet = false;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoadingNot = false;
        boolean viewModelShouldShowNoLinesErrorGet = false;
        boolean viewModelShouldShowRetryOrNoLinesError = false;
        ObservableBoolean viewModelIsFirstStep = null;
        NonNullObservableField<String> viewModelStepTitle = null;
        ObservableBoolean viewModelShouldShowRetry = null;
        ObservableBoolean viewModelLoading = null;
        ObservableBoolean viewModelShouldShowNoLinesError = null;

        // 0x7f covers bits 0 to 6, which are all the bits the setters and handlers can set. Bits 7
        // and 8 are only added inside this block.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 combines isFirstStep (0x1), a new model (0x20) and a full refresh (0x40). Each
            // group below reads its observable, re-registers it under its slot and then unwraps
            // it.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFirstStep
                    viewModelIsFirstStep = viewModel.isFirstStep();
                }
                // Moves the listener for slot 0 to the current observable, dropping the old one
                // when the model changed. A null observable just leaves the slot unregistered.
                updateRegistration(0, viewModelIsFirstStep);

                if (viewModelIsFirstStep != null) {
                    viewModelIsFirstStepGet = viewModelIsFirstStep.get();
                }
                // stepList and mboundView4 always receive opposite values. For example,
                // isFirstStep true gives true to stepList and false to mboundView4.
                viewModelIsFirstStepNot = !viewModelIsFirstStepGet;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stepTitle
                    viewModelStepTitle = viewModel.getStepTitle();
                }
                updateRegistration(1, viewModelStepTitle);

                if (viewModelStepTitle != null) {
                    viewModelStepTitleGet = viewModelStepTitle.get();
                }
            }

            // 0x6c includes 0x4, so a no-lines error change also lands here. Retry is re-read
            // first, and the branch below decides whether the error is read at all.
            if ((dirtyFlags & 0x6cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.shouldShowRetry
                    viewModelShouldShowRetry = viewModel.getShouldShowRetry();
                }
                updateRegistration(3, viewModelShouldShowRetry);

                if (viewModelShouldShowRetry != null) {
                    viewModelShouldShowRetryGet = viewModelShouldShowRetry.get();
                }
                if ((dirtyFlags & 0x6cL) != 0) {
                    // the no-lines error is only read when retry is not shown
                    if (viewModelShouldShowRetryGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        // Bits 0x80 and 0x100 live only in the local copy and are never written
                        // back to mDirtyFlags. They only steer the no-lines read later in this
                        // pass.
                        dirtyFlags |= 0x80L;
                    }
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                }
                updateRegistration(4, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                viewModelLoadingNot = !viewModelLoadingGet;
            }
        }

        // Example: if only 0x4 was dirty and retry is false, the mask becomes 0x84 and the error
        // is read here. If retry is true it becomes 0x104, this block is skipped and slot 2 keeps
        // its old registration.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                // read viewModel.shouldShowNoLinesError
                viewModelShouldShowNoLinesError = viewModel.getShouldShowNoLinesError();
            }
            updateRegistration(2, viewModelShouldShowNoLinesError);

            if (viewModelShouldShowNoLinesError != null) {
                viewModelShouldShowNoLinesErrorGet = viewModelShouldShowNoLinesError.get();
            }
        }

        // Example: retry false with the no-lines error true gives true. Retry true gives true
        // without reading the error at all.
        if ((dirtyFlags & 0x6cL) != 0) {
            // read viewModel.shouldShowRetry || viewModel.shouldShowNoLinesError
            viewModelShouldShowRetryOrNoLinesError = viewModelShouldShowRetryGet ? true : viewModelShouldShowNoLinesErrorGet;
        }

        // One combined value covers both causes, so errorContainer gets true whenever retry or the
        // no-lines error is true.
        if ((dirtyFlags & 0x6cL) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.errorContainer, viewModelShouldShowRetryOrNoLinesError);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.stepList, viewModelIsFirstStepGet);
            VisibilityBindingAdapter.setupGoneVisibility(this.mboundView4, viewModelIsFirstStepNot);
        }
        // contentLayout and loadingIndicator always receive opposite values. For example, loading
        // true passes false to the content and true to the indicator.
        if ((dirtyFlags & 0x70L) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.contentLayout, viewModelLoadingNot);
            VisibilityBindingAdapter.setupGoneVisibility(this.loadingIndicator, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // A null title, coming from a null model or a null observable, is passed unchanged to
            // setText.
            TextViewBindingAdapter.setText(this.stepTitleView, viewModelStepTitleGet);
        }
    }
}
