/*
 * Turns the SIMType held by the base binding into the visible state of the activating card.
 * Pending work is recorded in a bit field and applied later in executeBindings. The constructor
 * maps the inflated hierarchy into a 14-slot array, hands the views to the base class, then calls
 * invalidateAll so the first pass applies the current value. setSimType, or setVariable with id 1,
 * stores the value, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the object lock. If either bit was set, it
 * recomputes three visibilities and one label text from the current value.
 */
package quadalia.myo2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.SIMType;

public class O2themeCardActivationActivatingBindingImpl extends O2themeCardActivationActivatingBinding {

    /**
     * There are no included layouts, so mapBindings receives null for this table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 5 are not listed here;
        // those slots hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(quadalia.myo2.R.id.data_layout, 6);
        sViewsWithIds.put(quadalia.myo2.R.id.card_name, 7);
        sViewsWithIds.put(quadalia.myo2.R.id.dividerView, 8);
        sViewsWithIds.put(quadalia.myo2.R.id.new_number, 9);
        sViewsWithIds.put(quadalia.myo2.R.id.activation_button, 10);
        sViewsWithIds.put(quadalia.myo2.R.id.number_info_ll, 11);
        sViewsWithIds.put(quadalia.myo2.R.id.number_info, 12);
        sViewsWithIds.put(quadalia.myo2.R.id.number_info_text, 13);
    }
    // views
    @NonNull
    private final subclasses.ExtScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public O2themeCardActivationActivatingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 is the highest slot, 13, plus one. A smaller count would make the
        // indexed casts in the private constructor run past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private O2themeCardActivationActivatingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which is why onFieldChange has nothing to handle. Each
        // cast must match the view type stored at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (subclasses.ExtButton) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        this.currentNumber.setTag(null);
        this.currentNumberLabel.setTag(null);
        this.mboundView0 = (subclasses.ExtScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newNumberLabel.setTag(null);
        this.replacementHeadline.setTag(null);
        // Records this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Must run last, because it requests a rebind that reads the fields and views assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. That does no harm,
                // because 0x2 on its own also passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones initial value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts; any other id changes nothing and returns
        // false. A non-null object that is not a SIMType makes the cast throw.
        if (1 == variableId) {
            setSimType((SIMType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSimType(@Nullable SIMType SimType) {
        // The field is written before the dirty bit is set and the rebind is requested, so the
        // pass scheduled here reads the new value.
        this.mSimType = SimType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable maps to this value.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setSimType that arrives during this pass sets
        // a fresh bit and requests another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay unused when neither bit in 0x3 is set, because the views are then
        // not touched at all.
        int simTypeCurrentNumberJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String newNumberLabelAndroidStringContSIMCardActivationNewNumberLabelAndroidStringContSIMCardActivationReplaceNumberLabel = null;
        // Read once into a local so that every derived value in this pass comes from the same
        // SIMType.
        quadalia.myo2.app_datamodels.contract.orderSIM.SIMType simType = mSimType;
        boolean simTypeSimTypeREPLACESIM = false;
        int simTypeReplacementHeadlineJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // The mask 0x3 covers both sources of work: setSimType (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // simType == SIMType.REPLACE_SIM
                simTypeSimTypeREPLACESIM = (simType) == (SIMType.REPLACE_SIM);
            if((dirtyFlags & 0x3L) != 0) {
                if(simTypeSimTypeREPLACESIM) {
                        dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x10L;
                }
            }


                // simType == SIMType.REPLACE_SIM ? View.VISIBLE : View.GONE
                simTypeCurrentNumberJavaLangObjectNullViewVISIBLEViewGONE = ((simTypeSimTypeREPLACESIM) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read simType == SIMType.REPLACE_SIM ? @string/Cont_SIM_Card_Activation_Replace_Number_Label : @string/Cont_SIM_Card_Activation_New_Number_Label
            newNumberLabelAndroidStringContSIMCardActivationNewNumberLabelAndroidStringContSIMCardActivationReplaceNumberLabel = ((simTypeSimTypeREPLACESIM) ? (newNumberLabel.getResources().getString(R.string.Cont_SIM_Card_Activation_Replace_Number_Label)) : (newNumberLabel.getResources().getString(R.string.Cont_SIM_Card_Activation_New_Number_Label)));
            // read simType == SIMType.REPLACE_SIM ? View.VISIBLE : View.GONE
            simTypeReplacementHeadlineJavaLangObjectNullViewVISIBLEViewGONE = ((simTypeSimTypeREPLACESIM) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with REPLACE_SIM, currentNumber, currentNumberLabel and replacementHeadline
        // become VISIBLE, and newNumberLabel shows the replace-number string. With any other
        // value, including null, the equality test is false, so those three views are GONE and the
        // new-number string is used.
        if ((dirtyFlags & 0x3L) != 0) {

            this.currentNumber.setVisibility(simTypeCurrentNumberJavaLangObjectNullViewVISIBLEViewGONE);
            this.currentNumberLabel.setVisibility(simTypeCurrentNumberJavaLangObjectNullViewVISIBLEViewGONE);
            // The label string is looked up through newNumberLabel's own resources, so it follows
            // that view's current configuration.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newNumberLabel, newNumberLabelAndroidStringContSIMCardActivationNewNumberLabelAndroidStringContSIMCardActivationReplaceNumberLabel);
            this.replacementHeadline.setVisibility(simTypeReplacementHeadlineJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
