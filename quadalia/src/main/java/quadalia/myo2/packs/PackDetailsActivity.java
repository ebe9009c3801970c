/*
 * Shows a booked pack, passed in as a serialized PackDto, with its price, conditions and state,
 * plus a prepaid legal price-list link and an FAQ link. onCreate restores the pack and fills the
 * inflated layout in updateLayout. Cancelling is handed to TPUnsubscribePackActivity, which is
 * started for a result with request code PACK_CANCELLED; when that screen returns RESULT_CANCELED,
 * onActivityResult closes this one as well.
 */
package quadalia.myo2.packs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.home.BirthdayInfoActivity;
import quadalia.myo2.tariffpacks.TPUnsubscribePackActivity;
import quadalia.myo2.utils.HTML_Util;

import extcontrols.ExtTextLink;

public class PackDetailsActivity extends BaseBackNavActivity {

	/**
	 * Request code passed to startActivityForResult for the unsubscribe screen and checked again
	 * in onActivityResult.
	 */
	public static final Integer PACK_CANCELLED = 1;

	private View mMainLayout;
	public static final String EXTRAS_PACK_DTO = "EXTRAS_PACK_DTO";
	private PackDto packDto;
	private AppGlobalDataProvider mDataProvider = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTrackScreenname("show_booked_pack_info");

		mDataProvider = AppGlobalDataProvider.getInstance(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			packDto = (PackDto) extras.getSerializable(EXTRAS_PACK_DTO);
		}

		// Saved state is read last, so on recreation it replaces the pack from the intent.
		if (savedInstanceState != null) {
			packDto = (PackDto) savedInstanceState.getSerializable(EXTRAS_PACK_DTO);
		}

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMainLayout = inflater.inflate(R.layout.o2theme_pack_booked_details, null);
		setContentView(mMainLayout);

		updateLayout();
	}

	@Override
	protected void onResume() { 
	    super.onResume();

	    mDataProvider.CheckLogin(this);
	    GATracker.getInstance(getApplicationContext()).trackScreenView( getTrackScreenname() );
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable(EXTRAS_PACK_DTO, packDto);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other request or result code leaves this screen open.
		if (requestCode == PACK_CANCELLED && resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	private void updateLayout() {

		// The listener is attached before the null check, so the button is wired even when no pack
		// was passed; the call is repeated below when the button is made visible.
		setupUnSubscribePackButton();

		if (packDto != null) {

			TextView packNameTV = (TextView) findViewById(R.id.pack_name);
			if (packNameTV != null) {
				packNameTV.setText(packDto.getPackName());
			}

			ContentDisplayUtils.setPriceValues(getContentView(), packDto);

			LinearLayout packConditionsLL = (LinearLayout) findViewById(R.id.pack_details_holder);

			if (packConditionsLL != null) {
				// Packs with zone conditions get the zone-selectable condition view, which also
				// receives the screen name for tracking; all others get the plain condition list.
				if (packDto.hasZoneConditions()) {
					ContentDisplayUtils.makeZoneSelectableDisplayConditions(packConditionsLL, packDto.getConditions(), 0,
							getTrackScreenname());
				} else {
					ContentDisplayUtils.makeDisplayConditions(packConditionsLL, packDto.getConditions(), 0, false);
				}
			}
			ContentDisplayUtils.setDetailsPackState(getContentView(), packDto);

			TextView price_link = (TextView) mMainLayout.findViewById(R.id.price_link);

			BaseSubSelector subSel = BaseSubSelector.getInstance(this);

			// Legal Notice prepaid mobile
			if (subSel.isCurrentSubscriptionPrepaidMobile() && packDto.getWorldZones().hasWZ1()) {

				price_link
						.setText(HTML_Util.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink4_Title)));

				price_link.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The URL and filename are looked up in the CMS entry
						// legalDocuments_prepaid_mobile at click time, and the PDF is opened with
						// show_legal_hint as its tracking label.
						String url = CMSResourceHelper.getInstance(getActivityContext())
								.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "priceListURL");
						String filename = CMSResourceHelper.getInstance(getActivityContext())
								.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "priceListFilename");

						// fallback filename when the CMS has none
						if (filename == null) {
							filename = "Preisuebersicht.pdf";
						}

						ShowCMSPDFDoc(url, filename, "show_legal_hint");
					}
				});
			} else {
				price_link.setVisibility(View.GONE);
			}

			Button unSubscribeButton = (Button) findViewById(R.id.pack_button);
			// Visibility depends only on canUnsubscribe here; the pack's active state is not
			// checked.
			if (packDto.canUnsubscribe()) {
				if (unSubscribeButton != null) {
					unSubscribeButton.setVisibility(View.VISIBLE);
					setupUnSubscribePackButton();
				}
			} 
			else {
				if (unSubscribeButton != null) {
					unSubscribeButton.setVisibility(View.GONE);
				}
			}

			BirthdayInfoActivity.applyFaqButtonLogic(mMainLayout, packDto);
			ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.pack_birthday_faq);
			if (faq_link != null)
				configureFaq(faq_link, R.string.Birthday_15Years_Faq_Button, FAQType.TARIFF, "to_be_defined",	getTrackScreenname());
		}
	}

	private void setupUnSubscribePackButton() {

		Button button = (Button)mMainLayout.findViewById(R.id.pack_button);

		button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            	 // google analytics tracking
            	GATracker.getInstance(getActivityContext()).trackButtonClick( "show_recommended_pack_info", "start_pack_booking" );

                Intent intent = new Intent(getActivityContext(), TPUnsubscribePackActivity.class);
                // The whole pack goes to the unsubscribe screen under the extra key packdetails.
                intent.putExtra("packdetails", PackDetailsActivity.this.packDto);

                startActivityForResult(intent, PACK_CANCELLED);

            }
        });
	}
}
