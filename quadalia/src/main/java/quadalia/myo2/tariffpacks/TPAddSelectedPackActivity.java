/*
 * Shows the details of a single pack passed in the intent and lets the user book it. onCreate
 * reads the PackDto, which saved state replaces on recreation, then inflates the layout and calls
 * updateLayout. updateLayout sets up the consumer-rights switch, the legal links, the book button,
 * the price and the conditions. Pressing the button either offers to unsubscribe the first
 * incompatible pack or sends an AddPackRequest. On success a dialog signals the configuration
 * change and closes the screen; failures go to connection, maintenance, authorization, login or
 * generic handling. mRightsChecked and mHasRights together decide whether the book button is
 * enabled.
 */
package quadalia.myo2.tariffpacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.booking.AddPackRequest;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.app_utils.UsageMonUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.home.BirthdayInfoActivity;
import quadalia.myo2.packs.PackDto;

import extcontrols.ExtTextLink;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import subclasses.ExtSwitch;

/**
 * This Activity shows information about the selected pack and allows the user to order it.
 */
public class TPAddSelectedPackActivity extends BaseBackNavActivity {

	/**
	 * Intent extra key for the PackDto to show, also used as the saved-state key.
	 */
	public final static String EXTRAS_PACK_DTO = "packdetails";

	private PackDto packDto;

	private CMSResourceHelper mCMSResHelper;

	private View mMainLayout;

	private AppGlobalDataProvider mDataProvider;
	/**
	 * Current position of the consumer-rights switch; it starts false, so while the switch is
	 * shown the button stays disabled until the user turns it on.
	 */
	private boolean mRightsChecked = false;
	/**
	 * Whether the consumer-rights switch is shown; setupAddPackSwitch overwrites it from a CMS
	 * flag that defaults to true.
	 */
	private boolean mHasRights = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTrackScreenname("show_recommended_pack_info");

		mDataProvider = AppGlobalDataProvider.getInstance(this);

