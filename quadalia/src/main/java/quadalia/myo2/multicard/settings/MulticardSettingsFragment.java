/*
 * Shows the SIM cards of a multicard contract and lets the user choose which card is primary for
 * SMS, MMS and location, then hands the edited list to the host activity. onCreate clones the SIM
 * list taken from the arguments. onCreateView builds one display-only row per card for calls and
 * one row per card in each of three radio groups. Each radio click runs selectRadioButton, which
 * moves the primary flag on the clones, and Save is re-enabled only while isChanged sees a
 * difference from the original list. The host must implement MulticardSettingsCommunicator, which
 * receives the save, askForLeave and showChangeNameFragment calls.
 */
package quadalia.myo2.multicard.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import subclasses.ExtRadioButton;

public class MulticardSettingsFragment extends BaseNavFragment implements View.OnClickListener {
    public static final String TAG = MulticardSettingsFragment.class.getSimpleName();

    private static final String GA_SCREEN_NAME = "multicard_settings";
    private static final String GA_SAVE_CLICKED = "update_clicked";
    private static final String GA_CHANGE_SIM_NAME_CLICKED = "change_sim _name_clicked ";

    /**
     * Bundle key under which newInstance stores the SIM list and onCreate reads it back.
     */
    public static final String SIM_CARDS = "SIM_CARDS";
    private MulticardSettingsCommunicator mCommunicator;
    private LayoutInflater mInflater;
    /**
     * Working copies built with clone(); the radio handlers change their primary flags through the
     * button tags.
     */
    private List<SimCardBaseModel> mSimCards;
    /**
     * Objects read from the arguments, kept as the baseline that isChanged compares against.
     */
    private List<SimCardBaseModel> mSimCardsUnchanged;
    /**
     * Buttons of each group in card order; selectRadioButton uses membership in these lists to
     * tell which setting a button belongs to.
     */
    private List<RadioButton> mSmsButtons;
    private List<RadioButton> mMmsButtons;
    private List<RadioButton> mLocationButtons;
    private View mMainLayout;
    private GATracker mGATracker;
    private View mChangeName;
    private Button mSaveButton;

