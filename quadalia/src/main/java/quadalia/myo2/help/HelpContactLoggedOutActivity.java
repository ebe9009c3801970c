/*
 * Shows the help-and-contact screen for users who are not logged in. The screen name and FAQ type
 * come from the launch extras, or from saved state after recreation, and onSaveInstanceState
 * writes them back under the same keys. The contact section is always hidden, and the app version
 * is filled into a localized template. configureFAQBox runs in onCreate and again on every
 * subscription change: it hides the FAQ box for postpaid DSL or when no CMS text exists, and
 * otherwise wires its button to open the FAQ viewer.
 */
package quadalia.myo2.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.logging.L;
import quadalia.myo2.netspeed.feedback.NetspeedFeedbackActivity;

import subclasses.ExtButton;

public class HelpContactLoggedOutActivity extends HelpContactFaqBaseActivity {

	/**
	 * This key is used for the FAQ type in the launch extras, in saved state, and as the extra
	 * name when starting the FAQ viewer.
	 */
	public static final String EXTRAS_FAQTYPE = "faqType";
	private static final String EXTRAS_SCREENNAME = "screenname";
	private View mMainLayout;
	private String mTrackScreenName;
	private FAQType mFaqType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mMainLayout = inflater.inflate(R.layout.o2theme_helpcontact_loggedout,
				null);
		setContentView(mMainLayout);

		DisableNavDrawer();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mTrackScreenName = extras.getString(EXTRAS_SCREENNAME);
			mFaqType = (FAQType) extras.getSerializable(EXTRAS_FAQTYPE);
		}

		// Saved state is read after the extras, so after recreation it overrides the intent values
		// with whatever onSaveInstanceState stored.
		if (savedInstanceState != null) {
			mTrackScreenName = savedInstanceState.getString(EXTRAS_SCREENNAME);
			mFaqType = (FAQType) savedInstanceState.getSerializable(EXTRAS_FAQTYPE);
		}

		// Both helpers look up views in the inflated layout, so they must run after
		// setContentView.
		configureFAQBox();
		createContactItems();

		// show app version
		TextView appVersionTV = (TextView) mMainLayout
				.findViewById(R.id.appVersionTV);
		String appVersion = getResources().getString(
				R.string.HelpContact_AppVersion);
		// The localized string carries a %APP_VERSION% placeholder, which is replaced with the
		// long version text from SysUtils.
		appVersion = appVersion.replace("%APP_VERSION%",
				SysUtils.GetLongAppVersion(this));
		appVersionTV.setText(appVersion);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(EXTRAS_SCREENNAME, mTrackScreenName);
		outState.putSerializable(EXTRAS_FAQTYPE, mFaqType);
	}

	@Override
	public void onSubscriptionChanged() {
		super.onSubscriptionChanged();
		L.v("onSubscriptionChanged called");
		// Whether the subscription is postpaid DSL can change here, so the FAQ box visibility is
		// worked out again.
		configureFAQBox();
	}

	private void createContactItems() {

		// no contact items for offline scenario used anymore
		android.view.View onlyline = findViewById(R.id.contactTV);
		onlyline.setVisibility(android.view.View.GONE);

		View contactLL = findViewById(R.id.contactLL);
		contactLL.setVisibility(android.view.View.GONE);
	}

	private void configureFAQBox() {

		LinearLayout faqLayoutLL = (LinearLayout) mMainLayout
				.findViewById(R.id.faqLayoutLL);

		// For postpaid DSL the box is hidden without any CMS lookup.
		if (isPostpaidDSL()) {
			faqLayoutLL.setVisibility(android.view.View.GONE);
		}
        else {
			// The key is always built for the offline-login FAQ type, whatever mFaqType holds,
			// with the second argument fixed to false.
			String faqKey = FAQKeyFactory.constructFAQKey(
				FAQType.LOGIN_OFFLINE, false, this);
			String cms = CMSResourceHelper.getInstance(this)
				.GetCMSResource(faqKey);

			// A null CMS resource for the key hides the box, so the button is only wired when
			// content exists.
			if (cms == null) {
				faqLayoutLL.setVisibility(android.view.View.GONE);
			} else {
				faqLayoutLL.setVisibility(android.view.View.VISIBLE);

				ExtButton faqButton = (ExtButton) mMainLayout
					.findViewById(R.id.faqButton);

				// button listener
				View.OnClickListener l = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The click is tracked under this screen's name, which is null if neither
						// the extras nor the saved state supplied one.
						GATracker.getInstance(getApplicationContext())
							.trackButtonClick(mTrackScreenName,
								"faq_collection_clicked");
						// launch FAQViewer Activity
						Intent intent = new Intent(
							HelpContactLoggedOutActivity.this,
							FAQViewerActivity.class);
						// The viewer gets a fixed FAQ type and the fixed screen name "login_help",
						// not this screen's own values.
						intent.putExtra(EXTRAS_FAQTYPE, FAQType.LOGIN_OFFLINE);
						intent.putExtra(EXTRAS_SCREENNAME, "login_help");
						startActivity(intent);
					}
				};
				faqButton.setOnClickListener(l);
			}
		}
	}

	private void startFeedbackFlow() {
		Intent intent = new Intent(HelpContactLoggedOutActivity.this,
				NetspeedFeedbackActivity.class);
		startActivity(intent);
	}
}
