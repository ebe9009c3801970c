/*
 * Shows the CMS-provided FAQ list for the FAQType passed in the intent extras or restored from
 * saved state. onCreate picks a CMS key, builds the default FAQRequest, inflates the layout with
 * its content hidden, and calls readData. For types that report hasMigrated, a login account
 * request runs first. For a migrated account it starts a second FAQ request that fills a separate
 * migrated section, and every outcome then executes the default request. Each response is parsed
 * into FAQItems and drawn by fillList through FAQListAdapter. The default section is cut to five
 * items, with a show more/less toggle that redraws from the static mFAQItems. Rows expand one at a
 * time through selectItem, and answer buttons open a URL, open another screen, or finish with the
 * button id as result.
 */
package quadalia.myo2.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.cms.FAQRequest;
import quadalia.myo2.app_requests.customer.CustomerRequest;
import quadalia.myo2.app_requests.login.LoginAccountRequest;
import quadalia.myo2.app_requests.login.data.LoginAccountData;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.billing.BillingActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.contract.CurrentTariffSummaryDto;
import quadalia.myo2.contract.TariffDetailsActivity;
import quadalia.myo2.contract.thirdParty.ContractThirdPartyActivity;
import quadalia.myo2.customer.CustomerDataMainActivity;
import quadalia.myo2.dialog.EmptyStateFragment;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtLayoutList;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import subclasses.ExtButton;

/***
 * FAQViewerActivity for displaying FAQ.
 *
 */
public class FAQViewerActivity extends BaseBackNavActivity {
	/**
	 * Intent extra keys, reused as saved-state keys in onSaveInstanceState so that onCreate reads
	 * both sources the same way.
	 */
	public static final String EXTRAS_SCREENNAME = "screenname";
	public static final String EXTRAS_FAQTYPE = "faqType";
	public static final String EXTRAS_QUESTIONID = "questionId";
	public static final String EXTRAS_QUESTIONSOURCE = "questionSource";

	/**
	 * The default list shows this many items until expanded; e.g. 8 items gives 5 rows and a
	 * visible show-more button, while exactly 5 items hides the button.
	 */
	private static final int NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS = 5;

	private View mMainLayout = null;
	private AppGlobalDataProvider mDataProvider = null;
	/**
	 * Screen name for tracking; when null, onResume derives a name from the FAQ type for three
	 * types only.
	 */
	private String mTrackScreenName = null;
	// faq data
	private FAQType mFaqType = null;

	/**
	 * Built once in onCreate and executed by readData on every path, including after the login
	 * account request fails or is cancelled.
	 */
	private FAQRequest defaultFAQRequest;

	/**
	 * Position of the expanded row, or null; the adapter reads it when a row is built and expands
	 * that row again.
	 */
	private Integer selectedPosition;

	private EmptyStateFragment m_EmptyStateFragment = null;

	/**
	 * Id of a question to move to the top and show expanded.
	 */
	private String questionId;
	/**
	 * When set, used directly as the CMS resource key instead of the key built from the type.
	 */
	private String questionSource;
	private ExtButton showMoreLessButton;

	/**
	 * Flipped by the show more/less button; false means the default list is cut to the first five
	 * items.
	 */
	private boolean listExtended = false;

	// besides the default FAQ entries a second section is filled with the migrated customer FAQ
	// entries if the login account reports a migrated customer
	private boolean migratedCustomer = false;

