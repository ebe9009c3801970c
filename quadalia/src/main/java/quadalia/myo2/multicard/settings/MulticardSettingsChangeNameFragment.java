/*
 * Shows one editable name row per SIM card passed in the arguments, with the logged-in number in
 * the headline and the CMS naming rules as text. Each row's input box calls onSaveButtonChange on
 * every edit. That recomputes whether Save is enabled across all rows. Save hands only the changed
 * cards to the hosting activity through MulticardSettingsCommunicator. The activity also calls
 * isChanged to decide whether to confirm before leaving.
 */
package quadalia.myo2.multicard.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.InputBoxes.InputBoxSaveButtonListener;

import java.util.ArrayList;

import subclasses.ExtButton;

public class MulticardSettingsChangeNameFragment extends BaseNavFragment implements View.OnClickListener, InputBoxSaveButtonListener
{
    public static final String TAG = MulticardSettingsChangeNameFragment.class.getSimpleName();

    private static final String GA_SCREEN_NAME = "change_sim_name";
    private static final String GA_SAVE_CLICKED = "update_clicked";

    private View mMainLayout;
    public static final String SIM_CARDS = "SIM_CARDS";
    private ArrayList<SimCardBaseModel> mSimCards;
    /**
     * Rebuilt each time the view is created, one item per SIM card in argument order.
     */
    private ArrayList<MultiCardChangeNameItem> mSimChangeItems;
    private ExtButton mSaveButton;
    private TextView rulesDescription;
    private GATracker mGATracker;
    /**
     * Stays null when the host activity does not implement the interface, and onClick uses it with
     * no null check.
     */
    private MulticardSettingsCommunicator mCommunicator;

    /**
     * The list is stored as a Serializable argument, so the fragment can read it again when it is
     * recreated.
     */
    public static MulticardSettingsChangeNameFragment newInstance(ArrayList<SimCardBaseModel> simCards)
    {
        MulticardSettingsChangeNameFragment fragment = new MulticardSettingsChangeNameFragment();

        Bundle args = new Bundle();
        args.putSerializable(SIM_CARDS, simCards);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mSimCards = (ArrayList<SimCardBaseModel>) getArguments().getSerializable(SIM_CARDS);
        mGATracker = GATracker.getInstance(getActivity().getApplicationContext());
        setTrackScreenname(GA_SCREEN_NAME);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof MulticardSettingsCommunicator) {
            mCommunicator = (MulticardSettingsCommunicator) context;
        } else {
            L.e(context.toString() + " must implement MulticardSettingsCommunicator");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mGATracker.trackScreenView(GA_SCREEN_NAME);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        init(inflater);
        return mMainLayout;
    }

    private void init(LayoutInflater inflater) {

        mMainLayout = inflater.inflate(R.layout.o2theme_multicard_settings_change_name_fragment, null);
        rulesDescription = (TextView) mMainLayout.findViewById(R.id.multicard_settings_change_name_rules_description);
        rulesDescription.setText(CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("multicardLabellingDescription"));
        mSaveButton = (ExtButton) mMainLayout.findViewById(R.id.save_button);
        // Save starts disabled and is enabled only by onSaveButtonChange after an edit.
        mSaveButton.setEnabled(false);

        mSaveButton.setOnClickListener(this);

        String msisdn = BaseSubSelector.getInstance().getCurrentSubscription().getSubTypeModel().getMsisdn();
        final String mobileNumberprefix = "49";
        // The first "49" found is replaced by "0". For example, "491701234567" becomes
        // "01701234567".
        if (msisdn.contains(mobileNumberprefix)) {
            msisdn = msisdn.replaceFirst(mobileNumberprefix, "0");
        }

        TextView changeNameHeadline = (TextView)mMainLayout.findViewById(R.id.change_name_headline);
        // Fills the "[Rufnummer]" placeholder in the headline with the formatted number.
        changeNameHeadline.setText(changeNameHeadline.getText().toString().replace("[Rufnummer]", msisdn));

        getActivity().setTitle(getResources().getString(R.string.Multicard_Settings_Change_SIM_Name_headline));

        ViewGroup simContainer = (ViewGroup) mMainLayout.findViewById(R.id.multicard_change_name_sim_container);

        // Cleared so items from an earlier view are not counted with the new ones.
        if (mSimChangeItems == null) {
            mSimChangeItems = new ArrayList<>();
        } else {
            mSimChangeItems.clear();
        }

        // Each row is added to the container before its item is built, and the item binds that
        // row's views.
        for (SimCardBaseModel sim : mSimCards) {

            LinearLayout simLayout = (LinearLayout) inflater.inflate(R.layout.o2theme_multicard_settings_change_name_item, null);
            simContainer.addView(simLayout);

            MultiCardChangeNameItem simItem = new MultiCardChangeNameItem(getActivityContext(), simLayout, sim, getResources(), this);
            mSimChangeItems.add(simItem);
        }
    }

    /**
     * True when any row holds a non-blank label that differs from its starting label.
     */
    public boolean isChanged() {
        for (MultiCardChangeNameItem simItems : mSimChangeItems) {
            if (simItems.isChanged()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v)
    {
        if (v == mSaveButton) {
            mGATracker.trackButtonClick(GA_SCREEN_NAME, GA_SAVE_CLICKED);
            // Sends only changed rows with finishAfterSave false, so after success the activity
            // returns to the settings screen.
            mCommunicator.save(getChangedSimCards(), false);
        }
    }

    private ArrayList<SimCardBaseModel> getChangedSimCards()
    {
        ArrayList<SimCardBaseModel> changedSimCards = new ArrayList<SimCardBaseModel>();

        for (MultiCardChangeNameItem simItems : mSimChangeItems) {
            if (simItems.isChanged()) {
                changedSimCards.add(simItems.getChangedSimCardBaseModel());
            }
        }

        return changedSimCards;
    }

    @Override
    public void onSaveButtonChange()
    {
        boolean isSaveable = false;
        boolean isAnyNotValid = false;
        for (MultiCardChangeNameItem simItems : mSimChangeItems) {
            isSaveable |= simItems.isSavable();
            isAnyNotValid |= !simItems.isValid();
        }

        mSaveButton.setEnabled(isSaveable && !isAnyNotValid);
    }
}
