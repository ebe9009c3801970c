/*
 * Binds a LoginStartViewModel's observable fields to a login screen with ten views: a logo image,
 * a tutorial pager with its page indicator, an illustration, title and subtitle texts, two buttons
 * and a list of legal links. Field changes arrive through onFieldChange, and a new view model
 * arrives through setViewModel. Both only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads only the affected observables and
 * updates only the views whose inputs changed. Clicks on three views come back through
 * _internalCallbackOnClick, which forwards them to the view model when one is set.
 */
package com.elrefen.messenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lordalin.mistica.button.Button;
import com.elrefen.commons.ui.databind.BindingAdaptersKt;
import com.elrefen.messenger.generated.callback.OnClickListener;
import com.elrefen.messenger.global.novum.ui.viewmodel.LoginStartViewModel;
import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

import me.relex.circleindicator.CircleIndicator3;

import telefonica.de.blau.R;

public class ActivityNovumLoginContentBindingImpl extends ActivityNovumLoginContentBinding implements OnClickListener.Listener {

    /**
     * Click listeners created with ids 1, 2 and 3. Each calls back into _internalCallbackOnClick
     * with its id, so one method routes all three clicks.
     */
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback3;
    /**
     * Pending-change bits. Bit 1 << n, for n from 0 to 9, marks that the observable registered
     * under local field id n changed. 1024 marks a new view model and 2048 a full invalidation.
     * Writers set bits under the object's lock, and executeBindings reads and clears them under
     * the same lock.
     */
    public long mDirtyFlags;

    public ActivityNovumLoginContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds the ten views of the layout by their binding tags into a ten-slot array, with no
        // included layouts and no extra id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private ActivityNovumLoginContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0], (ImageView) bindings[1], (RecyclerView) bindings[9], (Button) bindings[6], (ViewPager2) bindings[3], (CircleIndicator3) bindings[4], (TextView) bindings[7], (ImageView) bindings[2], (Button) bindings[5], (TextView) bindings[8]);
        // Every bit is set at first, and invalidateAll at the end of the constructor overwrites
        // this with the single full-invalidation bit.
        this.mDirtyFlags = -1;
        // Clears the tags the views were found by.
        this.relativeContainer.setTag(null);
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.viewPager.setTag(null);
        this.pageIndicator.setTag(null);
        this.secondaryImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick. executeBindings attaches
        // listener 1 to primaryButton, 2 to titleText and 3 to subtitleText.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets bit 2048 and requests a rebind, so the first executeBindings loads every observable
        // and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LoginStartViewModel viewModel;
        switch (sourceId) {
            case 1:
                boolean viewModelJavaLangObjectNull = this.mViewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel = this.mViewModel;
                    viewModel.onNonClientsButtonClicked();
                    return;
                }
                return;
            case 2:
                boolean viewModelJavaLangObjectNull2 = this.mViewModel != null;
                if (viewModelJavaLangObjectNull2) {
                    viewModel = this.mViewModel;
                    viewModel.onSignUp();
                    return;
                }
                return;
            case 3:
                boolean viewModelJavaLangObjectNull3 = this.mViewModel != null;
                if (viewModelJavaLangObjectNull3) {
                    viewModel = this.mViewModel;
                    viewModel.onTocClicked();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 != variableId) {
            return false;
        }
        setViewModel((LoginStartViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(LoginStartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1024 is part of every per-field mask in executeBindings; for example, 3073 is
            // 2048 + 1024 + 1. A new view model therefore reloads and re-registers all ten
            // observables.
            this.mDirtyFlags |= 1024;
        }
        // Notifies observers of this binding's own property 6.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, because bit 2048 alone is inside every mask
            // in executeBindings.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Index 0 is the table-of-contents visibility int, which is applied to subtitleText.
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                return onFadeInBrandLogoChanged(fieldId);
            case 2:
                return onLoadingChanged(fieldId);
            case 3:
                return onNonClientsButtonVisibleChanged(fieldId);
            case 4:
                return onSignUpVisibleChanged(fieldId);
            case 5:
                return onTutorialEnabledChanged(fieldId);
            case 6:
                return onIllustrationEnabledChanged(fieldId);
            case 7:
                return onLegalLinksVisibilityChanged(fieldId);
            case 8:
                return onShouldHideLogoChanged(fieldId);
            case 9:
                return onStartButtonLabelChanged(fieldId);
            default:
                return false;
        }
    }

