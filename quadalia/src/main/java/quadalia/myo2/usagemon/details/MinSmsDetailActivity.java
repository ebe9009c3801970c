/*
 * Shows the national minutes or SMS usage details for one usage record. onCreate reads the details
 * type and the UsageData from the intent extras, and saved state overrides them when present. It
 * builds a MobileUsageDtoFactory from the record's usage monitor data, and the switch picks one of
 * two setup methods. Both fill the same inflated layout with the total, one row per usage entry,
 * an info or no-usage message and an optional estimate. onSaveInstanceState writes both values
 * under the same keys, so a recreated activity restores them the same way.
 */
package quadalia.myo2.usagemon.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.usagemon.MobileUsageDto;
import quadalia.myo2.app_datamodels.usagemon.MobileUsageDtoFactory;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtTextLink;

import java.util.List;

public class MinSmsDetailActivity extends BaseBackNavActivity {

	/**
	 * Callers put the UsageData under this constant's value; saved state reuses the same key, so
	 * the constant must be used on both sides rather than a literal.
	 */
	public static final String EXTRAS_USAGAE_DATA = "EXTRAS_USAGE_DATA";
	public static final String EXTRAS_DETAILS_TYPE = "EXTRAS_DETAILS_TYPE";

	// main layout of this activity
	private View mMainLayout;
	/**
	 * Kept so the setup methods can inflate one row layout per usage entry.
	 */
	private LayoutInflater inflater;
	/**
	 * Set only in onCreate, from the extras or saved state, and written back in
	 * onSaveInstanceState.
	 */
	private UsageData usageData;
	private DetailsType detailsType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			detailsType = (DetailsType) extras.getSerializable(EXTRAS_DETAILS_TYPE);
			usageData = (UsageData) extras.getSerializable(EXTRAS_USAGAE_DATA);
		}

		// Read after the extras so that restored state wins when the activity is recreated.
		if (savedInstanceState != null) {
			detailsType = (DetailsType) savedInstanceState.getSerializable(EXTRAS_DETAILS_TYPE);
			usageData = (UsageData) savedInstanceState.getSerializable(EXTRAS_USAGAE_DATA);
		}

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent and only set as the content view at the end of onCreate, so
		// every lookup before that must go through mMainLayout rather than the activity.
		mMainLayout = inflater.inflate(R.layout.o2theme_usage_mobile_net_details, null);

		// Requires both extras to be present: usageData is dereferenced here and detailsType is
		// switched on next.
		MobileUsageDtoFactory mobileUsageDtoFactory = new MobileUsageDtoFactory(
				this.getActivityContext(), usageData.getUsageMon());

		switch (detailsType) {
		case DETAILS_NATIONAL_MIN:

			setTitle(getString(R.string.UM_Details_MinTitle));
			// The screen name set here is later read by onResume for tracking and by
			// configureFAQLink, which runs after this switch.
			setTrackScreenname("usagemon_details_min");

			setupDetailsForMinutes(mobileUsageDtoFactory);
			break;

		case DETAILS_NATIONAL_SMS:
			setTitle(getString(R.string.UM_Details_SmsTitle));
			setTrackScreenname("usagemon_details_sms");

			setupDetailsForSMS(mobileUsageDtoFactory);
			break;

		// Any other details type hides the whole layout and sets no title or screen name.
		default:
			mMainLayout.setVisibility(View.GONE);
			break;
		}

		this.configureFAQLink();
		this.setContentView(mMainLayout);

	}

	@Override
	protected void onResume() {
		super.onResume();
		GATracker.getInstance(this.getApplicationContext()).trackScreenView(getTrackScreenname());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable(EXTRAS_DETAILS_TYPE, detailsType);
		outState.putSerializable(EXTRAS_USAGAE_DATA, usageData);
		super.onSaveInstanceState(outState);
	}

	private void setupDetailsForSMS(MobileUsageDtoFactory mobileUsageDtoFactory) {
		TextView totalSMSTV = (TextView) mMainLayout.findViewById(R.id.totalTV);
		// String concatenation turns the count into text, for example 12 becomes "12".
		totalSMSTV.setText("" + usageData.getUsageMon().getTotalUsedSMS());

		TextView totalSMSUnitTV = (TextView) mMainLayout.findViewById(R.id.totalUnitTV);
		totalSMSUnitTV.setText(this.getResources().getString(R.string.UM_UsagemonDetails_SMS));

		LinearLayout smsOverviewDetailsLL = (LinearLayout) mMainLayout
				.findViewById(R.id.detailsDetailsLL);
		// Clears any children the layout already holds before the rows are added, so the list
		// holds only the factory's entries.
		smsOverviewDetailsLL.removeAllViews();

		TextView usagemonDetailsInfoTV = (TextView) mMainLayout
				.findViewById(R.id.usagemonDetailsInfoTV);
		TextView usagemonDetailsSMSNoUsageTV = (TextView) mMainLayout
				.findViewById(R.id.usagemonDetailsNoUsageTV);

		LinearLayout listDivider = (LinearLayout) mMainLayout
				.findViewById(R.id.listDivider);

		// With zero SMS the factory is never asked for entries; the no-usage message replaces the
		// info text and the divider is hidden.
		if (usageData.getUsageMon().getTotalUsedSMS() > 0) {

			usagemonDetailsInfoTV
					.setText(getString(R.string.UM_UsagemonDetails_MinSmsInfo));
			usagemonDetailsInfoTV.setVisibility(View.VISIBLE);
			usagemonDetailsSMSNoUsageTV.setVisibility(View.GONE);
			listDivider.setVisibility(View.VISIBLE);

			List<MobileUsageDto> mobileUsageDtoList = mobileUsageDtoFactory
					.buildSMSUsage();

			for (MobileUsageDto mobileUsageDto : mobileUsageDtoList) {
				// Inflated with a null parent and not attached; it is added to the list explicitly
				// at the end of each iteration.
				View usageMobileUsageDataItem = this.inflater.inflate(
						R.layout.o2theme_usage_mobile_usage_data, null, false);

				TextView displayNameTV = (TextView) usageMobileUsageDataItem
						.findViewById(R.id.displayNameTV);
				displayNameTV.setText(mobileUsageDto.getDisplayName());

				TextView usedSMSTV = (TextView) usageMobileUsageDataItem
						.findViewById(R.id.usedValueTV);

				String usedSMS = getResources().getString(R.string.UM_UsagemonDetails_UsedSMS);
				// The $USEDSMS$ token in the resource text is replaced by this entry's value, so a
				// template such as "$USEDSMS$ SMS" with a value of 5 would read "5 SMS".
				usedSMS = StringUtils.replace(usedSMS, "$USEDSMS$", "" + mobileUsageDto.getValue());
				
				usedSMSTV.setText(usedSMS);

				smsOverviewDetailsLL.addView(usageMobileUsageDataItem);
			}

		} else {
			usagemonDetailsInfoTV.setVisibility(View.GONE);
			usagemonDetailsSMSNoUsageTV.setText(getString(R.string.UM_UsagemonDetails_SMSDetailsNoUsage));
			usagemonDetailsSMSNoUsageTV.setVisibility(View.VISIBLE);
			listDivider.setVisibility(View.GONE);
		}

		TextView estimatedSMSUsageTV = (TextView) mMainLayout
				.findViewById(R.id.estimatedUsageTV);
		
		// The estimate line appears only for a positive estimate; zero or a negative value hides
		// it.
		if(usageData.getUsageMon().getEstimatedSMS() > 0){

			String estimatedSMS = getResources().getString(R.string.UM_UsagemonDetails_EstimatedUsageSMS);
			estimatedSMS = StringUtils.replace(estimatedSMS, "$ESTIMATEDSMS$",""+ usageData.getUsageMon().getEstimatedSMS());
			estimatedSMSUsageTV.setText(estimatedSMS);
			estimatedSMSUsageTV.setVisibility(View.VISIBLE);
		}
		else{
			estimatedSMSUsageTV.setVisibility(View.GONE);
		}
	}

	/**
	 * Mirrors setupDetailsForSMS with voice data: the minutes abbreviation as the unit,
	 * buildVoiceUsage for the rows, and the $USEDMIN$ and $ESTIMATEDMIN$ tokens.
	 */
	private void setupDetailsForMinutes(
			MobileUsageDtoFactory mobileUsageDtoFactory) {

		TextView totalMinutesTV = (TextView) mMainLayout.findViewById(R.id.totalTV);
		totalMinutesTV.setText("" + usageData.getUsageMon().getTotalUsedMinutes());

		TextView totalMinuteUnitTV = (TextView) mMainLayout.findViewById(R.id.totalUnitTV);
		totalMinuteUnitTV.setText(this.getResources().getString(
				R.string.Common_Minutes_Abbrevation));

		LinearLayout minutesOverviewDetailsLL = (LinearLayout) mMainLayout.findViewById(R.id.detailsDetailsLL);
		minutesOverviewDetailsLL.removeAllViews();

		TextView usagemonDetailsInfoTV = (TextView) mMainLayout.findViewById(R.id.usagemonDetailsInfoTV);
		TextView usagemonDetailsMinutesNoUsageTV = (TextView) mMainLayout.findViewById(R.id.usagemonDetailsNoUsageTV);

		LinearLayout listDivider = (LinearLayout) mMainLayout.findViewById(R.id.listDivider);

		// As with SMS, zero minutes skips buildVoiceUsage and shows the minutes-specific no-usage
		// text.
		if (usageData.getUsageMon().getTotalUsedMinutes() > 0) {

			usagemonDetailsInfoTV.setText(getString(R.string.UM_UsagemonDetails_MinSmsInfo));
			usagemonDetailsInfoTV.setVisibility(View.VISIBLE);
			usagemonDetailsMinutesNoUsageTV.setVisibility(View.GONE);
			listDivider.setVisibility(View.VISIBLE);

			List<MobileUsageDto> mobileUsageDtoList = mobileUsageDtoFactory
					.buildVoiceUsage();

			for (MobileUsageDto mobileUsageDto : mobileUsageDtoList) {
				View usageMobileUsageDataItem = this.inflater.inflate(R.layout.o2theme_usage_mobile_usage_data, null, false);

				TextView displayNameTV = (TextView) usageMobileUsageDataItem.findViewById(R.id.displayNameTV);
				displayNameTV.setText(mobileUsageDto.getDisplayName());

				TextView usedMinutesTV = (TextView) usageMobileUsageDataItem.findViewById(R.id.usedValueTV);

				String usedMinutes = getResources().getString(R.string.UM_UsagemonDetails_UsedMinutes);
				usedMinutes = StringUtils.replace(usedMinutes, "$USEDMIN$", "" + mobileUsageDto.getValue());
				usedMinutesTV.setText(usedMinutes);

				minutesOverviewDetailsLL.addView(usageMobileUsageDataItem);
			}
		} 
		else {
			usagemonDetailsInfoTV.setVisibility(View.GONE);
			usagemonDetailsMinutesNoUsageTV.setText(getString(R.string.UM_UsagemonDetails_MinutesDetailsNoUsage));
			usagemonDetailsMinutesNoUsageTV.setVisibility(View.VISIBLE);
			listDivider.setVisibility(View.GONE);
		}

		TextView estimatedMinutesUsageTV = (TextView) mMainLayout.findViewById(R.id.estimatedUsageTV);

		// The estimate comes from getEstimatedVoice, while the total above uses
		// getTotalUsedMinutes.
		if (usageData.getUsageMon().getEstimatedVoice() > 0) {

			String estimatedMinutes = getResources().getString(R.string.UM_UsagemonDetails_EstimatedUsageMinutes);
			estimatedMinutes = StringUtils.replace(estimatedMinutes, "$ESTIMATEDMIN$",""+ usageData.getUsageMon().getEstimatedVoice());
			estimatedMinutesUsageTV.setText(estimatedMinutes);
			estimatedMinutesUsageTV.setVisibility(View.VISIBLE);
		}
		else {
			estimatedMinutesUsageTV.setVisibility(View.GONE);
		}
	}

	private void configureFAQLink() {
		// Searched in mMainLayout because this runs before setContentView; the layout may lack the
		// link, in which case nothing is configured.
		ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);
		if (faq_link != null) {
			// Passes the screen name chosen in onCreate, so the link's tracking matches the
			// minutes or SMS screen.
			configureFaq(faq_link, R.string.UM_UsagemonButtonHelp, FAQType.USAGEMONITOR, "usagemon_help", this.getTrackScreenname());
		}
	}
}
