/*
 * Builds the screen for automatic recharge on low balance, where the user picks a balance
 * threshold and a recharge amount from allowed lists and then saves or removes that setting.
 * onCreateView reads the threshold section of the cached top-up configuration, finds the views,
 * sets the layout state, fills the two labels from the configuration and finally reapplies any
 * restored positions. The chosen list positions live only as Integer tags on the two labels: the
 * arrow buttons step them, state saving reads them, and the change request turns them back into
 * amounts. m_UserModified controls whether the action button and the arrow counters are usable.
 * Request outcomes appear as dialogs whose OK button calls the host activity through
 * IBalanceReloadListener.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.recharge.TopupAmount;
import quadalia.myo2.app_datamodels.recharge.TopupAmountArray;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurationThreshold;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurations;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.recharge.TopupConfigChangeRequest;
import quadalia.myo2.app_requests.recharge.TopupConfigDeleteRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.balancecounters.IBalanceReloadListener;

import extcontrols.ArrowCounterView;

import java.text.MessageFormat;

import org.json.JSONObject;

import subclasses.ExtSwitch;

public class AutoRechargeSetupTresholdFragment extends Fragment {

	/**
	 * Screen name passed to every GATracker call; replaced by the saved value when the fragment is
	 * recreated.
	 */
	private String m_TrackScreenname = "recharge_bankaccount_automatic";

	private AppGlobalDataProvider m_DataProvider;
    private float m_Density;

	private View m_MainLayout;
	private Button btn_Action;
	private ArrowCounterView btn_LowerThreshold;
	private ArrowCounterView btn_UpperThreshold;
	private ArrowCounterView btn_LowerValue;
	private ArrowCounterView btn_UpperValue;
	private TextView lbl_Threshold;
	private TextView lbl_Value;
	private LinearLayout layout_Alpha;
	private ExtSwitch view_Switch;

	/**
	 * Threshold part of the cached configuration, or null when nothing is cached or the cache has
	 * no threshold section. The populate methods may give it a one-entry allowed list, so later
	 * arrow steps and the change request use that list.
	 */
	private TopupConfigurationThreshold m_ThresholdConfig;

	/**
	 * Set by the first user change (an arrow step or a switch toggle) and never reset in this
	 * class. l_updateLayout uses it to enable the action button and the counters, and it is saved
	 * so a recreated screen keeps that state.
	 */
	private boolean m_UserModified;

	// saved selection, applied once the views exist
	private Bundle m_RestoredState;

	/**
	 * The listener stored here is read by the dialog OK buttons and cleared in onDetach, which is
	 * why those buttons check it for null.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	    // This makes sure that the host activity has implemented
	    // the callback interface. If not, it throws an exception
	    try {
	    	m_ReloadListener = (IBalanceReloadListener) activity;
	    } catch (ClassCastException e) {
	        throw new ClassCastException(activity.toString() + " must implement IBalanceReloadListener");
	    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    m_Density = getResources().getDisplayMetrics().density;

		m_DataProvider = AppGlobalDataProvider.getInstance(getActivity());

		// mark as not changed
		m_UserModified = false;

		// Only the flag and screen name are read here; the two positions need the labels, which do
		// not exist until onCreateView.
		if (savedInstanceState != null) {
			m_TrackScreenname = savedInstanceState.getString("trackscreenname");
			m_UserModified = savedInstanceState.getBoolean("user_modified");
			m_RestoredState = savedInstanceState;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The root stays hidden until configuration, layout state and labels are all set, so the
		// user never sees a half-filled screen.
		m_MainLayout = inflater.inflate(R.layout.o2theme_recharge_setup_treshold, container, false);
		m_MainLayout.setVisibility(View.GONE);

		// initial Config
		l_refreshTopupConfiguration();

		// layout
		InitLayout();

		// update
		l_updateLayout(false);

		// populate
		l_populateView();

		// Restored positions are applied after l_populateView, so they replace the positions taken
		// from the configuration. With pAsModified false they leave m_UserModified as it was
		// restored.
		if (m_RestoredState != null) {
			l_setValue(m_RestoredState.getInt("current_value_index"), false);
			l_setThresholdValue(m_RestoredState.getInt("current_threshold_index"), false);
			m_RestoredState = null;
		}

		//setVisible
		m_MainLayout.setVisibility(View.VISIBLE);

		return m_MainLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		m_ReloadListener = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("trackscreenname", m_TrackScreenname);
		outState.putBoolean("user_modified", m_UserModified);
		// The tags always hold Integers once InitLayout has run, because it sets both to -1 before
		// anything else can read them.
		outState.putInt("current_value_index", (Integer)lbl_Value.getTag());
		outState.putInt("current_threshold_index", (Integer)lbl_Threshold.getTag());
	    super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the root again after HideFragment; both need onCreateView to have run, or m_MainLayout
	 * is null.
	 */
	public void InitThresholdSetup() {
		m_MainLayout.setVisibility(View.VISIBLE);
	}

	public void HideFragment() {
		m_MainLayout.setVisibility(View.GONE);
	}

	/**
	 * Reads only the local cache and does no network work. The configuration is null unless cached
	 * JSON exists and parses with a threshold section.
	 */
	private void l_refreshTopupConfiguration() {
		String sSavedJson = Box7CacheProvider.getInstance(getActivity()).GetCachedData(RequestUrls.getTOPUP_CONFIG_CACHEID());
		m_ThresholdConfig = null;
		if (sSavedJson != null) {
			TopupConfigurations sConfigs = new TopupConfigurations();
			sConfigs.parseJSON(sSavedJson);
			if (sConfigs.m_Threshold != null) {
				m_ThresholdConfig = sConfigs.m_Threshold;
			}
		}
	}

	/**
	 * Picks the threshold position and writes it to the label. With a non-empty allowed list, a
	 * current amount found in it wins. Otherwise the default amount is looked up when the current
	 * one is null or empty; an empty current amount is cleared first only when a default exists.
	 */
	private void l_populateThreshold() {
		if (m_ThresholdConfig != null) {
			if (m_ThresholdConfig.m_ThresholdsAllowed != null) {
				if (!m_ThresholdConfig.m_ThresholdsAllowed.isEmpty()) {
					int sCurrentIndex = -1;
					if (m_ThresholdConfig.m_ThresholdAmount != null) {
						sCurrentIndex = m_ThresholdConfig.m_ThresholdsAllowed.getIndexOf(m_ThresholdConfig.m_ThresholdAmount);
					}
					// Example: allowed amounts [5, 10, 20] and current amount 10 give index 1, and
					// the label shows that amount.
					if (sCurrentIndex > -1) {
						l_setThresholdValue(sCurrentIndex, false);
					}
					else {
						int sIndex=-1;
						if (m_ThresholdConfig.m_ThresholdAmount == null) {
							if (m_ThresholdConfig.m_DefaultThresholdAmount != null) {
								sIndex = m_ThresholdConfig.m_ThresholdsAllowed.getIndexOf(m_ThresholdConfig.m_DefaultThresholdAmount);
							}
						}
						else if (m_ThresholdConfig.m_ThresholdAmount.isEmpty()) {
							if (m_ThresholdConfig.m_DefaultThresholdAmount != null) {
								m_ThresholdConfig.m_ThresholdAmount.clearMember();
								sIndex = m_ThresholdConfig.m_ThresholdsAllowed.getIndexOf(m_ThresholdConfig.m_DefaultThresholdAmount);
							}
						}
						else {
							sIndex = m_ThresholdConfig.m_ThresholdsAllowed.getIndexOf(m_ThresholdConfig.m_ThresholdAmount);
						}
						l_setThresholdValue(sIndex, false);
					}
				}
				else {
					// With an empty allowed list both inner branches do the same lookup. When the
					// current amount is null the index stays -1 and the label is cleared.
					int sIndex=-1;
					if (m_ThresholdConfig.m_ThresholdAmount != null) {
						if (m_ThresholdConfig.m_ThresholdAmount.isEmpty()) {
							sIndex = m_ThresholdConfig.m_ThresholdsAllowed.getIndexOf(m_ThresholdConfig.m_ThresholdAmount);
						}
						else {
							sIndex = m_ThresholdConfig.m_ThresholdsAllowed.getIndexOf(m_ThresholdConfig.m_ThresholdAmount);
						}
					}
					l_setThresholdValue(sIndex, false);
				}
			}
			else {
				// m_thresholdsAllowed does NOT exist! (receiving null object expression)!!
				if (m_ThresholdConfig.m_ThresholdAmount != null) {
					// When the current amount is null too, nothing is set here and the label keeps
					// the -1 tag from InitLayout.
					int sIndex=-1;
					// unless an empty object was transferred
					if (!m_ThresholdConfig.m_ThresholdAmount.isEmpty()) {
						// With no allowed list and a non-empty current amount, a one-entry list
						// holding that amount is built, so the label and counters have exactly one
						// position.
						m_ThresholdConfig.m_ThresholdsAllowed = new TopupAmountArray();
						m_ThresholdConfig.m_ThresholdsAllowed.add(m_ThresholdConfig.m_ThresholdAmount);
						sIndex = m_ThresholdConfig.m_ThresholdsAllowed.getIndexOf(m_ThresholdConfig.m_ThresholdAmount);
					}
					// An empty current amount leaves the index at -1, so the label is blanked.
					l_setThresholdValue(sIndex, false);
				}
			}
		}
	}

	/**
	 * Same selection rules as l_populateThreshold, applied to the recharge amount from getAmount()
	 * and m_AmountsAllowed. Unlike the threshold path, an empty current amount is cleared even
	 * when no default exists.
	 */
	private void l_populateValue() {
		if (m_ThresholdConfig == null) {
			return;
		}
		// populate value
		if (m_ThresholdConfig.m_AmountsAllowed != null) {
			if (!m_ThresholdConfig.m_AmountsAllowed.isEmpty()) {
				int sCurrentValueIndex = -1;
				if (m_ThresholdConfig.getAmount() != null) {
					sCurrentValueIndex = m_ThresholdConfig.m_AmountsAllowed.getIndexOf(m_ThresholdConfig.getAmount());
				}
				if (sCurrentValueIndex > -1) {
					l_setValue(sCurrentValueIndex, false);
				}
				else {
					int sIndex=-1;
					if (m_ThresholdConfig.getAmount() == null) {
						if (m_ThresholdConfig.m_DefaultAmount != null) {
							sIndex = m_ThresholdConfig.m_AmountsAllowed.getIndexOf(m_ThresholdConfig.m_DefaultAmount);
						}
					}
					else if (m_ThresholdConfig.getAmount().isEmpty()) {
						m_ThresholdConfig.getAmount().clearMember();
						if (m_ThresholdConfig.m_DefaultAmount != null) {
							sIndex = m_ThresholdConfig.m_AmountsAllowed.getIndexOf(m_ThresholdConfig.m_DefaultAmount);
						}
					}
					else {
						sIndex = m_ThresholdConfig.m_AmountsAllowed.getIndexOf(m_ThresholdConfig.getAmount());
					}
					l_setValue(sIndex, false);
				}
			}
			else {
				// m_AmountsAllowed does EXIST but is empty
				int sIndex=-1;
				// A null current amount leaves the label untouched with its -1 tag; a non-empty
				// one is looked up in the empty list.
				if (m_ThresholdConfig.getAmount() != null) {
					if (!m_ThresholdConfig.getAmount().isEmpty()) {
						sIndex = m_ThresholdConfig.m_AmountsAllowed.getIndexOf(m_ThresholdConfig.getAmount());
					}
					l_setValue(sIndex, false);
				}
			}
		}		
		else {
			// m_AmountsAllowed does NOT exist! (receiving null object expression)!!
			int sIndex=-1;
			if (m_ThresholdConfig.getAmount() != null) {
				if (!m_ThresholdConfig.getAmount().isEmpty()) {
					// The one-entry list lets the label show the current amount. The arrows then
					// have no other position to move to.
					m_ThresholdConfig.m_AmountsAllowed = new TopupAmountArray();
					m_ThresholdConfig.m_AmountsAllowed.add(m_ThresholdConfig.getAmount());
					sIndex = m_ThresholdConfig.m_AmountsAllowed.getIndexOf(m_ThresholdConfig.getAmount());
				}
				l_setValue(sIndex, false);
			}
		}
	}

    /**
     * l_setSwitch runs last because both setters may switch the view on for an inactive
     * configuration. This call puts it back to the configured active state.
     */
    private void l_populateView() {
		l_populateThreshold();
		l_populateValue();
		l_setSwitch();
    }

	/**
	 * Shows the amount at pIndex with a euro sign and stores pIndex as the label tag. Any negative
	 * index blanks the label but is still stored, so the arrows and the change request can see
	 * that nothing is selected.
	 */
	private void l_setValue(int pIndex, boolean pAsModified) {
		if (pIndex > -1) {
			lbl_Value.setText(MessageFormat.format("{0} €", 
					TopupAmount.getCurrencyValue(m_ThresholdConfig.m_AmountsAllowed.getNativeValue(pIndex))));
			lbl_Value.setTag(pIndex);
		}
		else {
			lbl_Value.setText("");
			lbl_Value.setTag(pIndex);
		}
		// Selecting an amount while the saved setting is inactive turns the switch on quietly.
		// l_updateSwitch detaches the listener, so this alone does not mark the screen as
		// modified.
		if (!l_getIsActive() && !view_Switch.isChecked()) {
			l_updateSwitch(true);
		}
		// Only the first user change does work here. It sets the flag, brightens the selection
		// area, enables the counters and enables the action button.
		if (pAsModified && !m_UserModified) {
			m_UserModified = true;
			l_updateLayout(true);
			if (!btn_Action.isEnabled()) btn_Action.setEnabled(true);
		}
	}

	/**
	 * Mirrors l_setValue for the threshold label and the m_ThresholdsAllowed list, with the same
	 * switch and first-change handling.
	 */
	private void l_setThresholdValue(int pIndex, boolean pAsModified) {
		if (pIndex > -1) {
			lbl_Threshold.setText(MessageFormat.format("{0} €", 
					TopupAmount.getCurrencyValue(m_ThresholdConfig.m_ThresholdsAllowed.getNativeValue(pIndex))));
			lbl_Threshold.setTag(pIndex);
		}
		else {
			lbl_Threshold.setText("");
			lbl_Threshold.setTag(pIndex);
		}
		if (!l_getIsActive() && !view_Switch.isChecked()) {
			l_updateSwitch(true);
		}
		if (pAsModified && !m_UserModified) {
			m_UserModified = true;
			l_updateLayout(true);
			if (!btn_Action.isEnabled()) btn_Action.setEnabled(true);
		}
	}

	private void InitLayout() {
		btn_Action = (Button)m_MainLayout.findViewById(R.id.btn_ChangeNow);
		btn_LowerThreshold = (ArrowCounterView)m_MainLayout.findViewById(R.id.arrow_threshold_threshold_left);
		btn_UpperThreshold = (ArrowCounterView)m_MainLayout.findViewById(R.id.arrow_threshold_threshold_right);
		btn_LowerValue = (ArrowCounterView)m_MainLayout.findViewById(R.id.arrow_threshold_value_left);
		btn_UpperValue = (ArrowCounterView)m_MainLayout.findViewById(R.id.arrow_threshold_value_right);
		lbl_Threshold = (TextView)m_MainLayout.findViewById(R.id.label_Threshold);
		lbl_Value = (TextView)m_MainLayout.findViewById(R.id.label_Value);
		// Starting tags at -1 makes the Integer casts in the click handlers and state saving valid
		// before any position is chosen.
		lbl_Threshold.setTag(-1);
		lbl_Value.setTag(-1);
		view_Switch = (ExtSwitch)m_MainLayout.findViewById(R.id.switch_treshold);
		layout_Alpha = (LinearLayout)m_MainLayout.findViewById(R.id.layout_selection_layout_alpha);

		btn_LowerThreshold.setMode(2);
		btn_LowerThreshold.setLocation(1);
		btn_UpperThreshold.setMode(2);
		btn_UpperThreshold.setLocation(2);
		btn_LowerValue.setMode(2);
		btn_LowerValue.setLocation(1);
		btn_UpperValue.setMode(2);
		btn_UpperValue.setLocation(2);

		// Any toggle counts as a user change. The layout refresh then enables the action button
		// and the counters, even on an inactive configuration.
		view_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (!m_UserModified) {
					m_UserModified = true;
				}
				l_updateLayout(true);
			}
		});

		btn_LowerThreshold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stepping down stops at index 0. A tag of -1 (no selection) fails the check, so
				// nothing happens.
				int sIndex = (Integer)lbl_Threshold.getTag();
				if (sIndex > 0) {
					sIndex--;
					l_setThresholdValue(sIndex, true);
				}
			}
		});

		btn_UpperThreshold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int sIndex = (Integer)lbl_Threshold.getTag();
				// Stepping up stops at the last entry. From no selection it goes to the first
				// entry: with three allowed amounts, a tag of -1 becomes 0, while a tag of 2 is
				// not below size-1 = 2 and stays.
				if (m_ThresholdConfig != null && m_ThresholdConfig.m_ThresholdsAllowed != null && sIndex < m_ThresholdConfig.m_ThresholdsAllowed.size()-1) {
					sIndex++;
					l_setThresholdValue(sIndex, true);
				}
			}
		});

		btn_LowerValue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same lower bound as the threshold arrow, applied to the recharge amount label.
				int sIndex = (Integer)lbl_Value.getTag();
				if (sIndex > 0) {
					sIndex--;
					l_setValue(sIndex, true);
				}
			}
		});

		btn_UpperValue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int sIndex = (Integer)lbl_Value.getTag();
				// Same upper bound as the threshold arrow, checked against m_AmountsAllowed.
				if (m_ThresholdConfig != null && m_ThresholdConfig.m_AmountsAllowed != null && sIndex < m_ThresholdConfig.m_AmountsAllowed.size()-1) {
					sIndex++;
					l_setValue(sIndex, true);
				}
			}
		});

		btn_Action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The switch decides the request: on saves the shown threshold and amount, off
				// removes the threshold setting. The click is tracked before the request starts.
				if (view_Switch.isChecked()) {
					GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(m_TrackScreenname, "recharge_bankaccount_low_balance_update");
					l_startDirectDebitChangeRequest();
				}
				else {
					GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(m_TrackScreenname, "recharge_bankaccount_low_balance_deactivate");
					l_startDirectDebitDeleteRequest();
				}
			}
		});


	}

	/**
	 * Lets the host ask whether the user has changed anything on this screen.
	 */
	public boolean getModified() {
		return m_UserModified;
	}

	private void l_startDirectDebitChangeRequest() {
		// The selected indices are read back from the label tags set by l_setValue and
		// l_setThresholdValue. Without a selection the request is refused with the text the
		// backend gives for that value.
		int sThresholdIndex = (Integer)lbl_Threshold.getTag();
		int sValueIndex = (Integer)lbl_Value.getTag();
		if (sThresholdIndex < 0 || sValueIndex < 0) {
			new AlertDialog.Builder(getActivity())
					.setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
					.setMessage(getString(sThresholdIndex < 0 ? R.string.Recharge_Alert_ThresholdAmountInvalid : R.string.Recharge_Alert_RechargeAmountInvalid))
					.setPositiveButton(getString(R.string.Generic_MsgButtonOK), null)
					.show();
			return;
		}
		// Indices are turned back into amounts through the same lists the labels were filled from,
		// including any one-entry list made during population.
		double sValue = m_ThresholdConfig.m_AmountsAllowed.getNativeValue(sValueIndex);
		double sThresholdValue = m_ThresholdConfig.m_ThresholdsAllowed.getNativeValue(sThresholdIndex);

	    String sPostData = TopupConfigurationThreshold.getJSON_ThresholdChangeRequest(sValue,sThresholdValue);

    	TopupConfigChangeRequest request = new TopupConfigChangeRequest(getActivity(), true) {

			// Disabling the button after success stops the same change from being sent again until
			// the user edits once more.
			@Override
			public void onSuccess(int what, int statusCode, String content) {
				btn_Action.setEnabled(false);
				TrackSuccess(BackendFunction.Change);
				MsgWriteSuccess(BackendFunction.Change);
			}

			@Override
			public void onFailure(int what, int statusCode, String content) {
				// Status 0 is reported as a connection failure, 510 as maintenance with the
				// response text, and -10 leads to a login check. Only other codes are tracked and
				// shown through MsgWriteFailed.
				if (statusCode == 0) {
					m_DataProvider.MsgConnectionFailed(getActivity());
				}
				else if (statusCode == 510) {
					m_DataProvider.MsgMaintenance(getActivity(), false, content);
				} 
				else if (statusCode == -10) {
					m_DataProvider.CheckLogin(getActivity());
				}
				else {
					TrackFailure(statusCode, content, BackendFunction.Change);
					MsgWriteFailed(statusCode, content);
				}
			}

			@Override
			public void onCancel() {

			}
		};
		request.Execute(sPostData);		
	}

	/**
	 * Removes the threshold setting whatever positions are shown; the literal body names the
	 * configuration to delete. Success and failure are handled as in the change request, only
	 * tagged as Delete.
	 */
	private void l_startDirectDebitDeleteRequest() {
		TopupConfigDeleteRequest sDeleteRequest = new TopupConfigDeleteRequest(getActivity(), true) {
			@Override
			public void onSuccess(int what, int statusCode, String content) {
				btn_Action.setEnabled(false);
				TrackSuccess(BackendFunction.Delete);
				MsgWriteSuccess(BackendFunction.Delete);
			}

			@Override
			public void onFailure(int what, int statusCode, String content) {
				if (statusCode == 0) {
					m_DataProvider.MsgConnectionFailed(getActivity());
				}
				else if (statusCode == 510) {
					m_DataProvider.MsgMaintenance(getActivity(), false, content);
				} 
				else if (statusCode == -10) {
					m_DataProvider.CheckLogin(getActivity());
				}
				else {
					TrackFailure(statusCode, content, BackendFunction.Delete);
					MsgWriteFailed(statusCode, content);
				}
			}

			@Override
			public void onCancel() {

			}
		};
		sDeleteRequest.Execute("THRESHOLD");		
	}

	/**
	 * Selects the tracking event names and the success text; Unknown gets no tracking and keeps
	 * the fallback success text.
	 */
	private enum BackendFunction {
		Unknown,
		Change,
		Delete
	}

	// ==================================================================================
	// MCE Messages
	// ==================================================================================
	private String GetMCEMessage(String json) {
		// Returns the "Message" field of a JSON response body, or null when JSONUtils yields no
		// object.
		String res = null;
		JSONObject jObject = JSONUtils.newJSONObjectDef(json);
		if (jObject != null) {
			res = JSONUtils.getJSONStringDef(jObject, "Message");
		}
		return res;
	}

	/**
	 * Maps the known backend message codes to local texts; any other code, including an empty one,
	 * gets the generic recharge-not-possible text. msg must be non-null, which MsgWriteFailed
	 * checks.
	 */
	private String TranslateMCEMessage(String msg) {
		String res;
		if (msg.equals("MCE_MSISDN_NOT_ACTIVE")) {
			res = getString(R.string.Recharge_Alert_MsIsdnNotActive);
		}
		else if (msg.equals("MCE_PREPAID_INVALID_RECHARGE_DAY")) {
			res = getString(R.string.Recharge_Alert_RechargeDayInvalid);
		}
		else if (msg.equals("MCE_PREPAID_INVALID_RECHARGE_AMOUNT")) {
			res = getString(R.string.Recharge_Alert_RechargeAmountInvalid);
		}
		else if (msg.equals("MCE_PREPAID_INVALID_THRESHOLD_AMOUNT")) {
			res = getString(R.string.Recharge_Alert_ThresholdAmountInvalid);
		}
		else if (msg.equals("MCE_PREPAID_RECHARGE_OPTION_ACTIVATION_NOT_ALLOWED")) {
			res = getString(R.string.Recharge_Alert_ActivationNotAllowed);		
		}
		else {
			res = getString(R.string.Recharge_Alert_RechargeNotPossible);
		}
		return res;
	}

	@SuppressWarnings("unused")
	private void showError(String pText) {
		// generiere Message-Box
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(pText)
               .setTitle(getString(R.string.Recharge_SingleTopupTitle))
			   .setCancelable(false)
	           .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
	        	   public void onClick(DialogInterface dialog, int id) {

	        	   }
               });
        AlertDialog alert = builder.create();
        alert.show();
	}

	/**
	 * The fallback text is replaced for both Change and Delete, so it only shows for Unknown.
	 */
	private void MsgWriteSuccess(BackendFunction pFunction) {
		String text = "Die Änderung wurde erfolgreich durchgeführt";
		if (pFunction == BackendFunction.Delete) {
			text = getString(R.string.Recharge_Alert_ThresholdDeleteSuccessText);
		}
		else if (pFunction == BackendFunction.Change) {
			text = getString(R.string.Recharge_Alert_ThresholdSetupSuccessText);
		}

		// Message-Box
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The dialog cannot be cancelled, so OK is its only exit, and that exit asks the host to
		// reload the top-up data.
		builder.setMessage(text)
               .setTitle(getString(R.string.Recharge_Alert_ThresholdSetupSuccessTitle))
			   .setCancelable(false)
					 .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int id) {
							 if (m_ReloadListener != null) {
								 m_ReloadListener.onReloadTopupDataRequired(true);
							 }
						 }
	               });
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * A message code in the response is translated; otherwise the generic text is used, with the
	 * status code added from 400 upward. Example: status 500 adds "(500)" on a new line, while
	 * status 300 adds nothing.
	 */
	private void MsgWriteFailed(int statuscode, String content) {
		String msgtext;
		String mcemsg = GetMCEMessage(content);
		
		if (mcemsg != null) {
			// we found an mce message, so translate it
			msgtext = TranslateMCEMessage(mcemsg);
		}
		else {
			// common message
			msgtext = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
			if (statuscode >= 400) {
				msgtext += "\n(" + String.valueOf(statuscode) + ")";
			}
		}

		// generiere Message-Box
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(msgtext)
               .setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
			   .setCancelable(false)
	           .setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
	        	   // OK tells the host that the configuration change failed; with the host
	        	   // detached, closing the dialog does nothing more.
	        	   public void onClick(DialogInterface dialog, int id) {
					   if (m_ReloadListener != null) {
						   m_ReloadListener.onTopupConfigFailed();
					   }
	        	   }
               });
        AlertDialog alert = builder.create();
        alert.show();

	}

	/**
	 * Logs the success event matching the request type; Unknown logs nothing.
	 */
	private void TrackSuccess(BackendFunction pFunction) {
		if (pFunction == BackendFunction.Change) {
			GATracker.getInstance(getActivity().getApplicationContext()).trackEvent(m_TrackScreenname, "topup_low_balance_update_success");
		}
		else if (pFunction == BackendFunction.Delete) {
			GATracker.getInstance(getActivity().getApplicationContext()).trackEvent(m_TrackScreenname, "topup_low_balance_delete_success");
		}
	}
	
	/**
	 * The extra info is the message code in brackets, or the status code when the code is missing
	 * or empty. Example: a body with Message "MCE_MSISDN_NOT_ACTIVE" gives
	 * "(MCE_MSISDN_NOT_ACTIVE)".
	 */
	private void TrackFailure(int statusCode, String content, BackendFunction pFunction) {
		String extrainfo = "";
		String mcemsg = GetMCEMessage(content);
		if (mcemsg != null && mcemsg.length() > 0) {
			extrainfo += "(" + mcemsg + ")";
		}
		else {
			extrainfo += "(" + String.valueOf(statusCode) + ")";
		}
		if (pFunction == BackendFunction.Change) {
			GATracker.getInstance(getActivity().getApplicationContext()).trackEventExtraInfo(m_TrackScreenname, "topup_low_balance_update_failed", extrainfo);
		}
		else if (pFunction == BackendFunction.Delete) {
			GATracker.getInstance(getActivity().getApplicationContext()).trackEventExtraInfo(m_TrackScreenname, "topup_low_balance_delete_failed", extrainfo);
		}
	}

	// ==================================================================================
	// Reload Callback
	// ==================================================================================
	private IBalanceReloadListener m_ReloadListener;

	// ==================================================================================
	// Layout Update
	// ==================================================================================
	private boolean l_getIsActive() {
		// Without a configuration the setting counts as inactive, so the screen starts dimmed.
		return m_ThresholdConfig != null ? m_ThresholdConfig.m_Active : false;
	}

	private boolean l_configExists() {
		if (m_ThresholdConfig != null) {
			return true;
		}
		else {
			return false;			
		}
	}

	/**
	 * The action button always follows m_UserModified. An inactive, unchanged setting dims the
	 * selection area to 0.3 opacity and disables the four arrows, so the user must first toggle
	 * the switch or pick a value; an active or changed setting shows it fully usable.
	 */
	private void l_updateLayout(boolean pAsModified) {

		// activate Switch
		view_Switch.setEnabled(true);

		// enable Button
		btn_Action.setEnabled(m_UserModified);

		if (!l_getIsActive()) {
			if (!m_UserModified) {
				layout_Alpha.setAlpha(0.3F);
				l_enableCounterButtons(false);
			}
			else {
				layout_Alpha.setAlpha(1.0F);
				l_enableCounterButtons(true);
			}
		}
		else {
			layout_Alpha.setAlpha(1.0F);
			l_enableCounterButtons(true);
		}
	}

	private void l_enableCounterButtons(boolean pEnable) {
		btn_UpperValue.setEnabled(pEnable);
		btn_LowerValue.setEnabled(pEnable);
		btn_UpperThreshold.setEnabled(pEnable);
		btn_LowerThreshold.setEnabled(pEnable);
	}

	/**
	 * The listener is removed around setChecked so that a change made by code is not taken as a
	 * user change. It is then put back with the same handling as in InitLayout.
	 */
	private void l_updateSwitch(boolean pChecked) {
		view_Switch.setOnCheckedChangeListener(null);
		view_Switch.setChecked(pChecked);
		view_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (!m_UserModified) {
					m_UserModified = true;
				}
				l_updateLayout(true);
			}
		});
	}

	/**
	 * Sets the switch from the configuration's active flag, or off without a configuration, again
	 * with the listener detached so that filling the screen does not mark it modified.
	 */
	private void l_setSwitch() {
		view_Switch.setOnCheckedChangeListener(null);
		if (l_configExists()) {
			view_Switch.setChecked(m_ThresholdConfig.m_Active);
		}
		else {
			view_Switch.setChecked(false);
		}
		view_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (!m_UserModified) {
					m_UserModified = true;
				}
				l_updateLayout(true);
			}
		});
	}
}
