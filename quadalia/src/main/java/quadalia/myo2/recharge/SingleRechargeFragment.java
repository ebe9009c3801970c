/*
 * Offers a one-off direct-debit top-up inside a larger balance screen. Amounts come from a CMS
 * list and become tappable tiles. The action button is enabled only while a tile is selected;
 * pressing it checks the amount against a CMS range and posts a top-up request. Success, failure
 * and cancel all show a dialog or hand off to the data provider, track the outcome and clear the
 * selection. The host activity must implement both listener interfaces, and the view stays hidden
 * until InitSingleRecharge shows it, which needs onAttach and onCreateView to have run first.
 */
package quadalia.myo2.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.balancecounters.IBalanceForbiddenListener;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.recharge.TopupAmount;
import quadalia.myo2.app_datamodels.recharge.TopupRange;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests.recharge.TopupDirectDebitRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.balancecounters.IBalanceReloadListener;
import quadalia.myo2.recharge.Helper.ButtonList;
import quadalia.myo2.recharge.Helper.DirectDebitConst;
import quadalia.myo2.recharge.Helper.DoubleList;

import org.json.JSONObject;

import subclasses.ExtButton;

public class SingleRechargeFragment extends BaseNavFragment
{
    // +++Constants+++
    private static final int c_RequestCode_SingleTopup = 100;


    // +++Attributs+++
    // Provider
    private AppGlobalDataProvider m_DataProvider;
    /**
     * Both listeners are the host activity itself: they are set in onAttach and cleared in
     * onDetach, so code running after detach checks for null first.
     */
    private IBalanceReloadListener m_ReloadListener;
    private IBalanceForbiddenListener m_ForbiddenListener;

    /**
     * Screen density, cached once in onCreate for getDp.
     */
    private float m_Density;
    /**
     * Parsed top-up amounts; null when the CMS has no "rechargeValuesSingle" entry, in which case
     * no tiles are built.
     */
    private DoubleList m_SingleRechargeValues;

    /**
     * Screen name used as the tracking category; set only when InitSingleRecharge actually shows
     * the fragment, and kept across recreation via the saved state.
     */
    private String m_TrackScreenname = null;
    /**
     * Raw CMS flag; only the text "true", in any letter case, enables the feature (see
     * l_isFeatureEnabled).
     */
    private String m_AllowSingleRecharge;

    // Controls
    private View m_MainLayout;
    private LinearLayout layout_ButtonArea;
    private TextView lbl_BankProblemHint;
    private ButtonList m_ButtonList;
    private ExtButton btn_Action;


    // +++Methods+++
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_DataProvider = AppGlobalDataProvider.getInstance(getActivity());
        m_Density = getResources().getDisplayMetrics().density;
        m_ButtonList = new ButtonList(getActivity());

        // Saved values are restored before the CMS lookup below, so a flag saved earlier wins over
        // the current CMS value after recreation.
        if (savedInstanceState != null) {
            m_TrackScreenname = savedInstanceState.getString("trackscreenname");
            m_AllowSingleRecharge = savedInstanceState.getString("allow_single_recharge");
        }

