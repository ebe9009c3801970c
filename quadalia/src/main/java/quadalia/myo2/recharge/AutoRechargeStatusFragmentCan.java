/*
 * Displays the current automatic top-up setup (monthly recharge, threshold recharge and pack
 * payment) from the cached top-up configuration JSON, and opens AutoRechargeSetupActivity for
 * editing. The host activity must implement both IBalanceReloadListener and
 * IBalanceForbiddenListener, which onAttach enforces. onCreateView inflates the layout hidden and
 * fills it. InitAutoRechargeSetupCan must be called afterwards: it hides the edit button when
 * changes are forbidden and shows the panel only if one of the two CMS feature flags is enabled.
 * Results from the setup screen go back to the host as reload or failure callbacks.
 */
package quadalia.myo2.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.balancecounters.IBalanceForbiddenListener;
import quadalia.myo2.app_datamodels.recharge.TopupAmount;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurations;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.balancecounters.IBalanceReloadListener;
import quadalia.myo2.recharge.Helper.DirectDebitConst;

import subclasses.ExtButton;

public class AutoRechargeStatusFragmentCan extends BaseNavFragment
{
	/**
	 * Request code for the setup activity. onActivityResult reacts only to this code and ignores
	 * any other.
	 */
	private static final int c_Request_AutoConfig 				= 100;

	private View m_MainLayout;
	private LinearLayout layout_TopupAuto;
	private LinearLayout layout_FlexibleValue;
	private LinearLayout layout_ChargeTypesSeparator;
	private TextView lbl_Monthly_Amount;
	private TextView lbl_Monthly_Day;
	private TextView lbl_Monthly_Status;
	private TextView lbl_Threshold_Amount;
    private TextView lbl_Threshold_Value;
    private TextView lbl_Threshold_Status;
	private TextView lbl_Pack_Status;
	private ExtButton btn_AutoEdit;
	private IBalanceReloadListener m_ReloadListener;
    private IBalanceForbiddenListener m_ForbiddenListener;
	private String m_TrackScreenname;

	/**
	 * CMS feature flags kept as raw strings. They are saved in onSaveInstanceState and restored in
	 * onCreate, and l_isFeatureEnabled treats them as on only for a case-insensitive "true".
	 */
	String m_AllowMonthly = null;
	String m_AllowThreshold = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AppGlobalDataProvider mDataProvider = AppGlobalDataProvider.getInstance(getActivity());

        if (savedInstanceState != null)
        {
            m_TrackScreenname = savedInstanceState.getString("trackscreenname");
            m_AllowMonthly = savedInstanceState.getString("allow_monthly");
            m_AllowThreshold = savedInstanceState.getString("allow_threshold");
        }

