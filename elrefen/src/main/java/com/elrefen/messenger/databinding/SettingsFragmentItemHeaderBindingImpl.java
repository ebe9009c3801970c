/*
 * Binds the settings header row to a HeaderItemViewModel. The title and subtitle text follow
 * getProfileTitle and getProfileSubtitle, and the multi-account button's visibility follows
 * isMultiMenuVisible. Taps on the avatar, the multi-account area and the multi-account button are
 * routed into the view model. setViewModel and value changes set bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears those bits, then re-registers and reads only the
 * observables whose masks match. It attaches the three click listeners only on a full rebind.
 * Clicks arrive in _internalCallbackOnClick, keyed by the source id each listener was built with.
 */
package com.elrefen.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordalin.mistica.tag.TagView;
import com.elrefen.messenger.generated.callback.OnClickListener;
import com.elrefen.messenger.settings.ui.viewmodel.HeaderItemViewModel;
import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

import telefonica.de.blau.R;

public class SettingsFragmentItemHeaderBindingImpl extends SettingsFragmentItemHeaderBinding implements OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The priority label and the two barriers are found by id into slots 6 to 8 rather than by
        // tag. For that reason the constructor does not clear their tags.
        sViewsWithIds.put(R.id.priority_label, 6);
        sViewsWithIds.put(R.id.imageViewBarrier, 7);
        sViewsWithIds.put(R.id.barrierEnd, 8);
    }
    @Nullable
    public final OnClickListener multiAccountAreaClickListener;
    @Nullable
    public final OnClickListener multiAccountButtonClickListener;
    @Nullable
    public final OnClickListener avatarClickListener;
    // bit 0: subtitle changed, bit 1: menu visibility changed, bit 2: title changed,
    // bit 3: view model set, bit 4: full rebind
    public long mDirtyFlags = -1L;

    public SettingsFragmentItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: 0 root layout, 1 avatar, 2 multi-account area, 3 title, 4
        // multi-account button, 5 subtitle, 6 priority label, and 7 and 8 the barriers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SettingsFragmentItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TagView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.multiAccountButton.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.multiAccountArea.setTag(null);
        setRootTag(root);
        // The source ids are 2 for the area, 3 for the button and 1 for the avatar.
        // _internalCallbackOnClick switches on these numbers, so changing one here requires
        // changing its case there.
        multiAccountAreaClickListener = new OnClickListener(this, 2);
        multiAccountButtonClickListener = new OnClickListener(this, 3);
        avatarClickListener = new OnClickListener(this, 1);
        // The first executeBindings then applies every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setViewModel((HeaderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeaderItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three value masks but not in the listener check (0x10). A new view
            // model therefore re-reads every observable, while the listeners stay as they were
            // attached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the subtitle, multi-menu visibility and title registrations
        // made in executeBindings. Returning true means a bit was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfileSubtitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsMultiMenuVisible(fieldId);
            case 2 :
                return onChangeViewModelProfileTitle(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfileSubtitle(ObservableField<String> ViewModelProfileSubtitle, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Only whole-object changes (field id 0) set the bit. Other field ids return
                    // false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsMultiMenuVisible(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProfileTitle(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives during binding
            // sets new bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsMultiMenuVisibleGet = false;
        String viewModelProfileSubtitleGet = null;
        ObservableField<String> viewModelProfileSubtitle = null;
        ObservableField<String> viewModelProfileTitle = null;
        ObservableBoolean viewModelIsMultiMenuVisible = null;
        String viewModelProfileTitleGet = null;
        HeaderItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The mask 0x19 is full rebind 0x10 | view model 0x8 | subtitle 0x1.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProfileSubtitle()
                        viewModelProfileSubtitle = viewModel.getProfileSubtitle();
                    }
                    // Moves observer slot 0 onto the current subtitle observable. Passing null
                    // when there is no view model drops the old registration.
                    updateRegistration(0, viewModelProfileSubtitle);


                    if (viewModelProfileSubtitle != null) {
                        // read viewModel.getProfileSubtitle().get()
                        viewModelProfileSubtitleGet = viewModelProfileSubtitle.get();
                    }
            }
            // The mask 0x1a is 0x10 | 0x8 | menu visibility 0x2. For example, a change to the
            // title alone (0x4) gives 0x4 & 0x1a = 0, so this block is skipped.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isMultiMenuVisible()
                        viewModelIsMultiMenuVisible = viewModel.isMultiMenuVisible();
                    }
                    updateRegistration(1, viewModelIsMultiMenuVisible);


                    if (viewModelIsMultiMenuVisible != null) {
                        // read viewModel.isMultiMenuVisible().get()
                        viewModelIsMultiMenuVisibleGet = viewModelIsMultiMenuVisible.get();
                    }
            }
            // The mask 0x1c is 0x10 | 0x8 | title 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getProfileTitle()
                        viewModelProfileTitle = viewModel.getProfileTitle();
                    }
                    updateRegistration(2, viewModelProfileTitle);


                    if (viewModelProfileTitle != null) {
                        // read viewModel.getProfileTitle().get()
                        viewModelProfileTitleGet = viewModelProfileTitle.get();
                    }
            }
        }
        // The listeners depend on no observable, so only a full rebind (0x10) attaches them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.multiAccountButton.setOnClickListener(multiAccountButtonClickListener);
            this.avatarView.setOnClickListener(avatarClickListener);
            this.multiAccountArea.setOnClickListener(multiAccountAreaClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.multiAccountButton, viewModelIsMultiMenuVisibleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelProfileSubtitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelProfileTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // The area (2) and the button (3) both open the multi-account menu, while the avatar (1)
        // has its own handler. Any other id does nothing. In every case, a tap while no view model
        // is set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                HeaderItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickAvatar();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HeaderItemViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMultiAccountMenuOpen();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                HeaderItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMultiAccountMenuOpen();
                }
                break;
            }
        }
    }
}
