/*
 * Shows a usage-detail screen where a two-segment selector switches between a national fragment
 * and a roaming fragment, both already present in the inflated layout. The usage data and the
 * details type come from intent extras, and saved instance state overrides them on recreation. The
 * fragments read that data back through onGetUsageData. Checking a segment calls showContent,
 * which activates one fragment, deactivates the other, hides the empty-state fragment and sets the
 * tracking screen name that onResume and the click listeners report. The details type picks the
 * first segment and scroll position, and a pack configuration change closes the screen.
 */
package quadalia.myo2.usagemon.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.dialog.EmptyStateFragment;

import subclasses.ExtSegmentedGroup;

public class DataDetailActivity extends BaseBackNavActivity implements IDataDetailFragmentCom {

	/**
	 * Used as the key for both the intent extra and the saved-state entry that hold the serialized
	 * UsageData; its value differs in spelling from the constant name, so callers must use the
	 * constant.
	 */
	public static final String EXTRAS_USAGAE_DATA = "EXTRAS_USAGE_DATA";
	public static final String EXTRAS_DETAILS_TYPE = "EXTRAS_DETAILS_TYPE";

	/**
	 * Set only in onCreate, from extras or saved state, and written back in onSaveInstanceState so
	 * it survives recreation; the fragments read it through onGetUsageData.
	 */
	private UsageData usageData;
	private DetailsType detailsType;

	private ExtSegmentedGroup mSegmentedGroup;
	private View mMainLayout;

	// Fragments

	private DataDetailNationalFragment nationalFragment;
	private DataDetailRoamingFragment roamingFragment;
	private EmptyStateFragment emptyStateFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			detailsType = (DetailsType) extras.getSerializable(EXTRAS_DETAILS_TYPE);
			usageData = (UsageData) extras.getSerializable(EXTRAS_USAGAE_DATA);
		}

		// Read after the extras, so on recreation the saved values replace whatever the launching
		// intent carried.
		if (savedInstanceState != null) {
			detailsType = (DetailsType) savedInstanceState.getSerializable(EXTRAS_DETAILS_TYPE);
			usageData = (UsageData) savedInstanceState.getSerializable(EXTRAS_USAGAE_DATA);
		}

		mMainLayout = ((LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_usagemon_data_detail, null);
		setContentView(mMainLayout);

		mSegmentedGroup = (ExtSegmentedGroup) mMainLayout.findViewById(R.id.DataDetailSegmentedGroup);
		// Registered before the check calls further down, so the first segment selection already
		// runs showContent and activates a fragment.
		mSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				showContent(checkedId);
			}
		});

		RadioButton dataDetailNational = (RadioButton) mMainLayout.findViewById(R.id.DataDetailNational);
		dataDetailNational.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "national_info_clicked");
			}
		});

		RadioButton dataDetailRoaming = (RadioButton) mMainLayout.findViewById(R.id.DataDetailRoaming);
		dataDetailRoaming.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "world_zone_1_2_info_clicked");
			}
		});

		nationalFragment = (DataDetailNationalFragment) getFragment(R.id.DataDetailNationalFragment);
		roamingFragment = (DataDetailRoamingFragment) getFragment(R.id.DataDetailRoamingFragment);
		emptyStateFragment = (EmptyStateFragment) getFragment(R.id.DataDetailEmptyStateFragment);
		// Starts hidden; both show methods hide it again whenever the segment changes.
		emptyStateFragment.HideFragment();

		setTitle(getString(R.string.UM_UsagemonDetailsTitle));
		setupGroupRB(R.id.DataDetailNational, usageData.getNationalDetailGroupTitle(), View.VISIBLE);
		// Without a roaming group the roaming button gets null text and is removed, and the whole
		// selector is hidden, so the user cannot switch segments.
		if (usageData.shouldShowRoamingDetailGroup()) {
			setupGroupRB(R.id.DataDetailRoaming, usageData.getRoamingDetailGroupTitle(), View.VISIBLE);
			mSegmentedGroup.setVisibility(View.VISIBLE);
		}
		else {
			setupGroupRB(R.id.DataDetailRoaming, null, View.GONE);
			mSegmentedGroup.setVisibility(View.GONE);
		}

		// check fires the listener first, so the roaming fragment is activated before it is
		// scrolled; DETAILS_NATIONAL_DATA_ROAMING_ROW_DATA and DETAILS_ROAMING_ROW_DATA both open
		// the roaming segment at its secondary section, and DETAILS_ROAMING_DATA opens it at the
		// primary one.
		switch (detailsType) {
			case DETAILS_NATIONAL_DATA:
				// on National -> nothing
				mSegmentedGroup.check(R.id.DataDetailNational);
				break;
			case DETAILS_NATIONAL_DATA_ROAMING_ROW_DATA:
				// on Roaming secondary -> scroll to
				mSegmentedGroup.check(R.id.DataDetailRoaming);
				roamingFragment.scrollToRoamingSecondary();
				break;
			case DETAILS_ROAMING_DATA:
				// on Roaming primary -> scroll to
				mSegmentedGroup.check(R.id.DataDetailRoaming);
				roamingFragment.scrollToRoamingPrimary();
				break;
			case DETAILS_ROAMING_ROW_DATA:
				// on Roaming secondary -> scroll to
				mSegmentedGroup.check(R.id.DataDetailRoaming);
				roamingFragment.scrollToRoamingSecondary();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Both values are stored under the same keys onCreate reads, which is what lets the
		// saved-state branch there restore them.
		outState.putSerializable(EXTRAS_DETAILS_TYPE, detailsType);
		outState.putSerializable(EXTRAS_USAGAE_DATA, usageData);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPackConfigurationChanged() {
		super.onPackConfigurationChanged();
		// The screen closes instead of rebuilding, since usageData is only ever read from extras
		// or saved state and nothing here would refresh it.
		this.finish();
	}

	/**
	 * Does nothing if the id is not found inside the segmented group; text may be null, as when
	 * the roaming button is hidden.
	 */
	private void setupGroupRB(int pResID, String pText, int visibility) {
		RadioButton groupRB = (RadioButton) mSegmentedGroup.findViewById(pResID);
		if (groupRB != null) {
			groupRB.setText(pText);
			groupRB.setVisibility(visibility);
		}
	}

	/**
	 * Any id other than the two segment buttons is ignored and leaves the current fragment state
	 * unchanged.
	 */
	private void showContent(int pID) {
		switch (pID) {
			case R.id.DataDetailNational:
				showNationalFragment();
				break;
			case R.id.DataDetailRoaming:
				showRoamingFragment();
				break;

		}
	}

	public void showNationalFragment() {
		setFragmentToActive(true, nationalFragment);
		setFragmentToActive(false, roamingFragment);
		emptyStateFragment.HideFragment();
		// This name is what onResume and the segment click listeners send to GATracker, so it must
		// be set whenever the visible fragment changes.
		setTrackScreenname("data_national_details");
	}

	public void showRoamingFragment() {
		setFragmentToActive(false, nationalFragment);
		setFragmentToActive(true, roamingFragment);
		emptyStateFragment.HideFragment();
		setTrackScreenname("data_roaming_details");
	}

	@Override
	public UsageData onGetUsageData() {
		return usageData;
	}
}
