/*
 * A screen for editing three conditional call forwarding rules (if busy, if unreachable, if not
 * answered), each drawn by its own box helper that initLayout builds from the settings model
 * handed in through newInstance. The boxes get this fragment as their ValuesChangedListener, and
 * onValueChanged works out whether anything differs, tells the host activity and toggles the save
 * button. Saving gathers the raw numbers of boxes set to phone forwarding into mNumbersToParse and
 * sends them to a parsing request. On success, validateThatParsedNumbersAreCorrect checks each
 * parsed number, and only then is a new settings model built and passed to the host through the
 * communicator; with no numbers to parse, the model is passed on at once. Contact picking starts
 * on the activity, and setContact is the public way back into the box matching the request code.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingTypeIfNotAnsweredSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingTypeSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.ForwardingType;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestListener;
import quadalia.myo2.app_requests.sim.PostPhoneNumberParsingRequest;
import quadalia.myo2.app_requests.sim.PostPhoneNumberParsingRequestManager;
import quadalia.myo2.app_utils.Permissions;
import quadalia.myo2.contract.callSettings.viewHelpers.CallForwardingConditionalBox;
import quadalia.myo2.contract.callSettings.viewHelpers.CallForwardingConditionalBoxIfNotAnswered;
import quadalia.myo2.contract.callSettings.viewHelpers.SettingsInputBoxHelper;
import quadalia.myo2.contract.callSettings.viewHelpers.ValuesChangedListener;
import quadalia.myo2.logging.L;

import java.util.ArrayList;
import java.util.HashMap;

import subclasses.ExtButton;
import subclasses.ExtTextInputLayout;

/**
 * <p>
 * Contract: SIM settings conditional (if busy, if unreachable, if not answered)
 */

public class CallSettingsConditionalFragment extends BaseNavFragment implements FragmentCompat.OnRequestPermissionsResultCallback, RequestListener, ValuesChangedListener
{

    public static final String TAG = CallSettingsConditionalFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the settings model and onCreate reads it back.
     */
    private static final String SETTINGS = "forwarding_settings";
    /**
     * Analytics labels, passed to each box as an on/off pair together with the screen name.
     */
    private static final String GA_IF_BUSY_ON = "busy_on";
    private static final String GA_IF_BUSY_OFF = "busy_off";
    private static final String GA_IF_NOT_ANSWERED_ON = "no_answer_on";
    private static final String GA_IF_NOT_ANSWERED_OFF = "no_answer_off";
    private static final String GA_IF_UNREACHABLE_ON = "not_available_on";
    private static final String GA_IF_UNREACHABLE_OFF = "not_available_off";
    /**
     * Request codes for the contact picker, one per box. They must stay distinct so that
     * setContact can send a picked number to the right box.
     */
    private static final int CONDITIONAL_BUSY_CONTACT_NUMBER = 2;
    private static final int CONDITIONAL_NOT_ANSWERED_CONTACT_NUMBER = 12;
    private static final int CONDITIONAL_UNREACHABLE_CONTACT_NUMBER = 13;
    //
    // Constants
    //
    private static final int DIALOG_NO_PERM_BEFORE = 98;
    private static final int INVALID_NUMBER = 7;
    /**
     * Permission set passed to requestPermissions from l_showMessage.
     */
    private static final String[] APP_CONTACT_PERM = {Manifest.permission.READ_CONTACTS};
    /**
     * Request code matched in onRequestPermissionsResult to recognise the contacts permission
     * answer.
     */
    private static final int APP_CONTACT_PERM_REQUEST = 1;

    /** The data storage. */
    private DataStorage m_DataStorage;

    // Mandatory interface for providing SettingsModel
    private ContractCallSettingsFragmentCommunicator listener;

