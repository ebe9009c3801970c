/*
 * Shows the third number-porting step, where the user picks when the number moves over:
 * immediately or at contract end. newInstance stores the porting object in the arguments,
 * onCreateView reads it back and builds the view, and initLayout wires a Continue button and a
 * single-select list of the two ChangeTime values. Picking an item records it in mCheckedItem,
 * logs an analytics click and enables Continue. Continue writes the choice into the porting object
 * and hands it to the host activity through the navigation controller taken in onAttach.
 */
package quadalia.myo2.contract.numberPortability;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.ChangeTime;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingObject;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

import extcontrols.ExtCheckedTextView;
import extcontrols.ExtLayoutList;

import java.util.ArrayList;
import java.util.List;

import subclasses.ExtButton;

/**
 * Number Portability Third Portability Form Fragment Class.
 *
 */
public class NumberPortabilityThirdFormFragment  extends BaseNavFragment {

    public static final String TAG =  NumberPortabilityThirdFormFragment.class.getSimpleName();
    /**
     * Arguments key under which newInstance stores the porting object and onCreateView reads it
     * back.
     */
    public static final String OPTION_PICKED = "option_picked";

    private ExtLayoutList mTopicListLayout;
    /**
     * Last picked change time; it is null until the user selects an item, so no row starts
     * selected on a new instance.
     */
    private ChangeTime mCheckedItem;
    private NumberPortabilityNavigationController mListener;
    private View mMainLayout;
    private ExtButton continueBtn;
    private NumberPortingObject mOption;

    public static NumberPortabilityThirdFormFragment newInstance(NumberPortingObject option) {
        NumberPortabilityThirdFormFragment frag= new NumberPortabilityThirdFormFragment();
        Bundle args = new Bundle();
        // The porting object must be Serializable to go into the Bundle, and it travels with the
        // fragment through its arguments.
        args.putSerializable(OPTION_PICKED, option);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("changeover_time_number_to_o2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainLayout = inflater.inflate(R.layout.o2theme_number_portability_third_form, null);
        mTopicListLayout = (ExtLayoutList)mMainLayout.findViewById(R.id.selection_list);

        if(getArguments() != null) {
            mOption = (NumberPortingObject)this.getArguments().getSerializable(OPTION_PICKED);
        }

        initLayout();
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.number_portability_form_title));
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    /**
     * onAttach is a callback used to bind the activity with the current FragmentView Activity
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The host activity must implement the navigation controller because mListener is the only
        // route by which Continue moves to the next step; any other host fails here, at attach
        // time, rather than on click.
        if (context instanceof NumberPortabilityNavigationController) {
            mListener = (NumberPortabilityNavigationController) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement NavigationController");
        }
    }

    public void initLayout() {
        continueBtn = (ExtButton)mMainLayout.findViewById(R.id.entryBtn);
        // Continue stays disabled until a list item is picked, so mCheckedItem is set before the
        // click handler runs.
        continueBtn.setEnabled(false);
        continueBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(),"continue_clicked");
                // The steps run in order: the list is cleared, then the choice is stored in
                // mOption, then the filled object goes to onShowEmail for the next step.
                mTopicListLayout.removeAllListItems();
                mOption.setChange(mCheckedItem);
                mListener.onShowEmail(mOption);
            }
        });

        initSelectionList();
    }

    private void initSelectionList() {
        mTopicListLayout.setDivider(R.layout.o2theme_list_divider);
        mTopicListLayout.setSingleSelectable(true);

        /* fillSelectionItem*/
        List<ChangeTime> categories = new ArrayList<ChangeTime>();
        // List order fixes the positions: NOW is position 0 and CONTRACT_END_DATE is position 1,
        // which setSelection relies on.
        categories.add(ChangeTime.NOW);
        categories.add(ChangeTime.CONTRACT_END_DATE);

        SelectionListAdapter adapter = new SelectionListAdapter(getActivityContext(), R.layout.o2theme_selection_list_select_item, categories);
        mTopicListLayout.setAdapter(adapter);
        mTopicListLayout.setOnItemSelectedListener(new ExtLayoutList.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                // The position indexes the same list given to the adapter, so tapping the second
                // row yields CONTRACT_END_DATE.
                mCheckedItem = categories.get(position);

                // Compares by getValue text, so only the NOW item logs the immediate event and any
                // other item logs the end-of-contract event.
                if (mCheckedItem.getValue().equals(ChangeTime.NOW.getValue()))
                {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "call_number_immediately_clicked");
                } else {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "end_of_contract_clicked");
                }

                continueBtn.setEnabled(true);
            }
        });

        // Restores a previous pick if the fragment kept mCheckedItem while its view was rebuilt;
        // on first display the value is null and nothing is selected.
        setSelection(mCheckedItem);
    }

    /**
     * Maps a change time to its row, NOW to 0 and CONTRACT_END_DATE to 1. It does nothing when the
     * list already has a selection or type is null, so it never overrides a choice already on
     * screen.
     */
    private void setSelection(ChangeTime type) {
        if (!mTopicListLayout.hasSelection()) {
            if (type != null) {
                if (type.equals(ChangeTime.NOW)) {
                    mTopicListLayout.setSelection(0);
                } else if (type.equals(ChangeTime.CONTRACT_END_DATE)) {
                    mTopicListLayout.setSelection(1);
                }
            }
        }
    }

    /**
     * Renders each ChangeTime as a checked text row that shows its getValue text.
     */
    private class SelectionListAdapter extends ArrayAdapter<ChangeTime>{
        int mLayoutResourceId;
        Context mContext;
        List<ChangeTime> mData = null;

        public SelectionListAdapter(Context context, int layoutResourceId, List<ChangeTime> data) {
            super(context, layoutResourceId, data);

            mLayoutResourceId = layoutResourceId;
            mContext = context;
            mData = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View row = convertView;

            // A new row is inflated and labelled only when no recycled view is passed in; a
            // passed-in convertView is returned as it is.
            if(row == null && mData!=null && mData.get(position) != null)
            {
                // The adapter context must be an Activity for this cast to succeed.
                LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
                row = inflater.inflate(mLayoutResourceId, parent, false);
                ExtCheckedTextView text = (ExtCheckedTextView) row.findViewById(R.id.checked_text);
                if (text != null){
                    text.setText(mData.get(position).getValue());
                }
            }

            return row;
        }

    }

}
