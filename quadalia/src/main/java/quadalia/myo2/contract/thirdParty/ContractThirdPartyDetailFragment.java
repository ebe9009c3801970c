package quadalia.myo2.contract.thirdParty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

import extcontrols.ExtCheckedTextView;
import extcontrols.ExtLayoutList;

import java.util.ArrayList;

import subclasses.ExtButton;

/**
 * Shows one service with a two-item selection (enable, disable). The change button is enabled only
 * while the selection differs from the service's current state. Pressing it asks the activity to
 * write the inverted state.
 */
public class ContractThirdPartyDetailFragment extends BaseNavFragment {
    /*
     * This String represents the tag for the inflated fragment to be able to identify it.
     * This is useful for first and second Level Fragment Navigations in one Activity.
     */
    public static final String TAG = ContractThirdPartyDetailFragment.class.getSimpleName();

    /**
     * Key for bundled Arguments in newInstance Method
     */
    public static final String SELECTION = "selection";
    /**
     * Header TextView
     */
    private TextView headLine;
    /**
     * ExtLayoutList of Fragment
     */
    private ExtLayoutList mSelectionList;
    /**
     * ServicesEntry-Object of Service to Show Details of
     */
    private ServicesEntry servicesEntry;
    /**
     * Intializing State to be able to check if State has changed
     */
    private int initialState;
    /**
     * Button of Fragment
     */
    private ExtButton changeButton;
    /**
     * Callback-Interface to notify Parent-Activity of Selection-Change
     */
    private ThirdPartyCommunicator listener;

