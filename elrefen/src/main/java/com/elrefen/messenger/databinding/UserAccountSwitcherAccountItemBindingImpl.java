/*
 * Renders one account row from a UserAccountItemViewModel whose values are plain getters, not
 * observables. The row reflects them only after setViewModel (bit 0x1) or invalidateAll (bit 0x2).
 * A pass reads enabled, selected, title, subtitle and subtitleEnabled, derives the indicator and
 * subtitle visibility from them, and writes every view in one block. Changing a value inside an
 * existing view model has no visible effect until one of those two calls is made.
 */
package com.elrefen.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountItemViewModel;

import telefonica.de.blau.R;

public class UserAccountSwitcherAccountItemBindingImpl extends UserAccountSwitcherAccountItemBinding {

    /**
     * Lets mapBindings find the avatar by id in slot 5; the other views come from their slots
     * through the constructor's casts.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }
    /**
     * Root layout of the row; its enabled state follows the view model's enabled flag.
     */
    @NonNull
    public final RelativeLayout mboundView0;

    public UserAccountSwitcherAccountItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matching the constructor's casts: 0 root, 1 radio, 2 title, 3 subtitle, 4
        // indicator, 5 avatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private UserAccountSwitcherAccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (AppCompatRadioButton) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.indicator.setTag(null);
        this.selectRadio.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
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
            setViewModel((UserAccountItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserAccountItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabled = false;
        boolean viewModelSubtitleShown = false;
        int viewModelIndicatorVisibility = 0;
        int viewModelSubtitleVisibility = 0;
        String viewModelTitle = null;
        String viewModelGetSubtitle = null;
        Boolean viewModelGetSubtitleEnabled = null;
        Boolean viewModelGetSubtitleEnabledViewModelEnabled = null;
        boolean viewModelGetSubtitleEnabledJavaLangBooleanBooleanUnbox = false;
        boolean viewModelSelected = false;
        UserAccountItemViewModel viewModel = mViewModel;

        // Either flag bit leads to the same full read. With a null view model every value keeps
        // its default: false, null or 0.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitleEnabled
                    viewModelGetSubtitleEnabled = viewModel.getSubtitleEnabled();
                    // read viewModel.subtitle
                    viewModelGetSubtitle = viewModel.getSubtitle();
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                    // read viewModel.subtitleEnabled
                    viewModelGetSubtitleEnabledViewModelEnabled = viewModel.getSubtitleEnabled();
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.subtitleEnabled ?? false
                viewModelGetSubtitleEnabledJavaLangBooleanBooleanUnbox = ViewDataBinding.safeUnbox(viewModelGetSubtitleEnabled);
                // safeUnbox maps a null subtitleEnabled to false, which hides the subtitle and
                // passes false to conditionalAlignment.
                viewModelSubtitleShown = ViewDataBinding.safeUnbox(viewModelGetSubtitleEnabledViewModelEnabled);

            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubtitleShown) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.subtitleEnabled ?? false ? View.VISIBLE : View.GONE
                viewModelSubtitleVisibility = ((viewModelSubtitleShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Selected is consulted only when enabled is false. Example: a disabled, unselected
            // account leaves the indicator VISIBLE, while turning on either flag gives GONE.
            boolean viewModelEnabledOrSelected = viewModelEnabled ? true : viewModelSelected;

            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEnabledOrSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // the indicator is hidden for enabled or selected accounts
            viewModelIndicatorVisibility = viewModelEnabledOrSelected ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written under the same 0x3 mask, so a pass always updates them as a
            // set.
            this.indicator.setVisibility(viewModelIndicatorVisibility);
            CompoundButtonBindingAdapter.setChecked(this.selectRadio, viewModelSelected);
            this.mboundView0.setEnabled(viewModelEnabled);
            TextViewBindingAdapter.setText(this.subtitle, viewModelGetSubtitle);
            this.subtitle.setVisibility(viewModelSubtitleVisibility);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            // Receives the unboxed subtitleEnabled, so the title's alignment follows the same flag
            // that controls the subtitle's visibility.
            UserAccountItemViewModel.conditionalAlignment(this.title, viewModelGetSubtitleEnabledJavaLangBooleanBooleanUnbox);
        }
    }
    // bit set of the bindings that still have to be evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
