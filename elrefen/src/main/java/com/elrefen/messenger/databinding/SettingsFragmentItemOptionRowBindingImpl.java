/*
 * Binds one settings option row. A view model's label, arrow flag and highlight flag become the
 * list row's title, trailing action layout and badge, and row clicks run the view model's action
 * command. setViewModel, invalidateAll and changes of the two observable booleans each set a bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and
 * refreshes only the views whose inputs changed. Bit 0x1 tracks hasArrow, 0x2 isHighlighted, 0x4 a
 * new view model and 0x8 a full refresh.
 */
package com.elrefen.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.list.ListRowView;
import com.elrefen.messenger.generated.callback.OnClickListener;
import com.elrefen.messenger.settings.ui.viewmodel.SimpleOptionItemViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

import telefonica.de.blau.R;

public class SettingsFragmentItemOptionRowBindingImpl extends SettingsFragmentItemOptionRowBinding implements OnClickListener.Listener {

    /**
     * Lets mapBindings put the tooltip base view into slot 2 of the bindings array, which the
     * constructor casts into the tooltipBaseView field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tooltip_base_view, 2);
    }
    /**
     * The single click listener for the list row, created with source id 1 so clicks come back to
     * _internalCallbackOnClick; it is attached only during a full refresh pass.
     */
    public final OnClickListener mCallback1;

    public SettingsFragmentItemOptionRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated hierarchy into a three-slot array (container, list row, tooltip base
        // view) and hands it to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SettingsFragmentItemOptionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[0]
            , (ListRowView) bindings[1]
            , (View) bindings[2]
            );
        this.sectionView.setTag(null);
        this.listRowView.setTag(null);
        this.setRootTag(root);
        // Must be assigned here, because bit 0x8 is the only point at which the listener is
        // attached to the row.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setViewModel((SimpleOptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SimpleOptionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
                // viewModel.hasArrow changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelIsHighlighted(fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x2, so the next pass refreshes only the badge unless other bits are also pending.
     */
    public final boolean onChangeViewModelIsHighlighted(int fieldId) {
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
        // Reads and clears the flags in one locked step, so a change flagged from another thread
        // during this pass sets fresh bits that stay pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence viewModelLabel = null;
        boolean viewModelIsHighlightedGet = false;
        boolean viewModelHasArrowGet = false;
        int viewModelSimpleLabelForAction = 0;
        int viewModelSimpleLabelForActionViewModelHasArrowGet = 0;
        ObservableBoolean viewModelHasArrow = null;
        ObservableBoolean viewModelIsHighlighted = null;
        SimpleOptionItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd combines hasArrow (0x1), a new view model (0x4) and a full refresh (0x8).
            // Example: after setViewModel the flags are 0x4, and 0x4 & 0xd is nonzero, so the
            // arrow is reread; after only isHighlighted changes the flags are 0x2, and this block
            // is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasArrow
                        viewModelHasArrow = viewModel.getHasArrow();
                    }
                    // Registering in slot 0 routes later hasArrow changes to onFieldChange.
                    // Passing null when there is no view model drops the listener on the previous
                    // model's observable.
                    updateRegistration(0, viewModelHasArrow);


                    if (viewModelHasArrow != null) {
                        // read viewModel.hasArrow.get()
                        viewModelHasArrowGet = viewModelHasArrow.get();
                    }

                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelHasArrowGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.hasArrow.get() ? @layout/list_row_chevron_action : -1
                    viewModelSimpleLabelForActionViewModelHasArrowGet = ((viewModelHasArrowGet) ? (R.layout.list_row_chevron_action) : (-1));
            }
            // Mask 0xe covers isHighlighted (0x2), a new view model and a full refresh; a lone
            // hasArrow change (0x1) skips it.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHighlighted
                        viewModelIsHighlighted = viewModel.isHighlighted();
                    }
                    // Same registration pattern for slot 1; a null view model or observable leaves
                    // the badge flag false.
                    updateRegistration(1, viewModelIsHighlighted);


                    if (viewModelIsHighlighted != null) {
                        // read viewModel.isHighlighted.get()
                        viewModelIsHighlightedGet = viewModelIsHighlighted.get();
                    }
            }
            // The label is a plain getter with no observable behind it. It is reread only for a
            // new view model or a full refresh (0xc), never on a field change.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                    }
            }
        }
        // Example: hasArrow true selects list_row_chevron_action; false, or a null view model,
        // yields -1 as the row's action layout.
        if ((dirtyFlags & 0xdL) != 0) {
            viewModelSimpleLabelForAction = viewModelSimpleLabelForActionViewModelHasArrowGet;
        }

        // The callback reads mViewModel at click time, so it needs setting only on a full refresh,
        // not on each view model swap.
        if ((dirtyFlags & 0x8L) != 0) {
            this.listRowView.setOnClickListener(mCallback1);
        }
        // A null view model leaves the label null, and that null is passed to setTitle unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            this.listRowView.setTitle(viewModelLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.listRowView.setActionLayout(viewModelSimpleLabelForAction);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The badge state follows isHighlighted and is false when the view model or its
            // observable is null.
            ListRowView.setBadge(this.listRowView, viewModelIsHighlightedGet, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        SimpleOptionItemViewModel viewModel = mViewModel;
        // viewModel.getActionCommand() != null
        boolean viewModelGetActionCommandJavaLangObjectNull = false;
        ActionCommand viewModelGetActionCommand = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelGetActionCommand = viewModel.getActionCommand();

            viewModelGetActionCommandJavaLangObjectNull = (viewModelGetActionCommand) != (null);
            if (viewModelGetActionCommandJavaLangObjectNull) {


                viewModelGetActionCommand.execute();
            }
        }
    }
    // bit set of the bindings that still have to be evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