		mCMSResHelper = CMSResourceHelper.getInstance(this);

		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			packDto = (PackDto) extra.getSerializable(EXTRAS_PACK_DTO);
		}

        // restore instance state of user data
        if (savedInstanceState != null) {
            // When the activity is recreated, the pack written in onSaveInstanceState takes
            // precedence over the intent extra.
            packDto = (PackDto) savedInstanceState.getSerializable(EXTRAS_PACK_DTO);
        }

		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Kept as mMainLayout because most later view lookups and click wiring go through this
		// root.
		mMainLayout = vi.inflate(R.layout.o2theme_pack_add_selectedpack, null);
		setContentView(mMainLayout);

		// Must run after setContentView, because updateLayout also calls findViewById and
		// getContentView on the activity.
		updateLayout();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen view is tracked only when CheckLogin returns true.
		if (mDataProvider.CheckLogin(this)) {
			// Track Ressource
			GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// save user data
		savedInstanceState.putSerializable(EXTRAS_PACK_DTO,packDto);
		super.onSaveInstanceState(savedInstanceState);
	}
	
	/**
	 * Each of the four links reads a URL and a filename from the same CMS group and opens them
	 * with ShowCMSPDFDoc; only the filename has a bundled fallback when the CMS returns null.
	 */
	private void setupLegalLinks() {
		TextView link1 = (TextView) mMainLayout.findViewById(R.id.pack_add_legalLink1);
		link1.setText(Html.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink1_Title)));
		link1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "agbURL");
				String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "agbFilename");
				if (filename == null)
					filename = "AGB.pdf";
				ShowCMSPDFDoc(url, filename, "show_legal_hint");
			}
		});
		TextView link2 = (TextView) mMainLayout.findViewById(R.id.pack_add_legalLink2);
		link2.setText(Html.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink2_Title)));
		link2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "revocationURL");
				String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "revocationFilename");
				if (filename == null)
					filename = "Widerrufserklaerung.pdf";
				ShowCMSPDFDoc(url, filename, "show_legal_hint");
			}
		});
		TextView link3 = (TextView) mMainLayout.findViewById(R.id.pack_add_legalLink3);
		link3.setText(Html.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink3_Title)));
		link3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "serviceDescriptionURL");
				String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "serviceDescriptionFilename");
				if (filename == null)
					filename = "Leistungsbeschreibung.pdf";
				ShowCMSPDFDoc(url, filename, "show_legal_hint");
			}
		});
		TextView link4 = (TextView) mMainLayout.findViewById(R.id.pack_add_legalLink4);
		link4.setText(Html.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink4_Title)));
		link4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "priceListURL");
				String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_prepaid_mobile", "priceListFilename");
				if (filename == null)
					filename = "Preisuebersicht.pdf";
				ShowCMSPDFDoc(url, filename, "show_legal_hint");
			}
		});
	}

	private void setupAddPackSwitch() {
		View switchLayout = mMainLayout.findViewById(R.id.pack_add_switch_layout);

		//decide if the checkbox shall be displayed
		mHasRights = mDataProvider.GetCMSResourceFlag("checkbox_consumerrights_prepaid", true);

		//read the info text field from CMS
		String cr_info = mDataProvider.GetCMSResource("checkboxinfo_consumerrights_prepaid");

		// A missing or empty CMS text falls back to the bundled string resource.
		if (cr_info == null || cr_info.isEmpty()) {
			// get text from strings.xml
			cr_info = getResources().getString(R.string.TariffPacks_PackCheckBoxText);
		}

		// When the switch is shown, each toggle stores its state and re-evaluates the button. When
		// it is hidden, mRightsChecked stays false, but the button is still enabled because
		// mHasRights is false.
		if(mHasRights)
        {
			switchLayout.setVisibility(View.VISIBLE);
			ExtSwitch switcher = (ExtSwitch) mMainLayout.findViewById(R.id.pack_add_switch);
			TextView textview = (TextView) mMainLayout.findViewById(R.id.pack_add_switch_text);
			textview.setText(cr_info);
			switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mRightsChecked = isChecked;
					enableAddPackButton();
				}
			});
        }
        else
        {
			switchLayout.setVisibility(View.GONE);
        }

		// Called in both branches so the initial button state matches mHasRights before any toggle
		// happens.
		enableAddPackButton();

	}

	private void enableAddPackButton() {
		Button button = (Button) mMainLayout.findViewById(R.id.pack_button);
		// Disabled only when the switch is shown and unchecked: mHasRights true with
		// mRightsChecked false disables it, and mHasRights false enables it regardless of the
		// switch.
		if (!(mRightsChecked) && mHasRights)
			button.setEnabled(false);
		else
			button.setEnabled(true);
	}

	private void setupAddPackButton() {
		Button button = (Button) mMainLayout.findViewById(R.id.pack_button);
		
		// Free packs get a different button label; the click behaviour is the same for both.
		if (packDto.isFreePrice()) {
			button.setText(getResources().getString(R.string.TariffPacks_FreePackAddButtonTitle));
		} else {
			button.setText(getResources().getString(R.string.TariffPacks_PackAddButtonTitle));
		}
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                //GA: click start pack booking
                GATracker.getInstance(getActivityContext()).trackButtonClick("show_recommended_pack_info", "start_pack_booking");

				// Hint displayed when incompatible packs have to be opted out first
				if (packDto.hasIncompatiblePacks()) {
					// Incompatible packs keep the request from being sent; the alert offers to
					// unsubscribe the first of them instead.
					List<PackDto> incompatiblePacks = new ArrayList<>(packDto.getIncompatiblePacks());
					displayIncompatiblePacksAlert(incompatiblePacks);
				} else {
					startMCEAddPack();
				}
			}
		});
	}

	/**
	 * Sends the request to add the pack chosen by the user.
	 */
	private void startMCEAddPack() {

		// onSuccess tracks the booking, shows the success dialog and stores the per-user no-packs
		// flag as false; onFailure picks a handler from the codes below.
		AddPackRequest request = new AddPackRequest(this, true) {
			@Override
			public void onSuccess(int msgWhat, int statusCode, String content) {
				trackSuccess();
				msgWriteSuccess();

				// reset the "no packs" flag
				String key = UsageMonUtils.getKeyForNoPacksInfo(TPAddSelectedPackActivity.this.getActivityContext());
				DataStorage dataStorage = DataStorage.getInstance(TPAddSelectedPackActivity.this.getActivityContext());
				dataStorage.PutPersistentUserBoolean(key, false);
			}

			@Override
			public void onFailure(int msgWhat, int statusCode, String content) {
				// The checks run in order, so a msgWhat of -111 or -110 goes to
				// MsgConnectionFailed whatever the status code. Next, status 510 goes to
				// MsgMaintenance, -40 to MsgNotAuthorized and -10 to CheckLogin. Only the
				// remaining cases are tracked and shown in the failure dialog.
				if (msgWhat == -111 || msgWhat == -110) {
					MsgConnectionFailed();
				} else if (statusCode == 510) {
					MsgMaintenance(content);
				} else if (msgWhat == -40) {
					MsgNotAuthorized();
				} else if (msgWhat == -10) {
					// For -10 only the login check runs; no dialog is shown from here.
					mDataProvider.CheckLogin(TPAddSelectedPackActivity.this);
				} else {
					// Unexpected errors
					trackFailure(statusCode,content);
					msgWriteFailed(statusCode, content);
				}
			}

			@Override
			public void onCancel() {
			}
		};
		// set the service item code to execute the request
		request.Execute(packDto.getServiceItemCode());
	}

	/**
	 * Reached only from the success dialog's OK button; the change is signalled before the
	 * activity closes.
	 */
	private void finalizeSuccess() {
		signalAppPackConfigurationChanged();
		finish();
	}

	private void trackSuccess() {
		//GA event packbooker_pack_add_newpack_order_success
		String extraInfo = packDto.getServiceItemCode();
		GATracker.getInstance(getActivityContext()).trackEventExtraInfo("show_recommended_pack_info", "packbooker_pack_add_newpack_order_success", extraInfo);
	}

	private void trackFailure(int statusCode, String content) {
		//GA event packbooker_pack_add_newpack_order_failed
		String extraInfo = packDto.getServiceItemCode() + "_";

		// extraInfo is the service item code, an underscore, then the message or status code in
		// parentheses; for example code "ABC" with no message and status 500 gives "ABC_(500)".
		String mceMsg = getMCEMessage(content);
		if (mceMsg != null && (mceMsg.length() > 0)) {
			// extra info shall be used for tracking (<Message>)
			extraInfo += "(" + mceMsg + ")";
		} else {
			// no valid MCE message: use status code instead
			extraInfo += "(" + String.valueOf(statusCode) + ")";
		}

		GATracker.getInstance(getActivityContext()).trackEventExtraInfo("show_recommended_pack_info", "packbooker_pack_add_newpack_order_failed", extraInfo);
	}

	/**
	 * Returns null when newJSONObjectDef yields null; otherwise whatever getJSONStringDef returns
	 * for the "Message" field.
	 */
	private String getMCEMessage(String content) {
		String res = null;

		// Check if this is an MCE error
		JSONObject jObject = JSONUtils.newJSONObjectDef(content);
		if (jObject != null) {
			res = JSONUtils.getJSONStringDef(jObject, "Message");
		}

		return res;
	}

	private String translateMCEMessage(String mceMsg) {
		String res;

		// A switch on a String throws NullPointerException for null, so callers must pass a
		// non-null code; msgWriteFailed checks this first. Any code not listed, including "", gets
		// the generic not-possible text.
		switch (mceMsg) {
			case "MCE_PREPAID_SUBSCRIPTION_PENDING_ORDER":
				res = getString(R.string.TariffPacksAddPack_MsgErrorPendingOrder);
				break;
			case "MCE_PREPAID_PACK_PROMOTION_NOT_OFFERED":
				res = getString(R.string.TariffPacksAddPack_MsgErrorNotOffered);
				break;
			case "MCE_PREPAID_PRODUCT_DEPENDENCY_NOT_FULFILLED":
				res = getString(R.string.TariffPacksAddPack_MsgErrorDependencyNotFullfilled);
				break;
			case "MCE_PREPAID_BALANCE_CHECK_FAILED":
				res = getString(R.string.TariffPacksAddPack_MsgErrorBalanceCheckFailed);
				break;
			default:
				res = getString(R.string.TariffPacksAddPack_MsgErrorNotPossible);
				break;
		}

		return res;
	}

	private void msgWriteSuccess() {
		String text = getString(R.string.TariffPacksAddPack_MsgSuccess);
		// The $PACKNAME$ placeholder in the string resource is replaced with the pack name.
		text = text.replace("$PACKNAME$", packDto.getPackName());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the only way out is OK, which calls finalizeSuccess.
		builder.setMessage(text)
				.setTitle(getString(R.string.TariffPacksAddPack_MsgSuccessTitle))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Generic_MsgButtonOK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finalizeSuccess();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	private void msgWriteFailed(int statusCode, String content) {
		boolean finish = false;

		String msgText;
		String mceMsg = getMCEMessage(content);
		// Any present message, even an empty one, is translated and closes the activity on OK.
		// Otherwise the generic text is shown, with the status code added for 400 and above (404
		// appends a line "(404)"), and the activity stays open.
		if (mceMsg != null) {
			// MCE message available: translate into user text
			msgText = translateMCEMessage(mceMsg);
			finish = true;
		} else {
			msgText = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
			if (statusCode >= 400) {
				msgText += "\n(" + String.valueOf(statusCode) + ")";
			}
		}

		// Copied to a final local because finish is reassigned above, and the anonymous listener
		// can only capture an effectively final variable.
		final boolean doFinish = finish;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msgText)
				.setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (doFinish) {
									finish();
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Builds up the layout with our pack values
	 */
	private void updateLayout() {

		// With no PackDto, nothing is set up: the switch, links and button are never set up and
		// the button keeps its layout defaults.
		if (packDto != null) {
			// Handle the front view
			setupAddPackSwitch();
			setupLegalLinks();
			setupAddPackButton();

			TextView packNameTV = (TextView) findViewById(R.id.pack_name);
			// Looked up on the activity and skipped if the layout has no such view.
			if (packNameTV != null) {
				packNameTV.setText(packDto.getPackName());
			}

			//set pack price information
			ContentDisplayUtils.setPriceValues(getContentView(), packDto);

			//add conditions
			LinearLayout packConditionsLL = (LinearLayout) findViewById(R.id.pack_details_holder);
            ContentDisplayUtils.makeDisplayConditions(packConditionsLL, packDto.getConditions(), 0, false);

			// Buttons
			BirthdayInfoActivity.applyFaqButtonLogic(mMainLayout, packDto);
			ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);
			// The FAQ link is configured only when the layout contains it.
			if (faq_link != null) {
				configureFaq(faq_link, R.string.Birthday_15Years_Faq_Button, FAQType.TARIFF, "to_be_defined", getTrackScreenname());
			}
		}
	}

	/*
     * Msg Alert to inform the user about an incompatible pack that is already booked
     */
	private void displayIncompatiblePacksAlert(List<PackDto> incompatiblePacks) {
		String text = getString(R.string.TariffPacksAddPack_IncompatibleAlert);
		// Only the first incompatible pack is named here, and only that one is passed on by
		// linkToPackUnSubscribe.
		text = text.replace("$OPTION$", incompatiblePacks.get(0).getPackName());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Cancel closes this activity, while the positive button opens the unsubscribe screen and
		// leaves this one running underneath.
		builder.setMessage(text)
				.setTitle(getString(R.string.TariffPacksAddPack_IncompatibleAlert_Title))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.TariffPacksAddPack_IncompatibleAlert_Link),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								linkToPackUnSubscribe();
							}
						})
				.setNegativeButton(getString(R.string.Generic_MsgButtonCancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/*
     * Start TPUnsubscribePackActivity to delete existing conflict pack
     */
	private void linkToPackUnSubscribe() {
		Intent intent = new Intent(getActivityContext(), TPUnsubscribePackActivity.class);
		// Passed under the literal "packdetails", the same value as EXTRAS_PACK_DTO.
		intent.putExtra("packdetails", (Serializable) packDto.getIncompatiblePacks().get(0));
		startActivity(intent);
	}
}
