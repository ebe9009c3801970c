/*
 * Shows one switch that turns automatic pack payment on or off, starting from the top-up
 * configuration that Box7CacheProvider has cached. Flipping the switch sends a change or a delete
 * request. On success, a dialog's OK tells the host through IBalanceReloadListener to reload
 * top-up data; on failure, an error dialog's OK reports onTopupConfigFailed. After a failure or a
 * cancel the switch is set again from the cached configuration. Each outcome is also sent to
 * GATracker under m_TrackScreenname.
 */
package quadalia.myo2.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurationPack;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurations;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.recharge.TopupConfigChangeRequest;
import quadalia.myo2.app_requests.recharge.TopupConfigDeleteRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.balancecounters.IBalanceReloadListener;

import org.json.JSONObject;

import subclasses.ExtSwitch;

public class AutoRechargeSetupPackFragment extends Fragment {

	private AppGlobalDataProvider m_DataProvider;

	private View m_MainLayout;

	private ExtSwitch view_Switch;

	/**
	 * Pack part of the cached configuration; null when nothing is cached or the cache has no pack
	 * entry, and the switch then shows off.
	 */
	private TopupConfigurationPack m_PackConfig;

	private String m_TrackScreenname = "recharge_pack_automatic";

	/**
	 * Read by the host through getModified to decide whether leaving needs confirmation; kept
	 * across recreation through the saved state.
	 */
	private boolean m_Modified;

	private IBalanceReloadListener m_ReloadListener;

	/**
	 * The host must implement IBalanceReloadListener; any other activity makes attaching fail with
	 * a ClassCastException that names it.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			m_ReloadListener = (IBalanceReloadListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement IBalanceReloadListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.m_DataProvider = AppGlobalDataProvider.getInstance(getActivity());
		this.m_Modified = false;

		// restore values from savedState
		if (savedInstanceState != null) {
			this.m_TrackScreenname = savedInstanceState
					.getString("trackscreenname");

			this.m_Modified = savedInstanceState.getBoolean("modified");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.m_MainLayout = inflater.inflate(
				R.layout.o2theme_recharge_setup_pack, container, false);
		// The root stays GONE while the cache is read and the switch is set, and is then made
		// VISIBLE; the activity may still hide it through HideFragment.
		this.m_MainLayout.setVisibility(View.GONE);

		// Must run before InitLayout, because l_setSwitch reads m_PackConfig to set the first
		// switch state.
		this.l_refreshTopupConfiguration();

		InitLayout();

		this.m_MainLayout.setVisibility(View.VISIBLE);
		return this.m_MainLayout;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Sets the switch from m_PackConfig again on every resume; the cache itself is only read
		// in onCreateView.
		this.l_setSwitch();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach; the dialog button listeners check for null before calling it.
		this.m_ReloadListener = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// save the fragment variables
		outState.putString("trackscreenname", m_TrackScreenname);
		outState.putBoolean("modified", this.m_Modified);
		super.onSaveInstanceState(outState);
	}

	/**
	 * This and HideFragment need onCreateView to have run first, since m_MainLayout is assigned
	 * there.
	 */
	public void InitPackSetup() {
		this.m_MainLayout.setVisibility(View.VISIBLE);
	}

	public void HideFragment() {
		this.m_MainLayout.setVisibility(View.GONE);
	}

	public boolean getModified() {
		return this.m_Modified;
	}

	private void l_refreshTopupConfiguration() {
		// liefert gecachten Datensatz
		String sSavedJson = Box7CacheProvider.getInstance(getActivity())
				.GetCachedData(RequestUrls.getTOPUP_CONFIG_CACHEID());
		// Reset first so that a missing cache entry or a configuration without pack payment leaves
		// m_PackConfig null.
		m_PackConfig = null;
		if (sSavedJson != null) {
			TopupConfigurations sConfigs = new TopupConfigurations();
			sConfigs.parseJSON(sSavedJson);
			if (sConfigs.m_PackPayment != null) {
				m_PackConfig = sConfigs.m_PackPayment;
			}
		}
	}

	private void InitLayout() {

		view_Switch = (ExtSwitch) m_MainLayout.findViewById(R.id.switch_pack);
		l_setSwitch();

	}

