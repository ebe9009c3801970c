/*
 * Lets the user enter a one-time top-up amount, checks it against a range read from the CMS, and
 * sends a direct-debit top-up request. onCreate takes a preset amount from the intent extras or
 * from saved state and wires the charge button, and onResume fills the field once. A valid click
 * leads to StartDirectDebit, which parses the text and posts it. The request callbacks show a
 * success or failure dialog, and that dialog's OK button sets a result code for the caller and
 * finishes the activity. Failure texts and failure tracking both use the "Message" field of the
 * response JSON when it is present, and fall back to the status code otherwise.
 */
package quadalia.myo2.recharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.recharge.TopupAmount;
import quadalia.myo2.app_datamodels.recharge.TopupRange;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.recharge.TopupDirectDebitRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.recharge.Helper.DirectDebitConst;

import org.json.JSONObject;

public class SingleRechargeConfirmActivity extends BaseBackNavActivity {

    /* Das Layout */
    private View m_MainLayout;

    /* Controls */
    private EditText edt_Value;
    private Button btn_ChargeNow;

    /* Vorgegebener Aufladebetrag */
    private String m_RechargeAmount;

    /* Für Google-Analytics */
    private String m_TrackScreenname = "recharge_bankaccount_onetime";
    private boolean m_Restored = false;
    /**
     * This starts false in every new instance, including one recreated from saved state, so
     * onResume fills the field again after a recreate.
     */
    private boolean m_ValueInitialized = false;

    /* Standard-Felder */
    private AppGlobalDataProvider m_DataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // globale Daten
        m_DataProvider = AppGlobalDataProvider.getInstance(this);