    /*
     * Creates a new instance of the ThirdPartyDetailFragment and passes it the service.
     * @param:
     * services the ServicesEntry of the clicked service.
     */
    public static ContractThirdPartyDetailFragment newInstance(ServicesEntry services) {
        ContractThirdPartyDetailFragment tpdf = new ContractThirdPartyDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable(SELECTION, services);
        tpdf.setArguments(args);

        return tpdf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the arguments set by newInstance; without them getArguments() returns null.
        servicesEntry = (ServicesEntry) getArguments().getSerializable(SELECTION);

        // GA-Tracking
        setTrackScreenname("third_party");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //checks and save context object
        if (context instanceof ThirdPartyCommunicator) {
            this.listener = (ThirdPartyCommunicator) context;
        } else {
            // The host must implement ThirdPartyCommunicator; any other host fails on attach.
            throw new RuntimeException(context.toString() + " must implement ThirdPartyCommunicator");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate this fragment's layout from XML
        View mainLayout = inflater.inflate(R.layout.o2theme_contract_third_party_detail, null);

        // Retrieve view elements
        headLine = mainLayout.findViewById(R.id.details_intro);
        mSelectionList = mainLayout.findViewById(R.id.selection_list);
        changeButton = mainLayout.findViewById(R.id.change_button);
        // Stays disabled until the user picks the other option.
        changeButton.setEnabled(false);
        // Reset before buildSelectionList. If the list already has a selection there, initialState
        // stays -1 and every selection counts as a change.
        initialState = -1;
        // build the fragment
        setHeadlineText();
        buildSelectionList();

        /*
         * Set the selection list to enable/disable button based on whether the selection
         * differs from the initial state or not.
         */
        mSelectionList.setOnItemSelectedListener(new ExtLayoutList.OnItemSelectedListener() {

            // Each selection is reported to the activity through onStatusChanged, which decides
            // whether back on this screen asks first. Index 0 is enable and 1 is disable,
            // following the order in buildSelectionList.
            @Override
            public void onItemSelected(View selectedView, int position) {
                /*
                 * If the selection differs from the initial state, enable the button and vice
                 * versa.
                 */
                if (mSelectionList.getSelection() == initialState) {
                    changeButton.setEnabled(false);
                    listener.onStatusChanged(false);
                } else {
                    changeButton.setEnabled(true);
                    listener.onStatusChanged(true);
                }

                // GA tracking for items in detail selection
                if (mSelectionList.getSelection() == 0) {
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "permit_on");
                } else if (mSelectionList.getSelection() == 1) {
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "lock_off");
                }
            }
        });
        /*
         * Set onClickListener on the button.
         */
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GA-Tracking
                GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "update_clicked");

                switch (mSelectionList.getSelection()) {
                    default: {
                    }
                }
                // The activity writes the inverted current state of servicesEntry, not the
                // selection. With two options and the button enabled only on a change, both are
                // the same.
                listener.onChangeCommitted(servicesEntry, false);
                // Clears the pending-change flag at once, before the write completes, so back no
                // longer asks.
                listener.onStatusChanged(false);
            }
        });


        return mainLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        startViewStateMonitoring();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title to the service name; the activity sets it back when returning to the
        // overview.
        getActivity().setTitle(servicesEntry.getServiceType().getValue());
        // GA-tracking for the teaser in this fragment
        GATracker.getInstance(getActivityContext()).trackTeaserView(getTrackScreenname(), servicesEntry.getServiceType().name());
    }

    /*
     * @return: void
     * @descr: uses the servicetype to show the correct headline
     */
    public void setHeadlineText() {
        // A service type without a case here keeps the headline text from the layout.
        switch (servicesEntry.getServiceType()) {
            case ABO: {
                headLine.setText(getResources().getString(R.string.Cont_SIM_Third_Party_Detail_Text_Abo));
                break;
            }
            case ADULT: {
                headLine.setText(getResources().getString(R.string.Cont_SIM_Third_Party_Detail_Text_Shady));
                break;
            }

            case APPS: {
                headLine.setText(getResources().getString(R.string.Cont_SIM_Third_Party_Detail_Text_Apps));
                break;
            }

            case INFORMATION: {
                headLine.setText(getResources().getString(R.string.Cont_SIM_Third_Party_Detail_Text_Info));
                break;
            }

            case SPENDE: {
                headLine.setText(getResources().getString(R.string.Cont_SIM_Third_Party_Detail_Text_Donate));
                break;
            }

            case TICKETING: {
                headLine.setText(getResources().getString(R.string.Cont_SIM_Third_Party_Detail_Text_Tickets));
                break;
            }
        }
    }

    /*
     * Constructs a selection List of two elements(enable; disable).
     * The selection list has a single selection mode.
     * The default selection is set to the current state of the service when
     * the list has no selection yet.
     */
    private void buildSelectionList() {

        // Ensure that we have a divider between list items
        mSelectionList.setDivider(R.layout.o2theme_list_divider);

        // Set the ExtLayoutList to single selection mode
        mSelectionList.setSingleSelectable(true);

        // Set an array adapter to the ExtLayoutList
        ArrayList<String> data = new ArrayList<>();
        // The order fixes the indices, 0 enable and 1 disable, which the preselection and tracking
        // use.
        data.add(getResources().getString(R.string.Cont_SIM_Third_Party_Detail_Enable));
        data.add(getResources().getString(R.string.Cont_SIM_Third_Party_Detail_Disable));

        SelectionAdapter adapter = new SelectionAdapter(
                getActivityContext(), R.layout.o2theme_selection_list_select_item,
                data);
        mSelectionList.setAdapter(adapter);

        /*
         * Without a selection, preselect the current state of the service
         * and remember it as the initial state.
         */
        if (!mSelectionList.hasSelection()) {
            // Unbarred maps to 0 (enable) and barred to 1 (disable); the chosen index becomes
            // initialState.
            if (!servicesEntry.isBarred()) {
                mSelectionList.setSelection(0);
                initialState = mSelectionList.getSelection();
            } else {
                mSelectionList.setSelection(1);
                initialState = mSelectionList.getSelection();
            }
        }
    }

    /**
     * Inner class
     */
    private class SelectionAdapter extends ArrayAdapter<String> {

        /**
         * Resource ID of Layout for each item to be inflated
         */
        int mLayoutResourceId;

        /**
         * Context for activity + inflater
         */
        Context mContext;

        /**
         * private list of items for the adapter
         */
        ArrayList<String> mData = null;

        SelectionAdapter(Context context, int layoutResourceId,
                         ArrayList<String> data) {
            super(context, layoutResourceId, data);
            mLayoutResourceId = layoutResourceId;
            mContext = context;
            mData = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // A recycled convertView is returned as it is, without resetting its text. A null item
            // with no convertView returns null. mContext must be an Activity, or the cast below
            // fails.
            if (row == null && mData != null && mData.get(position) != null) {
                // Inflate the provided view for this list item.
                LayoutInflater inflater = ((Activity) mContext)
                        .getLayoutInflater();
                row = inflater.inflate(mLayoutResourceId, parent, false);

                /*
                 * Set the option text into the checked text view.
                 */
                ExtCheckedTextView text = (ExtCheckedTextView) row
                        .findViewById(R.id.checked_text);

                if (text != null) {
                    text.setText(mData.get(position));
                }
            }

            return row;
        }

    }
}
