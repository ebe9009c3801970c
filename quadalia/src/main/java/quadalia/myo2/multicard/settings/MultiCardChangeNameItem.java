/*
 * Binds one SIM card's layout row: it shows the ICCID and builds a name input box seeded with the
 * card's current label. The screen asks the item whether its label changed or is valid. For
 * saving, it builds a reduced model holding only the new label and the ICCID.
 */
package quadalia.myo2.multicard.settings;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;
import quadalia.myo2.utils.InputBoxes.InputBoxSaveButtonListener;

class MultiCardChangeNameItem
{
    private Context mContext;
    private SimCardBaseModel mSimCardBaseModel;
    private MultiCardChangeNameInputBoxHelper mInputBoxHelper;
    
    /**
     * Fills the row's ICCID text and attaches the input helper to the row's name box, with
     * deleting allowed.
     */
    MultiCardChangeNameItem(Context context,
                            LinearLayout simLayout,
                            SimCardBaseModel simCardBaseModel,
                            Resources res,
                            InputBoxSaveButtonListener inputBoxValidationListener)
    {
        mSimCardBaseModel = simCardBaseModel;
        mContext = context;

        String hint = res.getString(R.string.Multicard_Settings_Change_SIM_Name);
        String initText = simCardBaseModel.getLabel();
        TextView number = (TextView)simLayout.findViewById(R.id.sim_number);
        number.setText(simCardBaseModel.getIccid());
        mInputBoxHelper = new MultiCardChangeNameInputBoxHelper(mContext,
                                                                simLayout.findViewById(R.id.edit_inputbox_multi_sim_name),
                                                                true,
                                                                hint,
                                                                initText,
                                                                inputBoxValidationListener);
    }

    SimCardBaseModel getChangedSimCardBaseModel()
    {
        // A new model carries only the label and ICCID, so the PUT body sends nothing else for
        // this card.
        SimCardBaseModel changedSimCardBaseModel = new SimCardBaseModel();

        // Trimmed here, so "  Work " is sent as "Work".
        changedSimCardBaseModel.setLabel(mInputBoxHelper.getText().trim());
        changedSimCardBaseModel.setIccid(mSimCardBaseModel.getIccid());
        return changedSimCardBaseModel;
    }

    boolean isChanged()
    {
        return mInputBoxHelper.isChanged();
    }

    boolean isSavable()
    {
        // Returns the same result as isChanged, so any non-blank label that differs from the start
        // makes the item savable.
        return mInputBoxHelper.isChanged();
    }

    boolean isValid()
    {
        return mInputBoxHelper.isValid();
    }

}