    /**
     * Created in onCreate with this fragment as its RequestListener, so parsing results come back
     * through onRequestSuccess and onRequestFailure, told apart by requestTag.
     */
    private PostPhoneNumberParsingRequestManager mPostPhoneNumberParsingRequestManager;
    // root layout
    private View mainLayout;
    // Data Models
    private CallForwardingSettingsModel mCallForwardingSettingsModel;
    // Tile Boxes Instances
    private CallForwardingConditionalBox mBusyBox;
    /**
     * The not-answered box uses its own class, whose model type is read through
     * getCallForwardingTypeIfNotAnsweredSettingsModel.
     */
    private CallForwardingConditionalBoxIfNotAnswered mNotAnsweredBox;
    private CallForwardingConditionalBox mUnreachableBox;

    /**
     * Starts disabled. It is enabled or disabled by input length, by onValueChanged, and disabled
     * again when a parsed number fails validation; the last call wins.
     */
    private ExtButton mSaveButton;

    /**
     * Maps each forwarding type to the raw number typed in its box. It is rebuilt on every save
     * and read again during validation to map parsed results back to their boxes.
     */
    private HashMap<ForwardingType,String> mNumbersToParse;
    /**
     * Parse results keyed by the raw number string. Boxes that share a raw number therefore
     * resolve to the same entry.
     */
    private HashMap<String, PhoneNumber> mParsedPhoneNumbers;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments are supplied through newInstance instead.
     */
    public CallSettingsConditionalFragment() {

    }

    /**
     * Stores the model in the arguments only when it is non-null. With null, no arguments are set
     * and onCreate leaves mCallForwardingSettingsModel unassigned.
     */
    public static CallSettingsConditionalFragment newInstance(CallForwardingSettingsModel callForwardingSettingsModel) {
        CallSettingsConditionalFragment frag = new CallSettingsConditionalFragment();
        if (callForwardingSettingsModel != null) {
            Bundle args = new Bundle();
            args.putSerializable(SETTINGS, callForwardingSettingsModel);
            frag.setArguments(args);
        }
        return frag;
    }

    /**
     * Order matters here: the model must be read from the arguments before onCreateView runs
     * initLayout, which reads its sub-models for each box.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("conditional_forwarding");

        // Get Models
        if (getArguments() != null && getArguments().containsKey(SETTINGS)) {
            this.mCallForwardingSettingsModel = (CallForwardingSettingsModel) getArguments().getSerializable(SETTINGS);
        }

        this.m_DataStorage = DataStorage.getInstance(getActivityContext());

        mPostPhoneNumberParsingRequestManager = new PostPhoneNumberParsingRequestManager(this, getActivityContext());

        // request permission for providing our own contacts
        if (!Permissions.canAccessContacts(getActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This persistent key is written in onRequestPermissionsResult once the system dialog
            // has been answered, so its presence means the user was asked before.
            boolean askedBefore = m_DataStorage.HasPersistentKey("FIELD5000");
            boolean showRationale = shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_CONTACTS);
            // Asks when the system wants a rationale shown, or when the user was never asked.
            // After a denial with the rationale flag false and the key present, no request is
            // made.
            if (showRationale || !askedBefore) {
                l_showMessage(DIALOG_NO_PERM_BEFORE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainLayout = inflater.inflate(R.layout.o2theme_call_settings_conditional, null);

        // initLayout looks up every view inside mainLayout, so it must run after the inflation
        // above.
        initLayout();
        return mainLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the communicator, because both the settings result and
        // the change status go to it; otherwise attaching fails with a RuntimeException.
        if (context instanceof ContractCallSettingsFragmentCommunicator) {
            this.listener = (ContractCallSettingsFragmentCommunicator) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ContractCallSettingsFragmentCommunicator");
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

        // The title is set again on every resume, so it is restored after returning from the
        // contact picker or another screen.
        getActivity().setTitle(getResources().getString(R.string.Cont_SIM_Call_Settings_Redirect_Conditional_Name));
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The key is stored whether permission was granted or denied, so onCreate does not
            // request again unless the system asks for a rationale.
            case APP_CONTACT_PERM_REQUEST:
                if (Permissions.canAccessContacts(getActivity())) {
                }
                // for Android-M we know that permission dialog had been answered
                // and we dont wanna ask again. The dialog dont show if permission
                // was denied once before
                m_DataStorage.PutPersistentInteger("FIELD5000", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a message id to an action. Only DIALOG_NO_PERM_BEFORE acts, by requesting READ_CONTACTS
     * under APP_CONTACT_PERM_REQUEST; INVALID_NUMBER and unknown ids do nothing.
     */
    private void l_showMessage(int pId) {
        switch (pId) {

            case INVALID_NUMBER:
                break;

            case DIALOG_NO_PERM_BEFORE:
                requestPermissions(APP_CONTACT_PERM, APP_CONTACT_PERM_REQUEST);
                break;

        }
    }

