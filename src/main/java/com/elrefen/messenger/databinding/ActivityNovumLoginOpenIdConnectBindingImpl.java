/*
 * Binds an OpenIdConnectViewModel to a screen with a load-error view, a collapsible debug section
 * and an included toolbar binding. Observable changes set bits in mDirtyFlags. executeBindings
 * takes those bits, reads only the affected fields, updates the matching views and then runs the
 * toolbar's own pending bindings. Debug mode and debug expansion together decide which of two
 * debug containers is shown. Three click listeners route retry and debug-toggle clicks to the view
 * model.
 */
package com.elrefen.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView;
import com.elrefen.messenger.generated.callback.OnClickListener;
import com.elrefen.messenger.global.novum.ui.viewmodel.OpenIdConnectViewModel;
import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

import telefonica.de.blau.R;

public class ActivityNovumLoginOpenIdConnectBindingImpl extends ActivityNovumLoginOpenIdConnectBinding implements OnClickListener.Listener {

    /**
     * Layout metadata shared by every instance. Root view 0 includes
     * action_bar_material_with_progress_bindable as binding slot 8, and content_container is found
     * by id into slot 9 instead of by tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LoadErrorFeedbackView mboundView1;
    public final LinearLayout mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final ScrollView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback3;
    /**
     * Bit 1 << n marks a change of local field id n, for n from 0 to 6. 128 marks a new view model
     * and 256 a full invalidation. executeBindings adds bits 512 to 4096 only to its local copy,
     * to record the debug-mode outcome during one pass.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"action_bar_material_with_progress_bindable"}, new int[]{8}, new int[]{R.layout.action_bar_material_with_progress_bindable});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 9);
    }

    public ActivityNovumLoginOpenIdConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityNovumLoginOpenIdConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9, the container found by id, and slot 8, the included toolbar binding, go to the
        // superclass. Slots 0 to 7 are tagged views kept here.
        super(bindingComponent, root, (FrameLayout) bindings[9], (ActionBarMaterialWithProgressBindableBinding) bindings[8]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LoadErrorFeedbackView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // These ids match _internalCallbackOnClick: 1 is the error view's button, and 2 and 3 are
        // the two debug views that toggle expansion.
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // Also invalidates the toolbar binding through the override below, so both bindings are
        // fully bound on the first pass.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OpenIdConnectViewModel viewModel;
        switch (sourceId) {
            case 1:
                boolean viewModelJavaLangObjectNull = this.mViewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel = this.mViewModel;
                    viewModel.onRetry();
                    return;
                }
                return;
            case 2:
                boolean viewModelJavaLangObjectNull2 = this.mViewModel != null;
                if (viewModelJavaLangObjectNull2) {
                    viewModel = this.mViewModel;
                    viewModel.toggleDebugExpanded();
                    return;
                }
                return;
            case 3:
                boolean viewModelJavaLangObjectNull3 = this.mViewModel != null;
                if (viewModelJavaLangObjectNull3) {
                    viewModel = this.mViewModel;
                    viewModel.toggleDebugExpanded();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6, the view model, is accepted. Other ids return false.
        if (6 != variableId) {
            return false;
        }
        setViewModel((OpenIdConnectViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(OpenIdConnectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 128 is in every mask that reads a view-model field; for example, 385 is 256 +
            // 128 + 1. A new view model therefore reloads all of them.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone satisfies every mask here. The toolbar keeps its own flags, so it is
            // invalidated separately.
            this.mDirtyFlags = 256;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Index 0 is loadingError, which drives the error view's visibility.
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                return onTitleChanged(fieldId);
            case 2:
                return onSubtitleChanged(fieldId);
            case 3:
                return onCountryChanged(fieldId);
            case 4:
                return onToolbarChanged(fieldId);
            case 5:
                return onDebugExpandedChanged(fieldId);
            case 6:
                return onDebugModeChanged(fieldId);
            default:
                return false;
        }
    }

    public final boolean onTitleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onSubtitleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onCountryChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onToolbarChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onDebugExpandedChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onDebugModeChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        boolean viewModelDebugModeGet;
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so changes during this pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelLoadingErrorGet = false;
        String viewModelDebugInfoGetJavaLangStringJavaLangObjectNull = null;
        String viewModelDebugVersionGetJavaLangStringJavaLangObjectNull = null;
        String viewModelDebugSummaryGetJavaLangStringJavaLangObjectNull = null;
        OpenIdConnectViewModel viewModel = this.mViewModel;
        // 495 is 256 + 128 + 64 + 32 + 8 + 4 + 2 + 1, covering every change bit except 16.
        if ((495 & dirtyFlags) != 0) {
            if ((dirtyFlags & 385) != 0) {
                ObservableBoolean viewModelLoadingError = viewModel != null ? viewModel.loadingError : null;
                updateRegistration(0, viewModelLoadingError);
                if (viewModelLoadingError != null) {
                    viewModelLoadingErrorGet = viewModelLoadingError.get();
                }
            }
            if ((dirtyFlags & 386) != 0) {
                ObservableField<String> viewModelDebugVersion = viewModel != null ? viewModel.debugVersion : null;
                updateRegistration(1, viewModelDebugVersion);
                if (viewModelDebugVersion != null) {
                    viewModelDebugVersionGetJavaLangStringJavaLangObjectNull = viewModelDebugVersion.get();
                }
            }
            if ((dirtyFlags & 388) != 0) {
                ObservableField<String> viewModelDebugSummary = viewModel != null ? viewModel.debugSummary : null;
                updateRegistration(2, viewModelDebugSummary);
                if (viewModelDebugSummary != null) {
                    viewModelDebugSummaryGetJavaLangStringJavaLangObjectNull = viewModelDebugSummary.get();
                }
            }
            if ((dirtyFlags & 392) != 0) {
                ObservableField<String> viewModelDebugInfo = viewModel != null ? viewModel.debugInfo : null;
                updateRegistration(3, viewModelDebugInfo);
                // String concatenation adds the "Land: " prefix. A missing field or value yields
                // the text "Land: null".
                viewModelDebugInfoGetJavaLangStringJavaLangObjectNull = "Land: " + (viewModelDebugInfo != null ? viewModelDebugInfo.get() : null);
            }
            // 480 joins the invalidation, view-model, debug-mode and debug-expanded bits, because
            // both debug containers depend on mode and expansion.
            if ((480 & dirtyFlags) != 0) {
                ObservableBoolean viewModelDebugMode = viewModel != null ? viewModel.debugMode : null;
                updateRegistration(6, viewModelDebugMode);
                viewModelDebugModeGet = viewModelDebugMode != null ? viewModelDebugMode.get() : false;
                if ((dirtyFlags & 480) != 0) {
                    if (viewModelDebugModeGet) {
                        // Debug mode on sets 1024 and 4096. The 5120 test below needs one of them
                        // before debugExpanded is read at all. Debug mode off sets 512 and 2048
                        // instead.
                        dirtyFlags |= 1024;
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 512;
                        dirtyFlags |= 2048;
                    }
                }
            } else {
                viewModelDebugModeGet = false;
            }
        } else {
            viewModelDebugModeGet = false;
        }
        boolean viewModelDebugExpandedGet;
        boolean debugSummaryVisible;
        // This block runs only when debug mode was read as true in this pass, and only then is
        // debugExpanded registered under index 5. For example, mode true and expanded false gives
        // debugSummaryVisible true, so mboundView2 gets true and mboundView5 false. Expanded true
        // swaps them.
        if ((dirtyFlags & 5120) != 0) {
            ObservableBoolean viewModelDebugExpanded = viewModel != null ? viewModel.debugExpanded : null;
            updateRegistration(5, viewModelDebugExpanded);
            viewModelDebugExpandedGet = viewModelDebugExpanded != null ? viewModelDebugExpanded.get() : false;
            debugSummaryVisible = (dirtyFlags & 1024) != 0 ? !viewModelDebugExpandedGet : false;
        } else {
            viewModelDebugExpandedGet = false;
            debugSummaryVisible = false;
        }
        // Both debug views are only shown while debug mode is on
        if ((480 & dirtyFlags) != 0) {
            if (!viewModelDebugModeGet) {
                debugSummaryVisible = false;
                viewModelDebugExpandedGet = false;
            }
        } else {
            // Without any bit of 480 these values go unused, because the container update below
            // checks the same mask.
            viewModelDebugExpandedGet = false;
            debugSummaryVisible = false;
        }
        if ((385 & dirtyFlags) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.mboundView1, viewModelLoadingErrorGet);
        }
        if ((256 & dirtyFlags) != 0) {
            // Listeners are attached only on a full invalidation.
            this.mboundView1.setButtonOnClick(this.mCallback1);
            this.mboundView4.setOnClickListener(this.mCallback2);
            this.mboundView6.setOnClickListener(this.mCallback3);
        }
        if ((480 & dirtyFlags) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.mboundView2, debugSummaryVisible);
            VisibilityBindingAdapter.setupGoneVisibility(this.mboundView5, viewModelDebugExpandedGet);
        }
        if ((392 & dirtyFlags) != 0) {
            // Debug info goes to mboundView3, the version to mboundView4 and the summary to
            // mboundView7, each under its own field's mask.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDebugInfoGetJavaLangStringJavaLangObjectNull);
        }
        if ((386 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelDebugVersionGetJavaLangStringJavaLangObjectNull);
        }
        if ((dirtyFlags & 388) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelDebugSummaryGetJavaLangStringJavaLangObjectNull);
        }
        // Runs the toolbar's pending bindings in the same pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
