/*
 * Shows the details of a single payment and lets the user act on the provider's contact data.
 * newInstance stores the payment as a Serializable argument, onCreate reads it back into the
 * payment field, and onCreateView fills the caption and the address, mail, phone and web rows from
 * it, hiding each row whose data is missing. Tapping the mail, phone or web text opens a popup
 * with an action for that field plus a copy entry. The chosen entry runs openMailApp, doCall or
 * openWebApp, which read the contact data again from the same payment.
 */
package quadalia.myo2.contract.thirdParty;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app2sms.listhelper.ListPopUpAdapter;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyServicePayment;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.utils.StringUtils;

import java.util.ArrayList;

/**
 * A fragment representing the detail screen of a single third party payment.
 */
public class ThirdPartyHistoryDetailViewFragment extends BaseNavFragment implements View.OnClickListener {

	public static final String TAG = ThirdPartyHistoryDetailViewFragment.class.getSimpleName();
	public static final String HISTORY_ITEM = "HISTORY_ITEM";

	/**
	 * Per instance, so each fragment keeps its own payment. onCreate loads it from the
	 * arguments, and the click actions read this fragment's payment.
	 */
	private ThirdPartyServicePayment payment = null;
	private View mainLayout;
	/**
	 * Kept as fields because onClick tells the tapped row apart by comparing the click source with
	 * these three views.
	 */
	private TextView mailView;
	private TextView phoneView;
	private TextView webView;

	public static ThirdPartyHistoryDetailViewFragment newInstance(final ThirdPartyServicePayment pHistoryItem) {
		final ThirdPartyHistoryDetailViewFragment frag = new ThirdPartyHistoryDetailViewFragment();
		final Bundle args = new Bundle();

		args.putSerializable(HISTORY_ITEM, pHistoryItem);
		frag.setArguments(args);

		return frag;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// updateViews and the click actions read payment without a null check, so the fragment has
		// to be created through newInstance with the argument set.
		payment = (ThirdPartyServicePayment) getArguments().getSerializable(HISTORY_ITEM);

		setTrackScreenname("third_party_pay_details");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (isActive()) {
			GATracker.getInstance(getActivityContext().getApplicationContext())
					.trackScreenView(getTrackScreenname());
		}

		getActivity().setTitle(getResources().getString(R.string.Cont_Third_Party_Detail_Header_Title));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		mainLayout = inflater.inflate(R.layout.o2theme_third_party_history_detail, null);

		updateViews();

		return mainLayout;
	}