    /**
     * Creates a new instance of Fragment
     *
     * @param arraylist the list of SimCardBaseModel-objects
     * @return MulticardSettingsFragment
     */
    public static MulticardSettingsFragment newInstance(ArrayList<SimCardBaseModel> arraylist) {
        MulticardSettingsFragment frag = new MulticardSettingsFragment();
        Bundle args = new Bundle();
        // ArrayList is Serializable, so putSerializable accepts it; onCreate casts it back to a
        // List.
        args.putSerializable(SIM_CARDS, arraylist);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so every later mCommunicator call can rely on the host having been
        // cast successfully.
        if (!(context instanceof MulticardSettingsCommunicator)) {
            throw new RuntimeException(context.toString() + " must implement MulticardSettingsCommunicator");
        }

        mCommunicator = (MulticardSettingsCommunicator) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname(GA_SCREEN_NAME);
        mGATracker = GATracker.getInstance(getActivity().getApplicationContext());

        // Unchecked cast: the bundle holds whatever newInstance stored under SIM_CARDS.
        mSimCardsUnchanged = (List<SimCardBaseModel>) getArguments().getSerializable(SIM_CARDS);
        if (mSimCardsUnchanged != null) {
            // copy list to make it changeable
            mSimCards = new ArrayList<>();
            for (SimCardBaseModel sim : mSimCardsUnchanged) {
                // isChanged can only report a difference if these clones are distinct from the
                // originals, because the radio handlers mutate the objects reachable from
                // mSimCards.
                mSimCards.add(sim.clone());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startViewStateMonitoring();
    }

    @Override
    public void onResume() {
        super.onResume();
        mGATracker.trackScreenView(getTrackScreenname());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflater = inflater;
        // Inflated with a null parent; the view is returned, and the framework attaches it to the
        // container.
        mMainLayout = inflater.inflate(R.layout.o2theme_multicard_settings_fragment, null);
        // init needs mInflater set first, because addSim and addRadioButton inflate their rows
        // with it.
        init();
        return mMainLayout;
    }

    private void init() {
        getActivity().setTitle(getResources().getString(R.string.Multicard_Settings));

        LinearLayout callGroup = (LinearLayout) mMainLayout.findViewById(R.id.callContainer);

        RadioGroup smsGroup = (RadioGroup) mMainLayout.findViewById(R.id.smsGroup);
        RadioGroup mmsGroup = (RadioGroup) mMainLayout.findViewById(R.id.mmsGroup);
        RadioGroup locationGroup = (RadioGroup) mMainLayout.findViewById(R.id.locationGroup);

        TextView callDescription = (TextView) mMainLayout.findViewById(R.id.callDescription);

        mChangeName = mMainLayout.findViewById(R.id.changeName);
        mSaveButton = (Button) mMainLayout.findViewById(R.id.saveButton);

        // The number shown in the call description comes from the currently selected subscription,
        // not from the SIM list.
        String msisdn = BaseSubSelector.getInstance().getCurrentSubscription().getSubTypeModel().getMsisdn();
        if (msisdn.contains("49")) {
            // only the country code is replaced by the national prefix
            msisdn = msisdn.replaceFirst("49", "0");
        }
        // Example: with msisdn "49123" the text gets "0123" in place of the [Rufnummer]
        // placeholder; if the placeholder is absent, the text is left unchanged.
        callDescription.setText(callDescription.getText().toString().replace("[Rufnummer]", msisdn));

        // Save starts disabled and is re-enabled only by a radio click that leaves the list
        // different from the baseline.
        mSaveButton.setEnabled(false);

        mSmsButtons = new ArrayList<>();
        mMmsButtons = new ArrayList<>();
        mLocationButtons = new ArrayList<>();

        // create iteratable for sms, mms and location radiobutton lists because
        // don't want a radiogroup showing all sims for call separated from sms,mms,location radiogroups
        // by a divider being the last item of sms,mms,location radiogroups
        Iterator<SimCardBaseModel> it = mSimCards.iterator();
        // hasNext() is read after next(), so it is false only for the last card: with three cards,
        // dividers follow the first two rows in each container and none follows the last.
        while (it.hasNext()) {
            SimCardBaseModel sim = it.next();
            addSim(sim, callGroup, it.hasNext());
            addRadioButton(sim, mSmsButtons, smsGroup, sim.isSmsPrimary(), it.hasNext());
            addRadioButton(sim, mMmsButtons, mmsGroup, sim.isMmsPrimary(), it.hasNext());
            addRadioButton(sim, mLocationButtons, locationGroup, sim.isLbsPrimary(), it.hasNext());
        }

        mChangeName.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
    }

    /**
     * Builds one selectable row for a card: the row and the button both report to onClick, the
     * row's tag is the button and the button's tag is the card; a null checked leaves the button
     * at its layout default.
     */
    private void addRadioButton(SimCardBaseModel sim, List<RadioButton> buttonList, RadioGroup radioGroup, Boolean checked, boolean addDivider) {
        LinearLayout buttonLayout = (LinearLayout) mInflater.inflate(R.layout.o2theme_radiobutton_layout, null);

        // Row clicks arrive in onClick's final branch, which finds the button through the row tag.
        buttonLayout.setOnClickListener(this);

        ExtRadioButton button = (ExtRadioButton) buttonLayout.findViewById(R.id.radioButton);
        button.setTag(sim);
        if (checked != null)
            button.setChecked(checked);

        // clicks on the whole row select the attached radiobutton
        buttonLayout.setTag(button);
        buttonList.add(button);
        button.setOnClickListener(this);

        TextView number = (TextView) buttonLayout.findViewById(R.id.text1);
        number.setText(sim.getIccid());

        TextView label = (TextView) buttonLayout.findViewById(R.id.text2);
        label.setText(sim.getLabel());

        radioGroup.addView(buttonLayout);

        if (addDivider) {
            // This inflate overload attaches the divider directly to radioGroup, so no addView
            // call is needed.
            mInflater.inflate(R.layout.o2theme_radiogroup_divider_bright, radioGroup);
        }
    }

    /**
     * Uses the same row layout as addRadioButton, but the button is hidden and no listeners are
     * set, so the call list is display-only.
     */
    private void addSim(SimCardBaseModel sim, LinearLayout callContainer, boolean addDivider) {
        LinearLayout buttonLayout = (LinearLayout) mInflater.inflate(R.layout.o2theme_radiobutton_layout, null);

        // hide radiobutton
        ExtRadioButton button = (ExtRadioButton) buttonLayout.findViewById(R.id.radioButton);
        button.setVisibility(View.GONE);

        TextView number = (TextView) buttonLayout.findViewById(R.id.text1);
        number.setText(sim.getIccid());

        TextView label = (TextView) buttonLayout.findViewById(R.id.text2);
        label.setText(sim.getLabel());

        callContainer.addView(buttonLayout);

        if (addDivider) {
            mInflater.inflate(R.layout.o2theme_radiogroup_divider_bright, callContainer);
        }
    }

    @Override
    public void onClick(View v) {
        // With unsaved radio changes, a tap on the rename control goes to askForLeave instead, and
        // no click is tracked.
        if (v.equals(mChangeName)) {
            if (isChanged()) {
                mCommunicator.askForLeave();
            } else {
                mGATracker.trackButtonClick(GA_SCREEN_NAME, GA_CHANGE_SIM_NAME_CLICKED);
                mCommunicator.showChangeNameFragment();
            }
        } else if (v.equals(mSaveButton)) {
            mGATracker.trackButtonClick(GA_SCREEN_NAME, GA_SAVE_CLICKED);
            // Passes the working copies, which differ from the baseline whenever Save is enabled.
            mCommunicator.save(mSimCards, true);
        } else if (v instanceof RadioButton) {
            selectRadioButton((RadioButton) v);
            mSaveButton.setEnabled(isChanged());
        } else {
            // element for clicking beside radiobutton is attached with radiobutton
            Object tag = v.getTag();
            // Only rows created by addRadioButton carry a RadioButton tag; clicks on any other
            // view are ignored.
            if (tag != null && tag instanceof RadioButton) {
                selectRadioButton((RadioButton) tag);
                mSaveButton.setEnabled(isChanged());
            }
        }
    }

    /**
     * Enforces one primary card per setting by hand: each button sits inside its own row layout
     * rather than directly in the RadioGroup, so the group does not uncheck siblings itself.
     * Example: tapping card B's SMS button clears the check and SMS flag on A, B and C, then sets
     * both on B.
     */
    private void selectRadioButton(RadioButton selectedButton) {
        // button could represent either sms, mms or location radiobutton
        if (mSmsButtons.contains(selectedButton)) {
            for (RadioButton b : mSmsButtons) {
                b.setChecked(false);
                SimCardBaseModel sim = (SimCardBaseModel) b.getTag();
                sim.setSmsPrimary(false);
            }
            selectedButton.setChecked(true);
            SimCardBaseModel sim = (SimCardBaseModel) selectedButton.getTag();
            sim.setSmsPrimary(true);
        } else if (mMmsButtons.contains(selectedButton)) {
            for (RadioButton b : mMmsButtons) {
                b.setChecked(false);
                SimCardBaseModel sim = (SimCardBaseModel) b.getTag();
                sim.setMmsPrimary(false);
            }
            selectedButton.setChecked(true);
            SimCardBaseModel sim = (SimCardBaseModel) selectedButton.getTag();
            sim.setMmsPrimary(true);
        } else {
            for (RadioButton b : mLocationButtons) {
                b.setChecked(false);
                SimCardBaseModel sim = (SimCardBaseModel) b.getTag();
                sim.setLbsPrimary(false);
            }
            selectedButton.setChecked(true);
            SimCardBaseModel sim = (SimCardBaseModel) selectedButton.getTag();
            sim.setLbsPrimary(true);
        }
    }

    /**
     * List.equals compares the sizes, then each pair in order with SimCardBaseModel.equals, so the
     * result depends on how that class defines equality; reselecting the original cards makes it
     * false again and disables Save.
     */
    public boolean isChanged() {
        return !mSimCards.equals(mSimCardsUnchanged);
    }
}
