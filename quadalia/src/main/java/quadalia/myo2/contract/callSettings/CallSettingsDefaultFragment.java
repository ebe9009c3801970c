/*
 * Shows the "always" call-forwarding setting as a master switch with two sub-switches that exclude
 * each other: forward to a phone number or forward to the mailbox. The switch positions are
 * compared with the state loaded from the model given to newInstance, and the save button is
 * enabled only when the combination differs in a way worth saving. On save, a confirmation dialog
 * runs first if any other forwarding type is active. executeChange then either sends the typed
 * number to PostPhoneNumberParsingRequestManager and continues in onRequestSuccess, or builds the
 * model directly. The built CallForwardingSettingsModel goes to the host activity, which must
 * implement ContractCallSettingsFragmentCommunicator.
 */
package quadalia.myo2.contract.callSettings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v13.app.FragmentCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingState;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingTypeSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.ForwardingType;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestListener;
import quadalia.myo2.app_requests.sim.PostPhoneNumberParsingRequest;
import quadalia.myo2.app_requests.sim.PostPhoneNumberParsingRequestManager;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.app_utils.Permissions;
import quadalia.myo2.contract.callSettings.viewHelpers.SettingsInputBoxHelper;
import quadalia.myo2.logging.L;

import java.util.ArrayList;
import java.util.HashMap;

import subclasses.ExtButton;
import subclasses.ExtSwitch;
import subclasses.ExtTextInputLayout;

/**
 * Implements RequestListener so that the parsing request manager created in onCreate, which
 * receives this fragment, reports its results back here.
 */
public class CallSettingsDefaultFragment extends BaseNavFragment implements FragmentCompat.OnRequestPermissionsResultCallback, RequestListener {

    /**
     * Bundle key that newInstance writes the serialized model under and onCreate reads it back
     * from.
     */
    private static final String SETTINGS = "forwarding_settings";

    public static final String TAG = CallSettingsDefaultFragment.class.getSimpleName();
    private View mainLayout;

    private DataStorage m_DataStorage;

    // 7Box stuff
    private PostPhoneNumberParsingRequestManager mPostPhoneNumberParsingRequestManager;
    /**
     * Rebuilt on each parse and holds at most one entry: the phone field text at the moment save
     * was confirmed.
     */
    private ArrayList<String> mNumbersToParse;
    /**
     * Set only in onRequestSuccess; the model assembly later reads it with the current phone field
     * text as the key.
     */
    private HashMap<String, PhoneNumber> mParsedPhoneNumbers;

    /**
     * Null when newInstance received null; then no initial switch state is applied and the save
     * click never shows the alert.
     */
    private CallForwardingSettingsModel mCallForwardingSettingsModel;

    //create UI components
    private ExtSwitch redirect_summary_switcher;
    private ExtSwitch redirect_phone_switcher;
    private ExtSwitch redirect_mailbox_switcher;
    private LinearLayout redirect_phone_folding;
    private SettingsInputBoxHelper phoneInput;

    private ExtButton save_button;

    /**
     * These three flags snapshot the positions that checkInitialStates loaded from the model. The
     * listeners and getSaveButtonState compare the live switches against them to decide whether
     * anything changed.
     */
    private boolean initialAlwaysState;
    private boolean initialPhoneState;
    private boolean initialMailboxState;

    /**
     * The host activity, cast in onAttach; it receives status changes and the finished settings
     * model.
     */
    private ContractCallSettingsFragmentCommunicator listener;
    private static final int INVALID_NUMBER = 7;
    /**
     * The error text and its container are read once in initLayout and used only by
     * setNumberInvalid.
     */
    private String mErrorMessage;
    private View mErrorMessageHolder;

