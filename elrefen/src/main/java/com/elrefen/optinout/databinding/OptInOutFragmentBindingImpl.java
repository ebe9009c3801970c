/*
 * Concrete binding for the opt-in/opt-out screen: it pushes the view model's
 * saveChangesButtonVisible flag and the adapter into the views, and routes button clicks to the
 * view model. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the views
 * whose inputs changed. The bits are 0x1 for the ObservableBoolean, 0x2 for the view model, 0x4
 * for the adapter, 0x8 for a full rebind, and 0x10 and 0x20 for the branch taken for the padding.
 */
package com.elrefen.optinout.databinding;

import telefonica.de.blau.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

public class OptInOutFragmentBindingImpl extends OptInOutFragmentBinding implements com.elrefen.optinout.generated.callback.OnClickListener.Listener {

  // listeners
  public final com.elrefen.optinout.generated.callback.OnClickListener mCallback1;
  // Dirty flags
  public long mDirtyFlags = -1L;

  public OptInOutFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The four slots are 0 for the root ConstraintLayout, 1 for the RecyclerView, 2 for the
    // container and 3 for the button, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private OptInOutFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (com.lordalin.mistica.button.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // The layout tags have served to match the layout and are cleared here.
    this.button.setTag(null);
    this.container.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.elrefen.optinout.generated.callback.OnClickListener(this, 1);
    // This marks everything dirty, so the first executeBindings sets up listeners and reads all
    // values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x8 is set, and every group test in executeBindings includes that bit.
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
    // 2 and 6 are the app's BR ids for adapter and viewModel; any other id returns false.
    if (2 == variableId) {
      setAdapter((com.elrefen.optinout.ui.view.OptInOutViewModelAdapter) variable);
    }
    else if (6 == variableId) {
      setViewModel((com.elrefen.optinout.ui.view.OptInOutViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(com.elrefen.optinout.ui.view.OptInOutViewModelAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setViewModel(com.elrefen.optinout.ui.view.OptInOutViewModel viewModel) {
    // The view model is observed as local field 1, so its property changes reach
    // onChangeViewModel.
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSaveChangesButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModel(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSaveChangesButtonVisible(androidx.databinding.ObservableBoolean ViewModelSaveChangesButtonVisible, int fieldId) {
    // Only a notification with field id 0 marks the flag dirty; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModel(int fieldId) {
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
      // Taking and clearing the flags under the lock means a change that arrives during binding
      // sets fresh bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.elrefen.optinout.ui.view.OptInOutViewModelAdapter adapter = mAdapter;
    androidx.databinding.ObservableBoolean viewModelSaveChangesButtonVisible = null;
    com.elrefen.optinout.ui.view.OptInOutViewModel viewModel = mViewModel;
    float viewModelSaveChangesButtonVisibleViewSpace96dpViewSpace16dp = 0f;
    boolean viewModelSaveChangesButtonVisibleGet = false;

    // 0xb is 0x1 | 0x2 | 0x8: the flag, the view model or a full rebind. An adapter change alone
    // skips this block.
    if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.saveChangesButtonVisible
                    viewModelSaveChangesButtonVisible = viewModel.getSaveChangesButtonVisible();
                }
                // Field 0 is re-registered on the current ObservableBoolean; with no view model it
                // is registered as null and the flag reads false.
                updateRegistration(0, viewModelSaveChangesButtonVisible);


                if (viewModelSaveChangesButtonVisible != null) {
                    // read viewModel.saveChangesButtonVisible.get()
                    viewModelSaveChangesButtonVisibleGet = viewModelSaveChangesButtonVisible.get();
                }
        if((dirtyFlags & 0xbL) != 0) {
            if(viewModelSaveChangesButtonVisibleGet) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


                // read viewModelSaveChangesButtonVisible ? @dimen/space_96dp : @dimen/space_16dp
                viewModelSaveChangesButtonVisibleViewSpace96dpViewSpace16dp = viewModelSaveChangesButtonVisibleGet ? recyclerView.getResources().getDimension(R.dimen.space_96dp) : recyclerView.getResources().getDimension(R.dimen.space_16dp);
    }
    // For example, a true flag makes the container visible and sets the RecyclerView's bottom
    // padding to space_96dp; a false flag makes the container gone and sets the padding to
    // space_16dp.
    if ((dirtyFlags & 0xbL) != 0) {

        VisibilityBindingAdapter.setupGoneVisibility(this.container, viewModelSaveChangesButtonVisibleGet);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.recyclerView, viewModelSaveChangesButtonVisibleViewSpace96dpViewSpace16dp);
    }
    // 0x8 is set only by invalidateAll, so the click listener and the fixed-size setting are
    // applied once per full rebind.
    if ((dirtyFlags & 0x8L) != 0) {

        this.button.setOnClickListener(mCallback1);
        com.elrefen.optinout.ui.view.databinding.BindingAdaptersKt.bindHasFixedSize(this.recyclerView, true);
    }
    // 0xc means the adapter changed or a full rebind was requested.
    if ((dirtyFlags & 0xcL) != 0) {

        com.elrefen.commons.ui.databind.RecyclerViewBindingAdapter.bindAdapter(this.recyclerView, adapter);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.elrefen.optinout.ui.view.OptInOutViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Without a view model, the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        viewModel.saveChanges();
    }
  }
}
