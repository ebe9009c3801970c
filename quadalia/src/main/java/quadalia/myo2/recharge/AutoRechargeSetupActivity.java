/*
 * Hosts the threshold, monthly and pack setup fragments for automatic recharge, and uses three
 * feature-flag strings to decide which of them are set up and which are hidden. The flags come
 * from the saved state when the activity is recreated, and otherwise from
 * AppGlobalDataProvider.GetCMSResource. The fragments call back through IBalanceReloadListener,
 * and each reload or failure callback sets a DirectDebitConst result code and finishes. Pressing
 * back asks for confirmation when any fragment reports it was modified.
 */
package quadalia.myo2.recharge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.balancecounters.IBalanceReloadListener;
import quadalia.myo2.recharge.Helper.DirectDebitConst;

public class AutoRechargeSetupActivity extends BaseBackNavActivity implements
		IBalanceReloadListener {

	/**
	 * Looked up once in onCreate and null if the layout lacks that fragment, so every later use
	 * checks for null first.
	 */
	private AutoRechargeSetupTresholdFragment m_SetupThresholdFragment;
	private AutoRechargeSetupMonthFragment m_SetupMonthFragment;
	private AutoRechargeSetupPackFragment m_SetupPackFragment;

	/**
	 * Kept as raw strings; only a case-insensitive "true" enables a section, so null, empty or any
	 * other text hides it.
	 */
	private String m_AllowThreshold;
	private String m_AllowMonthly;
	private String m_AllowPack;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		AppGlobalDataProvider m_DataProvider = AppGlobalDataProvider
				.getInstance(this);

		// restore values from saved state
		if (savedInstanceState != null) {
			this.m_AllowThreshold = savedInstanceState
					.getString("allow_threshold");
			this.m_AllowMonthly = savedInstanceState.getString("allow_monthly");
			this.m_AllowPack = savedInstanceState.getString("allow_pack");
		}

		// The CMS lookup runs only when the saved state gave no value, so a recreated activity
		// keeps the flags it started with.
		if (this.m_AllowMonthly == null) {
			this.m_AllowMonthly = m_DataProvider
					.GetCMSResource("topup_recharge_automatic_available");
		}
		if (this.m_AllowThreshold == null) {
			this.m_AllowThreshold = m_DataProvider
					.GetCMSResource("topup_threshold_available");
		}
		if (this.m_AllowPack == null) {
			this.m_AllowPack = m_DataProvider
					.GetCMSResource("topup_pack_available");
		}

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View m_MainLayout = layoutInflater.inflate(
				R.layout.o2theme_recharge_setup_automatic, null);

		// Setting the content view inflates the layout's fragments, so the findFragmentById
		// lookups below only find them after this call.
		this.setContentView(m_MainLayout);

		this.m_SetupThresholdFragment = (AutoRechargeSetupTresholdFragment) getSupportFragmentManager()
				.findFragmentById(R.id.autosetup_threshold_setup_fragment);
		if (m_SetupThresholdFragment != null) {
			// Example: a flag of "TRUE" calls InitThresholdSetup, while "false" or null calls
			// HideFragment.
			if (l_isFeatureEnabled(m_AllowThreshold)) {
				m_SetupThresholdFragment.InitThresholdSetup();
			} else {
				m_SetupThresholdFragment.HideFragment();
			}
		}

		this.m_SetupMonthFragment = (AutoRechargeSetupMonthFragment) getSupportFragmentManager()
				.findFragmentById(R.id.autosetup_monthly_setup_fragment);
		if (m_SetupMonthFragment != null) {
			if (l_isFeatureEnabled(m_AllowMonthly)) {
				m_SetupMonthFragment.InitMonthlySetup();
			} else {
				m_SetupMonthFragment.HideFragment();
			}
		}

		this.m_SetupPackFragment = (AutoRechargeSetupPackFragment) getSupportFragmentManager()
				.findFragmentById(R.id.autosetup_pack_setup_fragment);
		if (m_SetupPackFragment != null) {
			if (l_isFeatureEnabled(m_AllowPack)) {
				m_SetupPackFragment.InitPackSetup();
			} else {
				m_SetupPackFragment.HideFragment();
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// save the feature flags
		outState.putBoolean("restored", true);
		// Saved so that onCreate can skip the CMS lookups after recreation.
		outState.putString("allow_threshold", this.m_AllowThreshold);
		outState.putString("allow_monthly", this.m_AllowMonthly);
		outState.putString("allow_pack", this.m_AllowPack);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// True if any of the present fragments reports a change; the dialog is shown once however
		// many do.
		boolean sRunDialog = false;
		if (this.m_SetupThresholdFragment != null) {
			if (this.m_SetupThresholdFragment.getModified()) {
				sRunDialog = true;
			}
		}
		if (this.m_SetupMonthFragment != null) {
			if (this.m_SetupMonthFragment.getModified()) {
				sRunDialog = true;
			}
		}
		if (this.m_SetupPackFragment != null) {
			if (this.m_SetupPackFragment.getModified()) {
				sRunDialog = true;
			}
		}

		if (sRunDialog) {
			MsgAskForLeave(getString(R.string.Recharge_Alert_MsgAskLeaveText),
					getString(R.string.Generic_MsgButtonRefusal),
					getString(R.string.Generic_MsgButtonNo));

		} else {
			this.finish();
		}
	}

	/**
	 * Non-cancelable dialog in which the positive button finishes the activity and the negative
	 * one only closes the dialog. A null argument falls back to the matching CDEdit string
	 * resource.
	 */
	private void MsgAskForLeave(String message,
			String positiveButtonMessage, String negativeButtonMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				message == null ? getString(R.string.CDEdit_MsgAskLeave)
						: message)
				.setTitle(getString(R.string.Recharge_Alert_MsgAskLeaveTitle))
				.setCancelable(false)
				.setPositiveButton(
						positiveButtonMessage == null ? getString(R.string.CDEdit_MsgAskLeaveButtonLeave) : positiveButtonMessage,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AutoRechargeSetupActivity.this.finish();
							}
						})
				.setNegativeButton(
						negativeButtonMessage == null ? getString(R.string.CDEdit_MsgAskLeaveButtonCancel) : negativeButtonMessage,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private boolean l_isFeatureEnabled(String pFeature) {
		boolean sResult = false;
		if (pFeature != null) {
			sResult = pFeature.equalsIgnoreCase("true");
		}
		return sResult;
	}

	@Override
	public CustomerData onGetCustomerData() {
		return null;
	}

	@Override
	public void onReloadTopupDataRequired(boolean pReload) {
		// Only a true argument ends the screen, with a result code telling the caller that top-up
		// data changed; the bank and balance callbacks below follow the same pattern with their
		// own codes.
		if (pReload) {
			this.setResult(DirectDebitConst.RESULT_TOPUPDATA_CHANGED);
			this.finish();
		}
	}

	@Override
	public void onReloadBankDataRequired(boolean pReload) {
		if (pReload) {
			this.setResult(DirectDebitConst.RESULT_BANKDATA_CHANGED);
			this.finish();
		}
	}

	@Override
	public void onReloadBalanceRequired(boolean pReload) {
		if (pReload) {
			this.setResult(DirectDebitConst.RESULT_BALANCE_CHANGED);
			this.finish();
		}
	}

	@Override
	public void onTopupConfigFailed()
	{
		// Unlike the reload callbacks, this finishes without any condition.
		this.setResult(DirectDebitConst.RESULT_TOPUPCONFIG_FAILED);
		this.finish();
	}

	@Override
	public void onTopupDirectFailed() {

	}

}