    /**
     * Init Views
     */
    private void initLayout()
    {
        // Builds the save button first, because the box constructors below get this fragment as
        // listener, and any callback they raise may reach toggleSaveButton.
        mSaveButton = (ExtButton) mainLayout.findViewById(R.id.save_button);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // When unconditional forwarding is active, the user must first confirm in a
                // dialog, and that dialog leads into the same prepareAndValidateData path.
                if(mCallForwardingSettingsModel.getAlways().isActive()) {
                    showAlwaysDeactivationAlert();
                } else {
                    prepareAndValidateData();
                }
            }
        });
        // Disabled until an edit or a value change enables it.
        mSaveButton.setEnabled(false);

        // All three boxes share one nested structure: a root layout, then sub_layout_holder, then
        // phone_input_Holder, which holds the phone input.
        LinearLayout busyBoxRootLayout              = (LinearLayout) mainLayout.findViewById(R.id.conditional_busy);
        LinearLayout busyRadioGroupHolder           = (LinearLayout) busyBoxRootLayout.findViewById(R.id.sub_layout_holder);
        LinearLayout busyPhoneInputBoxHolder        = (LinearLayout) busyRadioGroupHolder.findViewById(R.id.phone_input_Holder);
        //
        // build input box handler
        //
        SettingsInputBoxHelper busyPhoneInputBox    = configureBusyPhoneInputBox(busyPhoneInputBoxHolder);
        // Busy box: it gets the busy sub-model, its input helper, a title, no info text (null),
        // this fragment as listener, the context and its two analytics labels.
        mBusyBox = new CallForwardingConditionalBox(
                busyBoxRootLayout,
                mCallForwardingSettingsModel.getIfBusy(),
                busyPhoneInputBox,
                getResources().getString(R.string.Cont_SIM_Call_Settings_If_Busy_Text),
                null,
                this,
                getActivityContext(),
                getTrackScreenname(),
                GA_IF_BUSY_ON,
                GA_IF_BUSY_OFF
        );

        LinearLayout unreachableBoxRootLayout         = (LinearLayout) mainLayout.findViewById(R.id.conditional_unreachable);
        LinearLayout unreachableRadioGroupHolder      = (LinearLayout) unreachableBoxRootLayout.findViewById(R.id.sub_layout_holder);
        LinearLayout unreachablePhoneInputBoxHolder   = (LinearLayout) unreachableRadioGroupHolder.findViewById(R.id.phone_input_Holder);
        //
        // build input box handler
        //
        SettingsInputBoxHelper unreachableInputBox    = configureUnreachablePhoneInputBox(unreachablePhoneInputBoxHolder);
        // Unreachable box: built like the busy box, but with an info text shown alongside.
        mUnreachableBox = new CallForwardingConditionalBox(
                unreachableBoxRootLayout,
                mCallForwardingSettingsModel.getIfUnreachable(),
                unreachableInputBox,
                getResources().getString(R.string.Cont_SIM_Call_Settings_If_Unreachable_Text),
                getResources().getString(R.string.Cont_SIM_Call_Settings_Conditional_Info2),
                this,
                getActivityContext(),
                getTrackScreenname(),
                GA_IF_UNREACHABLE_ON,
                GA_IF_UNREACHABLE_OFF
        );


        LinearLayout notAnsweredBoxRootLayout           = (LinearLayout) mainLayout.findViewById(R.id.conditional_not_answered);
        LinearLayout notAnsweredRadioGroupHolder        = (LinearLayout) notAnsweredBoxRootLayout.findViewById(R.id.sub_layout_holder);
        LinearLayout notAnsweredPhoneInputBoxHolder     = (LinearLayout) notAnsweredRadioGroupHolder.findViewById(R.id.phone_input_Holder);
        //
        // build input box handler
        //
        SettingsInputBoxHelper notAnsweredPhoneInputBox = configureNotAnsweredInputBox(notAnsweredPhoneInputBoxHolder);
        // Not-answered box: it takes the same argument list as the other two but is its own class,
        // fed the not-answered sub-model.
        mNotAnsweredBox = new CallForwardingConditionalBoxIfNotAnswered(
                notAnsweredBoxRootLayout,
                mCallForwardingSettingsModel.getIfNotAnswered(),
                notAnsweredPhoneInputBox,
                getResources().getString(R.string.Cont_SIM_Call_Settings_If_Not_Answered_Text),
                getResources().getString(R.string.Cont_SIM_Call_Settings_Conditional_Info1),
                this,
                getActivityContext(),
                getTrackScreenname(),
                GA_IF_NOT_ANSWERED_ON,
                GA_IF_NOT_ANSWERED_OFF
        );

    }

    /**
     * Builds the input helper for the busy box. The three configure methods differ only in the
     * request code they give the contact picker.
     */
    private SettingsInputBoxHelper configureBusyPhoneInputBox(LinearLayout inputBoxHolder){

        return new SettingsInputBoxHelper(inputBoxHolder.findViewById(R.id.folding_edit),true, true) {

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {
                // Numeric, single-line input with a hint. Input is capped at 30 characters by the
                // length filter.
                textInputLayout.setHint(getResources().getString(R.string.Cont_SIM_Call_Settings_Redirect_Phone_Hint));

                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setSingleLine(true);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
            }

            @Override
            public boolean isValid(String value) {
                return false;
            }

            @Override
            public boolean isChanged(String value) {
                return false;
            }

            @Override
            public String getErrorMsg() {
                return null;
            }

            @Override
            public void onEditTextChanged(Editable s) {
                // enable/disable save button first
                if(s.length() > 3) {
                    // A length-only rule: "1234" (4 characters) enables save, while "123" disables
                    // it. This acts on its own, apart from onValueChanged, so whichever runs last
                    // sets the button.
                    toggleSaveButton(true);
                } else {
                    toggleSaveButton(false);
                }
            }

            @Override
            public void onFocusChanged(EditText edittext, boolean hasFocus) {
            }

            @Override
            public void onContactButtonClicked() {
                // Starts the picker on the activity, so the result reaches the activity's result
                // handling under code CONDITIONAL_BUSY_CONTACT_NUMBER and must be passed on to
                // setContact.
                getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), CONDITIONAL_BUSY_CONTACT_NUMBER);
            }
        };
    }

    /**
     * Input helper for the unreachable box. It matches the busy helper except that it uses
     * CONDITIONAL_UNREACHABLE_CONTACT_NUMBER for the picker.
     */
    private SettingsInputBoxHelper configureUnreachablePhoneInputBox(LinearLayout inputBoxHolder){

        return new SettingsInputBoxHelper(inputBoxHolder.findViewById(R.id.folding_edit),true, true) {

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {
                textInputLayout.setHint(getResources().getString(R.string.Cont_SIM_Call_Settings_Redirect_Phone_Hint));

                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setSingleLine(true);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
            }

            @Override
            public boolean isValid(String value) {
                return false;
            }

            @Override
            public boolean isChanged(String value) {
                return false;
            }

            @Override
            public String getErrorMsg() {
                return null;
            }

            @Override
            public void onEditTextChanged(Editable s) {
                // enable/disable save button first
                if(s.length() > 3) {
                    toggleSaveButton(true);
                } else {
                    toggleSaveButton(false);
                }
            }

            @Override
            public void onFocusChanged(EditText edittext, boolean hasFocus) {
            }

            @Override
            public void onContactButtonClicked() {
                getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), CONDITIONAL_UNREACHABLE_CONTACT_NUMBER);
            }
        };
    }

    /**
     * Input helper for the not-answered box. It matches the busy helper except that it uses
     * CONDITIONAL_NOT_ANSWERED_CONTACT_NUMBER for the picker.
     */
    private SettingsInputBoxHelper configureNotAnsweredInputBox(LinearLayout inputBoxHolder){

        return new SettingsInputBoxHelper(inputBoxHolder.findViewById(R.id.folding_edit),true, true) {

            @Override
            public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {
                textInputLayout.setHint(getResources().getString(R.string.Cont_SIM_Call_Settings_Redirect_Phone_Hint));

                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setSingleLine(true);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
            }


            @Override
            public boolean isValid(String value) {
                return false;
            }

            @Override
            public boolean isChanged(String value) {
                return false;
            }

            @Override
            public String getErrorMsg() {
                return null;
            }

            @Override
            public void onEditTextChanged(Editable s) {
                // enable/disable save button first
                if(s.length() > 3) {
                    toggleSaveButton(true);
                } else {
                    toggleSaveButton(false);
                }
            }

            @Override
            public void onFocusChanged(EditText edittext, boolean hasFocus) {
            }

            @Override
            public void onContactButtonClicked() {
                getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), CONDITIONAL_NOT_ANSWERED_CONTACT_NUMBER);
            }
        };

    }


    /**
     * The single place where the save button's enabled state changes, apart from the
     * failed-validation path.
     */
    private void toggleSaveButton(boolean state) {
        mSaveButton.setEnabled(state);
    }

    /*
    * this will be called whenever user picks a contact
    * from phonebook, in order to set it on the InputBox
    * matching the given request type
    * */
    public void setContact(String contactNumber, int type){
        // Sends the picked number to the box whose request code matches; unknown codes are
        // ignored.
        switch (type){

            case CONDITIONAL_BUSY_CONTACT_NUMBER:
                mBusyBox.setPhoneNumberFromActivityResult(contactNumber);
                break;
            case CONDITIONAL_NOT_ANSWERED_CONTACT_NUMBER:
                mNotAnsweredBox.setPhoneNumberFromActivityResult(contactNumber);
                break;
            case CONDITIONAL_UNREACHABLE_CONTACT_NUMBER:
                mUnreachableBox.setPhoneNumberFromActivityResult(contactNumber);
                break;
            default:
                break;

        }
    }



    /**
     * Builds a fresh settings model from the current state of the boxes. A box that returns a null
     * sub-model leaves that slot unset on the new model.
     */
    private CallForwardingSettingsModel getInputFieldsAndAssembleCallForwardingSettingsModel(){

        CallForwardingSettingsModel callForwardingSettingsModel = new CallForwardingSettingsModel();

        CallForwardingTypeSettingsModel busyModel           = mBusyBox.getCallForwardingTypeSettingsModel();
        CallForwardingTypeSettingsModel unreachableModel    = mUnreachableBox.getCallForwardingTypeSettingsModel();
        CallForwardingTypeIfNotAnsweredSettingsModel notAnsweredModel = mNotAnsweredBox.getCallForwardingTypeIfNotAnsweredSettingsModel();

        if(busyModel != null){

            // For phone forwarding, the raw string is replaced by the parsed PhoneNumber found in
            // mParsedPhoneNumbers. For example, a busy box holding "01761234567" takes
            // mParsedPhoneNumbers.get("01761234567"). This needs a prior parse result whenever any
            // box chooses phone.
            if(mBusyBox.isPhoneChosen()){
                // Set real phoneNumber.
                busyModel.setPhoneNumber(mParsedPhoneNumbers.get(mBusyBox.getPhoneNumber()));
            }
            callForwardingSettingsModel.setIfBusy(busyModel);
        }
        if(unreachableModel != null){
            if(mUnreachableBox.isPhoneChosen()){
                // Set real phoneNumber.
                unreachableModel.setPhoneNumber(mParsedPhoneNumbers.get(mUnreachableBox.getPhoneNumber()));
            }
            callForwardingSettingsModel.setIfUnreachable(unreachableModel);
        }
        if(notAnsweredModel != null){
            if(mNotAnsweredBox.isPhoneChosen()){
                // Set real phoneNumber.
                notAnsweredModel.setPhoneNumber(mParsedPhoneNumbers.get(mNotAnsweredBox.getPhoneNumber()));
            }
            callForwardingSettingsModel.setIfNotAnswered(notAnsweredModel);
        }

        return callForwardingSettingsModel;
    }


    /**
     * collects the numbers of all boxes with a phone forwarding chosen and
     * sends them for parsing, otherwise passes the assembled settings model on
     */
    public void prepareAndValidateData()
    {

        // A fresh map on each save keeps entries from an earlier attempt out of this round of
        // validation.
        mNumbersToParse = new HashMap<>();

        // collect the numbers of all boxes with a phone chosen
        if(mBusyBox.isPhoneChosen()){
            mNumbersToParse.put(ForwardingType.If_BUSY, mBusyBox.getPhoneNumber());
        }
        if(mNotAnsweredBox.isPhoneChosen()) {
            mNumbersToParse.put(ForwardingType.IF_NOT_ANSWERED, mNotAnsweredBox.getPhoneNumber());

        }
        if(mUnreachableBox.isPhoneChosen()) {
            mNumbersToParse.put(ForwardingType.If_UNREACHABLE, mUnreachableBox.getPhoneNumber());
        }



        // With at least one number, the flow continues asynchronously: onRequestSuccess, then
        // validateThatParsedNumbersAreCorrect, then assembly. The list follows HashMap order, and
        // a number shared by two boxes is sent twice.
        if(mNumbersToParse.size() > 0){

            // If we go here. At least one phoneNumberModel is chosen as active and present.
            mPostPhoneNumberParsingRequestManager.executePhoneNumberParsingRequest(new ArrayList<>(mNumbersToParse.values()));

        } else {

            // With no box on phone forwarding, assembly does not read mParsedPhoneNumbers, so the
            // model can be passed on without a request.
            CallForwardingSettingsModel callForwardingSettingsModel = getInputFieldsAndAssembleCallForwardingSettingsModel();
            // Transmit it to parent
            listener.onPassCallForwardingSettingsModel(callForwardingSettingsModel);
        }
    }

    /*
     * Alert to show if a forwarding in Always is active
     * and the user saves the conditional settings
     */
    private void showAlwaysDeactivationAlert() {

        // Not cancelable, so the dialog closes only through its buttons: confirm runs the save
        // path, and cancel only dismisses without saving.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());

        builder.setMessage(getString(R.string.Cont_SIM_Call_Settings_Redirect_Change_Settings_Conditional_Alert_Confirmation))
                .setTitle(getString(R.string.Cont_SIM_Call_Settings_Redirect_Change_Settings_Alert_Title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Cont_SIM_Call_Settings_Redirect_Change_Settings_Alert_Confirmation), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        prepareAndValidateData();
                    }
                })
                .setNegativeButton(getString(R.string.gesendet_delete_dialog_cancel_btn_label), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /*
    * Request tags:
    * This tag is to be able to determine
    * who issued which request
    * */

    @Override
    public void onRequestFailure(int what, int statuscode, String content, String requestTag) {
        // Failures go to the inherited handler. Nothing here resets mNumbersToParse or the save
        // button.
        GenericRequestFailedHandling( what,  statuscode, content);
    }

    @Override
    public void onRequestSuccess(int what, int statuscode, @Nullable Object data, String requestTag) {

        // Only the parsing request is handled; successes with any other tag are ignored.
        if(requestTag.equals(PostPhoneNumberParsingRequest.TAG)) {
            try {
                // Unchecked cast of the response. A non-map result throws ClassCastException,
                // which is only logged, so the save stops without feedback from this method.
                mParsedPhoneNumbers = (HashMap) data;
                if(mParsedPhoneNumbers != null) {
                    validateThatParsedNumbersAreCorrect(mParsedPhoneNumbers);
                } else {
                    // A null map is treated as a failure, with empty content.
                    GenericRequestFailedHandling(what, statuscode, "");
                }
            } catch (ClassCastException cce) {
                L.e(cce);
            }
        }
    }

    @Override
    public void onRequestCancel(String requestTag) {
    }

    @Override
    public void onValueChanged() {
        boolean isValuesChanged = isValuesChanged();
        toggleSaveButton(isValuesChanged);
    }

    /**
     * This method checks if user did change something in SettingsBoxes
     */
    private boolean isValuesChanged() {


        //Variable for keep state if View( box) is changed
        boolean isBusyChanged       = false;
        boolean isNotAnsweredChanged = false;
        boolean isUnreachableChanged = false;

        // initalize state by checking the boxes
        if(mBusyBox!=null)isBusyChanged = mBusyBox.isChanged();
        if(mNotAnsweredBox!=null)isNotAnsweredChanged = mNotAnsweredBox.isChanged();
        if(mNotAnsweredBox!=null)isUnreachableChanged = mUnreachableBox.isChanged();

        //If any Boxwas changed,then return true
        boolean changed = isBusyChanged || isUnreachableChanged || isNotAnsweredChanged;

        // The host is told the status on every call, including when nothing changed, so it always
        // holds the latest state.
        listener.onStatusChanged(changed);
        return changed;

    }

    public enum STATES {
        CHECKED_INITIALLY,
        PHONE,
        MAILBOX
    }

    /**
     * Walks every ForwardingType rather than only the keys in mNumbersToParse. Types with no entry
     * get null and are skipped.
     */
    private void validateThatParsedNumbersAreCorrect(HashMap<String, PhoneNumber> numbers){

        boolean isParsedNumberInvalid = false;

        for(ForwardingType type : ForwardingType.values()){

            String forwardingNumber = mNumbersToParse.get(type);
            // isParsedNumberOk judges the parsed entry. A number missing from the response is
            // looked up as null and passed in as such.
            if(forwardingNumber != null && !mPostPhoneNumberParsingRequestManager.isParsedNumberOk(numbers.get(forwardingNumber))){

                // Each failing box is marked, and the loop keeps going, so several invalid numbers
                // are all flagged in one pass.
                isParsedNumberInvalid |= true;

                switch (type){
                    case If_BUSY:
                        mBusyBox.setNumberInvalid(true);
                        break;
                    case IF_NOT_ANSWERED:
                        mNotAnsweredBox.setNumberInvalid(true);
                        break;
                    case If_UNREACHABLE:
                        mUnreachableBox.setNumberInvalid(true);
                        break;
                    default:
                        break;
                }
            }
        }
        // Passes the assembled model to the host only if every parsed number passed. Otherwise
        // save stays disabled until a later edit enables it again.
        if(!isParsedNumberInvalid){
            listener.onPassCallForwardingSettingsModel(getInputFieldsAndAssembleCallForwardingSettingsModel());

        } else {
            mSaveButton.setEnabled(false);
        }
    }
}
