/*
 * Shows and edits the SMS top-up setting: it reads the cached top-up configuration JSON, takes its
 * SMS part into m_SMSConfig, shows the selected amount in lbl_Value and shows the on/off state in
 * a switch. The arrow counters step through m_SMSConfig.m_AmountsAllowed. The label's tag holds
 * the selected index, and the change request later reads that index back. The action button sends
 * a change request with the selected amount when the switch is on, or a delete request when it is
 * off. Success shows a dialog that sets the activity result and finishes. m_UserModified controls
 * whether the action button is enabled and whether leaving asks for confirmation.
 */
package quadalia.myo2.recharge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.recharge.TopupAmount;
import quadalia.myo2.app_datamodels.recharge.TopupAmountArray;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurationSMS;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurations;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.recharge.TopupConfigChangeRequest;
import quadalia.myo2.app_requests.recharge.TopupConfigDeleteRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.balancecounters.IBalanceReloadListener;
import quadalia.myo2.recharge.Helper.DirectDebitConst;

import extcontrols.ArrowCounterView;

import org.json.JSONObject;

import subclasses.ExtSwitch;

/**
 * Also receives the balance-reload callbacks; only the bank-data one has an effect here, and it
 * closes the screen.
 */
public class SmsRechargeSetupActivity extends BaseBackNavActivity implements
        IBalanceReloadListener {

    // ------------------------------------------------------------------------
    // Enumerations
    // ------------------------------------------------------------------------

    private enum BackendFunction {
        /**
         * Tells the shared success, failure and tracking helpers which backend call produced the
         * response, so they can pick the dialog text and event name.
         */
        Unknown, Change, Delete
    }

    // ------------------------------------------------------------------------
    // Private Members
    // ------------------------------------------------------------------------

    private boolean m_Restored = false;
    /**
     * Only carried through the saved state under "sms_send" and read back in onCreate.
     */
    private boolean m_SmsSend = false;
    /**
     * Becomes true on the first switch toggle or arrow step. It enables the action button,
     * restores full opacity for an inactive config, decides whether back asks before leaving, and
     * survives recreation through the saved state.
     */
    private boolean m_UserModified;
    private float m_Density;
    private AppGlobalDataProvider m_DataProvider;
    /**
     * SMS part of the cached configurations, or null when there is no cache or it has no SMS part.
     * l_populateValue may replace its m_AmountsAllowed with a one-element list.
     */
    private TopupConfigurationSMS m_SMSConfig;
    private View m_MainLayout;
    private View msg_Container;
    private Button btn_Action;
    private Button btn_SendNow;
    private LinearLayout layout_Alpha;
    private ExtSwitch view_Switch;
    private ArrowCounterView btn_LowerValue;
    private ArrowCounterView btn_UpperValue;
    /**
     * Its tag holds the selected index into m_AmountsAllowed as an Integer. A null tag means no
     * amount has been shown yet, and the arrow and action handlers check for that.
     */
    private TextView lbl_Value;
    private TextView lbl_SendHint;
    private double m_MinValueCMS;
    private double m_MaxValueCMS;

    @Override
    public void onBackPressed() {
        // Unsaved edits lead to a confirm dialog whose positive button finishes the activity;
        // without edits, back closes at once.
        if (m_UserModified) {
            MsgAskForLeave(getString(R.string.Recharge_Alert_MsgAskLeaveText),
                    getString(R.string.Generic_MsgButtonRefusal),
                    getString(R.string.Generic_MsgButtonNo));
        } else {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_DataProvider = AppGlobalDataProvider.getInstance(this);
        m_Density = this.getResources().getDisplayMetrics().density;
        m_UserModified = false;
        // Only flags are restored here; the amount index and switch state are applied later in
        // onRestoreInstanceState, which reads the m_UserModified value set here.
        if (savedInstanceState != null) // le screen was rotated - get the
                                        // params from bundle
        {
            m_SmsSend = savedInstanceState.getBoolean("sms_send");
            m_Restored = savedInstanceState.getBoolean("restored");
            m_UserModified = savedInstanceState.getBoolean("user_modified");
        }
        LayoutInflater sInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        m_MainLayout = sInflater.inflate(R.layout.o2theme_recharge_setup_sms,
                null);
        m_MainLayout.setVisibility(View.VISIBLE);
        this.setContentView(m_MainLayout);

        // Analytics
        setTrackScreenname("recharge_bankaccount_sms");

        // -------------------------------------------------------
        // Assign controls
        // -------------------------------------------------------
        btn_Action = ((Button) m_MainLayout.findViewById(R.id.btn_ChangeNow));
        btn_SendNow = (Button) m_MainLayout.findViewById(R.id.btn_SendNow);
        btn_LowerValue = (ArrowCounterView) m_MainLayout
                .findViewById(R.id.arrow_sms_value_left);
        btn_UpperValue = (ArrowCounterView) m_MainLayout
                .findViewById(R.id.arrow_sms_value_right);
        lbl_Value = (TextView) m_MainLayout.findViewById(R.id.label_Value);
        lbl_SendHint = (TextView) m_MainLayout.findViewById(R.id.sms_send_hint);
        view_Switch = (ExtSwitch) m_MainLayout.findViewById(R.id.switch_sms);
        layout_Alpha = (LinearLayout) m_MainLayout
                .findViewById(R.id.layout_selection_layout_alpha);

        btn_LowerValue.setMode(2);
        btn_LowerValue.setLocation(1);
        btn_UpperValue.setMode(2);
        btn_UpperValue.setLocation(2);

        btn_SendNow.setVisibility(View.GONE);
        // The hint text is filled with the CMS number only when the resource exists; otherwise the
        // layout's own text stays.
        String sNumberCMS = m_DataProvider
                .GetCMSResource("sms-charge-number");
        if (sNumberCMS != null) {
            lbl_SendHint.setText(this.getString(
                    R.string.Recharge_SetupSmsSendHint, sNumberCMS));
        }

        // -------------------------------------------------------
        // Gets the topupconfiguration from s7-cache
        // -------------------------------------------------------
        l_refreshTopupConfiguration();

        // On a fresh start m_UserModified is false, so the action button starts disabled, and an
        // inactive config is dimmed to 0.3 alpha with its arrows disabled.
        l_updateLayout(false);
        // Population runs before the switch listener below is bound, so the programmatic switch
        // changes it makes do not count as user edits.
        l_populateView();

        // -------------------------------------------------------
        // Bind view_Switch.
        // -------------------------------------------------------
        view_Switch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // Any toggle by the user marks the screen modified and recomputes the
                        // enabled state and alpha of the controls.
                        if (!m_UserModified)
                            m_UserModified = true;
                        l_updateLayout(true);
                    }
                });

        // -------------------------------------------------------
        // Bind onClick Action.
        // -------------------------------------------------------
        btn_Action.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The switch state decides the backend call: checked sends the selected amount as
                // a change, unchecked deletes the SMS configuration.
                if (view_Switch.isChecked()) {
                    GATracker
                            .getInstance(getApplicationContext())
                            .trackButtonClick(
                                    getTrackScreenname(),
                                    "recharge_bankaccount_sms_update");

                    l_startDirectDebitChangeRequest();
                } else {
                    GATracker
                            .getInstance(getApplicationContext())
                            .trackButtonClick(
                                    getTrackScreenname(),
                                    "recharge_bankaccount_sms_deactivate");

                    l_startDirectDebitDeleteRequest();
                }
            }
        });

        btn_SendNow.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Prepares an SMS with the fixed text "Aufladen" to the CMS number; if the
                // resource is missing, the recipient is empty.
                String sNumberCMS, sText = "Aufladen";
                Intent sActivity;

                sNumberCMS = m_DataProvider
                        .GetCMSResource("sms-charge-number");
                if (sNumberCMS == null)
                    sNumberCMS = "";

                // From KitKat on, an SENDTO intent with an encoded smsto: URI is used and pinned
                // to the default SMS app when one is reported. Older versions use a VIEW intent
                // with the mms-sms type and an "address" extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String defaultSmsPackageName = Telephony.Sms
                            .getDefaultSmsPackage(SmsRechargeSetupActivity.this);
                    sActivity = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("smsto:" + Uri.encode(sNumberCMS)));
                    sActivity.putExtra("sms_body", sText);
                    if (defaultSmsPackageName != null) {
                        sActivity.setPackage(defaultSmsPackageName);
                    }
                } else {
                    sActivity = new Intent(Intent.ACTION_VIEW);
                    sActivity.setType("vnd.android-dir/mms-sms");
                    sActivity.putExtra("address", sNumberCMS);
                    sActivity.putExtra("sms_body", sText);
                }
                startActivity(sActivity);
            }
        });

        // -------------------------------------------------------
        // Bind onClick Button-left.
        // -------------------------------------------------------
        btn_LowerValue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int sIndex;

                // Without a tag no amount has been shown, so there is no index to step from.
                if (lbl_Value.getTag() == null)
                    return;
                sIndex = ((Integer) lbl_Value.getTag()).intValue();
                // Stops at the first entry. For example, from index 1 it goes to 0, and a further
                // click at 0 does nothing.
                if (sIndex > 0) {
                    sIndex--;
                    l_setValue(sIndex, true);
                }
            }
        });

        // -------------------------------------------------------
        // Bind onClick Button-right.
        // -------------------------------------------------------
        btn_UpperValue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int sIndex;

                if (lbl_Value.getTag() == null)
                    return;
                sIndex = ((Integer) lbl_Value.getTag()).intValue();
                // Stops at the last entry. For example, with four allowed amounts the index rises
                // to 3 at most.
                if (sIndex < m_SMSConfig.m_AmountsAllowed.size() - 1) {
                    sIndex++;
                    l_setValue(sIndex, true);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is tracked only when CheckLogin reports a valid login.
        if (m_DataProvider.CheckLogin(this)) {

            // Analytics
            GATracker.getInstance(getApplicationContext()).trackScreenView(
                    getTrackScreenname());
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Changed Orientation, but no new saved state
        super.onConfigurationChanged(newConfig);
    }

    // Call to restore the activity save state data
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Saved value and switch are reapplied only if the user had edited them; otherwise the
        // values just populated from the cache stay. onCreate has already restored m_UserModified
        // by this point.
        if (m_UserModified) {
            if (savedInstanceState.containsKey("value_index"))
                l_setValue(savedInstanceState.getInt("value_index"), false);
            // l_updateSwitch sets the switch with its listener detached, so restoring does not
            // count as a new edit.
            l_updateSwitch(savedInstanceState.getBoolean("sms_checked"));
            l_updateLayout(true);
        }
    }

    // ================================================
    //
    // sav the view state etc...
    //
    // ================================================

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys written here are read back by onCreate ("user_modified", "sms_send") and by
        // onRestoreInstanceState ("sms_checked", "value_index").
        outState.putString("trackscreenname", getTrackScreenname());
        outState.putBoolean("user_modified", m_UserModified);
        outState.putBoolean("sms_send", m_SmsSend);
        outState.putBoolean("sms_checked", view_Switch.isChecked());
        // The index is stored only once an amount has been shown; onRestoreInstanceState checks
        // containsKey before using it.
        if (lbl_Value.getTag() != null)
            outState.putInt("value_index", ((Integer) lbl_Value.getTag()).intValue());
        super.onSaveInstanceState(outState);
    }

    // ========================================================================
    //
    // -------- Populates the view with Data from the Topup-Configuration.
    //
    // ========================================================================

    private void l_populateView() {
        // The order matters: l_setValue may check the switch for an inactive config, and
        // l_setSwitch then sets it back to the config's m_Active flag, so the first display
        // matches the stored state.
        l_populateValue();
        l_setSwitch();
    }

    // ========================================================================
    //
    // -------- Populates the Value-Data from Topup-Configuration.
    //
    // ========================================================================

    private void l_populateValue() {
        // sCurrentValueIndex stays -1 unless the current amount is found in the allowed list, and
        // that decides between showing it directly and falling back.
        int sIndex, sCurrentValueIndex = -1;

        if (m_SMSConfig != null) {
            if (m_SMSConfig.m_AmountsAllowed != null) {
                // -------------------------------------------------------
                // Regular Path: m_AmountsAllowed has values
                // -------------------------------------------------------
                if (!m_SMSConfig.m_AmountsAllowed.isEmpty()) {
                    // getIndexOf looks up the stored amount. A result above -1 means it is one of
                    // the allowed amounts and can be shown unchanged.
                    if (m_SMSConfig.getAmount() != null) {
                        sCurrentValueIndex = m_SMSConfig.m_AmountsAllowed
                                .getIndexOf(m_SMSConfig.getAmount());
                    }
                    if (sCurrentValueIndex > -1)
                        l_setValue(sCurrentValueIndex, false);
                    else {
                        // A missing amount falls back to the default amount's position in the
                        // list.
                        if (m_SMSConfig.getAmount() == null)
                            // -------------------------------------------------------
                            // No custom amount set. --> show the default
                            // -------------------------------------------------------
                            sIndex = m_SMSConfig.m_AmountsAllowed
                                    .getIndexOf(m_SMSConfig.m_DefaultAmount);
                        else {
                            // An amount object that exists but is empty is cleared, and the
                            // default is used if there is one; with no default the index is -1.
                            if (m_SMSConfig.getAmount().isEmpty()) {
                                // -------------------------------------------------------
                                // Custom amount is empty
                                // --> clear it and show the default.
                                // -------------------------------------------------------
                                m_SMSConfig.getAmount().clearMember();
                                if (m_SMSConfig.m_DefaultAmount != null)
                                    sIndex = m_SMSConfig.m_AmountsAllowed
                                            .getIndexOf(m_SMSConfig.m_DefaultAmount);
                                else
                                    sIndex = -1;
                            } else {
                                // -------------------------------------------------------
                                // Custom amount set --> look it up in
                                // AmountsAllowed
                                // -------------------------------------------------------
                                sIndex = m_SMSConfig.m_AmountsAllowed
                                        .getIndexOf(m_SMSConfig.getAmount());
                            }
                        }
                        // Shows whichever index the fallback produced, without marking the screen
                        // modified.
                        l_setValue(sIndex, false);
                    }
                } else {
                    // With an empty list, an index is only looked up for a non-empty stored
                    // amount; with no stored amount, nothing is shown and the tag stays null.
                    sIndex = -1;
                    // -------------------------------------------------------
                    // AmountsAllowed is empty --> look up the custom amount
                    // -------------------------------------------------------
                    if (m_SMSConfig.getAmount() != null) {
                        if (!m_SMSConfig.getAmount().isEmpty())
                            sIndex = m_SMSConfig.m_AmountsAllowed
                                    .getIndexOf(m_SMSConfig.getAmount());

                        l_setValue(sIndex, false);
                    }
                }
            } else {
                // -------------------------------------------------------
                // No m_AmountsAllowed - must be a special Off-Config
                // --> Show the values as they are if the SMS config has
                // values
                // -------------------------------------------------------
                sIndex = -1;
                // With no allowed list, a stored non-empty amount becomes the only entry of a new
                // list. For example, amount A gives the list [A] and index 0, so the label and
                // counters have something to index.
                if (m_SMSConfig.getAmount() != null) {
                    if (!m_SMSConfig.getAmount().isEmpty()) {
                        m_SMSConfig.m_AmountsAllowed = new TopupAmountArray();
                        m_SMSConfig.m_AmountsAllowed
                                .add(m_SMSConfig.getAmount());
                        sIndex = m_SMSConfig.m_AmountsAllowed
                                .getIndexOf(m_SMSConfig.getAmount());
                    }
                    l_setValue(sIndex, false);
                }
            }
        }
    }

    private void l_refreshTopupConfiguration() {
        String sSavedJson;
        TopupConfigurations sConfigs;

        // The cached response is stored under the top-up configuration cache id; null means
        // nothing is cached and the screen works without a config.
        sSavedJson = Box7CacheProvider.getInstance(this).GetCachedData(
                RequestUrls.getTOPUP_CONFIG_CACHEID());

        // Cleared first, so a previous config cannot remain when the cache is empty or has no SMS
        // part.
        m_SMSConfig = null;
        if (sSavedJson != null) {
            sConfigs = new TopupConfigurations();
            sConfigs.parseJSON(sSavedJson);
            if (sConfigs.m_SMS != null) {
                m_SMSConfig = sConfigs.m_SMS;
            }
        }
    }

    // ========================================================================
    //
    // -------- Asks whether to leave without saving
    //
    // ========================================================================
    private void MsgAskForLeave(String message, String positiveButtonMessage,
            String negativeButtonMessage) {
        // Null arguments fall back to the CDEdit strings. The dialog can't be dismissed by back;
        // the positive button finishes the activity and the negative button only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(
                message != null ? message : getString(R.string.CDEdit_MsgAskLeave))
                .setTitle(getString(R.string.Recharge_Alert_MsgAskLeaveTitle))
                .setCancelable(false)
                .setPositiveButton(
                        positiveButtonMessage != null ? positiveButtonMessage
                                : getString(R.string.CDEdit_MsgAskLeaveButtonLeave),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SmsRechargeSetupActivity.this.finish();
                            }
                        })
                .setNegativeButton(
                        negativeButtonMessage != null ? negativeButtonMessage
                                : getString(R.string.CDEdit_MsgAskLeaveButtonCancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // no effect
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Top-up data reloads are ignored on this screen.
     */
    @Override
    public void onReloadTopupDataRequired(boolean pReload) {
        // ...NOP
    }

    /**
     * Balance reloads are ignored on this screen.
     */
    @Override
    public void onReloadBalanceRequired(boolean pReload) {
        // ...NOP
    }

    @Override
    public void onReloadBankDataRequired(boolean pReload) {
        // Only a request to reload (true) acts: the caller gets RESULT_BANKDATA_CHANGED and the
        // screen closes.
        if (pReload) {
            setResult(DirectDebitConst.RESULT_BANKDATA_CHANGED);
            finish();
        }
    }

    // ========================================================================
    //
    // -------- Executes a changeRequest
    //
    // ========================================================================
    private void l_startDirectDebitChangeRequest() {
        String sPostData;
        int sValueIndex;
        double sValue;

        // The request posts the native amount stored at the selected index, not the formatted
        // label text. Without a selected amount (no tag, or -1) the request is refused.
        if (lbl_Value.getTag() == null || ((Integer) lbl_Value.getTag()).intValue() < 0) {
            showError(getString(R.string.Recharge_Alert_RechargeNotPossible));
            return;
        }
        sValueIndex = ((Integer) lbl_Value.getTag()).intValue();
        // Reads the native amount at the selected index of the list that backs the counters, so
        // the value sent matches the label.
        sValue = m_SMSConfig.m_AmountsAllowed.getNativeValue(sValueIndex);

        // The request body is built from that single amount.
        sPostData = TopupConfigurationSMS.getJSON_SMSChangeRequest(sValue);

        TopupConfigChangeRequest request = new TopupConfigChangeRequest(this,
                true) {
            // Disabling the button right away stops a second tap from resending while the success
            // dialog is open.
            @Override
            public void onSuccess(int what, int statusCode, String content) {
                // Adjust button accordingly to remove "Ullmodified"-state
                // after successful write
                SmsRechargeSetupActivity.this.btn_Action.setEnabled(false);
                TrackSuccess(statusCode, content, BackendFunction.Change);

                MsgWriteSuccess(content, BackendFunction.Change);
            }

            @Override
            public void onFailure(int what, int statusCode, String content) {
                // Failures are handled by status: 0 is a connection failure, 510 maintenance, -10
                // a login check, and only other codes are tracked and shown through
                // MsgWriteFailed.
                if (statusCode == 0) {
                    // no response, connection failed
                    m_DataProvider.MsgConnectionFailed(SmsRechargeSetupActivity.this);
                } else {
                    if (statusCode == 510)
                        // maitenance mode
                        m_DataProvider.MsgMaintenance(
                                SmsRechargeSetupActivity.this, false, content);
                    else if (statusCode == -10) {
                        m_DataProvider.CheckLogin(SmsRechargeSetupActivity.this);
                    } else {
                        TrackFailure(statusCode, content,
                                BackendFunction.Change);
                        MsgWriteFailed(statusCode, content);
                    }
                }
            }

            @Override
            public void onCancel() {
                // nop
            }

        };

        // Starts the request with the JSON body; the callbacks above run with the response.
        request.Execute(sPostData);
    }

    // ========================================================================
    //
    // -------- Executes a deleteRequest
    //
    // ========================================================================
    private void l_startDirectDebitDeleteRequest() {

        // Same handling as the change request, but no amount is involved; the request runs with
        // "SMS" as its argument.
        new TopupConfigDeleteRequest(this, true) {
            @Override
            public void onSuccess(int what, int statusCode, String content) {
                // Adjust button accordingly to remove "Ullmodified"-state
                // after successful write
                SmsRechargeSetupActivity.this.btn_Action.setEnabled(false);
                TrackSuccess(statusCode, content, BackendFunction.Delete);
                MsgWriteSuccess(content, BackendFunction.Delete);
            }

            @Override
            public void onFailure(int what, int statusCode, String content) {
                // Same status branching as the change request; only unclassified codes are tracked
                // as a delete failure and shown.
                if (statusCode == 0) {

                    // no response, connection failed
                    m_DataProvider.MsgConnectionFailed(SmsRechargeSetupActivity.this);
                } else {

                    if (statusCode == 510)
                        // maitenance mode
                        m_DataProvider.MsgMaintenance(
                                SmsRechargeSetupActivity.this, false, content);
                    else if (statusCode == -10) {
                        m_DataProvider.CheckLogin(SmsRechargeSetupActivity.this);
                    } else {
                        TrackFailure(statusCode, content,
                                BackendFunction.Delete);
                        MsgWriteFailed(statusCode, content);
                    }
                }
            }

            @Override
            public void onCancel() {
                // nop

            }

        }.Execute("SMS");
    }

    // ========================================================================
    //
    // -------- Extracts the MCE-Message from the JSON response
    //
    // ========================================================================
    private String GetMCEMessage(String json) {
        // Returns null when content parses to no JSON object; otherwise it returns whatever
        // JSONUtils gives for the "Message" key.
        String res;
        JSONObject jObject;

        res = null;
        jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null) {
            res = JSONUtils.getJSONStringDef(jObject, "Message");
        }
        return res;
    }

    // ========================================================================
    //
    // ------- Translates a MCE_Message to a user-readable representation
    // for the display on the phone.
    //
    // ========================================================================
    private String TranslateMCEMessage(String msg) {
        // msg must be non-null because equals is called on it; both callers only reach here with a
        // non-null message. Five known codes get their own text, and any other code gets the
        // generic "recharge not possible" text.
        String res;

        // --------------------------------------------
        // Determine a user-readable errormessage
        // --------------------------------------------
        if (msg.equals("MCE_MSISDN_NOT_ACTIVE"))
            res = getString(R.string.Recharge_Alert_MsIsdnNotActive);
        else if (msg.equals("MCE_PREPAID_INVALID_RECHARGE_DAY"))
            res = getString(R.string.Recharge_Alert_RechargeDayInvalid);
        else if (msg.equals("MCE_PREPAID_INVALID_RECHARGE_AMOUNT"))
            res = getString(R.string.Recharge_Alert_RechargeAmountInvalid);
        else if (msg.equals("MCE_PREPAID_INVALID_THRESHOLD_AMOUNT"))
            res = getString(R.string.Recharge_Alert_ThresholdAmountInvalid);
        else if (msg.equals("MCE_PREPAID_RECHARGE_OPTION_ACTIVATION_NOT_ALLOWED"))
            res = getString(R.string.Recharge_Alert_ActivationNotAllowed);
        else
            res = getString(R.string.Recharge_Alert_RechargeNotPossible);

        return res;
    }

    // ***********************************************************************************
    //
    // Shows an error by showing an AlertBox
    //
    // ***********************************************************************************
    @Override
    protected void showError(String pText) {
        // Replaces the base error display with a non-cancelable dialog under the single-top-up
        // title, with one OK button that only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(pText)
                .setTitle(getString(R.string.Recharge_SingleTopupTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void MsgWriteSuccess(String json, BackendFunction pFunction) {
        String text;

        // The generic update text is only the starting value; each BackendFunction value replaces
        // it, Change with the setup text and Delete with the delete text.
        text = getString(R.string.Recharge_Alert_ConfigUpdateSuccess);
        if (pFunction == BackendFunction.Delete)
            text = getString(R.string.Recharge_Alert_SmsDeleteSuccessText);
        else if (pFunction == BackendFunction.Change)
            text = getString(R.string.Recharge_Alert_SmsSetupSuccessText);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text)
                .setTitle(getString(R.string.Recharge_Alert_SmsSetupSuccessTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            // Sets RESULT_TOPUPDATA_CHANGED before finishing, so the calling
                            // screen learns that the top-up configuration changed.
                            public void onClick(DialogInterface dialog, int id) {
                                SmsRechargeSetupActivity.this.setResult(DirectDebitConst.RESULT_TOPUPDATA_CHANGED);
                                SmsRechargeSetupActivity.this.finish();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    // ========================================================================
    //
    // ------- Show an error dialog
    //
    // ========================================================================
    private void MsgWriteFailed(int statuscode, String content) {
        String mcemsg, msgtext;
        boolean finish = false;

        // A backend "Message" takes priority and is translated. Otherwise the generic write-failed
        // text is used, with codes of 400 and above appended, for example 404 gives "\n(404)".
        mcemsg = GetMCEMessage(content);
        if (mcemsg != null) // errormessage from MCE ?
            msgtext = TranslateMCEMessage(mcemsg);
        else {
            msgtext = this.getResources().getString(
                    R.string.DataProvider_MsgWriteDataFailed);
            if (statuscode >= 400) {
                msgtext += "\n(" + String.valueOf(statuscode) + ")";
            }
        }

        // ---------------------------------------
        // Show Alert
        // ---------------------------------------
        final boolean dofinish = finish;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msgtext)
                .setTitle(this.getString(R.string.DataProvider_MsgWriteDataFailedTitle))
                .setCancelable(false)
                .setPositiveButton(this.getResources().getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if (dofinish) {
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // ========================================================================
    //
    // -------- Tracking: Analytics Success
    //
    // ========================================================================
    private void TrackSuccess(int statusCode, String content,
            BackendFunction pFunction) {
        // The event name depends on the function; Unknown sends no event.
        if (pFunction == BackendFunction.Change)
            GATracker.getInstance(getApplicationContext()).trackEvent(
                    getTrackScreenname(),
                    "topup_sms_update_succes");
        else if (pFunction == BackendFunction.Delete)
            GATracker.getInstance(getApplicationContext()).trackEvent(
                    getTrackScreenname(),
                    "topup_sms_delete_success");
    }

    // ========================================================================
    //
    // -------- Tracking: Analytics Error
    //
    // ========================================================================
    private void TrackFailure(int statusCode, String content,
            BackendFunction pFunction) {
        String extrainfo;
        String mcemsg;

        // The extra info is the backend message in parentheses when it is non-empty, otherwise the
        // status code, for example "(500)".
        extrainfo = "";
        mcemsg = GetMCEMessage(content);
        if (mcemsg != null && mcemsg.length() > 0) {
            extrainfo += "(" + mcemsg + ")";
        } else
            extrainfo += "(" + String.valueOf(statusCode) + ")";
        if (pFunction == BackendFunction.Change)
            GATracker.getInstance(getApplicationContext())
                    .trackEventExtraInfo(
                            getTrackScreenname(),
                            "topup_sms_update_failed",
                            extrainfo);
        else if (pFunction == BackendFunction.Delete)
            GATracker.getInstance(getApplicationContext())
                    .trackEventExtraInfo(
                            getTrackScreenname(),
                            "topup_sms_delete_failed",
                            extrainfo);

    }

    // ========================================================================
    //
    // -------- Sets the value
    //
    // ========================================================================
    private void l_setValue(int pIndex, boolean pAsModified) {

        // The label shows the formatted native amount with a euro sign, and the tag keeps the
        // index for the arrows, the change request and the saved state.
        lbl_Value.setText(TopupAmount.getCurrencyValue(m_SMSConfig.m_AmountsAllowed.getNativeValue(pIndex)) + " \u20AC");
        lbl_Value.setTag(Integer.valueOf(pIndex));

        // Choosing an amount while the config is inactive turns the switch on, through
        // l_updateSwitch so the listener does not fire.
        if (!l_getIsActive()) {
            if (!view_Switch.isChecked())
                l_updateSwitch(true);
        }

        // Only the first user edit updates the layout and enables the button; later steps find
        // m_UserModified already true and skip it.
        if (pAsModified) {
            if (!m_UserModified) {
                m_UserModified = true;
                l_updateLayout(pAsModified);
                if (btn_Action.isEnabled() == false)
                    btn_Action.setEnabled(true);
            }
        }
    }

    private boolean l_getIsActive() {
        // A missing config counts as inactive.
        return m_SMSConfig != null ? m_SMSConfig.m_Active : false;
    }

    private boolean l_configExists() {
        return m_SMSConfig != null ? true : false;
    }

    /**
     * The action button is enabled exactly when the screen is modified. An inactive config that
     * has not been edited is dimmed to 0.3 with both arrows disabled; in every other case the
     * controls are fully opaque and the arrows enabled.
     */
    private void l_updateLayout(boolean pAsModified) {

        view_Switch.setEnabled(true);

        // -------------------------------------------------------
        // Adjust button accordingly to "Umodified"-state
        // -------------------------------------------------------
        btn_Action.setEnabled(m_UserModified);

        if (!l_getIsActive()) {
            // -------------------------------------------------------
            // SMS recharge is inactive
            // -------------------------------------------------------
            if (!m_UserModified) {
                layout_Alpha.setAlpha(0.3f);
                l_enableCounterButtons(false);
            } else {
                layout_Alpha.setAlpha(1f);
                l_enableCounterButtons(true);
            }
        } else {
            // -------------------------------------------------------
            // SMS recharge is active.
            // -------------------------------------------------------
            layout_Alpha.setAlpha(1f);
            l_enableCounterButtons(true);
        }
    }

    private void l_enableCounterButtons(boolean pEnable) {
        btn_UpperValue.setEnabled(pEnable);
        btn_LowerValue.setEnabled(pEnable);
    }

    private void l_updateSwitch(boolean pChecked) {
        // The listener is removed while setChecked runs so a programmatic change is not taken as a
        // user edit, then a listener with the same behavior is attached again.
        view_Switch.setOnCheckedChangeListener(null);
        view_Switch.setChecked(pChecked);
        view_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (!m_UserModified)
                    m_UserModified = true;
                l_updateLayout(true);
            }
        });
    }

    private void l_setSwitch() {
        // Same detach-set-reattach pattern; the switch follows m_Active, or is off when no config
        // exists.
        view_Switch.setOnCheckedChangeListener(null);
        if (l_configExists())
            view_Switch.setChecked(m_SMSConfig.m_Active);
        else
            view_Switch.setChecked(false);

        view_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (!m_UserModified)
                    m_UserModified = true;
                l_updateLayout(true);
            }
        });
    }

    @Override
    public CustomerData onGetCustomerData() {
        // Provides no customer data to callers of this listener method.
        return null;
    }

    @Override
    public void onTopupConfigFailed() {
        // ...NOP
    }

    @Override
    public void onTopupDirectFailed() {
        // ...NOP
    }
}
