/*
 * Lets the user choose between two phone-number mask modes, full or shortened, and submits the
 * choice to the hosting activity through EVNFragmentController. newInstance stores the current
 * mode in the arguments. onCreate reads it into mType and, after recreation, reads the saved
 * choice into mPendingType. onCreateView inflates the layout and initLayout wires the views, with
 * buildSelectionList filling a two-row list, selecting the row for the original mode and recording
 * it as initialState before applying any pending choice. The update button depends on both the
 * policy checkbox and the list, and clicking it passes mType to the host.
 */
package quadalia.myo2.billing.evn_settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.PhoneNumberMaskMode;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;

import extcontrols.ExtCheckedTextView;
import extcontrols.ExtLayoutList;

import java.util.ArrayList;

import subclasses.ExtButton;
import subclasses.ExtCheckBox;

public class EVNDisplayFragment extends BaseNavFragment {

    /**
     * Used by the host activity as the fragment-manager tag when it adds this fragment.
     */
    public static final String TAG = EVNDisplayFragment.class.getSimpleName();

    private ExtLayoutList 		selectionList;
    private ExtButton 			change_button;
    /**
     * Mode the update button sends; it starts as the argument mode and then follows each list
     * selection.
     */
    private PhoneNumberMaskMode mType;
    private EVNFragmentController listener;
    private View 				mainLayout;
    /**
     * Row index of the mode the screen opened with, or -1 until setSelection records it; the
     * update button is disabled whenever the selection returns to this row.
     */
    private int                 initialState;
    private boolean             policyAccepted;
    /**
     * Choice restored from saved state, held until buildSelectionList can apply it to the list and
     * then cleared.
     */
    private PhoneNumberMaskMode mPendingType;



    public static EVNDisplayFragment newInstance(PhoneNumberMaskMode maskMode)
    {
        EVNDisplayFragment frag = new EVNDisplayFragment();
        Bundle bundle 			= new Bundle();
        // The same key is read back in onCreate from both the arguments and the saved state.
        bundle.putSerializable("FIELD5200", maskMode);
        frag.setArguments(bundle);
        return frag;
    }

    //*******************************************************************************************
    // FRAGMENT LIFECYCLE METHODS
    //*******************************************************************************************
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTrackScreenname("evn_display");
        // Reset here so setSelection records the starting row afresh and the policy has to be
        // accepted again.
        initialState    = -1;
        policyAccepted  = false;
        if (savedInstanceState != null)
            mPendingType       = (PhoneNumberMaskMode) savedInstanceState.getSerializable("FIELD5200");
        // Arguments give the original mode. A saved choice is kept apart and applied once the
        // list is built.
        Bundle bundle = getArguments();
        if (bundle != null)
            mType = (PhoneNumberMaskMode) getArguments().getSerializable("FIELD5200");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mainLayout = inflater.inflate(R.layout.o2theme_evn_display_fragment, null);
        initLayout();