    /**
     * Arguments are attached only for a non-null model, so a null model simply leaves the fragment
     * without arguments and onCreate keeps its field null.
     */
    public static CallSettingsDefaultFragment newInstance(CallForwardingSettingsModel callForwardingSettingsModel) {
        CallSettingsDefaultFragment frag = new CallSettingsDefaultFragment();

        if (callForwardingSettingsModel != null) {
            Bundle args = new Bundle();
            args.putSerializable(SETTINGS, callForwardingSettingsModel);
            frag.setArguments(args);
        }

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Guards against a fragment built without arguments, which newInstance produces when given
        // a null model.
        if (arguments != null && arguments.containsKey(SETTINGS))
            mCallForwardingSettingsModel = (CallForwardingSettingsModel) getArguments().getSerializable(SETTINGS);

        // The manager gets this fragment as its listener, so parsing results arrive in
        // onRequestSuccess or onRequestFailure.
        mPostPhoneNumberParsingRequestManager = new PostPhoneNumberParsingRequestManager(this, getActivityContext());
        m_DataStorage = DataStorage.getInstance(getActivityContext());

        // request contact permissions
        if (!Permissions.canAccessContacts(getActivity())) {
            // Runtime permissions only exist from Android M on; on older versions nothing is
            // requested here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // This persistent key is written in onRequestPermissionsResult, so its presence
                // means the permission was requested at least once before.
                boolean askedBefore = m_DataStorage.HasPersistentKey("FIELD5000");
                boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);

                // Asks when the system wants a rationale shown or when the app has never asked.
                // For example, on the first launch the key is absent, so it asks; after one plain
                // denial the rationale flag is true, so it asks again. After a denial with the
                // flag false and the key present, it stays silent.
                if (showRationale || !askedBefore) {
                    showMessage(DIALOG_NO_PERM_BEFORE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flags are reset before initLayout so that a recreated view takes its initial state
        // from the model again, not from the previous view.
        mainLayout = inflater.inflate(R.layout.o2theme_call_settings_default, null);
        initialAlwaysState = false;
        initialPhoneState = false;
        initialMailboxState = false;

        initLayout();

        return mainLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing at attach time means a host without the interface is caught immediately, not at
        // the first listener call.
        if (!(context instanceof ContractCallSettingsFragmentCommunicator))
            throw new RuntimeException(context.toString() + " must implement ContractCallSettingsFragmentCommunicator");

        listener = (ContractCallSettingsFragmentCommunicator) context;
    }

    @Override
    public void onStart() {
        super.onStart();

        startViewStateMonitoring();
    }

    @Override
    public void onResume() {
        super.onResume();

        // set the Title
        getActivity().setTitle(getResources().getString(R.string.Cont_SIM_Call_Settings_Redirect_Always_Name));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the request code that showMessage passes to requestPermissions.
            case APP_CONTACT_PERM_REQUEST:
                if (Permissions.canAccessContacts(getActivity()))
                {

                }
                // The key is stored whether or not the permission was granted, so later onCreate
                // calls ask again only when the rationale flag is true.
                m_DataStorage.PutPersistentInteger("FIELD5000", DEFAULT_CONTACT_NUMBER);
                break;
        }
    }

    /**
     * Constants for the contact permission request: its request code, the value stored under the
     * persistent key, the message type handled by showMessage, and the permission array itself.
     */
    private static final int APP_CONTACT_PERM_REQUEST = 1;
    private static final int DEFAULT_CONTACT_NUMBER = 1;
    private static final int DIALOG_NO_PERM_BEFORE = 98;
    private static final String[] APP_CONTACT_PERM = { Manifest.permission.READ_CONTACTS };

    /**
     * Dispatches on a message type. For DIALOG_NO_PERM_BEFORE it requests the permission from the
     * system directly, without a dialog of its own; any other type does nothing.
     */
    private void showMessage(int type) {

        switch (type) {
            case DIALOG_NO_PERM_BEFORE: {
                requestPermissions(APP_CONTACT_PERM, APP_CONTACT_PERM_REQUEST);
                break;
            }
        }
    }

    /**
     * This method initializes the layout and sets the specific Box specific components.
     *
     */
    private void initLayout() {
        // get the LinearLayouts for the three Switchers
        LinearLayout redirect_summary = (LinearLayout) mainLayout.findViewById(R.id.redirect_summary);
        // Each row contains the same child ids, so the switcher and title are looked up inside
        // their own row and not in mainLayout.
        LinearLayout redirect_phone = (LinearLayout) mainLayout.findViewById(R.id.redirect_phone);
        LinearLayout redirect_mailbox = (LinearLayout) mainLayout.findViewById(R.id.redirect_mailbox);

        // get Layout that folds out if user wants to insert a number
        redirect_phone_folding = (LinearLayout) redirect_phone.findViewById(R.id.folding_layout);

        // get the Switcher and the changing phone number textfield
        redirect_summary_switcher = (ExtSwitch) redirect_summary.findViewById(R.id.switcher);
        redirect_phone_switcher = (ExtSwitch) redirect_phone.findViewById(R.id.switcher);
        redirect_mailbox_switcher = (ExtSwitch) redirect_mailbox.findViewById(R.id.switcher);

        // get the Texts for the 3 Headlines
        TextView redirect_summary_title = (TextView) redirect_summary.findViewById(R.id.switcher_title);
        TextView redirect_phone_title = (TextView) redirect_phone.findViewById(R.id.switcher_title);
        TextView redirect_mailbox_title = (TextView) redirect_mailbox.findViewById(R.id.switcher_title);

        // The error holder sits inside the folding layout, so it is hidden together with the phone
        // field.
        mErrorMessageHolder = redirect_phone_folding.findViewById(R.id.error_message_holder);
        mErrorMessage = getResources().getString(R.string.Cont_SIM_Call_Settings_Phonenumber_Error);

        // get save-button
        save_button = (ExtButton) mainLayout.findViewById(R.id.change_redirect_button);
        // The field starts hidden; checkInitialStates shows it only when the stored forwarding
        // goes to a number.
        redirect_phone_folding.setVisibility(View.GONE);

        // do the view initialization
        checkInitialStates();
        // Both this call and checkInitialStates above run before any change listener is set, so
        // the initial setChecked calls cause no tracking, status callback or save-button update.
        // The save button starts disabled.
        initSaveButton();

        // set the Texts for the 3 Headlines
        redirect_summary_title.setText(R.string.Cont_SIM_Call_Settings_Redirect_Always_Title);
        redirect_phone_title.setText(getResources().getString(R.string.Cont_SIM_Call_Settings_Change_Redirect_Phone_Text));
        redirect_mailbox_title.setText(getResources().getString(R.string.Cont_SIM_Call_Settings_Change_Redirect_Mailbox_Text));

        // Turning the master switch on only enables the sub-switches and checks neither of them.
        // Turning it off unchecks both, which fires their own listeners first, and then disables
        // both.
        redirect_summary_switcher.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // if checked -> ON
                        if (isChecked) {

                            // if checked -> ON
                            redirect_phone_switcher.setEnabled(true);
                            redirect_mailbox_switcher.setEnabled(true);
                        } else {

                            // if checked -> OFF
                            // both sub Switchers:
                            // If they are checked, set them off. And disable them -> user cant change them anymore

                            if (redirect_phone_switcher.isChecked()) {
                                redirect_phone_switcher.setChecked(false);
                            }
                            if (redirect_mailbox_switcher.isChecked()) {
                                redirect_mailbox_switcher.setChecked(false);
                            }

                            // Disabling must come after the unchecks: the sub-switch listeners
                            // re-enable each other when turned off, and this step overrides that.
                            redirect_phone_switcher.setEnabled(false);
                            redirect_mailbox_switcher.setEnabled(false);
                        }

                        // each time the Switchers get used, the save button is tested and displayed accordingly
                        save_button.setEnabled(getSaveButtonState());
                    }
                }
        );

        // do the stuff that is needed if the user turns the switcher on or off
        redirect_phone_switcher.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {

                        // Checking the phone switch unchecks the mailbox switch. That fires the
                        // mailbox listener, which reports its own status before this branch
                        // reports.
                        if (isOn) {
                            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "forwarding_to_number_on");
                            redirect_phone_folding.setVisibility(View.VISIBLE);
                            redirect_mailbox_switcher.setChecked(false);
                            redirect_mailbox_switcher.setEnabled(false);

                            // A phone change counts only if the position differs from the initial
                            // one and the field is filled. For example, switching it on from off
                            // with an empty field reports false.
                            if (initialPhoneState != redirect_phone_switcher.isChecked() && phoneInput.isFilled())
                                listener.onStatusChanged(true);
                            else
                                listener.onStatusChanged(false);
                        } else {
                            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "forwarding_to_number_off");
                            redirect_phone_folding.setVisibility(View.GONE);
                            redirect_mailbox_switcher.setEnabled(true);

                            // Turning phone forwarding off counts as a change only when it was
                            // initially on.
                            if (initialPhoneState != redirect_phone_switcher.isChecked())
                                listener.onStatusChanged(true);
                            else
                                listener.onStatusChanged(false);
                        }
                        save_button.setEnabled(getSaveButtonState());
                    }
                }
        );

        redirect_mailbox_switcher.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {

                        if (isOn) {
                            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "forwarding_to_mailbox_on");
                            // Unchecking the phone switch runs its listener, which hides the
                            // number field and re-enables this mailbox switch. Disabling the phone
                            // switch afterwards makes the mailbox choice exclusive.
                            redirect_phone_switcher.setChecked(false);
                            redirect_phone_switcher.setEnabled(false);

                            // For the mailbox only the switch position matters, since there is no
                            // number to check.
                            if (initialMailboxState != redirect_mailbox_switcher.isChecked())
                                listener.onStatusChanged(true);
                            else
                                listener.onStatusChanged(false);
                        } else {

                            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "forwarding_to_mailbox_off");
                            redirect_phone_switcher.setEnabled(true);

                            if (initialMailboxState != redirect_mailbox_switcher.isChecked())
                                listener.onStatusChanged(true);
                            else
                                listener.onStatusChanged(false);
                        }
                        save_button.setEnabled(getSaveButtonState());
                    }
                }
        );

        // init the phone text field
        phoneInput = new SettingsInputBoxHelper(redirect_phone.findViewById(R.id.folding_edit), true, true) {

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {
                if (mCallForwardingSettingsModel != null && mCallForwardingSettingsModel.getAlways().getPhoneNumber() != null)
                    editText.setText(mCallForwardingSettingsModel.getAlways().getPhoneNumber().getNumberWithoutCountryCode());
                textInputLayout.setHint(getResources().getString(R.string.Cont_SIM_Call_Settings_Redirect_Phone_Hint));
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setSingleLine(true);
                final InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(30);
                editText.setFilters(FilterArray);
            }

            @Override
            public boolean isChanged(String value) {
                return false;
            }

            @Override
            public boolean isValid(String value) {
                return false;
            }

            @Override
            public String getErrorMsg() {
                return null;
            }

            @Override
            public void onFocusChanged(final EditText edittext, final boolean hasFocus) {}

            @Override
            public void onEditTextChanged(Editable s) {
                // Enables save directly from the typed length, without going through
                // getSaveButtonState. For example, "0123" (4 characters) enables it and "012"
                // disables it, until the next switch toggle recomputes the state.
                if (s.length() > 3)
                    save_button.setEnabled(true);
                else
                    save_button.setEnabled(false);
            }

            @Override
            public void onContactButtonClicked() {
                // Started on the activity, so the picker result goes to the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 1);
            }
        };
    }

    /**
     * returns if the save button should be enabled or not
     */
    public boolean getSaveButtonState() {

        // The rules run in order and later ones overwrite earlier ones. Example: initially mailbox
        // on, the user switches to phone and types 12 digits. The mailbox position differs, giving
        // true; the phone differs with the mailbox off and 12 > 10, giving true; the master is on
        // with phone on, so the result stays true.
        boolean verify = false;

        // Turning off forwarding that was initially active is a change worth saving.
        if (initialAlwaysState && !redirect_summary_switcher.isChecked())
            verify = true;

        if (initialMailboxState != redirect_mailbox_switcher.isChecked())
            verify = true;

        // This overrides the earlier rules in both directions. Switching from mailbox to phone
        // with only 8 digits yields false, even though the mailbox position changed.
        if (initialPhoneState != redirect_phone_switcher.isChecked() && !redirect_mailbox_switcher.isChecked()) {
            if ((phoneInput.getEditText()).getText().length() > 10)
                verify = true;
            else
                verify = false;
        }

        // The master switch on with no target chosen is incomplete, so save stays off.
        if (redirect_summary_switcher.isChecked() && !redirect_phone_switcher.isChecked() && !redirect_mailbox_switcher.isChecked())
            verify = false;

        // The master switch off when it started off means there is nothing to save.
        if (!redirect_summary_switcher.isChecked() && !initialAlwaysState)
            verify = false;

        return verify;
    }

    /**
     * Active forwarding with a number and without the mailbox flag maps to the phone switch. Any
     * other active state, including one without a number, maps to the mailbox switch. A null model
     * changes nothing: all flags stay false and the sub-switches stay enabled.
     */
    private void checkInitialStates() {
        // apply the initial configuration

        if (mCallForwardingSettingsModel != null) {

            if (mCallForwardingSettingsModel.getAlways().isActive()) {

                initialAlwaysState = true;
                redirect_summary_switcher.setChecked(true);
                if (mCallForwardingSettingsModel.getAlways().hasNumber() && !mCallForwardingSettingsModel.getAlways().isMailbox()) {

                    redirect_phone_switcher.setChecked(true);
                    redirect_phone_folding.setVisibility(View.VISIBLE);
                    initialPhoneState = true;
                } else {
                    redirect_mailbox_switcher.setChecked(true);
                    redirect_phone_folding.setVisibility(View.GONE);
                    initialMailboxState = true;
                }
            } else {

                // initialAlwaysState is not set here; it keeps the false value that onCreateView
                // gave it.
                redirect_summary_switcher.setChecked(false);
                redirect_phone_switcher.setEnabled(false);
                redirect_mailbox_switcher.setEnabled(false);

                initialPhoneState = false;
                initialMailboxState = false;
            }
        }
    }

    private void initSaveButton() {
        save_button.setEnabled(false);

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation is needed only when a model exists and at least one of the busy,
                // not-answered or unreachable forwardings is active; otherwise the change is
                // applied at once.
                if (mCallForwardingSettingsModel == null || (!mCallForwardingSettingsModel.getIfBusy().isActive() && !mCallForwardingSettingsModel.getIfNotAnswered().isActive() && !mCallForwardingSettingsModel.getIfUnreachable().isActive())) {
                    executeChange();
                } else {
                    showAlert();
                }
            }
        });
    }

    /**
     * Puts a number, for example one picked from contacts, into the phone field through the input
     * helper.
     */
    public void setContact(String number) {
        phoneInput.setText(number);
    }

    /**
     * The phone path is asynchronous: the model is passed on only after onRequestSuccess gets a
     * parse result. The mailbox and off paths build and pass the model at once.
     */
    public void executeChange() {
        if (redirect_summary_switcher.isChecked() && redirect_phone_switcher.isChecked())
            parseNumberThroughBox7();
        else
            listener.onPassCallForwardingSettingsModel(getInputFieldsAndAssembleCallForwardingSettingsModel());

    }

    /**
     * Only the ALWAYS part of a new model is filled in; the other forwarding types keep whatever a
     * fresh CallForwardingSettingsModel holds.
     */
    private CallForwardingSettingsModel getInputFieldsAndAssembleCallForwardingSettingsModel() {
        CallForwardingSettingsModel callForwardingSettingsModel = new CallForwardingSettingsModel();
        CallForwardingTypeSettingsModel alwaysModel = new CallForwardingTypeSettingsModel();

        alwaysModel.setForwardingType(ForwardingType.ALWAYS);

        if (redirect_summary_switcher.isChecked()) {
            alwaysModel.setState(CallForwardingState.ACTIVE);

            if (redirect_phone_switcher.isChecked() && !redirect_mailbox_switcher.isChecked()) {
                // The parsed number is found only if the field text is exactly what was sent to
                // parsing, since that text is the map key.
                alwaysModel.setPhoneNumber(mParsedPhoneNumbers.get(phoneInput.getText()));
                alwaysModel.setMailbox(false);
            } else {
                // Any active state other than "phone on, mailbox off" is stored as mailbox
                // forwarding.
                alwaysModel.setMailbox(true);
            }
        } else {
            alwaysModel.setState(CallForwardingState.INACTIVE);
        }

        // An inactive setting gets an empty PhoneNumber instead of none at all.
        if(!alwaysModel.isActive())
            alwaysModel.setPhoneNumber(new PhoneNumber());

        callForwardingSettingsModel.setAlways(alwaysModel);

        return callForwardingSettingsModel;
    }

    // Parses the number with 7 Box
    private void parseNumberThroughBox7() {

        // A new list is built on each call, so each request carries only the current field text.
        mNumbersToParse = new ArrayList<>();

        if (redirect_phone_switcher.isChecked() && redirect_summary_switcher.isChecked())
            mNumbersToParse.add(phoneInput.getText());

        // check if list is not empty
        if (mNumbersToParse != null && mNumbersToParse.size() > 0) {
            mPostPhoneNumberParsingRequestManager.executePhoneNumberParsingRequest(mNumbersToParse);
        }
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so the user must choose confirm
     * (which runs executeChange) or cancel.
     */
    private void showAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());

        builder
                .setMessage(getString(R.string.Cont_SIM_Call_Settings_Redirect_Change_Settings_Alert_Message))
                .setTitle(getString(R.string.Cont_SIM_Call_Settings_Redirect_Change_Settings_Alert_Title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Cont_SIM_Call_Settings_Redirect_Change_Settings_Alert_Confirmation),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, apply the change
                                executeChange();
                            }
                        })
                .setNegativeButton(getString(R.string.gesendet_delete_dialog_cancel_btn_label), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Adds or removes the alert message inside the holder below the phone field.
     */
    private void setNumberInvalid(boolean invalid) {
        if (invalid) {
            LayoutMessage.AddEmbeddedMessage(getActivityContext(), mErrorMessageHolder, mErrorMessage, LayoutMessage.MessageMode.ALERT);
        } else {
            LayoutMessage.RemoveEmbeddedMessage(getActivityContext(), mErrorMessageHolder);
        }
    }

    @Override
    public void onRequestFailure(int requestId, int errorCode, String errorMsg, String sender) {
        // Failures go to the base class's shared handling; no parsing state is reset here.
        GenericRequestFailedHandling(requestId, errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(int requestId, int statusCode, @Nullable Object ResultObject, String sender) {
        // Only responses from the parsing request are handled; any other sender is ignored.
        if (sender.equals(PostPhoneNumberParsingRequest.TAG)) {
            try {
                // get Request Response
                mParsedPhoneNumbers = (HashMap<String, PhoneNumber>) ResultObject;

                // check if any one returned Phone number is invalid
                boolean anyOneIsInvalid = false;

                // A null or empty result neither shows an error nor passes on a model, so the
                // screen stays as it was.
                if (mParsedPhoneNumbers != null && mParsedPhoneNumbers.size() > 0) {

                    for (PhoneNumber number : mParsedPhoneNumbers.values()) {
                        // The OR-assignment accumulates, so a single rejected number makes the
                        // whole result invalid.
                        anyOneIsInvalid |= !mPostPhoneNumberParsingRequestManager.isParsedNumberOk(number);
                    }

                    if (anyOneIsInvalid) {
                        setNumberInvalid(true);
                    } else {
                        // The model is passed on before any earlier error message is removed.
                        listener.onPassCallForwardingSettingsModel(getInputFieldsAndAssembleCallForwardingSettingsModel());
                        setNumberInvalid(false);
                    }
                }
            } catch (ClassCastException e) {
                L.e(e);
            }
        }
    }

    @Override
    public void onRequestCancel(String sender) {
    }
}
