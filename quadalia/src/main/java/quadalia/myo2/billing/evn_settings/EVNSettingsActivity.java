/*
 * Hosts one of the two connection-details settings screens and carries out the change each one
 * requests. onCreate reads from the intent which screen to show, plus the current setting, account
 * id and mask mode. onResume either starts re-authentication or adds the chosen fragment. The
 * fragments call back through EVNFragmentController, and each callback builds a JSON body and
 * sends it with a PUT request; on success it stores the returned value in DataStorage and
 * finishes.
 */
package quadalia.myo2.billing.evn_settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.subscription.PhoneNumberMaskMode;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.account.PutEVNSettingsRequest;
import quadalia.myo2.app_requests.subscription.PutEVNMaskModeRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.ReauthData;

import org.json.JSONObject;

public class EVNSettingsActivity extends BaseBackNavActivity implements EVNFragmentController {
    /**
     * Intent extra whose value, EVN_ENABLE or EVN_DISPLAY, chooses the fragment shown; any other
     * value shows none.
     */
    public static final String EVN_SETTINGS = "evn_settings";
    public static final String EVN_ENABLE = "evn_enable";
    public static final String EVN_DISPLAY = "evn_display";
    /**
     * Request code for the re-authentication started from onResume, checked again in
     * onActivityResult.
     */
    private static final int cRequestCodeReAuth1 = 1001;
    private String tag;
    private boolean evnState;
    private String accountId;
    private PhoneNumberMaskMode maskType;
    private DataStorage mDataStorage;
    private AccountsEntry accountsEntry;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainLayout = inflater.inflate(R.layout.o2theme_evn_settings, null);
        setContentView(mainLayout);

        // DATA
        if (getIntent() != null) {
            tag = getIntent().getStringExtra(EVN_SETTINGS);
            evnState = getIntent().getBooleanExtra("FIELD5201", false);
            accountId = getIntent().getStringExtra("FIELD5202");
            maskType = (PhoneNumberMaskMode) getIntent().getSerializableExtra("FIELD5200");
        }

        mDataStorage = DataStorage.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cancel flag is cleared on every resume, before the expiry check.
        ReauthData.getInstance(this).setReauthCanceled(false);

        // Runs on every resume, so once re-authentication returns and is no longer expired, the
        // next onResume builds the layout.
        if (ReauthData.getInstance(getActivityContext()).isReauthExpired())
        {
            startReAuth(cRequestCodeReAuth1);
        }
        else
        {
            initLayout();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only when the result belongs to the re-auth request, resultCode differs from
        // that request code and re-auth is still expired.
        if (requestCode == cRequestCodeReAuth1 && resultCode != cRequestCodeReAuth1 && ReauthData.getInstance(this).isReauthExpired()) {
            finish();
        }
    }


    private void initLayout() {

        // start with correct one
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null && tag != null) {
            if (tag.equals(EVN_ENABLE)) {
                showSettings(evnState);
            } else if (tag.equals(EVN_DISPLAY)) {
                showDisplaySettings(maskType);
            }
        }
    }


    private void showSettings(boolean evnState) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Added without a back-stack entry, unlike the display fragment.
        ft.add(R.id.fragment_container, EVNEnableFragment.newInstance(evnState), EVNEnableFragment.TAG);
        ft.commit();
    }

    private void showDisplaySettings(PhoneNumberMaskMode maskType) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, EVNDisplayFragment.newInstance(maskType), EVNDisplayFragment.TAG);
        // This entry makes the back-stack count 1, which onBackPressed treats as the cue to finish
        // the activity.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onChangeEVNSettings(boolean isEnabled) {
        // Example body for true: {"connectionDetailsSettings":{"enabled":true}}.
        putEVNSettings(accountId, createWriteData(isEnabled).toString());

    }


    @Override
    public void onMaskModeChanged(PhoneNumberMaskMode type) {
        // Example body for PARTIAL: {"maskMode":"PARTIAL"}.
        putMaskModeSettings(createMaskMode(type).toString());

    }

    protected void putEVNSettings(String accountId, String writeData) {
        PutEVNSettingsRequest request = new PutEVNSettingsRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int what, int statusCode, String content) {
                L.d("Success: StatusCode: " + statusCode + " Content: " + content);
                // The response is parsed as an AccountsEntry. The stored flag is updated only if
                // parsing yields an object, but finish runs either way.
                accountsEntry = GsonFactory.getGson().fromJson(content, AccountsEntry.class);
                if (accountsEntry != null) {
                    // Any stored value is removed before the new one is written.
                    if (mDataStorage.HasPersistentKey("FIELD5201")) {
                        mDataStorage.RemovePersistentKey("FIELD5201");
                    }
                    mDataStorage.PutPersistentBoolean("FIELD5201", accountsEntry.getConnectionDetailsEnabled());
                }

                finish();
            }

            @Override
            protected void onFailure(int what, int statusCode, String content) {
                // On failure the base class handles the error and the activity stays open.
                GenericRequestFailedHandling(what, statusCode, content);
            }

            @Override
            protected void onCancel() {
            }
        };
        request.Execute(accountId, writeData);
    }

    private void putMaskModeSettings(String writeData) {
        PutEVNMaskModeRequest request = new PutEVNMaskModeRequest(getActivityContext(), true) {
            @Override
            protected void onSuccess(int what, int statusCode, String content) {
                L.d("Success:StatusCode: " + statusCode + "Content: " + content);

                // Stores the mode the server reports in its response, not the one that was sent.
                String maskType = JSONUtils.getJSONStringDef(JSONUtils.newJSONObjectDef(content), "maskMode");

                if (mDataStorage.HasPersistentString("FIELD5200")) {
                    mDataStorage.RemovePersistentString("FIELD5200");
                }
                mDataStorage.PutPersistentString("FIELD5200", maskType, false, true);

                finish();
            }

            @Override
            protected void onFailure(int what, int statusCode, String content) {
                GenericRequestFailedHandling(what, statusCode, content);
            }

            @Override
            protected void onCancel() {
            }
        };
        request.Execute(writeData);
    }


    private JSONObject createWriteData(boolean isEnabled){
        JSONObject settings = new JSONObject();
        JSONObject jData = new JSONObject();
        try{
            jData.put("enabled", isEnabled);
            settings.put("connectionDetailsSettings", jData);
        }catch(Exception e){
            // Any JSONException surfaces as an unchecked RuntimeException.
            throw new RuntimeException("Cannot create Write Data", e);
        }
        return settings;
    }

    private JSONObject createMaskMode(PhoneNumberMaskMode type){
        JSONObject jData = new JSONObject();
        try{
            // A null type throws inside the try and comes out wrapped in the RuntimeException.
            jData.put("maskMode", type.name());
         }catch(Exception e){
            throw new RuntimeException("Cannot create Write Data", e);
        }
        return jData;
    }



    @Override
    public void onBackPressed() {
        // A count of 1 means only the display fragment's entry remains, so back closes the
        // activity instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

}
