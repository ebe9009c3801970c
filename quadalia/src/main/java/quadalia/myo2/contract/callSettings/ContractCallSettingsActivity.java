/*
 * Hosts the call-forwarding and mailbox settings screens in one fragment container. onCreate adds
 * the overview fragment, and the fragments call back through the communicator interface to swap in
 * the default, conditional or PIN fragment, to receive picked contacts, or to submit changes. Each
 * submission wraps either a mailbox password or a forwarding model in a CallSettingsModel,
 * serializes it with Gson and sends it through putChange. On success the activity stores the
 * returned forwarding model, drops the cached call settings, sets the result and closes. The
 * pinChanged and statusChanged flags, set by fragment callbacks, decide whether a success dialog
 * or an unsaved-changes prompt appears first.
 */
package quadalia.myo2.contract.callSettings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.CallSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.MailboxSettingsModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.sim.PutCallSettingRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;

import com.google.gson.Gson;

import crouton.Crouton;

/**
 * Activity to manipulate the call-settings, shown in a single fragment container and controlled by the
 * fragments to manipulate the underlying user interface.
 */
public class ContractCallSettingsActivity extends BaseBackNavActivity implements ContractCallSettingsFragmentCommunicator {

    /**
     * Request codes that onActivityResult maps to the receiver of a picked contact number. The
     * default code goes to the default fragment, and the three conditional codes go to the
     * conditional fragment as well as being passed on to tell it which condition the number
     * belongs to.
     */
    private static final int DEFAULT_CONTACT_NUMBER = 1;
    private static final int CONDITIONAL_BUSY_CONTACT_NUMBER = 2;
    private static final int CONDITIONAL_NOT_ANSWERED_CONTACT_NUMBER = 12;
    private static final int CONDITIONAL_UNREACHABLE_CONTACT_NUMBER = 13;
    /**
     * Result code set before finishing, after a successful save and when leaving from the overview
     * with the back key.
     */
    public static final int FORWARDING_SETTINGS=20;

    // The fragment shown in the single Pane.
    private CallSettingsOverviewFragment overviewFragment;
    /**
     * Re-read by tag in onCreate and replaced on each onStartFragment call, so they point at the
     * most recently created instance; either can be null before its fragment has been shown.
     */
    private CallSettingsDefaultFragment defaultFragment;
    private CallSettingsConditionalFragment conditionalFragment;

    // tags for the fragments
    private static final int OVERVIEW = 3;
    private static final int DEFAULT = 4;
    private static final int CONDITIONAL = 5;
    /**
     * These values arrive in onStartFragment and are kept in mCurrentFragment. showAlert only acts
     * when that value is DEFAULT or CONDITIONAL.
     */
    private static final int PIN = 6;

    // flag to identify the shown fragment
    private int mCurrentFragment;

    /**
     * Taken from the intent extra, handed to every newly created settings fragment, and replaced
     * by the server's response after a successful put.
     */
    private CallForwardingSettingsModel mCallForwardingSettingsModel;

    /**
     * Set by onPINChange before the request is sent, read in onSuccess to choose between the
     * success dialog and finishing at once, and reset in showSuccess.
     */
    private boolean pinChanged;
    /**
     * Reported by the fragments through onStatusChanged. When it is true and the back stack holds
     * two entries, back shows the save-or-discard prompt instead of popping.
     */
    private boolean statusChanged;

    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        final View mainLayout = inflater.inflate(R.layout.o2theme_contract_call_settings, null);
        setRefreshing(RefreshType.REFRESH_BY_DATA);

        gson = GsonFactory.getGson();