    /**
     * Handlers for ids 1 to 9 share one pattern: for fieldId 0 they set their own bit under the
     * lock and return true, otherwise they return false.
     */
    public final boolean onFadeInBrandLogoChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onLoadingChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onNonClientsButtonVisibleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onSignUpVisibleChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onTutorialEnabledChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onIllustrationEnabledChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onLegalLinksVisibilityChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onShouldHideLogoChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    public final boolean onStartButtonLabelChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        // These locals only matter for views whose masks are dirty. Each view update below checks
        // the same mask that filled its value, so the defaults are never applied on their own.
        boolean loadingViewModelIsLoadingGet;
        float subtitleTextAndroidDimenSpace24dpSubtitleTextResourcesGetDimensionRes;
        float recyclerViewPaddingBottom;
        int tutorialVisibility;
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step. A change that arrives during this pass
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelTocVisibilityGet = 0;
        boolean viewModelFadeInBrandLogoGet = false;
        String viewModelStartButtonLabelGet = null;
        int viewModelShouldHideLogoGetViewVISIBLEViewGONE = 0;
        int illustrationVisibility = 0;
        int legalLinksVisibility = 0;
        boolean viewModelLegalLinksVisibilityGetIntValueInt0 = false;
        boolean viewModelNonClientsButtonVisibleGet = false;
        boolean viewModelSignUpVisibleGet = false;
        boolean viewModelShouldHideLogoGet = false;
        LoginStartViewModel viewModel = this.mViewModel;
        // 4095 covers bits 0 to 11, every bit the change handlers, setViewModel and invalidateAll
        // set. With none of them set, no observable is read.
        if ((4095 & dirtyFlags) != 0) {
            if ((dirtyFlags & 3073) != 0) {
                // updateRegistration replaces whatever was registered under index 0. A null view
                // model or getter result leaves nothing registered and keeps the value at 0.
                ObservableInt viewModelTocVisibility = viewModel != null ? viewModel.getTocVisibility() : null;
                updateRegistration(0, viewModelTocVisibility);
                if (viewModelTocVisibility != null) {
                    viewModelTocVisibilityGet = viewModelTocVisibility.get();
                }
            }
            if ((dirtyFlags & 3074) != 0) {
                ObservableBoolean viewModelFadeInBrandLogo = viewModel != null ? viewModel.getFadeInBrandLogo() : null;
                updateRegistration(1, viewModelFadeInBrandLogo);
                if (viewModelFadeInBrandLogo != null) {
                    viewModelFadeInBrandLogoGet = viewModelFadeInBrandLogo.get();
                }
            }
            if ((dirtyFlags & 3076) != 0) {
                ObservableBoolean viewModelLoading = viewModel != null ? viewModel.isLoading() : null;
                updateRegistration(2, viewModelLoading);
                // The secondary button is enabled only when not loading: loading true gives false.
                // A missing observable counts as not loading, so the button is enabled.
                loadingViewModelIsLoadingGet = !(viewModelLoading != null ? viewModelLoading.get() : false);
            } else {
                loadingViewModelIsLoadingGet = false;
            }
            if ((dirtyFlags & 3080) != 0) {
                ObservableBoolean viewModelNonClientsButtonVisible = viewModel != null ? viewModel.isNonClientsButtonVisible() : null;
                updateRegistration(3, viewModelNonClientsButtonVisible);
                if (viewModelNonClientsButtonVisible != null) {
                    viewModelNonClientsButtonVisibleGet = viewModelNonClientsButtonVisible.get();
                }
            }
            if ((dirtyFlags & 3088) != 0) {
                ObservableBoolean viewModelSignUpVisible = viewModel != null ? viewModel.getSignUpVisible() : null;
                updateRegistration(4, viewModelSignUpVisible);
                if (viewModelSignUpVisible != null) {
                    viewModelSignUpVisibleGet = viewModelSignUpVisible.get();
                }
            }
            if ((dirtyFlags & 3104) != 0) {
                ObservableBoolean viewModelTutorialEnabled = viewModel != null ? viewModel.isTutorialEnabled() : null;
                updateRegistration(5, viewModelTutorialEnabled);
                boolean tutorialEnabled = false;
                if (viewModelTutorialEnabled != null) {
                    tutorialEnabled = viewModelTutorialEnabled.get();
                }
                if ((dirtyFlags & 3104) != 0) {
                    if (tutorialEnabled) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                // 0 and 8 are the View.VISIBLE and View.GONE values. A disabled or missing
                // tutorial flag removes the pager and its indicator from the layout.
                tutorialVisibility = tutorialEnabled ? 0 : 8;
            } else {
                tutorialVisibility = 0;
            }
            if ((dirtyFlags & 3136) != 0) {
                ObservableBoolean viewModelIllustrationEnabled = viewModel != null ? viewModel.isIllustrationEnabled() : null;
                updateRegistration(6, viewModelIllustrationEnabled);
                boolean illustrationEnabled = false;
                if (viewModelIllustrationEnabled != null) {
                    illustrationEnabled = viewModelIllustrationEnabled.get();
                }
                if ((dirtyFlags & 3136) != 0) {
                    if (illustrationEnabled) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                // The illustration follows the same rule: a missing or false flag gives 8, gone.
                illustrationVisibility = illustrationEnabled ? 0 : 8;
            }
            if ((dirtyFlags & 3200) != 0) {
                ObservableInt viewModelLegalLinksVisibility = viewModel != null ? viewModel.getLegalLinksVisibility() : null;
                updateRegistration(7, viewModelLegalLinksVisibility);
                if (viewModelLegalLinksVisibility != null) {
                    legalLinksVisibility = viewModelLegalLinksVisibility.get();
                }
                // The int is used directly as a visibility. A null observable leaves 0, which
                // counts as visible.
                boolean legalLinksVisible = legalLinksVisibility == 0;
                if ((dirtyFlags & 3200) != 0) {
                    if (legalLinksVisible) {
                        dirtyFlags |= 524288;
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 262144;
                        dirtyFlags |= 1048576;
                    }
                }
                viewModelLegalLinksVisibilityGetIntValueInt0 = legalLinksVisible;
                // For example, visibility 0 gives the subtitle a space_12dp bottom margin and the
                // list space_24dp bottom padding. Any other value gives space_24dp and space_0dp.
                subtitleTextAndroidDimenSpace24dpSubtitleTextResourcesGetDimensionRes = this.subtitleText.getResources().getDimension(viewModelLegalLinksVisibilityGetIntValueInt0 ? R.dimen.space_12dp : R.dimen.space_24dp);
                recyclerViewPaddingBottom = this.recyclerView.getResources().getDimension(viewModelLegalLinksVisibilityGetIntValueInt0 ? R.dimen.space_24dp : R.dimen.space_0dp);
            } else {
                subtitleTextAndroidDimenSpace24dpSubtitleTextResourcesGetDimensionRes = 0.0f;
                recyclerViewPaddingBottom = 0.0f;
            }
            if ((dirtyFlags & 3328) != 0) {
                ObservableBoolean viewModelShouldHideLogo = viewModel != null ? viewModel.getShouldHideLogo() : null;
                updateRegistration(8, viewModelShouldHideLogo);
                boolean shouldHideLogoViewModelShouldHideLogoGet = viewModelShouldHideLogo != null ? viewModelShouldHideLogo.get() : false;
                if ((dirtyFlags & 3328) != 0) {
                    if (shouldHideLogoViewModelShouldHideLogoGet) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                viewModelShouldHideLogoGet = shouldHideLogoViewModelShouldHideLogoGet;
                // The mapping is inverted: hide true gives 8 (gone), while false or a missing
                // observable gives 0.
                viewModelShouldHideLogoGetViewVISIBLEViewGONE = !viewModelShouldHideLogoGet ? 0 : 8;
            }
            if ((dirtyFlags & 3584) != 0) {
                ObservableField<String> viewModelStartButtonLabel = viewModel != null ? viewModel.getStartButtonLabel() : null;
                updateRegistration(9, viewModelStartButtonLabel);
                // A null observable or value leaves the label null, and that null is what setText
                // receives.
                viewModelStartButtonLabelGet = viewModelStartButtonLabel != null ? viewModelStartButtonLabel.get() : null;
            }
        } else {
            tutorialVisibility = 0;
            subtitleTextAndroidDimenSpace24dpSubtitleTextResourcesGetDimensionRes = 0.0f;
            recyclerViewPaddingBottom = 0.0f;
            loadingViewModelIsLoadingGet = false;
        }
        if ((dirtyFlags & 3074) != 0) {
            // When bits 2 and 256 are both dirty, this adapter call runs before the plain
            // setVisibility below, so the logo-hiding value is applied last.
            VisibilityBindingAdapter.setVisibility(this.imageView, viewModelFadeInBrandLogoGet);
        }
        if ((dirtyFlags & 3328) != 0) {
            this.imageView.setVisibility(viewModelShouldHideLogoGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 3200) != 0) {
            // One int drives the list's visibility and padding and the subtitle's margin, which is
            // why the three updates share mask 3200.
            this.recyclerView.setVisibility(legalLinksVisibility);
            ViewBindingAdapter.setPaddingBottom(this.recyclerView, recyclerViewPaddingBottom);
            BindingAdaptersKt.setLayoutMarginBottom(this.subtitleText, subtitleTextAndroidDimenSpace24dpSubtitleTextResourcesGetDimensionRes);
        }
        if ((dirtyFlags & 3080) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.primaryButton, viewModelNonClientsButtonVisibleGet);
        }
        // Listeners are attached only on a full invalidation, not on each field change.
        if ((dirtyFlags & 2048) != 0) {
            this.subtitleText.setOnClickListener(this.mCallback3);
            this.primaryButton.setOnClickListener(this.mCallback1);
            this.titleText.setOnClickListener(this.mCallback2);
        }
        if ((3104 & dirtyFlags) != 0) {
            // Pager and indicator take the same value, so one is never shown without the other.
            this.viewPager.setVisibility(tutorialVisibility);
            this.pageIndicator.setVisibility(tutorialVisibility);
        }
        if ((dirtyFlags & 3088) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.titleText, viewModelSignUpVisibleGet);
        }
        if ((3136 & dirtyFlags) != 0) {
            this.secondaryImage.setVisibility(illustrationVisibility);
        }
        if ((dirtyFlags & 3076) != 0) {
            this.secondaryButton.setEnabled(loadingViewModelIsLoadingGet);
        }
        if ((dirtyFlags & 3584) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelStartButtonLabelGet);
        }
        if ((dirtyFlags & 3073) != 0) {
            // Index 0's int goes straight to the visibility of subtitleText, the same view whose
            // clicks call onTocClicked.
            this.subtitleText.setVisibility(viewModelTocVisibilityGet);
        }
    }
}
