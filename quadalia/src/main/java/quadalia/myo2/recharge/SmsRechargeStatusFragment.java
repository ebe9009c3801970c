/*
 * Shows the SMS top-up entry on a recharge status screen and keeps it hidden unless a feature flag
 * allows it. onCreate reads the flag from saved state or the CMS resource "topup_sms_available".
 * onCreateView inflates the layout hidden with the setup row showing, and the host must then call
 * InitSmsRechargeSetup to make it visible. Both clickable parts open SmsRechargeSetupActivity for
 * a result, and the returned code goes to the host activity, which must implement
 * IBalanceReloadListener, as a reload request.
 */
package quadalia.myo2.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurations;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.balancecounters.IBalanceReloadListener;
import quadalia.myo2.recharge.Helper.DirectDebitConst;

public class SmsRechargeStatusFragment extends Fragment
{
    // View
    private View m_MainLayout;


    // Daten
    private AppGlobalDataProvider       mDataProvider;

    private TopupConfigurations     m_Configs;

    // layout
    private LinearLayout            layout_SetupSms;
    private LinearLayout            layout_SMSAll;

    private TextView                lbl_Value_SMS;
    private TextView                lbl_Status_SMS;

    private Button                  btn_SMS;

    // konstanten
    private static final int    c_Request_SmsConfig         = 101;

    private String  m_TrackScreenname              = null;
    String  m_AllowSMS;

    private IBalanceReloadListener m_ReloadListener;


    @Override
    public void onAttach (Activity pActivity)
    {
        super.onAttach (pActivity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The host activity becomes the reload listener, so a wrong host fails here at attach
            // time rather than later when a result arrives.
            this.m_ReloadListener = (IBalanceReloadListener) pActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException(pActivity.toString() + " must implement IBalanceReloadListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mDataProvider = AppGlobalDataProvider.getInstance (getActivity());

        // Restored values take precedence, so after recreation the flag keeps its earlier value
        // instead of being read again.
        if(savedInstanceState != null)
        {
            m_TrackScreenname        = savedInstanceState.getString("trackscreenname");
            m_AllowSMS               = savedInstanceState.getString("allow_sms");
        }

        if (m_AllowSMS == null) {
            m_AllowSMS = mDataProvider.GetCMSResource("topup_sms_available");
        }
    }

    @Override
    public View onCreateView (LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState)
    {
        // View to inflate
        m_MainLayout = pInflater.inflate(R.layout.o2theme_recharge_status_smsrecharge, pContainer, false);
        // Starts hidden so nothing shows before InitSmsRechargeSetup decides on visibility.
        m_MainLayout.setVisibility(View.GONE);

        // View initialization
        l_refreshTopupConfiguration();
        // InitLayout must run before l_setLayout, which uses the layouts it looks up.
        InitLayout ();
        l_setLayout();

        // Return the View for the fragment's UI
        return m_MainLayout;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        m_ReloadListener = null;
    }

    // refresh topup-configs
    private void l_refreshTopupConfiguration() {
        String          sSavedJson      = Box7CacheProvider.getInstance(getActivity()).GetCachedData (RequestUrls.getTOPUP_CONFIG_CACHEID ());
        // Cleared first so a missing cache entry leaves no configuration from an earlier refresh.
        m_Configs = null;

        if (sSavedJson != null)
        {
            m_Configs = new TopupConfigurations ();
            m_Configs.parseJSON(sSavedJson);
        }
    }

    // layout setzen
    private void l_setLayout()
    {
        // No path in this class makes the SMS row visible; only the setup row is shown.
        layout_SMSAll.setVisibility (View.GONE);
        layout_SetupSms.setVisibility (View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState (Bundle pOutState)
    {
        // Both values are stored so a recreated fragment restores the screen name and the flag in
        // onCreate.
        pOutState.putString ("trackscreenname",        m_TrackScreenname);
        pOutState.putString ("allow_sms",              m_AllowSMS);

        super.onSaveInstanceState (pOutState);
    }


    private void InitLayout()
    {
        layout_SetupSms    = (LinearLayout) m_MainLayout.findViewById (R.id.layout_topup_setup_sms);
        layout_SMSAll      = (LinearLayout) m_MainLayout.findViewById (R.id.layout_topup_sms);

        lbl_Value_SMS       = (TextView) m_MainLayout.findViewById (R.id.label_sms_value);
        lbl_Status_SMS      = (TextView) m_MainLayout.findViewById (R.id.label_sms_active);

        btn_SMS             = (Button) m_MainLayout.findViewById (R.id.btn_smsrecharge);

        // Setup new SMS
        layout_SetupSms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View pView)
            {
                Intent intent = new Intent(getActivity(), SmsRechargeSetupActivity.class);
                // The request code ties the result back to onActivityResult.
                startActivityForResult(intent, c_Request_SmsConfig);
            }
        });

        // SMS anpassen
        btn_SMS.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View pView)
            {
                Intent intent = new Intent(getActivity(), SmsRechargeSetupActivity.class);
                // Passes the button's tag, cast to String, as the "value" extra; a null tag gives
                // a null value.
                intent.putExtra("value", (String) pView.getTag ());
                startActivityForResult(intent, c_Request_SmsConfig);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results of the SMS setup request are handled; any code other than topup-data,
        // balance or bank-data changed, including a canceled result, does nothing.
        if(requestCode == c_Request_SmsConfig)
        {
            if(resultCode == DirectDebitConst.RESULT_TOPUPDATA_CHANGED)
            {
                // The listener is null after detach, so results arriving then are dropped.
                if (m_ReloadListener != null) {
                    m_ReloadListener.onReloadTopupDataRequired (true);
                }
            }
            else if(resultCode == DirectDebitConst.RESULT_BALANCE_CHANGED)
            {
                if (m_ReloadListener != null) {
                    m_ReloadListener.onReloadBalanceRequired (true);
                }
            }
            else if(resultCode == DirectDebitConst.RESULT_BANKDATA_CHANGED)
            {
                if (m_ReloadListener != null) {
                    m_ReloadListener.onReloadBankDataRequired(true);
                }
            }
        }
    }

    public void HideFragment ()
    {
        m_MainLayout.setVisibility (View.GONE);
    }

    public void InitSmsRechargeSetup (String pTrackScreenname)
    {
        // Must be called after onCreateView, because it changes m_MainLayout's visibility.
        m_TrackScreenname = pTrackScreenname;

        if (l_isFeatureEnabled(m_AllowSMS))
        {
            l_setLayout();
            m_MainLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            m_MainLayout.setVisibility (View.GONE);
        }
    }

    private boolean l_isFeatureEnabled(String pFeature)
    {
        boolean sResult = false;

        if (pFeature != null) {
            // Only a case-insensitive "true" enables the feature, so "TRUE" does while null, "yes"
            // or "1" do not.
            sResult = pFeature.equalsIgnoreCase("true");
        }

        return sResult;
    }

}