        // Extras auslesen
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The preset amount is optional; it stays null when the extra is missing, and onResume
            // then clears and focuses the field instead.
            m_RechargeAmount = extras.getString("value");
        }

        // Saved state overrides the intent values. The saved "value" is the preset from the
        // intent, not the text the user typed, because m_RechargeAmount is never updated from the
        // field.
        if (savedInstanceState != null) {

            // Wiederherstellen des Variablen-Status
            m_TrackScreenname = savedInstanceState.getString("trackscreenname");
            m_Restored = savedInstanceState.getBoolean("restored");
            m_RechargeAmount = savedInstanceState.getString("value");

        }

        // Layout aufbauen
        LayoutInflater sInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Wir inflaten das Layout und definieren die Top-Level View im gegebenen ViewGroup
        m_MainLayout = sInflater.inflate(
                R.layout.o2theme_recharge_confirmsingle,
                null);
        m_MainLayout.setVisibility(View.VISIBLE);

        // Layout auf dem Screen anzeigen
        setContentView(m_MainLayout);


        // Referenzen auf Controls speichern
        edt_Value = (EditText) m_MainLayout.findViewById(R.id.edt_value);
        btn_ChargeNow = (Button) m_MainLayout.findViewById(R.id.btn_charge_now);

        // Listener für "Abbuchung starten"
        btn_ChargeNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // These defaults apply when the CMS has no range. The upper value -1 is what the
                // error branch below tests to choose the generic message.
                double sMin = 0d;
                double sMax = -1d;

                String sCMS = m_DataProvider.GetCMSResource("single_recharge_range");
                if(sCMS != null) {
                    TopupRange sRange = new TopupRange(sCMS);
                    sMin = sRange.getLowerValue();
                    sMax = sRange.getUpperValue();
                }

                String sValue = edt_Value.getText().toString();

                // Only a passing check tracks the click and starts the request; otherwise an error
                // dialog is shown and nothing is sent.
                if(TopupAmount.getIsInRange(sMin, sMax, sValue))
                {
                    GATracker.getInstance(getApplicationContext()).trackButtonClick(m_TrackScreenname, "recharge_bankaccount_onetime");
                    StartDirectDebit();
                }
                else
                {
                    // Testing against -0.5 separates an upper bound of 0 or more from the default
                    // -1 without an exact floating-point comparison. For example, a CMS range of 5
                    // to 150 yields a message naming both bounds, while with no CMS value sMax
                    // stays -1 and the generic text is shown.
                    if(sMax > -0.5d) {
                        showError(
                                "Der ausgew\u00e4hlte Betrag darf nur zwischen "
                                        + TopupAmount.getCurrencyValue(sMin) + " \u20ac und "
                                        + TopupAmount.getCurrencyValue(sMax) + " \u20ac liegen.");
                    }
                    else {
                        showError(
                                "Der ausgew\u00e4hlte Betrag wird nicht akzeptiert.");
                    }

                }


            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {

        super.onResume();

        if(m_DataProvider.CheckLogin(this)) {
            // Login wurde neu gemacht
        }

        GATracker.getInstance(getApplicationContext()).trackScreenView(m_TrackScreenname);

        // This runs only on the first resume of this instance. A preset amount fills the field.
        // Without a preset, the field is cleared, focused and the keyboard is requested.
        if(!m_ValueInitialized) {
            m_ValueInitialized = true;
            if(m_RechargeAmount != null) {
                edt_Value.setText(m_RechargeAmount);
            } else {
                edt_Value.setText("");
                edt_Value.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Um zu wissen, dass onResume nach einem Recreate des Screens gerufen wurde
        outState.putString("trackscreenname", m_TrackScreenname);
        outState.putBoolean("restored", true);
        // This stores the preset amount, which may be null, so a recreated instance restores the
        // same preset that onCreate read.
        outState.putString("value", m_RechargeAmount);

        super.onSaveInstanceState(outState);

    }

    /**
     * Starten der Abbuchung. Wird gerufen, wenn der Benutzer die Abbuchung gestartet hat.
     */
    private void StartDirectDebit() {

        // Wert in Double wandeln
        double sValue = 0;

        // Double.valueOf expects a dot as the decimal separator. Text it cannot parse, such as
        // "12,50", makes the method return without sending anything or showing a message.
        try{
            sValue =
                    Double.valueOf(edt_Value.getText().toString());
        } catch(Exception ex) {
            // An dieser Stelle dürfte nur ein Wert zurückkommen, der in Double wandelbar ist,
            // da der Wert vorher geprüft wurde
            return;
        }

        // JSON-String bauen.
        String sPostData = TopupAmount.getJSON_TopupRequest(sValue, "");

        // The callbacks run in the context of this activity, and both the success dialog and the
        // failure dialog end it through their OK button.
        TopupDirectDebitRequest sTopupRequest = new TopupDirectDebitRequest(this, true) {
            @Override
            public void onSuccess(int i, int statusCode, String content) {
                TrackSuccess(statusCode, content);
                MsgWriteSuccess(content);
            }

            @Override
            public void onFailure(int i, int statusCode, String content) {
                // The order matters: status 0 means a connection failure, 510 means maintenance,
                // and -10 means a new login is needed. Only the remaining codes are tracked as a
                // failure and shown with the failure dialog.
                if(statusCode == 0) {
                    m_DataProvider
                            .MsgConnectionFailed(SingleRechargeConfirmActivity.this);
                }
                else if(statusCode == 510) {
                    m_DataProvider.MsgMaintenance(SingleRechargeConfirmActivity.this, false, content);
                }
                else if(statusCode == -10) {
                    // Login muss neu gemacht werden
                    m_DataProvider.CheckLogin(SingleRechargeConfirmActivity.this);
                }
                else {
                    TrackFailure(statusCode, content);
                    MsgWriteFailed(statusCode, content);
                }
            }

            @Override
            public void onCancel() {
                // nix zu tun
            }
        };
        // Daten abschicken
        sTopupRequest.Execute(sPostData);

    } // StartDirectDebit

    /**
     * This returns the "Message" string of the response body, or null when no JSON object can be
     * built from the body or the field is absent.
     */
    private String GetMCEMessage(String json)
    {

        String res = null;

        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if(jObject != null) {
            res = JSONUtils.getJSONStringDef(jObject, "Message");
        }

        return res;
    }

    private String TranslateMCEMessage(String msg)
    {
        String res;

        // msg must not be null, and callers check for that. Two known codes map to specific texts;
        // any other value, including an empty string, gets the generic "recharge not possible"
        // text.
        if(msg.equals("MCE_MSISDN_NOT_ACTIVE")) {
            res = getString(R.string.Recharge_Alert_MsIsdnNotActive);
        }
        else if(msg.equals("MCE_PREPAID_RECHARGE_LIMIT_EXCEEDED")) {
            res = getString(R.string.Recharge_Alert_RechargeLimitExceeded);
        }
        else {
            res = getString(R.string.Recharge_Alert_RechargeNotPossible);
        }

        return res;
    }


    /**
     * Fehlermeldung anzeigen.
     *
     * @param pText
     */
    @Override
    protected void showError(String pText) {

        // Alert-Dialog mit der Fehlermeldung
        AlertDialog.Builder sBuilder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so only OK closes it. OK does nothing more, which leaves
        // the user on the screen to correct the amount.
        sBuilder
                .setMessage(pText)
                .setTitle(getString(R.string.Recharge_SingleTopupTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // gleich weiter
                            }
                        });

        AlertDialog alert = sBuilder.create();

        // Dialog anzeigen
        alert.show();

    }

    private void MsgWriteSuccess(String json) {

        String text = getString(R.string.Recharge_SingleTopup_MsgSuccess);

        // Without an "amount" object, or with one that cannot be formatted, the success text
        // without an amount is used instead of filling in $AMOUNT$.
        JSONObject amount = JSONUtils.getJSONObjectDef(JSONUtils.newJSONObjectDef(json), "amount");
        String amountstr = amount != null ? JSONUtils.getJSONFormatedCurrencyDef2(amount, getResources().getString(R.string.Generic_Currency_Format)) : null;
        if(amountstr != null) {
            // String.replace treats $AMOUNT$ as literal text rather than a regex, so the dollar
            // signs need no escaping, and every occurrence is replaced.
            text = text.replace("$AMOUNT$", amountstr);
        }
        else {
            text = getString(R.string.Recharge_SingleTopup_MsgSuccessNoAmount);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text).setTitle(getString(R.string.Recharge_SingleTopup_MsgSuccessTitle))
                .setCancelable(false).setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The caller gets this result code only after the user confirms the success
                // dialog.
                setResult(DirectDebitConst.RESULT_BALANCE_CHANGED);
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    private void MsgWriteFailed(int statuscode, String content) {

        String msgtext;

        // MCE-Fehler erkennen
        String mcemsg = GetMCEMessage(content);
        // A message field that is present takes precedence even when it is empty; an empty message
        // then falls through TranslateMCEMessage to the generic text. TrackFailure instead falls
        // back to the status code for an empty message.
        if(mcemsg != null) {
            msgtext = TranslateMCEMessage(mcemsg);
        }
        else {
            msgtext = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
            // Only status codes of 400 or more are appended. A 404, for example, adds a new line
            // with "(404)", while lower codes show the plain text.
            if(statuscode >= 400) {
                msgtext = msgtext + "\n(" + String.valueOf(statuscode)+ ")";
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msgtext).setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        // This tells the caller that the top-up failed, and it is set only after
                        // the user confirms the dialog.
                        setResult(DirectDebitConst.RESULT_TOPUPDIREKT_FAILED);
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Tracking bei Erfolg.
     */
    private void TrackSuccess(int statusCode, String content) {
        GATracker.getInstance(getApplicationContext()).trackEvent(m_TrackScreenname, "topup_onetime_succes");
    }

    /**
     * Tracking bei Fehler.
     */
    private void TrackFailure(int statusCode, String content) {

        String extrainfo = "";

        // MCE-Nachricht?
        String mcemsg = GetMCEMessage(content);
        // A body such as {"Message":"MCE_MSISDN_NOT_ACTIVE"} yields the extra info
        // "(MCE_MSISDN_NOT_ACTIVE)". A body without the field, or with an empty one, and status
        // 500 yields "(500)".
        if(mcemsg != null && mcemsg.length() > 0) {
            extrainfo = extrainfo + "(" + mcemsg + ")";
        }
        else {
            extrainfo = extrainfo + "(" + String.valueOf(statusCode) + ")";
        }

        GATracker.getInstance(getApplicationContext()).trackEventExtraInfo(m_TrackScreenname, "topup_onetime_failed", extrainfo);

    }

}