	private void updateViews() {

		final TextView detailCaptionView = (TextView) mainLayout.findViewById(R.id.detailCaption);

		final View addressBox = mainLayout.findViewById(R.id.addressBox);
		final TextView addressView = (TextView) mainLayout.findViewById(R.id.address);
		final View mailBox = mainLayout.findViewById(R.id.mailBox);
								mailView = (TextView) mainLayout.findViewById(R.id.mail);
		final View phoneBox = mainLayout.findViewById(R.id.phoneBox);
								phoneView = (TextView) mainLayout.findViewById(R.id.phone);
		final View webBox = mainLayout.findViewById(R.id.webBox);
								webView = (TextView) mainLayout.findViewById(R.id.web);

		// onClick expects the text views as click source
		mailView.setOnClickListener(this);
		phoneView.setOnClickListener(this);
		webView.setOnClickListener(this);

		// service name
		// use the service name if available OR the name of the service provider OR hide the caption
		if (payment.getServiceName() != null) {
			detailCaptionView.setText(payment.getServiceName());
		} else
		if (payment.getServiceProvider() != null &&
				payment.getServiceProvider().getName() != null) {
			// use the name of the service provider
			detailCaptionView.setText(payment.getServiceProvider().getName());
		} else {
			// show nothing

			detailCaptionView.setVisibility(View.GONE);
		}

		// Mail and website rows are hidden when the value is empty as well as null, while the
		// address and phone rows are hidden only when the object is null.
		if (payment.getServiceProvider() != null) {
			// provider address
			if (payment.getServiceProvider().getContactAddress() != null) {
				// One line joining street and zip with a comma, e.g. "Main St 1, 12345 Town".
				addressView.setText(payment.getServiceProvider().getContactAddress().getStreetWithHouseNumber() +
						", "+payment.getServiceProvider().getContactAddress().getZipWithCity());
			} else {
				// don't show field
				addressBox.setVisibility(View.GONE);
			}

			// provider mail address
			if (StringUtils.isNotEmpty(payment.getServiceProvider().getContactEmail())) {
				mailView.setText(payment.getServiceProvider().getContactEmail());
			} else {
				// don't show field
				mailBox.setVisibility(View.GONE);
			}

			// provider phone number
			if (payment.getServiceProvider().getContactPhoneNumber() != null) {
				// The displayed number uses the form without country code and slash, while doCall
				// dials the form without country code only.
				phoneView.setText(payment.getServiceProvider().getContactPhoneNumber().getNumberWithoutCountryCodeAndSlash());
			} else {
				// don't show field
				phoneBox.setVisibility(View.GONE);
			}

			// provider website
			if (StringUtils.isNotEmpty(payment.getServiceProvider().getWebsite())) {
				webView.setText(payment.getServiceProvider().getWebsite());
			} else {
				// don't show field
				webBox.setVisibility(View.GONE);
			}
		} else {
			// don't show any provider informations
			addressBox.setVisibility(View.GONE);
			mailBox.setVisibility(View.GONE);
			phoneBox.setVisibility(View.GONE);
			webBox.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(final View v){
		// Each of the three registered views gets a two-entry list, [action, Copy]. Example:
		// tapping phoneView gives [Call, Copy], so position 0 dials and position 1 copies.
		final ArrayList<String> items = new ArrayList<>();

		 if (v.equals(mailView)) {
			 items.add(getString(R.string.Cont_Third_Party_Detail_Mail));
		 } else if (v.equals(phoneView)) {
			 items.add(getString(R.string.Cont_Third_Party_Detail_Call));
		 } else if (v.equals(webView)) {
			 items.add(getString(R.string.Cont_Third_Party_Detail_Web));
		 }
		 items.add(getString(R.string.Cont_Third_Party_Detail_Copy));

		final ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
		// ListPopupWindow widths are given in pixels, not dp.
		listPopupWindow.setWidth(500);
		listPopupWindow.setModal(true);
		// The listener closes over v, so the chosen action and the copied text both refer to the
		// view that opened this popup.
		listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
				switch (position) {
					case 0:
						// mail, phone, web
						if (v.equals(mailView)) {
							openMailApp();
						} else if (v.equals(phoneView)) {
							doCall();
						} else if (v.equals(webView)) {
							openWebApp();
						}

						listPopupWindow.dismiss();
						break;

					case 1:
						// copy
						final ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
						// Copies the text as displayed, so for the phone row this is the number as
						// set in updateViews, not the form used for dialing.
						final ClipData clip = ClipData.newPlainText("data", ((TextView) v).getText().toString());
						clipboard.setPrimaryClip(clip);

						listPopupWindow.dismiss();
						Toast.makeText(getContext(), getString(R.string.Cont_Third_Party_Detail_Copied), Toast.LENGTH_SHORT).show();
						break;
				}

			}
		});
		listPopupWindow.setDropDownGravity(Gravity.CENTER);
		listPopupWindow.setAdapter(new ListPopUpAdapter(items));
		listPopupWindow.setAnchorView(v);
		listPopupWindow.show();
	}

	private void openMailApp() {
		// ACTION_SEND with the message/rfc822 type and EXTRA_EMAIL prefills the recipient; if
		// starting the chooser throws ActivityNotFoundException, a toast is shown instead.
		final Intent mailIntent = new Intent(Intent.ACTION_SEND);
		mailIntent.setType("message/rfc822");
		mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{payment.getServiceProvider().getContactEmail()});
		try {
			startActivity(Intent.createChooser(mailIntent, getString(R.string.Cont_Third_Party_Detail_Mail)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), getString(R.string.Cont_Third_Party_Detail_Mail_Error), Toast.LENGTH_SHORT).show();
		}
	}

	private void doCall() {
		// Without telephony no intent is sent and MsgNoTelephony is shown instead.
		if (AppGlobalDataProvider.getInstance(getContext()).hasDeviceTelephony()) {

			// ACTION_DIAL only prefills the dialer with this number; the user still starts the
			// call.
			final Uri uri = Uri.parse("tel:"+ payment.getServiceProvider().getContactPhoneNumber().getNumberWithoutCountryCode());

			if (uri != null) {
				final Intent phoneIntent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(phoneIntent);
			}
		} else {
			AppGlobalDataProvider.MsgNoTelephony(getActivity(), false);
		}
	}

	private void openWebApp() {
		String url = payment.getServiceProvider().getWebsite();
		if (StringUtils.isNotEmpty(url)) {
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}

			final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(webIntent);
		}
	}
}