	/**
	 * Static, so it is shared by all instances; it holds the last non-empty default item list so
	 * the show more/less click can redraw without a new request.
	 */
	private static List<FAQItem> mFAQItems = null;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mDataProvider = AppGlobalDataProvider.getInstance(this);
		// get screen name from intent, if available; so the same activity can be used for different screens
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.mTrackScreenName = extras.getString(EXTRAS_SCREENNAME);
			this.mFaqType = (FAQType) extras.getSerializable(EXTRAS_FAQTYPE);
			this.questionId = extras.getString(EXTRAS_QUESTIONID);
			this.questionSource = extras.getString(EXTRAS_QUESTIONSOURCE);
		}
		// Read after the extras, so on recreation the saved values replace the intent's values.
		if (savedInstanceState != null) {
			this.mTrackScreenName = savedInstanceState.getString(EXTRAS_SCREENNAME);
			this.mFaqType = (FAQType) savedInstanceState.getSerializable(EXTRAS_FAQTYPE);
			this.questionId = savedInstanceState.getString(EXTRAS_QUESTIONID);
			this.questionSource = savedInstanceState.getString(EXTRAS_QUESTIONSOURCE);
		}
		// The CMS key, the title and the migration check all depend on the type, so creation
		// cannot go on without it.
		if (mFaqType == null) {
			throw new RuntimeException("FAQType for displaying FAQ needed.");
		}
		// create the FAQRequest that gets the current CMS data.
		String faqKey;
		if (questionSource != null) {
			faqKey = questionSource;
		} else {
			faqKey = FAQKeyFactory.constructFAQKey(mFaqType, false, getApplicationContext());
		}
		// Only built here; readData decides when it runs.
		defaultFAQRequest = this.getFaqRequest(CMSResourceHelper.getInstance(this).GetCMSResource(faqKey), false);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//get empty layout inflated which will be filled when data is available
		this.mMainLayout = inflater.inflate(R.layout.o2theme_faqviewer, null);
		// this is the main view
		setContentView(this.mMainLayout);
		
		// Hidden until a default request returns no items.
		this.m_EmptyStateFragment = (EmptyStateFragment)getFragment(R.id.empty_page_fragment);
		this.m_EmptyStateFragment.HideFragment();

		this.showMoreLessButton = (ExtButton) mMainLayout.findViewById(R.id.showMoreLessButton);
		// Stays hidden until fillList finds more than five default items.
		this.showMoreLessButton.setVisibility(View.GONE);
		this.showMoreLessButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// fillList applies or drops the five-item cut depending on the flipped flag, so
				// flipping first and then redrawing swaps the view.
				listExtended = !listExtended;
				fillList(mFAQItems, false);
			}
		});

		// do not show main layout as long as no data is called 
		mMainLayout.findViewById(R.id.faq_viewer_layout).setVisibility(View.INVISIBLE);
		// Resolved from the type's string key; it ends up empty when no string resource has that
		// name.
		this.setTitle(getTitleString());

		this.readData();
	}

	private String getTitleString() {
		// An empty name yields "" because getStringByResourceName skips the lookup for empty
		// names.
		return getStringByResourceName((mFaqType != null ? mFaqType.getStringKey() : ""));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Tracks the screen view.
	 */
	@Override
	protected void onResume() {
		// track screen if onResume
		if (mTrackScreenName != null) {
			// An explicit screen name takes priority; otherwise only the three listed types are
			// tracked.
			GATracker.getInstance(getApplicationContext()).trackScreenView(mTrackScreenName);
		} else if (mFaqType != null) {
			switch (mFaqType) {
			case USAGEMONITOR: GATracker.getInstance(getApplicationContext()).trackScreenView("usagemon_help"); break;
			case NETANDSPEED: GATracker.getInstance(getApplicationContext()).trackScreenView("netspeed_help"); break;
			case BALANCE_PREPAID: GATracker.getInstance(getApplicationContext()).trackScreenView("balance_help"); break;
			default: break;
			}
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Same keys as the extras, so the second block in onCreate restores these values.
		outState.putString(EXTRAS_SCREENNAME, mTrackScreenName);
		outState.putSerializable(EXTRAS_FAQTYPE, mFaqType);
		outState.putString(EXTRAS_QUESTIONID, questionId);
		outState.putString(EXTRAS_QUESTIONSOURCE, questionSource);
		super.onSaveInstanceState(outState);
	}

	/**
	 * reads the data for the layout, sends request for faq.
	 */
	private void readData() {
		// Reset on each load so that this load can show one error message and the migrated flag
		// reflects only the current account.
		migratedCustomer = false;
		errorShown.set(false);

		// Only types reporting hasMigrated check the login account first; the else branch goes
		// straight to the default request.
		if (mFaqType.hasMigrated()) {
			String msisdn = LoginData.getInstance(this).getLoginName();
			String URL = RequestUrls.getACCOUNT_SERVICE_URL();
			// When a login name exists, the MSISDN-specific URL is used with "<param>" replaced by
			// that name; otherwise the generic account service URL is used.
			if (StringUtils.isNotEmpty(msisdn)) {
				URL = RequestUrls.getACCOUNT_SERVICE_MSISDN_BOX7_URL().replace("<param>", msisdn);
			}
			LoginAccountRequest loginAccountRequest = new LoginAccountRequest(this, URL, true) {
				@Override
				protected void onData(RequestResult requestResult) {
					L.v("Received login account data: " + requestResult.getContent());
					LoginAccountData loginAccountData = (LoginAccountData) requestResult.getDataModel();
					if (loginAccountData != null) {
						// A migrated account starts a second FAQ request with the migrated key,
						// which fills the migrated section; it is skipped when the CMS has no
						// resource for that key.
						if (loginAccountData.isMigratedCustomer()) {
							migratedCustomer = true;
							String faqKey = FAQKeyFactory.constructFAQKey(mFaqType, true, getApplicationContext());
							String url = CMSResourceHelper.getInstance(getContext())
									.GetCMSResource(faqKey);
							if (StringUtils.isNotEmpty(url)) {
								FAQViewerActivity.this.getFaqRequest(CMSResourceHelper.getInstance(getContext())
										.GetCMSResource(faqKey), true).Execute();
							}
						}
					}
					// Runs after the migrated request has been started, whether or not account
					// data arrived; onFailure and onCancel do the same, so the default list is
					// always requested.
					FAQViewerActivity.this.defaultFAQRequest.Execute();
				}

				@Override
				protected void onFailure(RequestResult requestResult) {
					FAQViewerActivity.this.defaultFAQRequest.Execute();
				}

				@Override
				protected void onCancel() {
					FAQViewerActivity.this.defaultFAQRequest.Execute();
				}
			};
			loginAccountRequest.Execute(false);
		} else {
			// execute the request
			this.defaultFAQRequest.Execute();
		}
	}

	/**
	 * Shared by the default and migrated requests of one load, so two failing requests produce one
	 * message; readData resets it.
	 */
	private volatile AtomicBoolean errorShown = new AtomicBoolean(false); // ensures that an error message is shown only once

	/**
	 * The flag chooses the target section: false fills the default list and can show the empty
	 * page, true fills the migrated section.
	 */
	private FAQRequest getFaqRequest(String query, final boolean forMigratedUser) {
		return new FAQRequest(this, query, true) {
			@Override
			protected void onData(int whatCode, int statusCode, String response) {
				// Only an empty default response shows the empty page.
				List<FAQItem> faqItemList = FAQItemFactory.buildFaqItems(response);
				// Only default items are stored in mFAQItems because the show more/less redraw
				// covers only the default list; an empty migrated response leaves its section
				// hidden.
				if (!faqItemList.isEmpty()) {
					if (!forMigratedUser) {
						mFAQItems = faqItemList;
					}
					fillList(faqItemList, forMigratedUser);
					// The section becomes visible only after it is filled; the default layout was
					// set INVISIBLE in onCreate.
					mMainLayout.findViewById(forMigratedUser ? R.id.faq_viewer_layout_migrated : R.id.faq_viewer_layout).setVisibility(View.VISIBLE);
				} else if (!forMigratedUser) {// no FAQ content available
					l_showEmptyPage();
				}
			}

			@Override
			protected void onFailure(int whatCode, int statusCode, String tag) {
				// The message depends on whatCode: -111 gives the no-connection message, -110 the
				// connection-failed message, and any other value the service message with the
				// status code.
				if (errorShown.compareAndSet(false, true)) { // false means atomic set failed (= already shown)
					if (whatCode == -111) {
						mDataProvider.MsgNoConnection(FAQViewerActivity.this);
					} else if (whatCode == -110) {
						mDataProvider.MsgConnectionFailed(FAQViewerActivity.this);
					} else {
						MsgNoService(statusCode);
					}
				}
			}

			@Override
			protected void onCancel() {
				// Cancelling either FAQ request closes the screen.
				FAQViewerActivity.this.finish();
			}
		};
	}

	private void l_showEmptyPage(){
		this.m_EmptyStateFragment.ShowFragment();
	}

	/**
	 * Does nothing for an empty list. Existing rows are removed first so that a redraw from the
	 * show more/less button replaces the rows instead of adding to them.
	 */
	private void fillList(List<FAQItem> faqItemList, boolean forMigratedUser) {
		if (!faqItemList.isEmpty()) {
			LinearLayout vLL = (LinearLayout) mMainLayout.findViewById(forMigratedUser ? R.id.faq_LL_migrated : R.id.faq_LL);
			vLL.setVisibility(View.VISIBLE);
			ExtLayoutList fvList = (ExtLayoutList) mMainLayout.findViewById(forMigratedUser ? R.id.faq_viewer_select_list_migrated : R.id.faq_viewer_select_list);
			if (fvList.getChildCount() > 0) {
				//if list contains already elements, then delete all from there.
				fvList.removeAllViews();
			}

			fvList.setDivider(R.layout.o2theme_list_divider);
			// show title of last group
			if (forMigratedUser) {
				TextView faqTitleMigratedTV = (TextView) mMainLayout.findViewById(R.id.faqTitleMigratedTV);

				// With more than one item the count replaces $NUMBER$ in the title, e.g. 3 items
				// puts "3" in its place; a single item uses the singular title.
				if (faqItemList.size() > 1) {
					String faqViewerTitleMigrated = getString(R.string.FAQViewer_Title_Migrated).replace("$NUMBER$", "" + faqItemList.size());
					faqTitleMigratedTV.setText(faqViewerTitleMigrated);
				} else {
					faqTitleMigratedTV.setText(getString(R.string.FAQViewer_Title_Migrated_Single));
				}
			} else {
				// The swap runs before the cut, so the requested question sits at index 0 and is
				// always among the first five rows shown.
				if (questionId != null) {
					swapItems(faqItemList);
				}
				if (faqItemList.size() <= NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS) {
					showMoreLessButton.setVisibility(View.GONE);
				} else {
					showMoreLessButton.setVisibility(View.VISIBLE);
					if (listExtended) {
						showMoreLessButton.setText(getString(R.string.Generic_ShowLess));
					} else {
						showMoreLessButton.setText(getString(R.string.Generic_ShowMore));
						// e.g. 12 items and not extended gives rows 0 to 4 and the label show
						// more; after a click the flag is true, all 12 are drawn and the label
						// reads show less.
						faqItemList = faqItemList.subList(0, Math.min(NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS, faqItemList.size()));
					}
				}
			}
			// questionId is passed so that the adapter opens the matching row.
			FAQListAdapter fl = new FAQListAdapter(this, R.layout.o2theme_faqviewer_list_item, faqItemList, questionId);
			fvList.setAdapter(fl);
		}
	}

	/**
	 * Swaps the first item whose id equals questionId with the item at index 0, e.g. a match at
	 * index 3 trades places with index 0; with no match, or a match already first, the list is
	 * unchanged. The list is changed in place, and the loop stops right after the swap.
	 */
	private void swapItems(List<FAQItem> faqItemList) {
		for (FAQItem faqItem : faqItemList) {
			if (questionId.equals(faqItem.getmId())) {
				int idx = faqItemList.indexOf(faqItem);
				if (idx > 0) {
					Collections.swap(faqItemList, 0, idx);
				}
				break;
			}
		}
	}

	/**
	 * The click opens the URL through the inherited LaunchBrowser.
	 */
	private void setupButtonByUrl(ExtButton faqAnswerButton, String label, final String url) {
		faqAnswerButton.setText(label);
		faqAnswerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LaunchBrowser(url, null);
			}
		});
		faqAnswerButton.setVisibility(View.VISIBLE);
	}

	private void setupButtonById(ExtButton faqAnswerButton, String label, final String id) {
		faqAnswerButton.setText(label);
		// Only the listed ids get a click action and a visible button; any other id hides the
		// button. The two login ids end this screen with the id as result, and the other ids open
		// another screen.
		switch (id) {
		case "login_register":
			faqAnswerButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					FAQViewerActivity.this.ExitWithButtonId(id);
				}
			});
			faqAnswerButton.setVisibility(View.VISIBLE);
			break;
		case "login_password_forgotten":
			faqAnswerButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					FAQViewerActivity.this.ExitWithButtonId(id);
				}
			});
			faqAnswerButton.setVisibility(View.VISIBLE);
			break;
		case "lock_third_party_services":
			faqAnswerButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(FAQViewerActivity.this, ContractThirdPartyActivity.class));
				}
			});
			faqAnswerButton.setVisibility(View.VISIBLE);
			break;
		case "customer_data" :
			faqAnswerButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(FAQViewerActivity.this, CustomerDataMainActivity.class);
					startActivity(intent);
				}
			});
			faqAnswerButton.setVisibility(View.VISIBLE);
			break;
		case "invoices_setting":
			faqAnswerButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// go to invoice behavior, but skip billing overview
					Intent intent = new Intent(FAQViewerActivity.this, BillingActivity.class);
					intent.putExtra("initialPage", 2);
					startActivity(intent);
				}
			});
			faqAnswerButton.setVisibility(View.VISIBLE);
			break;
		case "show_current_tariff_info":
			faqAnswerButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showCurrentTariffInfo();
				}
			});
			faqAnswerButton.setVisibility(View.VISIBLE);
			break;
		default:
			faqAnswerButton.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Returns RESULT_OK with the id under "buttonId", which hands the chosen action to the
	 * activity that started this one, then closes.
	 */
	private void ExitWithButtonId(String id) {
		Bundle data = new Bundle();
		data.putString("buttonId", id);

		Intent intent = new Intent();
		intent.putExtras(data);

		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void showCurrentTariffInfo() {
		readTariffData(false);
	}

	/**
	 * reads the data for the tariff info, forwards to tariff details for given currently selected subscription
	 */
	private void readTariffData(final boolean refresh) {
		// Runs only while the activity is active and the current subscription is postpaid mobile;
		// otherwise the tariff button click does nothing.
		if (this.canReadData()) {
			CustomerRequest req = new CustomerRequest(this.getActivityContext(), true) {
				private Subscription currentSubscription = null;

				@Override
				public void onData(RequestResult requestResult) {
					CustomerData data = (CustomerData)requestResult.getDataModel();
					if (data != null)
						this.currentSubscription = data.getSubscription(BaseSubSelector.getInstance(getActivityContext()).getCurrentSubscriptionId());
					if (this.currentSubscription != null) {
						if (this.currentSubscription.isDeactivated()) {
							GenericRequestFailedHandling(6);
						} else {
							CurrentTariffSummaryDto currentTariffSummaryDto = new CurrentTariffSummaryDto.CurrentTariffSummaryDtoBuilder(getActivityContext()).buildFrom(currentSubscription);
                            
							Intent i = new Intent(getActivityContext().getApplicationContext(), TariffDetailsActivity.class);
							i.putExtra(TariffDetailsActivity.EXTRAS_CURRENT_TARIFF_SUMMARY_DTO, currentTariffSummaryDto);
							FAQViewerActivity.this.startActivity(i);
						}
					} else {
						GenericRequestFailedHandling(5);
					}
					// Checked after the subscription handling, so a result flagged as failed also
					// goes through the generic failure handling.
					if (requestResult.isFailed())
						GenericRequestFailedHandling(requestResult);
				}

				@Override
				public void onFailure(RequestResult requestResult) {
					GenericRequestFailedHandling(requestResult);
					// The main layout and the result's what code are passed to the inherited
					// ShowLayout.
					ShowLayout(FAQViewerActivity.this.mMainLayout, requestResult.getWhat());
				}

				@Override
				public void onCancel() {
				}
			};
			req.Execute(refresh);
		}
	}

	/**
	 * This null-save method checks an possible null object or other states that we can check for reading data
	 *
	 * @return true if we can run through here, false if we may wait or cancellation needed
	 */
	private boolean canReadData() {
		// Both conditions must hold; either one false stops the tariff request before it is sent.
		return this.isActive() && BaseSubSelector.getInstance(this.getActivityContext()).isCurrentSubscriptionPostpaidMobile();
	}

	/**
	 * Deselecting collapses the answer and clears selectedPosition; selecting first collapses the
	 * rows of the default list, so at most one default row is open, then expands this row and
	 * records its position.
	 */
	private void selectItem(View questionLayout, View answerLayout, boolean selected, Integer position) {
		if (!selected) {
			questionLayout.setSelected(false);
			answerLayout.setVisibility(View.GONE);
			selectedPosition = null;
		} else {
			// deselect last one - in case more than one item can be selected remove this call to unselectAllItems
			// or set a variable as global flag to allow more
			unSelectAllItems();
			questionLayout.setSelected(true);
			answerLayout.setVisibility(View.VISIBLE);
			selectedPosition = position;
		}
	}

	private void unSelectAllItems() {
		// Walks the rows of the default list only and collapses each one; rows that getListItem
		// returns as null are skipped.
		ExtLayoutList fvList = (ExtLayoutList) mMainLayout.findViewById(R.id.faq_viewer_select_list);
		for (int j = 0; j < fvList.getCount(); j++) {
			View i = fvList.getListItem(j);
			if (i != null) {
				View questionLayout = i.findViewById(R.id.faq_question_layout);
				View answerLayout = i.findViewById(R.id.faq_answer_layout);
				selectItem(questionLayout, answerLayout, false, null);
			}
		}
	}

	/**
	 * Looks up a string resource by name; returns "" when the name is empty or no resource id
	 * above zero is found.
	 */
	private String getStringByResourceName(String resourceName) {
		String str = "";
		if (StringUtils.isNotEmpty(resourceName)) {
			int resourceId = SysUtils.getStringResourceId(this, resourceName);
			if (resourceId > 0) {
				str = getString(resourceId);
			}
		}
		return str;
	}

	/**
	 * Handles the list of FAQ items.
	 *
	 */
	private class FAQListAdapter extends ArrayAdapter<FAQItem> {
		/**
		 * Keeps the item list, row layout, context (cast to Activity to get an inflater) and the
		 * id of the question to open.
		 */
		private List<FAQItem> mData = null;
		private int mLayoutResourceId;
		private Context mContext;
		private String mQuestionId;

		public FAQListAdapter(Context context, int layoutResourceId, List<FAQItem> data, String questionId) {
			super(context, layoutResourceId, data);
			this.mLayoutResourceId = layoutResourceId;
			this.mContext = context;
			this.mData = data;
			this.mQuestionId = questionId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// A row is built only when no recycled view is passed; a recycled view is returned
			// unchanged, and a null item returns null.
			if (row == null) {
				if (this.mData != null && this.mData.get(position) != null) {
					LayoutInflater inflater = ((Activity) this.mContext).getLayoutInflater();
					row = inflater.inflate(this.mLayoutResourceId, parent, false);

					TextView faqT = (TextView) row.findViewById(R.id.faq_question);
					// A missing question or missing answer hides the whole row.
					if (this.mData.get(position).mQuestion != null) {
						faqT.setText(this.mData.get(position).mQuestion);
					} else {
						row.setVisibility(View.GONE);
					}

					TextView faqA = (TextView) row.findViewById(R.id.faq_answer);
					if (this.mData.get(position).mAnswer != null) {
						faqA.setText(this.mData.get(position).mAnswer);
					} else {
						row.setVisibility(View.GONE);
					}

					ExtButton faqAnswerButton = (ExtButton) row.findViewById(R.id.faq_answer_button);

					String faqId = this.mData.get(position).mId;
					String buttonId = this.mData.get(position).mButtonId;
					String buttonUrl = this.mData.get(position).mButtonUrl;
					String buttonLabel = this.mData.get(position).mButtonLabel;

					// An id-based action takes priority over a URL; with neither, the button stays
					// hidden.
					if (this.mData.get(position).canShowAsId()) {
						setupButtonById(faqAnswerButton, buttonLabel, buttonId);
					} else if (this.mData.get(position).canShowAsUrl()) {
						setupButtonByUrl(faqAnswerButton, buttonLabel, buttonUrl);
					} else {
						faqAnswerButton.setVisibility(View.GONE);
					}

					final View questionLayout = row.findViewById(R.id.faq_question_layout);
					final View answerLayout = row.findViewById(R.id.faq_answer_layout);

					// The row whose id matches questionId starts expanded and selected; every
					// other row starts collapsed.
					if (this.mQuestionId != null) {
						if (this.mQuestionId.equals(faqId)) {
							answerLayout.setVisibility(View.VISIBLE);
							questionLayout.setSelected(true);
						} else {
							answerLayout.setVisibility(View.GONE);
						}
					} else {
						answerLayout.setVisibility(View.GONE);
					}

					questionLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Toggles by the selected state: a selected row collapses, and an
							// unselected row expands after the others collapse.
							selectItem(questionLayout, answerLayout, !questionLayout.isSelected(), position);
						}
					});

					// -1 stands for no expanded row, so no position matches; the matching row is
					// expanded again when rebuilt, unless it is already selected.
					int selectedPositionTempVal = (selectedPosition != null ? selectedPosition : -1);
					if (position == selectedPositionTempVal) {
						selectItem(questionLayout, answerLayout, !questionLayout.isSelected(), position);
					}
					// Keeps the FAQItem on the row view.
					row.setTag(this.mData.get(position));
				}
			}
			return row;
		}
	}
}