        // Without extras the model stays null and is passed as null to the overview fragment.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // gibt es bereits ein CallForwardingSettingsModel?
            mCallForwardingSettingsModel = (CallForwardingSettingsModel) extras.get("mCallForwardingSettingsModel");
        }

        setTrackScreenname("call_and_mailbox_settings");

        // After recreation the fragment manager has restored the fragments under their tags, so
        // the references are looked up again; on a first start these lookups return null.
        overviewFragment = (CallSettingsOverviewFragment) getSupportFragmentManager().findFragmentByTag(CallSettingsOverviewFragment.TAG);
        defaultFragment = (CallSettingsDefaultFragment) getSupportFragmentManager().findFragmentByTag(CallSettingsDefaultFragment.TAG);
        conditionalFragment = (CallSettingsConditionalFragment) getSupportFragmentManager().findFragmentByTag(CallSettingsConditionalFragment.TAG);

        setContentView(mainLayout);

        pinChanged = statusChanged = false;

        // The overview is added only on a first start, because after recreation the restored back
        // stack already contains it.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.add(R.id.fragment_container, CallSettingsOverviewFragment.newInstance(mCallForwardingSettingsModel), CallSettingsOverviewFragment.TAG);

            // Putting the overview itself on the back stack makes the count 1 while it is shown;
            // onBackPressed relies on that count to finish the activity instead of popping to an
            // empty container.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onStartFragment(int fragmentTag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        this.mCurrentFragment = fragmentTag;
        switch (fragmentTag) {
            case OVERVIEW:
                overviewFragment = CallSettingsOverviewFragment.newInstance(mCallForwardingSettingsModel);
                ft.add(R.id.fragment_container, overviewFragment, CallSettingsOverviewFragment.TAG);
                break;
            case DEFAULT:
                defaultFragment = CallSettingsDefaultFragment.newInstance(mCallForwardingSettingsModel);
                ft.replace(R.id.fragment_container, defaultFragment, CallSettingsDefaultFragment.TAG);
                break;
            case CONDITIONAL:
                conditionalFragment = CallSettingsConditionalFragment.newInstance(mCallForwardingSettingsModel);
                ft.replace(R.id.fragment_container, conditionalFragment, CallSettingsConditionalFragment.TAG);
                break;
            case PIN:
                ft.replace(R.id.fragment_container, CallSettingsChangePinFragment.newInstance(), CallSettingsChangePinFragment.TAG);
                break;
            default:
                defaultFragment = CallSettingsDefaultFragment.newInstance(mCallForwardingSettingsModel);
                ft.replace(R.id.fragment_container, defaultFragment, CallSettingsDefaultFragment.TAG);
                break;
        }

        ft.addToBackStack(null);
        ft.commit();

        // Running the transaction at once means the new fragment is attached when this method
        // returns, not after the next main-loop pass.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick that carries a contact URI is handled. readPhoneNumber returns an
        // empty string when it finds no number, and that string is passed on as well.
        if (resultCode == RESULT_OK) {
            Uri uriContact = data.getData();
            if (uriContact != null) {
                String contactNumber = readPhoneNumber(uriContact);
                if (contactNumber != null) {
                    // Any request code not listed here goes to the default fragment.
                    switch (requestCode) {
                        case DEFAULT_CONTACT_NUMBER:
                            defaultFragment.setContact(contactNumber);
                            break;
                        case CONDITIONAL_BUSY_CONTACT_NUMBER:
                            conditionalFragment.setContact(contactNumber, CONDITIONAL_BUSY_CONTACT_NUMBER);
                            break;
                        case CONDITIONAL_NOT_ANSWERED_CONTACT_NUMBER:
                            conditionalFragment.setContact(contactNumber, CONDITIONAL_NOT_ANSWERED_CONTACT_NUMBER);
                            break;
                        case CONDITIONAL_UNREACHABLE_CONTACT_NUMBER:
                            conditionalFragment.setContact(contactNumber, CONDITIONAL_UNREACHABLE_CONTACT_NUMBER);
                            break;
                        default:
                            defaultFragment.setContact(contactNumber);
                            break;
                    }

                }
            }
        }
    }

    /**
     * Queries the picked contact URI. For every contact row whose HAS_PHONE_NUMBER is above 0, it
     * queries the phone table by that contact's id and keeps the last number read. For a contact
     * with two numbers, the second row's number is returned. The method returns an empty string
     * when no row yields a number.
     */
    private String readPhoneNumber(Uri uriContact) {
        String phoneNumber = "";
        // get Data from contact
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uriContact, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contactID}, null);
                        if (pCur != null) {
                            while (pCur.moveToNext()) {
                                phoneNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            // The inner phone cursor is closed after each contact row, while the
                            // outer cursor is closed in the finally block, even when parsing
                            // throws.
                            pCur.close();
                        }
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneNumber;
    }

    /**
     * Sends the JSON body through PutCallSettingRequest. The anonymous subclass's onSuccess and
     * onFailure decide what the screen does with the response.
     */
    protected void putChange(String writeData) {
        PutCallSettingRequest oRequest = new PutCallSettingRequest(this, true) {
            @Override
            protected void onSuccess(int what, int statusCode, String content) {
                L.w("Statuscode: " + statusCode + " Content: " + content);
                // The response body is parsed as a whole CallSettingsModel, but only its
                // forwarding part is kept, for fragments created later.
                mCallForwardingSettingsModel = gson.fromJson(content, CallSettingsModel.class).getCallForwardingSettingsModel();
                // Dropping the cached call settings makes the next read of them fetch the updated
                // state instead of the cached one.
                Box7CacheProvider.getInstance(getContext()).dropData(RequestUrls.getCALL_SETTINGS_CACHEID());
                setResult(FORWARDING_SETTINGS);

                // Only a PIN change shows a confirmation dialog, which closes the activity when confirmed.
                if (pinChanged) {
                    showSuccess();
                } else {
                    clearFragmentBackStack();
                    finish();
                }
            }

            @Override
            protected void onFailure(int what, int statusCode, String content) {
                // A 400 response whose body contains the phone number exclusion validation text
                // shows the phone number error as an alert crouton. Every other failure goes to
                // the generic failure handling.
                if (statusCode == 400 && content.contains("VALIDATION - phoneNumber:exclusion")) {
                    Crouton.with(ContractCallSettingsActivity.this)
                            .forAlert()
                            .asSimpleView(getString(R.string.Cont_SIM_Call_Settings_Phonenumber_Error))
                            .show(ContractCallSettingsActivity.this);
                } else {
                    GenericRequestFailedHandling(what, statusCode, content);
                }
            }

        };
        oRequest.Execute(writeData);
    }

    @Override
    public void onPINChange(String value) {
        // The flag is set before the request so that onSuccess shows the confirmation dialog
        // instead of closing at once.
        pinChanged = true;
        // The request body carries only mailbox settings holding the new password; no forwarding
        // settings are included.
        MailboxSettingsModel mailboxSettingsModel = new MailboxSettingsModel();
        mailboxSettingsModel.setPassword(value);
        CallSettingsModel callSettingsModel = new CallSettingsModel();
        callSettingsModel.setMailboxSettingsModel(mailboxSettingsModel);
        String jsonCallSettingsModel = gson.toJson(callSettingsModel);
        putChange(jsonCallSettingsModel);
    }

    @Override
    public void onPassCallForwardingSettingsModel(CallForwardingSettingsModel callForwardingSettingsModel) {
        CallSettingsModel callSettingsModel = new CallSettingsModel();
        callSettingsModel.setCallForwardingSettingsModel(callForwardingSettingsModel);
        String jsonCallSettingsModel = gson.toJson(callSettingsModel);
        putChange(jsonCallSettingsModel);
    }

    private void showSuccess() {
        // The flag is cleared as the dialog opens, so a later forwarding save does not show this
        // dialog again.
        pinChanged = false;
        // The dialog cannot be cancelled, so the activity closes only after OK clears the fragment
        // back stack and finishes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.Cont_SIM_Call_Settings_Mailbox_Success_Message))
                .setTitle(getString(R.string.Generic_MsgSuccessTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        clearFragmentBackStack();

                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onStatusChanged(boolean changed) {
        this.statusChanged = changed;
    }

    @Override
    public void onBackPressed() {
        this.hideKeyboard();

        int count = getSupportFragmentManager().getBackStackEntryCount();

        if (count == 1) {
            setResult(FORWARDING_SETTINGS);
            finish();
        } else {
            if (count == 2) {
                if (statusChanged) {
                    showAlert();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    private void showAlert() {
        // statusChanged is cleared before the prompt, so a second back press after either choice
        // pops without asking again.
        statusChanged = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Cont_SIM_Call_Settings_Change_Redirect_Alert_Message))
                .setTitle(getString(R.string.Cont_SIM_Call_Settings_Change_Redirect_Alert_Title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Cont_SIM_Call_Settings_Change_Redirect_Alert_Save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Save runs the visible fragment's own save path; for the default fragment
                        // that is executeChange, and for the conditional fragment it is
                        // prepareAndValidateData. For OVERVIEW or PIN nothing is done.
                        switch (mCurrentFragment) {
                            case DEFAULT:
                                if (defaultFragment != null) {
                                    defaultFragment.executeChange();
                                }
                                break;
                            case CONDITIONAL:
                                if (conditionalFragment != null) {
                                    conditionalFragment.prepareAndValidateData();
                                }
                                break;
                        }
                    }
                })
                .setNegativeButton(getString(R.string.Cont_SIM_Call_Settings_Change_Redirect_Alert_Discard), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Calling the superclass directly pops the fragment without passing back
                        // through this class's count and prompt checks.
                        ContractCallSettingsActivity.super.onBackPressed();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
