/*
 * Shows one of two contract fragments, picked through a segmented radio control, and closes itself
 * when the selected subscription is not postpaid mobile. onCreate inflates the layout, wires the
 * radio group to showContent, hides the group and looks up both fragments. onUpdateData and
 * onSubscriptionChanged both go through UpdateContent, which rechecks the subscription type and
 * then redisplays whichever radio button is checked. onResume runs the login check and records a
 * screen view under the name set in onCreate.
 */
package quadalia.myo2.contract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;

import subclasses.ExtSegmentedGroup;

public class ContractActivity extends BaseNavActivity
{
	private AppGlobalDataProvider mDataProvider; // Globaler Objekt-Speicher

	// Auswahl zwischen Tarif/Optionen und SIM-Karte
	private ExtSegmentedGroup mSegmentedGroup;
	
	// contract fragments
	private ContractMobileFragment contractMobileFragment;
	private ContractSIMFragment contractSIMFragment;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTrackScreenname("contract");

		// Daten-Provider, beinhaltet global verwertbare Variablen
		mDataProvider = AppGlobalDataProvider.getInstance(this);

		// Bildschirm-Aufbau
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View mMainLayout = inflater.inflate(R.layout.o2theme_contract, null);

		// Darstellung als und-oder - Auswahl
		mSegmentedGroup = (ExtSegmentedGroup) mMainLayout.findViewById(R.id.tariffSegmentedGroup);
		mSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				showContent(checkedId);
			}
		});

		// The selector is hidden at once, but its listener still fires whenever the checked button
		// changes in code.
		mSegmentedGroup.setVisibility(View.GONE);

		// get contract fragments
		contractMobileFragment = (ContractMobileFragment) getFragment(R.id.contractMobileFragment);
		contractSIMFragment = (ContractSIMFragment) getFragment(R.id.contractSIMFragment);

		setContentView(mMainLayout);

		setRefreshing(RefreshType.REFRESH_MANUAL_ALLOWED);

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// ggf. Anmeldung erforderlich
		mDataProvider.CheckLogin(this);

		GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
	}

	@Override
	public void onUpdateData(boolean updateSubscriptions)
	{
		// Clears recorded request failures before the content is shown again.
		resetRequestFailures();

		UpdateContent();
	}

	/**
	 * Activates one fragment and deactivates the other. Both show methods toggle the pair
	 * together.
	 */
	private void showContractMobileFragment()
	{
		setFragmentToActive(true, contractMobileFragment);
		setFragmentToActive(false, contractSIMFragment);
	}

	private void showContractSIMFragment()
	{
		setFragmentToActive(true, contractSIMFragment);
		setFragmentToActive(false, contractMobileFragment);
	}

	private void UpdateContent()
	{
		BaseSubSelector selectHelper = BaseSubSelector.getInstance(this);

		// Prüfen ob gewählte Subscription ein postpaid mobile ist
		if (selectHelper.isCurrentSubscriptionPostpaidMobile())
		{
			// Reapplies the current choice. With no button checked, the id is -1, which matches no
			// case in showContent, so nothing changes.
			showContent(mSegmentedGroup.getCheckedRadioButtonId());
		}
		else
		{
			// Any other subscription type closes the screen instead of showing contract data.
			finish();
		}
	}

	@Override
	public void onSubscriptionChanged()
	{
		super.onSubscriptionChanged();
		UpdateContent();
	}

	private void showContent(int contentId)
	{
		// Each known choice logs its own click event before switching fragments, and other ids are
		// ignored. Because UpdateContent also calls this, a refresh or subscription change logs
		// the same event as a tap.
		switch (contentId)
		{
			case R.id.tariff_optionsRB:
				GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "tariff_and_option_clicked");
				showContractMobileFragment();
				break;
			case R.id.simRB:
				GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "sim_card_settings_clicked");
				showContractSIMFragment();
				break;
		}
	}

}
