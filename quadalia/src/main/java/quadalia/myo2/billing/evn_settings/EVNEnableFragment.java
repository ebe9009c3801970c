/*
 * Shows a switch for turning the connection-details setting on or off and submits the switch state
 * to the host through EVNFragmentController. newInstance puts the current setting in the
 * arguments, onCreate reads it into evnState, onCreateView builds the views and resets policy
 * acceptance, and onResume sets the switch and its subline from evnState. The update button is
 * enabled only when the switch differs from evnState, and turning the setting on also requires the
 * policy checkbox. Clicking the button sends the switch's checked state to the host.
 */
package quadalia.myo2.billing.evn_settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

import subclasses.ExtButton;
import subclasses.ExtCheckBox;
import subclasses.ExtSwitch;

public class EVNEnableFragment extends BaseNavFragment {

    public static final String TAG = EVNEnableFragment.class.getSimpleName();

    private ExtButton 		    change_button;
    private ExtSwitch 			switcher;
    private TextView            switcher_subline;
    private EVNFragmentController listener;
    /**
     * Setting the screen opened with; it is compared against the switch to decide whether there is
     * anything to submit.
     */
    private boolean 			evnState;
    private View 				mainLayout;
    /**
     * Mirrors the policy checkbox; it matters only for switching the setting on.
     */
    private boolean             policyAccepted;



    public static EVNEnableFragment newInstance(boolean connectionDetailsSetting) {
        EVNEnableFragment frag = new EVNEnableFragment();
        Bundle bundle 			= new Bundle();
        // The key matches the one onCreate reads, and the one the settings activity uses for its
        // intent extra and stored value.
        bundle.putBoolean("FIELD5201", connectionDetailsSetting);
        frag.setArguments(bundle);
        return frag;
    }

    //*******************************************************************************************
    // FRAGMENT LIFECYCLE METHODS
    //*******************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTrackScreenname("evn_receive");
        Bundle bundle = getArguments();
        if (bundle != null)
            evnState 	= getArguments().getBoolean("FIELD5201");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mainLayout = inflater.inflate(R.layout.o2theme_evn_enable_fragment, null);
        // Reset with each new view, so acceptance does not carry over into freshly inflated views.
        policyAccepted = false;
        initLayout();

        return mainLayout;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement EVNFragmentController, because the update button calls it.
        if (context instanceof EVNFragmentController) {
            listener = (EVNFragmentController) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement EVNFragmentController");
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.CustData_EVN_Settings_Title));

        // TRACKING
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());

        // Called on every resume, so the switch and its subline are reset to evnState whenever the
        // screen comes back.
        checkInitialState();

    }

    //*******************************************************************************************
    // PRIVATE METHODS
    //*******************************************************************************************
    private void initLayout()
    {
        TextView evn_policy_text            = null;

        LinearLayout switcher_box_settings  = (LinearLayout) mainLayout.findViewById(R.id.switcher_box_settings);
        TextView switcher_title             = (TextView) switcher_box_settings.findViewById(R.id.switcher_title);
        switcher_subline                    = (TextView) switcher_box_settings.findViewById(R.id.switcher_title_subline);
        // Made visible because checkInitialState writes the activated or deactivated label into
        // it.
        switcher_subline.setVisibility(View.VISIBLE);
        switcher_title.setText(getResources().getString(R.string.CustData_EVN_Settings_Switcher_Label));
        switcher                            = (ExtSwitch) switcher_box_settings.findViewById(R.id.switcher);
        change_button                       = (ExtButton) mainLayout.findViewById(R.id.change_button);
        ExtCheckBox evn_checkbox            = (ExtCheckBox) mainLayout.findViewById(R.id.evn_checkbox);
        evn_policy_text                     = (TextView) mainLayout.findViewById(R.id.evn_policy_text);
        if (evn_policy_text != null) {
            doClickableColorSpanForString(getResources().getString(R.string.CustData_EVN_Settings_Data_Policy_Text), evn_policy_text,
                    4, 29, new EVNPolicyActivity(), "privacy_policy");
        }

        switcher.setOnCheckedChangeListener(new ExtSwitch.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "evn_settings_change");
                // Example: with evnState false, switching on enables the button only if the policy
                // box is checked. With evnState true, switching on leaves nothing to change, so
                // the button is disabled.
                if (isChecked) {

                    if (!evnState && policyAccepted == true) {
                        change_button.setEnabled(true);
                    } else {
                        change_button.setEnabled(false);
                    }
                }else {
                    // Switching off needs no policy acceptance: the button is enabled exactly when
                    // the setting was on.
                    if (evnState) {
                        change_button.setEnabled(true);
                    } else {
                        change_button.setEnabled(false);
                    }
                }
            }
        });

        // Starts disabled until one of the listeners finds a change to submit.
        change_button.setEnabled(false);
        change_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "update_clicked");
                // Sends the switch's current state, which differs from evnState whenever the
                // button is enabled.
                listener.onChangeEVNSettings(switcher.isChecked());
            }
        });

        evn_checkbox.setOnCheckedChangeListener(new ExtCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    policyAccepted = true;
                    // Only the off-to-on case depends on the policy, so checking the box enables
                    // the button just when the switch is on and evnState is false.
                    if(switcher.isChecked() && policyAccepted  && !evnState){
                        change_button.setEnabled(true);
                    }
                }else{
                    policyAccepted = false;
                    // Unchecking disables the button only in that same off-to-on case; turning the
                    // setting off stays submittable without the policy.
                    if(switcher.isChecked()  && !evnState){
                        change_button.setEnabled(false);
                    }
                }
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "privacy_policy");

            }
        });

    }


    /**
     * Sets the switch position and the subline text from evnState.
     */
    private void checkInitialState() {
        if (evnState) {
            switcher.setChecked(true);
            switcher_subline.setText(getResources().getString(R.string.CustData_EVN_Settings_EVN_Activated_Label));

        } else {
            switcher.setChecked(false);
            switcher_subline.setText(getResources().getString(R.string.CustData_EVN_Settings_EVN_Deactivated_Label));
        }
    }


}
