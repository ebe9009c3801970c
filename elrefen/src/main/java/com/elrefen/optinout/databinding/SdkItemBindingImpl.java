/*
 * Binding for one SDK row: it shows the view model's name, description and observable status text,
 * mirrors its observable accepted flag in a switch, and calls toggle when the switch is clicked.
 * Setters and change callbacks set bits in mDirtyFlags, and executeBindings applies only the
 * affected groups. The bits are 0x1 for sdkStatus, 0x2 for accepted, 0x4 for the view model and
 * 0x8 for a full rebind. The view model itself is not observed, only its two observable fields.
 */
package com.elrefen.optinout.databinding;

import telefonica.de.blau.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SdkItemBindingImpl extends SdkItemBinding implements com.elrefen.optinout.generated.callback.OnClickListener.Listener {

  /**
   * The separator view gets slot 5 so that mapBindings finds it by id; the constructor does not
   * use that slot.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.opt_in_out_sdk_internal_separator, 5);
  }

  // listeners
  public final com.elrefen.optinout.generated.callback.OnClickListener mCallback1;
  // Dirty flags
  public long mDirtyFlags = -1L;

  public SdkItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The six slots are 0 for the card root, 1 for name, 2 for description, 3 for status, 4 for
    // the switch and 5 for the separator.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SdkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
        , (TextView) bindings[3]
        );
    this.description.setTag(null);
    this.name.setTag(null);
    this.acceptedSwitch.setTag(null);
    this.status.setTag(null);
    ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.elrefen.optinout.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8;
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
    // Only BR id 6, viewModel, is handled; any other id returns false.
    if (6 == variableId) {
      setViewModel((com.elrefen.optinout.ui.view.OptInOutSdkViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.elrefen.optinout.ui.view.OptInOutSdkViewModel viewModel) {
    // There is no updateRegistration here: name and description are plain reads, and the two
    // observables are registered in executeBindings.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is sdkStatus and local field 1 is accepted, as registered in
        // executeBindings.
        return onChangeViewModelSdkStatus((androidx.databinding.ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelAccepted(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSdkStatus(androidx.databinding.ObservableField<String> ViewModelSdkStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelAccepted(int fieldId) {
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
    // The flags are swapped out under the lock, so changes made during binding schedule another
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<String> viewModelSdkStatus = null;
    com.elrefen.optinout.ui.view.OptInOutSdkViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelAccepted = null;
    java.lang.String viewModelSdkStatusGet = null;
    boolean viewModelAcceptedGet = false;
    java.lang.CharSequence viewModelName = null;
    java.lang.CharSequence viewModelDescription = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd means status, view model or full rebind; in each case the status observable is
        // refreshed and re-registered.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.sdkStatus
                    viewModelSdkStatus = viewModel.getSdkStatus();
                }
                updateRegistration(0, viewModelSdkStatus);


                if (viewModelSdkStatus != null) {
                    // read viewModel.sdkStatus.get()
                    viewModelSdkStatusGet = viewModelSdkStatus.get();
                }
        }
        // 0xc applies because name and description are not observable, so they change only with a
        // new view model or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
        }
        // 0xe means accepted, view model or full rebind.
        if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accepted
                        viewModelAccepted = viewModel.getAccepted();
                    }
            updateRegistration(1, viewModelAccepted);


                    if (viewModelAccepted != null) {
                        // read viewModel.accepted.get()
                        viewModelAcceptedGet = viewModelAccepted.get();
                    }
        }
    }
    // With no view model, both texts are given null.
    if ((dirtyFlags & 0xcL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Once per full rebind, this makes links in the description clickable and wires the switch
        // click.
        com.elrefen.optinout.ui.view.databinding.BindingAdaptersKt.setLinkMovementMethod(this.description, true);
        this.acceptedSwitch.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // For example, if only accepted changed (0x2), then 0x2 & 0xe is non-zero so the switch
        // updates, while 0x2 & 0xd and 0x2 & 0xc are zero so the texts are left alone.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.acceptedSwitch, viewModelAcceptedGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // A null status object or value sets null text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewModelSdkStatusGet);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.elrefen.optinout.ui.view.OptInOutSdkViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        // Clicks are handed to toggle; with no view model they are ignored.
        viewModel.toggle();
    }
  }
}