        // The CMS is queried only when nothing was restored, so a restored value such as "false"
        // wins over the current CMS value. A null CMS result leaves the flag null, which counts as
        // disabled.
        if (m_AllowMonthly == null)
        {
            m_AllowMonthly = mDataProvider.GetCMSResource("topup_recharge_automatic_available");
        }
        if (m_AllowThreshold == null)
        {
            m_AllowThreshold = mDataProvider.GetCMSResource("topup_threshold_available");
        }
    }

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		// Both casts must succeed. A host missing either interface fails here with a message
		// naming the two required interfaces.
		try {
			m_ReloadListener = (IBalanceReloadListener) activity;
            m_ForbiddenListener = (IBalanceForbiddenListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement IBalanceReloadListener and IBalanceForbiddenListener");
		}
	}

	@Override
	public void onDetach()
	{
        super.onDetach();
		// Clearing the listeners lets the null checks in onActivityResult skip callbacks that
		// arrive after detach.
		m_ReloadListener = null;
        m_ForbiddenListener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		m_MainLayout = inflater.inflate(R.layout.o2theme_recharge_status_autorecharge_can, container, false);
		// The root stays hidden until InitAutoRechargeSetupCan decides visibility. l_setLayout
		// still fills the labels now, so the content is ready when the panel is shown.
		m_MainLayout.setVisibility(View.GONE);
		InitLayout();
		l_setLayout();
		return m_MainLayout;
	}

    /**
     * Fills the panel from the cached configuration only, with no request made here.
     * InitAutoRechargeSetupCan calls it again so a newer cache is picked up.
     */
    private void l_setLayout()
    {
        layout_TopupAuto.setVisibility(View.VISIBLE);

        //load status...
        Box7CacheProvider mProvider = Box7CacheProvider.getInstance(getActivity());
        String sSavedJson = mProvider.GetCachedData(RequestUrls.getTOPUP_CONFIG_CACHEID());

        // With nothing cached, every label keeps its layout default and only layout_TopupAuto is
        // made visible.
        if (sSavedJson != null)
        {
            // config loaded... set ui
            TopupConfigurations sConfigs = new TopupConfigurations();
            sConfigs.parseJSON(sSavedJson);

            // set charge type view...
            if (sConfigs.isThresholdActive() && sConfigs.isMonthlyActive())
            {
                // check if NIX
                boolean sEqual = TopupAmount.getValuesAreEqual(sConfigs.m_Monthly.getNativeAmount(), sConfigs.m_Threshold.getNativeAmount());

                if (sEqual)
                {
                    // show as NIX
                    layout_ChargeTypesSeparator.setVisibility(View.VISIBLE);
                    layout_FlexibleValue.setVisibility(View.GONE);
                }
                else
                {
                    layout_ChargeTypesSeparator.setVisibility(View.GONE);
                    layout_FlexibleValue.setVisibility(View.VISIBLE);
                }
            }
            else if (!sConfigs.isThresholdActive() && !sConfigs.isMonthlyActive())
            {
                layout_ChargeTypesSeparator.setVisibility(View.VISIBLE);
                layout_FlexibleValue.setVisibility(View.GONE);
            }
            else
            {
                layout_ChargeTypesSeparator.setVisibility(View.GONE);
                layout_FlexibleValue.setVisibility(View.VISIBLE);
            }

            // threshold configuration
            if (!sConfigs.isThresholdActive())
            {
                // An inactive threshold shows the zero-amount text, a placeholder threshold of 1
                // and the inactive status in the danger text style.
                lbl_Threshold_Amount.setText(getString(R.string.Recharge_LabelThresholdZero));
                lbl_Threshold_Value.setText(getString(R.string.Recharge_LabelThreshold, Integer.toString(1)));
                lbl_Threshold_Status.setTextAppearance(getActivity(), R.style.o2sg_ta_copy_small_danger);
                lbl_Threshold_Status.setText(getResources().getString(R.string.Recharge_ServiceInActive));
            }
            else
            {
                lbl_Threshold_Amount.setText(getString(R.string.Recharge_LabelChargeAmount, sConfigs.m_Threshold.getNativeAmountString()));
                // The trigger value shown comes from m_ThresholdAmount, while the charge amount
                // above comes from the threshold config's own native amount.
                lbl_Threshold_Value.setText(getString(R.string.Recharge_LabelThreshold, sConfigs.m_Threshold.m_ThresholdAmount.getAmount()));
                lbl_Threshold_Status.setTextAppearance(getActivity(), R.style.o2sg_ta_copy_small_success);
                lbl_Threshold_Status.setText(getResources().getString(R.string.Recharge_ServiceActive));

            }

            // monthly configuration
            if (!sConfigs.isMonthlyActive())
            {
                // An inactive monthly recharge mirrors the threshold case, with a placeholder
                // recharge day of 1.
                lbl_Monthly_Amount.setText(getString(R.string.Recharge_LabelThresholdZero));
                lbl_Monthly_Day.setText(getString(R.string.Recharge_LabelDay, Integer.toString(1)));
                lbl_Monthly_Status.setTextAppearance(getActivity(), R.style.o2sg_ta_copy_small_danger);
                lbl_Monthly_Status.setText(getResources().getString(R.string.Recharge_ServiceInActive));
            }
            else
            {
                lbl_Monthly_Amount.setText(getString(R.string.Recharge_LabelChargeAmount, sConfigs.m_Monthly.getNativeAmountString()));
                // m_RechargeDay is an int, so it is turned into a string for the format argument.
                lbl_Monthly_Day.setText(getString(R.string.Recharge_LabelDay, Integer.toString(sConfigs.m_Monthly.m_RechargeDay)));
                lbl_Monthly_Status.setTextAppearance(getActivity(), R.style.o2sg_ta_copy_small_success);
                lbl_Monthly_Status.setText(getResources().getString(R.string.Recharge_ServiceActive));
            }

            // pack
            if (sConfigs.isPackPaymentActive())
            {
                lbl_Pack_Status.setTextAppearance(getActivity(), R.style.o2sg_ta_copy_small_success);
                lbl_Pack_Status.setText(getResources().getString(R.string.Recharge_ServiceActive));
            }
            else
            {
                lbl_Pack_Status.setTextAppearance(getActivity(), R.style.o2sg_ta_copy_small_danger);
                lbl_Pack_Status.setText(getResources().getString(R.string.Recharge_ServiceInActive));
            }
        }
    }


	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Saving the flags and screen name lets onCreate restore them without reading the CMS
		// again.
		outState.putString("trackscreenname", m_TrackScreenname);
		outState.putString("allow_monthly", m_AllowMonthly);
		outState.putString("allow_threshold", m_AllowThreshold);

		super.onSaveInstanceState(outState);
	}

	/**
	 * Must run after inflation because every lookup goes through m_MainLayout.
	 */
	private void InitLayout()
	{
		layout_TopupAuto = (LinearLayout) m_MainLayout.findViewById(R.id.layout_topup_auto);
		layout_FlexibleValue = (LinearLayout) m_MainLayout.findViewById(R.id.layout_flexible_value);
		layout_ChargeTypesSeparator = (LinearLayout) m_MainLayout.findViewById(R.id.layout_chargetypes_separator);

		lbl_Monthly_Amount = (TextView) m_MainLayout.findViewById(R.id.label_monthly_amount);
		lbl_Monthly_Day = (TextView) m_MainLayout.findViewById(R.id.label_monthly_day);
		lbl_Monthly_Status = (TextView) m_MainLayout.findViewById(R.id.label_monthly_active);
        lbl_Threshold_Amount = (TextView) m_MainLayout.findViewById(R.id.label_threshold_amount);
		lbl_Threshold_Value = (TextView) m_MainLayout.findViewById(R.id.label_threshold_value);
		lbl_Threshold_Status = (TextView) m_MainLayout.findViewById(R.id.label_threshold_active);
        lbl_Pack_Status = (TextView) m_MainLayout.findViewById(R.id.label_pack_active);

		btn_AutoEdit = (ExtButton) m_MainLayout.findViewById(R.id.btn_autorecharge_edit);
		btn_AutoEdit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), AutoRechargeSetupActivity.class);
				// The button's tag is passed as the "value" extra, and the cast requires the tag
				// to be a String or null.
				intent.putExtra("value", (String) (v.getTag()));
				startActivityForResult(intent, c_Request_AutoConfig);

				// Tracking uses m_TrackScreenname, which is set only once InitAutoRechargeSetupCan
				// has run or the state has been restored.
				GATracker mTracker = GATracker.getInstance(getActivity().getApplicationContext());
				mTracker.trackButtonClick(m_TrackScreenname, "customerdata_create_billbank_edit");
			}
		});
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        if (requestCode == c_Request_AutoConfig)
        {
            // Each result code maps to one listener callback. Top-up changes request a top-up
            // reload, bank changes request a bank reload, and other codes such as a cancel do
            // nothing.
            if (resultCode == DirectDebitConst.RESULT_TOPUPDATA_CHANGED)
            {
                if (m_ReloadListener != null)
                {
                    m_ReloadListener.onReloadTopupDataRequired(true);
                }
            }
            else if (resultCode == DirectDebitConst.RESULT_BANKDATA_CHANGED)
            {
                if (m_ReloadListener != null)
                {
                    m_ReloadListener.onReloadBankDataRequired(true);
                }
            }
            else if (resultCode == DirectDebitConst.RESULT_TOPUPCONFIG_FAILED)
            {
                // retry
                if (m_ReloadListener != null)
                {
                    // On a config failure the host decides whether and how to retry.
                    m_ReloadListener.onTopupConfigFailed();
                }
            }
        }
	}

	public void HideFragment()
	{
		m_MainLayout.setVisibility(View.GONE);
	}

	/**
	 * Must be called after onCreateView and while attached, since it uses btn_AutoEdit,
	 * m_MainLayout and m_ForbiddenListener. The edit button is only ever hidden here, never shown
	 * again.
	 */
	public void InitAutoRechargeSetupCan(String pTrackScreenname)
	{
        boolean sForbidden = false;
        if (!m_ForbiddenListener.onCanChangeRechargeOptions())
        {
            sForbidden = true;
        }

        if (sForbidden)
        {
            btn_AutoEdit.setVisibility(View.GONE);
        }

		m_TrackScreenname = pTrackScreenname;

		// The panel appears if at least one flag is enabled. For example, monthly "TRUE" with
		// threshold null gives true || false, so the layout is refreshed and shown.
		if (!l_isFeatureEnabled(m_AllowMonthly) && !l_isFeatureEnabled(m_AllowThreshold))
		{
			m_MainLayout.setVisibility(View.GONE);
		}
		else
		{
			l_setLayout();

            m_MainLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null flag gives false. Any value other than "true" in any letter case also gives false.
	 */
	private boolean l_isFeatureEnabled(String pFeature)
	{
        boolean sResult = false;
        if (pFeature != null)
        {
            sResult = pFeature.equalsIgnoreCase("true");
        }

        return sResult;
    }
}