        // Runs on first creation, and also when the saved flag itself was null.
        if (m_AllowSingleRecharge == null) {
            m_AllowSingleRecharge = m_DataProvider.GetCMSResource("topup_recharge_single_available");
        }
   }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try
        {
            // Both casts must succeed; either failure is rethrown with a message naming both
            // required interfaces.
            m_ReloadListener = (IBalanceReloadListener)activity;
            m_ForbiddenListener = (IBalanceForbiddenListener)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement IBalanceReloadListener and IBalanceForbiddenListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        m_ReloadListener = null;
        m_ForbiddenListener = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // lese CMS-Values
        l_readTopupValues();

        // Inflated hidden; only InitSingleRecharge makes it visible.
        m_MainLayout = inflater.inflate(R.layout.o2theme_recharge_single, container, false);
        m_MainLayout.setVisibility(View.GONE);

        // Init darstellen
        InitLayout();

        return m_MainLayout;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // den Activity-Status sichern
        outState.putString("trackscreenname", m_TrackScreenname);
        outState.putString("allow_single_recharge", m_AllowSingleRecharge);

        super.onSaveInstanceState(outState);
    }




    public void HideFragment()
    {
        // Needs onCreateView to have run, since m_MainLayout is assigned there.
        m_MainLayout.setVisibility(View.GONE);
    }

    /**
     * Uses the forbidden listener and the views, so it must come after onAttach and onCreateView.
     * The fragment is shown only when the CMS flag is on and the host allows on-demand top-ups;
     * otherwise visibility and the tracking name stay as they were.
     */
    public void InitSingleRecharge(String trackscreenname)
    {
        boolean sAllowed = m_ForbiddenListener.onCanTopupOnDemand();
        if (l_isFeatureEnabled(m_AllowSingleRecharge) && sAllowed) {
            m_TrackScreenname = trackscreenname;

            btn_Action.setVisibility(View.VISIBLE);
            lbl_BankProblemHint.setVisibility(View.GONE);
            layout_ButtonArea.setVisibility(View.VISIBLE);
            m_MainLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Re-read on every onCreateView, so a changed CMS list shows up the next time the view is
     * built.
     */
    private void l_readTopupValues()
    {
        // Indirekt erzeugte Buttons
        String sValueArry = m_DataProvider.GetCMSResource("rechargeValuesSingle");

        if (sValueArry != null) {
            m_SingleRechargeValues = new DoubleList();
            m_SingleRechargeValues.parseJSON(sValueArry);
        }
        else {
            m_SingleRechargeValues = null;
        }
    }

    /**
     * Binds the views and rebuilds all amount tiles. m_ButtonList is created once in onCreate and
     * outlives the views, so it is cleared before new tiles are added; with three CMS values,
     * three tiles are added at indexes 0, 1 and 2.
     */
    private void InitLayout()
    {
        btn_Action = (ExtButton)m_MainLayout.findViewById(R.id.btn_single_topup);
        lbl_BankProblemHint = (TextView)m_MainLayout.findViewById(R.id.recharge_bank_problem_hint);

        // layout_Buttons holds the generated tiles, while layout_ButtonArea is the outer area that
        // InitSingleRecharge makes visible.
        LinearLayout layout_Buttons = (LinearLayout)m_MainLayout.findViewById(R.id.single_charge_buttons_layout);
        layout_ButtonArea = (LinearLayout)m_MainLayout.findViewById(R.id.recharge_buttos_layout);

        // --- Indirekt erzeugte Buttons --- //
        layout_Buttons.removeAllViews();
        if (m_SingleRechargeValues != null) {
            m_ButtonList.clear();

            int iRow = 0;
            for(iRow = 0; iRow < m_SingleRechargeValues.m_Items.size(); iRow++) {
                TextView sTextView = l_makeButtonTextViewNew(TopupAmount.getCurrencyValue(m_SingleRechargeValues.m_Items.get(iRow)), iRow, true, true);
                layout_Buttons.addView(sTextView);
                m_ButtonList.add(sTextView);
            }
        }

        // --- Action --- //
        btn_Action.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Null when no tile is selected, so a click without a selection does nothing.
                String sValue = m_ButtonList.getSelectedTopupValue();
                if (sValue != null) {
                    l_startDirectDebitTopup(sValue);
                }
        }
    });

        // Brings the button's enabled state in line with the selection state as it stands after
        // the rebuild.
        l_setActionState();
    }


    private void l_setActionState() {
        // --- Action muss aktiviert werden --- //
        btn_Action.setEnabled(m_ButtonList.getIsSelected());
    }

    /**
     * With no "single_recharge_range" in the CMS, the bounds stay 0 and -1; the -1 upper bound
     * marks that no range was configured.
     */
    private void l_startDirectDebitTopup(String pValue) {
        double sMin = 0;
        double sMax = -1;

        // check Range
        String sCMS = m_DataProvider.GetCMSResource("single_recharge_range");
        if (sCMS != null) {
            TopupRange sRange = new TopupRange(sCMS);
            sMin = sRange.getLowerValue();
            sMax = sRange.getUpperValue();
        }

        // Tracking happens only for amounts that pass the range check, before the request starts.
        if (TopupAmount.getIsInRange(sMin, sMax, pValue)) {
            // --- Track --- //
            GATracker.getInstance(getActivity()).trackButtonClick(m_TrackScreenname, "recharge_bankaccount_onetime");

            StartDirectDebit(pValue);
        } else {
            // An upper bound above -0.5 means a CMS range was loaded, so the message can name both
            // limits; with the -1 default, only a generic rejection is shown.
            if (sMax > -0.5) {
                showError("Hinweis", "Der ausgew\u00e4hlte Betrag darf nur zwischen " + TopupAmount.getCurrencyValue(sMin) + " \u20ac und " + TopupAmount.getCurrencyValue(sMax) + " \u20ac liegen.");
            } else {
                showError("Hinweis", "Der ausgew\u00e4hlte Betrag wird nicht akzeptiert.");
            }
        }
    }


    /**
     * The selected value must parse as a Java double: text such as "10,00" makes Double.valueOf
     * throw, and the method returns silently, with no dialog and the selection kept.
     */
    private void StartDirectDebit(String pValue)
    {
        double sValue = 0;
        try {
            sValue = Double.valueOf(pValue);
        }
        catch(Exception e) {
            return;
        }

        // --- JSON-Inhalt zusammenbauen --- //
        String sPostData = TopupAmount.getJSON_TopupRequest(sValue, "");

        // --- Starte Anfrage --- //
        TopupDirectDebitRequest request = new TopupDirectDebitRequest(getActivity(), true)
        {
            // On success, the fragment tracks, shows the amount dialog, then clears the selection,
            // which disables the action button.
            @Override
            public void onSuccess(int what, int statusCode, String content) {
                TrackSuccess();
                MsgWriteSuccess(content);
                m_ButtonList.Unselect();
                l_setActionState();
            }

            @Override
            public void onFailure(int what, int statusCode, String content) {
                // Status 0 means no connection, 510 maintenance, and -10 a missing login that the
                // provider re-checks; only other codes are tracked and shown through
                // MsgWriteFailed. Every branch then clears the selection.
                if (statusCode == 0)
                    m_DataProvider.MsgConnectionFailed(SingleRechargeFragment.this.getActivity());
                else if (statusCode == 510)
                {
                    // Maintenance
                    m_DataProvider.MsgMaintenance(SingleRechargeFragment.this.getActivity(), false, content);
                }
                else if (statusCode == -10)
                {
                    // nicht angemeldet -> Login pruefen
                    m_DataProvider.CheckLogin(SingleRechargeFragment.this.getActivity());
                }
                else
                {
                    TrackFailure(statusCode, content);
                    MsgWriteFailed(statusCode, content);
                }

                m_ButtonList.Unselect();
                l_setActionState();
            }

            // A cancelled request also clears the selection, so the button never stays enabled for
            // a value that was not sent.
            @Override
            public void onCancel() {
                m_ButtonList.Unselect();
                l_setActionState();
            }
        };

        // Starte den Request
        request.Execute(sPostData);
    }


    @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only DirectDebitConst.RESULT_BALANCE_CHANGED triggers an immediate balance reload; other
        // result codes are ignored.
        if (requestCode == SingleRechargeFragment.c_RequestCode_SingleTopup) {
            if (resultCode == DirectDebitConst.RESULT_BALANCE_CHANGED) {
                // direkter Reload
                if (m_ReloadListener != null)
                    m_ReloadListener.onReloadBalanceRequired(true);
            }
        }
    }

    /**
     * Returns null while detached, because the reload listener is then null.
     */
    private CustomerData l_getCustomer() {
        CustomerData sResult = null;

        if (m_ReloadListener != null) {
            sResult = m_ReloadListener.onGetCustomerData();
        }
        return sResult;
    }

    /**
     * Converts dp to pixels and truncates: 75 at density 1.5 gives 112, and at 2.0 gives 150.
     */
    private int getDp(int pPixel) {
        return (int)(pPixel * m_Density);
    }


    // +++++++++++++++++++++++ HELPER +++++++++++++++++++ //


    private TextView l_makeButtonTextViewNew(String pValue, int pColumn, boolean pEnable, boolean pVisible) {
        // Builds one amount tile whose label is the formatted value plus a euro sign. Visible
        // tiles are clickable and carry the formatted value as their tag. Hidden tiles use
        // INVISIBLE, so they still take up room in the row.
        LinearLayout.LayoutParams sRowParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT );

        sRowParams.width = getDp(75);
        sRowParams.weight = getDp(73); // hier noch anpassen
        sRowParams.setMargins(getDp(15),0,getDp(15),0);

        // Add Button
        TextView sTextView = new TextView(getActivity());
        sTextView.setLayoutParams(sRowParams);
        sTextView.setText(pValue + " \u20ac");
        sTextView.setTextSize(getDp(6));
        sTextView.setTypeface(null, Typeface.BOLD);
        // A generated id keeps each dynamic tile distinct from the ids in the layout.
        sTextView.setId(SysUtils.generateViewId());

        sTextView.setBackgroundResource(R.drawable.o2theme_recharge_valuebutton_shape);
        sTextView.setTextColor(getResources().getColor(R.color.o2sg_brand_copy_default));
        sTextView.setGravity(Gravity.CENTER);

        sTextView.setHeight(getDp(75));
        sTextView.setWidth(getDp(73));

        if (pVisible) {
            sTextView.setEnabled(true);
            sTextView.setClickable(true);
            sTextView.setTag(pValue);

            // Click der Value-Buttons
            sTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is tracked in ButtonList; the action button is then refreshed to
                    // match it.
                    m_ButtonList.setSelection((TextView)v);
                    l_setActionState();
                }
            });
        }
        else {
            // Button verstecken
            sTextView.setVisibility(View.INVISIBLE);
        }

        return sTextView;
    }

    /**
     * Returns the default display's width in pixels, as reported by Display.getSize.
     */
    private int l_getEstimatedWidth() {
        int iWidth = 0;
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // einfache Version
        Point size = new Point();
        display.getSize(size);
        iWidth = size.x;

        return iWidth;
    }

    /**
     * Null gives false; "TRUE" gives true; "yes" or "1" give false.
     */
    private boolean l_isFeatureEnabled(String pFeature) {
        boolean sResult = false;

        // Single Aufladung pruefen:
        if (pFeature != null) {
            sResult = pFeature.equalsIgnoreCase("true");
        }
        return sResult;
    }


    // Popup
    private void showError(String pTitle, String pText)
    {
        // A non-cancelable dialog whose OK button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(pText)
            .setTitle(pTitle)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) { }
            });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Takes the "amount" object from the response, formats it with the generic currency format and
     * puts it in place of $AMOUNT$ in the success text.
     */
    private void MsgWriteSuccess(String json)
    {
        String text = getString(R.string.Recharge_SingleTopup_MsgSuccess);
        JSONObject amount = JSONUtils.getJSONObjectDef(JSONUtils.newJSONObjectDef(json), "amount");
        // Without an "amount" object, or with one that cannot be formatted, the success text without
        // an amount is used.
        String amountstr = amount != null ? JSONUtils.getJSONFormatedCurrencyDef2(amount, getResources().getString(R.string.Generic_Currency_Format)) : null;
        if (amountstr != null)
        {
            text = text.replace("$AMOUNT$", amountstr);
        }
        else {
            text =  getString(R.string.Recharge_SingleTopup_MsgSuccessNoAmount);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(text)
                .setTitle(getString(R.string.Recharge_SingleTopup_MsgSuccessTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            // Closing the success dialog asks the host to reload the balance, if
                            // the fragment is still attached.
                            public void onClick(DialogInterface dialog, int id) {
                                if (m_ReloadListener != null) {
                                    m_ReloadListener.onReloadBalanceRequired(true);
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void MsgWriteFailed(int statuscode, String content)
    {
        // A server "Message" takes priority: a known code is translated, and any other code gets
        // the generic "not possible" text.
        String mcemsg = GetMCEMessage(content);
        String msgtext = null;
        if (mcemsg != null) {
            msgtext = TranslateMCEMessage(mcemsg);
        }
        else {
            msgtext = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
            // Without a server message, the generic text gets the status code appended only from
            // 400 upward, so 503 gives the text followed by "\n(503)".
            if (statuscode < 400) {
                // no status hint below 400
            } else
                msgtext = msgtext + "\n(" + String.valueOf(statuscode) + ")";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msgtext)
                .setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) { }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // Tracking
    private void TrackSuccess()
    {
        // --- Track --- //
        GATracker.getInstance(getActivity()).trackEvent(m_TrackScreenname, "topup_onetime_succes");
    }

    /**
     * The extra info is either the server message or the status code in brackets, such as
     * "(MCE_MSISDN_NOT_ACTIVE)" or "(502)"; an empty message falls back to the code.
     */
    private void TrackFailure(int statusCode, String content)
    {
        String extrainfo = "";
        // MW Alert
        String mcemsg = GetMCEMessage(content);
        if ((mcemsg != null) && (mcemsg.length() > 0)) {
            extrainfo = extrainfo + "(" + mcemsg + ")";
        }
        else {
            extrainfo = extrainfo + "(" + String.valueOf(statusCode) + ")";
        }
        GATracker.getInstance(getActivity()).trackEventExtraInfo(m_TrackScreenname, "topup_onetime_failed", extrainfo);
    }


    /**
     * Returns null when the content does not parse into a JSON object; otherwise it returns
     * whatever getJSONStringDef gives for the "Message" key.
     */
    private String GetMCEMessage(String json)
    {
        String res = null;
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null) {
            res = JSONUtils.getJSONStringDef(jObject, "Message");
        }
        return res;
    }

    /**
     * Only the two MCE codes below get their own text; every other message maps to the generic
     * recharge-not-possible string.
     */
    private String TranslateMCEMessage(String msg)
    {
        String res;
        if (msg.equals("MCE_MSISDN_NOT_ACTIVE")) {
            res = getString(R.string.Recharge_Alert_MsIsdnNotActive);
        }
        else if(msg.equals("MCE_PREPAID_RECHARGE_LIMIT_EXCEEDED")){
            res = getString(R.string.Recharge_Alert_RechargeLimitExceeded);
        }
        else {
            res = getString(R.string.Recharge_Alert_RechargeNotPossible);
        }
        return res;
    }

}