	private void l_setSwitch() {
		// The listener is removed before setChecked so that setting the switch from data does not
		// look like a user flip and send a request; it is attached again below.
		this.view_Switch.setOnCheckedChangeListener(null);
		if (m_PackConfig != null) {
			view_Switch.setChecked(m_PackConfig.m_Active);
		} else {
			view_Switch.setChecked(false);
		}

		view_Switch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// Checked sends a change request and unchecked a delete request; each flip
						// is tracked as a button click before the request starts.
						if (isChecked) {
							GATracker.getInstance(
									getActivity().getApplicationContext())
									.trackButtonClick(
											m_TrackScreenname,
											"recharge_bankaccount_pack_update");
							l_startDirectDebitChangeRequest();
						} else {
							GATracker
									.getInstance(
											getActivity()
													.getApplicationContext())
									.trackButtonClick(
											m_TrackScreenname,
											"recharge_bankaccount_pack_deactivate");
							l_startDirectDebitDeleteRequest();
						}
					}
				});
	}

	// =================================================================
	// WebServices
	// =================================================================
	private void l_startDirectDebitChangeRequest() {
		// The body builder takes no arguments, so the request does not use the current switch
		// state or m_PackConfig.
		String sPostData = TopupConfigurationPack.getJSON_PackChangeRequest();
		TopupConfigChangeRequest request = new TopupConfigChangeRequest(
				getActivity(), true) {

			@Override
			public void onSuccess(int what, int statusCode, String content) {
				TrackSuccess(BackendFunction.Change);
				MsgWriteSuccess(BackendFunction.Change);
			}

			@Override
			public void onFailure(int what, int statusCode, String content) {
				// Status 0 shows a connection message, 510 a maintenance message and -10 a login
				// check; only other codes are tracked and shown as a write failure. In every case
				// the switch is then set back from m_PackConfig, which returns it to the cached
				// state.
				if (statusCode == 0) {
					AutoRechargeSetupPackFragment.this.m_DataProvider
							.MsgConnectionFailed(AutoRechargeSetupPackFragment.this
									.getActivity());
				} else if (statusCode == 510) {
					AutoRechargeSetupPackFragment.this.m_DataProvider.MsgMaintenance(
							AutoRechargeSetupPackFragment.this.getActivity(),
							false, content);
				} else if (statusCode == -10) {
					AutoRechargeSetupPackFragment.this.m_DataProvider
							.CheckLogin(AutoRechargeSetupPackFragment.this
									.getActivity());
				} else {
					TrackFailure(statusCode, content, BackendFunction.Change);
					MsgWriteFailed(statusCode, content);
				}
				l_setSwitch();
			}

			@Override
			public void onCancel() {
				// A cancelled request also puts the switch back to the cached state.
				l_setSwitch();
			}

		};
		request.Execute(sPostData);
	}

	private void l_startDirectDebitDeleteRequest() {
		final TopupConfigDeleteRequest request = new TopupConfigDeleteRequest(
				getActivity(), true) {

			@Override
			public void onSuccess(int what, int statusCode, String content) {
				TrackSuccess(BackendFunction.Delete);
				MsgWriteSuccess(BackendFunction.Delete);
			}

			@Override
			public void onFailure(int what, int statusCode, String content) {
				// Same status handling as the change request, but tracked as Delete.
				if (statusCode == 0) {
					AutoRechargeSetupPackFragment.this.m_DataProvider
							.MsgConnectionFailed(AutoRechargeSetupPackFragment.this
									.getActivity());
				} else if (statusCode == 510) {
					AutoRechargeSetupPackFragment.this.m_DataProvider.MsgMaintenance(
							AutoRechargeSetupPackFragment.this.getActivity(),
							false, content);

				} else if (statusCode == -10) {
					AutoRechargeSetupPackFragment.this.m_DataProvider
							.CheckLogin(AutoRechargeSetupPackFragment.this
									.getActivity());
				} else {
					TrackFailure(statusCode, content, BackendFunction.Delete);
					MsgWriteFailed(statusCode, content);
				}
				l_setSwitch();
			}

			@Override
			public void onCancel() {
				l_setSwitch();
			}

		};
		request.Execute("PACK_PAYMENT");
	}

	// ==================================================================
	// Error Messages
	// ==================================================================
	private String GetMCEMessage(String json) {
		// Returns the "Message" field of a JSON error body, or null when newJSONObjectDef yields
		// no object.
		String res = null;
		JSONObject jObject = JSONUtils.newJSONObjectDef(json);
		if (jObject != null) {
			res = JSONUtils.getJSONStringDef(jObject, "Message");
		}
		return res;
	}

	private String TranslateMCEMessage(String msg) {
		String res;
		// Maps known MCE codes to alert strings, and any other code gets the generic
		// recharge-not-possible text. msg must not be null; MsgWriteFailed only calls this after
		// checking.
		if (msg.equals("MCE_MSISDN_NOT_ACTIVE")) {
			res = getString(R.string.Recharge_Alert_MsIsdnNotActive);
		} else if (msg.equals("MCE_PREPAID_INVALID_RECHARGE_DAY")) {
			res = getString(R.string.Recharge_Alert_RechargeDayInvalid);
		} else if (msg.equals("MCE_PREPAID_INVALID_RECHARGE_AMOUNT")) {
			res = getString(R.string.Recharge_Alert_RechargeAmountInvalid);
		} else if (msg.equals("MCE_PREPAID_INVALID_THRESHOLD_AMOUNT")) {
			res = getString(R.string.Recharge_Alert_ThresholdAmountInvalid);
		} else if (msg
				.equals("MCE_PREPAID_RECHARGE_OPTION_ACTIVATION_NOT_ALLOWED")) {
			res = getString(R.string.Recharge_Alert_ActivationNotAllowed);
		} else {
			res = getString(R.string.Recharge_Alert_RechargeNotPossible);
		}
		return res;
	}

	private void MsgWriteSuccess(BackendFunction pFunction) {
		// This default stays only for Unknown; Change and Delete replace it with their pack
		// success strings.
		String text = "Die Änderung wurde erfolgreich durchgeführt";

		if (pFunction == BackendFunction.Delete) {
			text = getString(R.string.Recharge_Alert_PackDeleteSuccessText);
		} else if (pFunction == BackendFunction.Change) {
			text = getString(R.string.Recharge_Alert_PackSetupSuccessText);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(text)
				.setTitle(getString(R.string.Recharge_Alert_PackSetupSuccessTitle))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Generic_MsgButtonOK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// OK asks the host to reload top-up data, which in
								// AutoRechargeSetupActivity finishes the screen; the listener is
								// null after detach.
								if (m_ReloadListener != null) {
									m_ReloadListener.onReloadTopupDataRequired(true);
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void MsgWriteFailed(int statuscode, String content) {
		String mcemsg = GetMCEMessage(content);
		String msgtext;
		if (mcemsg != null) {
			msgtext = TranslateMCEMessage(mcemsg);
		} else {
			msgtext = getResources().getString(
					R.string.DataProvider_MsgWriteDataFailed);
			// Without an MCE message, the status is added for codes of 400 and above. For example,
			// 404 gives the generic text, a new line and "(404)", while lower codes show the text
			// alone.
			if (statuscode >= 400) {
				msgtext += "\n(" + String.valueOf(statuscode) + ")";
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(msgtext)
				.setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.Generic_MsgButtonOK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (m_ReloadListener != null) {
									m_ReloadListener.onTopupConfigFailed();
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private enum BackendFunction {
		Unknown, Change, Delete
	}

	/**
	 * Unknown matches neither branch and is not tracked.
	 */
	private void TrackSuccess(BackendFunction pFunction) {
		if (pFunction == BackendFunction.Change) {
			GATracker.getInstance(getActivity().getApplicationContext())
					.trackEvent(m_TrackScreenname, "topup_monthly_update_success");
		} else if (pFunction == BackendFunction.Delete) {
			GATracker.getInstance(getActivity().getApplicationContext())
					.trackEvent(m_TrackScreenname, "topup_monthly_delete_success");
		}
	}

	private void TrackFailure(int statusCode, String content,
							  BackendFunction pFunction) {

		// The extra info prefers a non-empty MCE message in parentheses and falls back to the
		// status code, for example "(MCE_MSISDN_NOT_ACTIVE)" or "(500)".
		String extrainfo = "";
		String mcemsg = GetMCEMessage(content);
		if (mcemsg != null && mcemsg.length() > 0) {
			extrainfo += "(" + mcemsg + ")";
		} else {
			extrainfo += "(" + String.valueOf(statusCode) + ")";
		}

		if (pFunction == BackendFunction.Change) {
			GATracker
					.getInstance(getActivity().getApplicationContext())
					.trackEventExtraInfo(m_TrackScreenname,
							"topup_monthly_update_failed", extrainfo);

		} else if (pFunction == BackendFunction.Delete) {
			GATracker
					.getInstance(getActivity().getApplicationContext())
					.trackEventExtraInfo(m_TrackScreenname,
							"topup_monthly_delete_failed", extrainfo);
		}
	}
}