        return mainLayout;
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement EVNFragmentController, because the update button calls it; any
        // other host fails right away with a RuntimeException.
        if (context instanceof EVNFragmentController) {
            listener = (EVNFragmentController) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement EVNFragmentController");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the current choice rather than the original mode, so a recreated fragment restores
        // the user's selection while its arguments still give the original mode.
        outState.putSerializable("FIELD5200", this.mType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        getActivity().setTitle(getResources().getString(R.string.CustData_EVN_Number_Settings_Title));

        // TRACKING
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }


    //*******************************************************************************************
    // PRIVATE METHODS
    //*******************************************************************************************
    private void initLayout()
    {
        TextView evn_policy_text            = null;
        selectionList 		                = (ExtLayoutList) mainLayout.findViewById(R.id.selection_list);
        change_button 		                = (ExtButton) mainLayout.findViewById(R.id.change_button);
        // Starts disabled; only the checkbox and list listeners below can enable it.
        change_button.setEnabled(false);
        ExtCheckBox evn_checkbox    = (ExtCheckBox) mainLayout.findViewById(R.id.evn_checkbox);
        evn_policy_text         = (TextView) mainLayout.findViewById(R.id.evn_policy_text);
        if (evn_policy_text != null) {
            // Hands the policy text, a character range, the policy activity and a tracking name to
            // the base-class helper that styles part of the text as clickable.
            doClickableColorSpanForString(getResources().getString(R.string.CustData_EVN_Settings_Data_Policy_Text), evn_policy_text,
                    4, 29, new EVNPolicyActivity(), "privacy_policy");
        }

        TextView settings_intro             = (TextView) mainLayout.findViewById(R.id.settings_intro);
        TextView settings_label             = (TextView) mainLayout.findViewById(R.id.settings_label);

        // The intro string is a format whose argument is the display name of the currently
        // selected subscription.
        settings_intro.setText(String.format(getResources().getString(R.string.CustData_EVN_Number_Settings_Intro), BaseSubSelector.getInstance().getCurrentSubscriptionDisplayName()));
        settings_label.setText(getResources().getString(R.string.CustData_EVN_Number_Settings_Label));

        // Built before the listeners are attached, so the checkbox handler can already read the
        // list's selection and initialState.
        buildSelectionList();

        evn_checkbox.setOnCheckedChangeListener(new ExtCheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "privacy_accept_policy");
                    policyAccepted = true;
                    // Example: opening with CLEAR gives initialState 0. Checking the box while row
                    // 1 is selected enables the button, while row 0 leaves it disabled.
                    if (initialState != selectionList.getSelection()) {
                        change_button.setEnabled(true);
                    }
                }
                else
                {
                    policyAccepted = false;
                    // Unchecking disables the button whatever row is selected.
                    change_button.setEnabled(false);
                }
            }
        });

        change_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "update_clicked");
                // mType has already been updated by the list listener to match the chosen row.
                listener.onMaskModeChanged(mType);
            }
        });

    }

    private void buildSelectionList()
    {
        selectionList.setDivider(R.layout.o2theme_list_divider);
        // Single selection, so getSelection gives the one chosen row index.
        selectionList.setSingleSelectable(true);
        ArrayList<String> data = new ArrayList<String>();

        // Row order matters: index 0 is CLEAR and index 1 is PARTIAL. setSelection, the
        // pending-choice restore and the item listener all use this mapping.
        data.add(getResources().getString(R.string.CustData_EVN_Settings_List_Entry_Entire));
        data.add(getResources().getString(R.string.CustData_EVN_Settings_List_Entry_Shortened));



        SelectionAdapter adapter = new SelectionAdapter(getActivityContext(), R.layout.o2theme_selection_list_select_item, data);
        selectionList.setAdapter(adapter);

        // INITIAL SELECTION
        setSelection(mType);
        // Applied after setSelection so initialState still reflects the original mode. Example:
        // arguments PARTIAL and saved CLEAR give initialState 1, row 0 selected and mType CLEAR.
        if (mPendingType != null && mPendingType != mType)
        {
            selectionList.setSelection(mPendingType == PhoneNumberMaskMode.CLEAR ? 0 : 1);
            mType = mPendingType;
        }
        // Cleared so the restored choice is applied only once.
        mPendingType = null;

        // Attached only after the initial selection and initialState are set, because the handler
        // compares against initialState.
        selectionList.setOnItemSelectedListener(new ExtLayoutList.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(View view, int position)
            {

                // Returning to the starting row disables the button. A different row enables it
                // only if the policy is accepted; otherwise the button is left as it was.
                if(selectionList.getSelection() == initialState) {
                    change_button.setEnabled(false);
                }else if(policyAccepted){
                    change_button.setEnabled(true);
                }

                // Maps the selected row back to a mode, using the same order as the list data.
                if (selectionList.getSelection() == 0)
                {
                    mType = PhoneNumberMaskMode.CLEAR;
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "evn_completely");
                } else if (selectionList.getSelection() == 1)
                {
                    mType = PhoneNumberMaskMode.PARTIAL;
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "evn_shortened");
                }
            }
        });
    }

    /**
     * Selects the row for maskType and records it as initialState, but only while the list has no
     * selection yet. A null mode falls back to row 0, CLEAR. Example: PARTIAL selects row 1 and
     * sets initialState to 1.
     */
    private void setSelection(PhoneNumberMaskMode maskType)
    {
        if (!selectionList.hasSelection())
        {
            if (maskType != null)
            {
                if (maskType.equals(PhoneNumberMaskMode.CLEAR))
                {
                    selectionList.setSelection(0);
                    initialState = selectionList.getSelection();
                }
                else if (maskType.equals(PhoneNumberMaskMode.PARTIAL))
                {
                    selectionList.setSelection(1);
                    initialState = selectionList.getSelection();
                }
            }
            else
            {
                selectionList.setSelection(0);
                initialState = selectionList.getSelection();
            }
        }
    }

    //*******************************************************************************************
    // INNER CLASSES
    //*******************************************************************************************


    private class SelectionAdapter extends ArrayAdapter<String> {

        /**
         * Layout inflated for each row.
         */
        int 			mLayoutResourceId;
        Context 		mContext;
        /**
         * Row labels; this is the same list that is passed to the ArrayAdapter superclass.
         */
        ArrayList<String> mData = null;

        SelectionAdapter(Context context, int layoutResourceId, ArrayList<String> data) {
            super(context, layoutResourceId, data);
            this.mLayoutResourceId 	= layoutResourceId;
            this.mContext 			= context;
            this.mData 		= data;
        }

        @Override
        @Nullable
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // A row is inflated and labelled only when no convertView is given and the entry at
            // position is non-null; otherwise convertView is returned as it came in.
            if (row == null && mData != null && mData.get(position) != null)
            {
                // mContext must be an Activity here, or this cast throws ClassCastException.
                LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
                row 	                = inflater.inflate(mLayoutResourceId, parent, false);

                ExtCheckedTextView text = (ExtCheckedTextView) row.findViewById(R.id.checked_text);
                if (text != null)
                {
                    text.setText(mData.get(position));
                }
            }
            return row;
        }

    }

}
