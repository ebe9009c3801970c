package quadalia.myo2.contract.thirdParty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyService;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_utils.ChangeLimiter;

import subclasses.ExtSwitch;

/*
 * Fragment to show a list of services and to change them all together
 */
public class ContractThirdPartyOverviewFragment extends BaseNavFragment {
    public static final String TP_SERVICE = "service";
    public static final String TAG = ContractThirdPartyOverviewFragment.class.getSimpleName();

    /**
     * Switch to disable or enable all Services
     */
    private ExtSwitch switcher;
    /**
     * ThirdPartyService with all the Service-Data
     */
    private ThirdPartyService serviceArray;
    /**
     * Callback-Interface to notify Parent-Activity of Selection-Change
     */
    private ThirdPartyCommunicator listener;
    /**
     * View of Fragment
     */
    View mainLayout;

    /**
     * The service is stored in the arguments as Serializable and read back in onCreate; here it
     * drives only the switch state.
     */
    public static ContractThirdPartyOverviewFragment newInstance(ThirdPartyService service) {
        ContractThirdPartyOverviewFragment ctpof = new ContractThirdPartyOverviewFragment();

        Bundle args = new Bundle();
        args.putSerializable(TP_SERVICE, service);
        ctpof.setArguments(args);


        return ctpof;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //checks and saves context object
        if (context instanceof ThirdPartyCommunicator) {
            this.listener = (ThirdPartyCommunicator) context;
        } else {
            // The host must implement ThirdPartyCommunicator; any other host fails on attach.
            throw new RuntimeException(context.toString() + " must implement OnStatusChangedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //receive the data from arguments of the creator of Fragment
        serviceArray = (ThirdPartyService) getArguments().getSerializable(TP_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.ContApp_Third_Party_Name));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate this fragment's layout from XML
        mainLayout = inflater.inflate(R.layout.o2theme_contract_third_party_overview, null);

        // hide MultiSim info textview
        TextView multiSimInfoTV = mainLayout.findViewById(R.id.multiSimInfoTV);
        if (multiSimInfoTV != null) {
            multiSimInfoTV.setVisibility(View.GONE);
        }

        // build layout
        initLayout();


        return mainLayout;
    }


    /*
     * Builds a list of different services with their current states.
     * The Switch has an listener to handle onClick events
     * and will be prepared to be blocked by the changeLimiter
     */
    @SuppressWarnings("ConstantConditions")
    private void initLayout() {
        //access the layout of the services
        LinearLayout servicesView = mainLayout.findViewById(R.id.services_layout);
        LinearLayout servicesList = mainLayout.findViewById(R.id.service_items_layout);
        switcher = mainLayout.findViewById(R.id.disable_all_switch);

        // The list is emptied before rows are added, so a rebuilt view does not repeat them.
        servicesView.setVisibility(View.GONE);
        servicesList.removeAllViews();
        servicesView.setVisibility(View.VISIBLE);

        ContractThirdPartyActivity activity = (ContractThirdPartyActivity) getActivity();
        // Rows come from the activity's service field, while the switch state below comes from
        // this fragment's argument. The host must be a ContractThirdPartyActivity for this cast.
        activity.addServices(servicesList);

        // Set before the listener is attached, so setting the initial state does not send a write
        // for all services.
        setInitialSwitcherState();

        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean switchState) {
                // GA tracking : on
                if (switchState) {
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "lock_all_services");
                    // true bars all services and false unbars all; the activity sends only those
                    // whose state differs.
                    listener.onChangeCommitted(null, switchState);
                }
                // GA tracking : off
                else {
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "unlock_all_services");
                    listener.onChangeCommitted(null, switchState);

                }
            }
        });


        // Limit how often the switch can be changed; an alert is shown
        // when the limit is reached.
        switcher.setChangeLimiter(new ChangeLimiter(getActivityContext(), ContractThirdPartyOverviewFragment.TAG,
                ChangeLimiter.TimeBase.MINUTES, 5, 4) {
            @Override
            protected void onLimit() {
                showLimitAlert();
            }
        });
    }

    /*
     * Sets the current state of global switch, by checking all
     * currently existing ThirdPartyService-states.
     * If all services are blocked, the global switch will be on ("on").
     * If any service is unblocked, the global switch will be off ("off").
     */
    private void setInitialSwitcherState() {
        // Checked only when every service is barred; the loop stops at the first unbarred one.
        // With an empty list the switch keeps its layout state. serviceArray must not be null.
        for (int i = 0; i < serviceArray.getServices().size(); i++) {
            if (!serviceArray.getServices().get(i).isBarred()) {
                this.switcher.setChecked(false);
                break;
            } else {
                this.switcher.setChecked(true);
            }
        }
    }

    private void showLimitAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setTitle(getResources().getString(R.string.Generic_MsgTitleHint))
                .setMessage(getResources().getString(R.string.Cont_SIM_Third_Party_Service_Change_Limiter_Message))
                .setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        // create the dailog
        Dialog alert = builder.create();

        alert.show();
    }
}
