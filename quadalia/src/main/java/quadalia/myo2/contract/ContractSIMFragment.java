/*
 * Builds a SIM and contract overview screen from data loaded by a chain of requests. Customer data
 * comes first, then third-party service settings (only when they are not forbidden), call settings
 * and inactive SIM cards. The last three steps start the next request from both their success and
 * failure callbacks, and the last step ends in updateLayout. createListItems turns the fields
 * filled along the way into the third-party and call-forwarding links, a SIM link list and, for
 * postpaid subscriptions, a contract link list. Taps go through show, which logs them and opens
 * the target activity; PIN/PUK and single-card activation first need a valid reauthentication, and
 * onActivityResult resumes them through showView.
 */
package quadalia.myo2.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.activationorder.ActivationOrderActivity;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingSettingsModel;
import quadalia.myo2.app_datamodels.contract.callSettings.CallSettingsModel;
import quadalia.myo2.app_datamodels.contract.orderSIM.InactiveSimCardList;
import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyService;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.customer.ForbiddenUseCase;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.customer.CustomerRequest;
import quadalia.myo2.app_requests.sim.GetCallSettingRequest;
import quadalia.myo2.app_requests.sim.GetInactiveSimCards;
import quadalia.myo2.app_requests.sim.GetThirdPartySettingRequest;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.contract.callSettings.ContractCallSettingsActivity;
import quadalia.myo2.contract.cancellation.ReserveCancellationActivity;
import quadalia.myo2.contract.cardactivation.CardActivationActivity;
import quadalia.myo2.contract.numberPortability.NumberPortabilityActivity;
import quadalia.myo2.contract.orderSIM.OrderSIMOverviewActivity;
import quadalia.myo2.contract.pinPukView.PinPukActivity;
import quadalia.myo2.contract.swapNumber.SwapNumberActivity;
import quadalia.myo2.contract.thirdParty.ContractThirdPartyActivity;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.login.ReauthData;
import quadalia.myo2.multicard.settings.MulticardSettingsActivity;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtTextLink;

import java.io.Serializable;

public class ContractSIMFragment extends BaseNavFragment {

	/**
	 * Persistent storage key for the number of barred third-party services. readThirdPartyData
	 * writes it and createListItems reads it, so the last stored count is still shown when a later
	 * fetch returns no services.
	 */
	public static final String SERVICES_BARRED_COUNT = "count";
	/**
	 * Request codes handed to StartReauth and returned in onActivityResult, where showView maps
	 * each one to the activity to open after reauthentication.
	 */
	public static final int REAUTH_PIN_PUK_VIEW = 2;
	public static final int REAUTH_CARD_ACTIVATION_VIEW = 3;

	/**
	 * Link targets dispatched by show; each value has its own analytics tag and intent there.
	 */
	private enum Page {
		FORWARDING, THIRD_PARTY, PINPUK, MULTICARD, ORDER_SIM, SIM_ACTIVATION
	};

	// model
	private Subscription mSubscription;
	private DataStorage mDataStorage;
	private CallForwardingSettingsModel mCallForwardingSettingsModel;
	private AppGlobalDataProvider mDataProvider;
	private ThirdPartyService service;
	/**
	 * Non-null when the subscription forbids third-party services. In that case the third-party
	 * fetch is skipped and its link is hidden.
	 */
	private ForbiddenUseCase mForbiddenUseCaseThirdPartyServices;
	private CustomerData mCustomerData;
	/**
	 * Set only when an inactive-card response carries data, so an earlier list survives a later
	 * empty or failed response.
	 */
	private InactiveSimCardList inactiveSimCards;

	private View mMainLayout;
	private LinearLayout dataLayout;
	private LayoutInflater mInflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTrackScreenname("contract");

		mDataStorage = DataStorage.getInstance(getActivityContext());
		mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());

		setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
		setRefreshing(RefreshType.REFRESH_ON_FIRST_START,
				RefreshType.REFRESH_MANUAL_ALLOWED);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		// The data section stays hidden until the request chain reaches updateLayout, so a partly
		// loaded screen is never shown.
		mMainLayout = inflater.inflate(R.layout.o2theme_sim_mobile, null);
		dataLayout = (LinearLayout) mMainLayout.findViewById(R.id.data_layout);
		dataLayout.setVisibility(View.GONE);
		return mMainLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		mDataProvider.CheckLogin(getActivityContext());

		// The screen view is tracked only while this fragment is the active one.
		if (isActive()) {
			GATracker.getInstance(getActivityContext().getApplicationContext())
					.trackScreenView(getTrackScreenname());
		}
	}

	@Override
	public void onUpdateData(boolean refresh) {
		// Starts the request chain; the refresh flag is handed on to every later request, while
		// the customer request itself always runs with Execute(false).
		readData(refresh);
	}

	// ################################### DATA
	// ###################################//

	private void readData(boolean refresh) {
		new CustomerRequest(getActivityContext(), true) {
			@Override
			protected void onData(RequestResult requestResult) {
				mCustomerData = (CustomerData) requestResult.getDataModel();

				// The subscription is replaced only when the customer has an account, so otherwise
				// a subscription from an earlier load stays in place.
				if (mCustomerData != null && mCustomerData.hasAccount()
						&& mCustomerData.getAccount() != null) {
					mSubscription = mCustomerData.getAccount()
							.getSubscription();
				}

				if (mSubscription != null) {
					mForbiddenUseCaseThirdPartyServices = mSubscription
							.getForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_THIRD_PARTY_SERVICES);
					// No forbidden use case means third-party services are allowed, so they are
					// fetched first and that step then moves on to call settings; otherwise the
					// chain goes straight to call settings.
					if (mForbiddenUseCaseThirdPartyServices == null) {
						readThirdPartyData(refresh);
					} else {
						readCallSettingData(refresh);
					}
				} else if (!requestResult.isFailed()) {
					// Together with the check below, generic failure handling runs at most once
					// per response: here for a successful response without a subscription, below
					// for any failed one. Without a subscription the chain stops here and the data
					// section stays hidden.
					GenericRequestFailedHandling(requestResult);
				}

				if (requestResult.isFailed()) {
					GenericRequestFailedHandling(requestResult);
				}
			}

			@Override
			protected void onFailure(RequestResult requestResult) {
				GenericRequestFailedHandling(requestResult);
				// A failed or cancelled customer request ends the chain without building the link
				// lists.
				ShowLayout(mMainLayout, -1);
			}

			@Override
			protected void onCancel() {
				ShowLayout(mMainLayout, -1);
			}
		}.Execute(false);
	}

	private void readThirdPartyData(boolean refresh) {
		GetThirdPartySettingRequest request = new GetThirdPartySettingRequest(
				getActivityContext(), true) {

			@Override
			public void onData(RequestResult requestResult) {
				service = (ThirdPartyService) requestResult.getDataModel();
				if (service != null && service.hasServices()) {
					// Counts the barred entries in the service list, e.g. six services with two
					// barred stores 2.
					int count = 0;
					for (int i = 0; i < service.getServices().size(); i++) {
						if (service.getServices().get(i).isBarred()) {
							count++;
						}
					}
					if (mDataStorage.HasPersistentKey(SERVICES_BARRED_COUNT)) {
						mDataStorage.RemovePersistentKey(SERVICES_BARRED_COUNT);
					}
					// Written only when services are present; otherwise the previously stored
					// count stays as it is.
					mDataStorage.PutPersistentInteger(SERVICES_BARRED_COUNT,
							count);
				}
				if (requestResult.isFailed()) {
					GenericRequestFailedHandling(requestResult);
				}
				// The chain continues even for a failed result, so call settings load regardless
				// of the third-party outcome.
				readCallSettingData(refresh);
			}

			@Override
			public void onFailure(RequestResult requestResult) {
				GenericRequestFailedHandling(requestResult);
				// A failed third-party fetch also moves the chain on, so the remaining data still
				// loads.
				readCallSettingData(refresh);
			}
		};
		request.Execute(refresh);
	}

	private void readCallSettingData(boolean refresh) {
		GetCallSettingRequest request = new GetCallSettingRequest(
				getActivityContext(), true) {

			@Override
			public void onData(RequestResult requestResult) {
				CallSettingsModel callSettingsModel = (CallSettingsModel) requestResult
						.getDataModel();
				// A null model leaves mCallForwardingSettingsModel as it was from an earlier load.
				if (callSettingsModel != null) {
					mCallForwardingSettingsModel = callSettingsModel
							.getCallForwardingSettingsModel();
				}

				if (requestResult.isFailed()) {
					GenericRequestFailedHandling(requestResult);
				}
				readInactiveCards(refresh);
			}

			@Override
			public void onFailure(RequestResult requestResult) {
				// A 404 means there are no call settings: the model is cleared so the
				// call-settings link is hidden, and no generic error handling runs.
				if (requestResult.getStatusCode() == 404) {
					mCallForwardingSettingsModel = null;
				} else {
					GenericRequestFailedHandling(requestResult);
				}
				readInactiveCards(refresh);
			}
		};

		request.Execute(refresh);
	}

	private void readInactiveCards(boolean refresh) {
		GetInactiveSimCards request = new GetInactiveSimCards(
				getActivityContext(), true) {

			@Override
			public void onData(RequestResult requestResult) {
				InactiveSimCardList inactiveSIMs = (InactiveSimCardList) requestResult
						.getDataModel();

				// A null list keeps the previously loaded cards.
				if (inactiveSIMs != null) {
					inactiveSimCards = inactiveSIMs;
				}
				// Both callbacks of this last step end in updateLayout, so the layout is built
				// even when the inactive-card fetch fails.
				updateLayout();
			}

			@Override
			public void onFailure(RequestResult requestResult) {
				updateLayout();
			}
		};
		request.Execute(refresh);
	}

	// ################################### VIEWS
	// ###################################//

	public void updateLayout() {
		// Views are built only while the fragment is active; otherwise the data section keeps its
		// current state.
		if (isActive()) {
			dataLayout.setVisibility(View.VISIBLE);
			createListItems();
		}
	}

	/**
	 * Handles only the two reauth request codes. Card activation passes the first inactive card,
	 * so it relies on inactiveSimCards holding at least one card.
	 */
	private void showView(int view) {
		Intent intent = null;
		if (view == REAUTH_PIN_PUK_VIEW) {
			intent = new Intent(getActivity(), PinPukActivity.class);
		} else if (view == REAUTH_CARD_ACTIVATION_VIEW) {
			intent = new Intent(getActivity(), CardActivationActivity.class);
			intent.putExtra("sim_card", (Serializable) inactiveSimCards
					.getInactiveSimCards().get(0));
		}
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The data section is hidden on every activity result, whatever the request or result
		// code.
		dataLayout.setVisibility(View.GONE);

		// 1001: reauthentication succeeded
		if (resultCode == ReauthActivity.RESULT_REAUTH_DONE
				&& !ReauthData.getInstance(getActivityContext())
						.isReauthExpired()) {
			// The request code originally passed to StartReauth chooses the view to open, but only
			// when reauth reports done and is not yet expired.
			showView(requestCode);
		}
	}

	private void createListItems() {

		View buttonItem;

		// thirdparty button
		ExtTextLink thirdparty = (ExtTextLink) mMainLayout
				.findViewById(R.id.third_party_entry);
		// call settings button
		ExtTextLink callsettings = (ExtTextLink) mMainLayout
				.findViewById(R.id.call_settings_entry);

		// The third-party link appears only when the service is not forbidden, matching whether
		// readData fetched the barred count.
		if (mForbiddenUseCaseThirdPartyServices == null) {
			String counted = "";

			if (mDataStorage.HasPersistentKey(SERVICES_BARRED_COUNT)) {
				int count = mDataStorage
						.GetPersistentInteger(SERVICES_BARRED_COUNT);
				// Meta text from the stored count: 0 selects the zero text, 6 selects the "All"
				// text, any other value is formatted in, e.g. 2 becomes the count text with "2".
				// When no count is stored, the zero text is used.
				if (count == 0) {
					counted = getResources().getString(
							R.string.Cont_SIM_Third_Party_Service_Count_Zero);
				} else if (count == 6) {
					counted = getResources().getString(
							R.string.Cont_SIM_Third_Party_Service_Count_All);
				} else {
					counted = String.format(
							getResources().getString(
									R.string.Cont_SIM_Third_Party_Service_Count),
							String.valueOf(count));
				}
			} else {
				counted = getResources().getString(
						R.string.Cont_SIM_Third_Party_Service_Count_Zero);
			}

			thirdparty.setVisibility(View.VISIBLE);
			thirdparty.setLinkText(getResources().getString(
					R.string.Cont_SIM_Third_Party_Link));
			thirdparty.setMetaVisible(true);
			thirdparty.setStatusVisible(false);
			thirdparty.setMetaText(counted);
			thirdparty.setClickable(true);
			thirdparty.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					show(Page.THIRD_PARTY);
				}
			});
		} else {
			thirdparty.setVisibility(View.GONE);
		}

		// The call-settings link appears only when forwarding settings were loaded; a 404 or a
		// load that never set them hides it.
		if (mCallForwardingSettingsModel != null) {
			String metaText = "";

			callsettings.setVisibility(View.VISIBLE);
			callsettings.setLinkText(getResources().getString(
					R.string.Cont_SIM_Mobile_Link));

			callsettings.setMetaVisible(true);
			// Unconditional forwarding takes precedence, and the conditional cases are then not
			// shown. A number that is not the mailbox is shown without its country code; otherwise
			// the mailbox text is used.
			if (mCallForwardingSettingsModel.isAlwaysActive()) {
				if (mCallForwardingSettingsModel.getAlways().hasNumber()
						&& !mCallForwardingSettingsModel.getAlways()
								.isMailbox()) {
					// redirect to phone number
					metaText = String
							.format(getResources()
									.getString(
											R.string.Cont_SIM_Call_Settings_Redirect_SubLine_Always_Phone),
									mCallForwardingSettingsModel.getAlways()
											.getPhoneNumber()
											.getNumberWithoutCountryCode());
				} else {// mailbox redirect
					metaText = getResources()
							.getString(
									R.string.Cont_SIM_Call_Settings_Redirect_SubLine_Always_Mailbox);
				}
			} else if (mCallForwardingSettingsModel.isIfBusyActive()
					|| mCallForwardingSettingsModel.isIfNotAnsweredActive()
					|| mCallForwardingSettingsModel.isIfUnreachableActive()) {
				// is busy
				if (mCallForwardingSettingsModel.isIfBusyActive()) {
					// Busy, not-answered and unreachable lines are appended in that order. For
					// example, busy and unreachable both active give two lines separated by a
					// newline.
					if (mCallForwardingSettingsModel.getIfBusy().hasNumber()
							&& !mCallForwardingSettingsModel.getIfBusy()
									.isMailbox()) {
						metaText = String
								.format(getResources()
										.getString(
												R.string.Cont_SIM_Call_Settings_Redirect_Busy_Placeholder),
										mCallForwardingSettingsModel
												.getIfBusy()
												.getPhoneNumber()
												.getNumberWithoutCountryCode());
					} else {// mailbox redirect
						metaText = getResources()
								.getString(
										R.string.Cont_SIM_Call_Settings_Redirect_Busy_Mailbox_Placeholder);
					}
				}

				// is not answered
				if (mCallForwardingSettingsModel.isIfNotAnsweredActive()) {
					// A newline is added only when earlier text exists, so the first line never
					// starts with a break.
					if (!metaText.isEmpty()) {
						metaText += "\n";
					}
					if (mCallForwardingSettingsModel.getIfNotAnswered()
							.hasNumber()
							&& !mCallForwardingSettingsModel.getIfNotAnswered()
									.isMailbox()) {
						// phone number redirect
						String metaTemp = String
								.format(getResources()
										.getString(
												R.string.Cont_SIM_Call_Settings_Redirect_NotAnswered_SubLine_Phone),
										mCallForwardingSettingsModel
												.getIfNotAnswered()
												.getPhoneNumber()
												.getNumberWithoutCountryCode(),
										mCallForwardingSettingsModel
												.getIfNotAnswered()
												.getWaitPeriod());
						// The not-answered text also carries the wait period as a second format
						// argument.
						metaText += metaTemp;
					} else {// mailbox redirect
						// Mailbox forwarding on no answer still shows the wait period.
						metaText += String
								.format(getResources()
										.getString(
												R.string.Cont_SIM_Call_Settings_Redirect_NotAnswered_SubLine_Mailbox),
										mCallForwardingSettingsModel
												.getIfNotAnswered()
												.getWaitPeriod());
					}
				}
				// is unreachable
				if (mCallForwardingSettingsModel.isIfUnreachableActive()) {
					if (!metaText.isEmpty()) {
						metaText += "\n";
					}
					if (mCallForwardingSettingsModel.getIfUnreachable()
							.hasNumber()
							&& !mCallForwardingSettingsModel
									.getIfUnreachable().isMailbox()) {
						String metaTemp = String
								.format(getResources()
										.getString(
												R.string.Cont_SIM_Call_Settings_Redirect_Unreachable_Placeholder),
										mCallForwardingSettingsModel
												.getIfUnreachable()
												.getPhoneNumber()
												.getNumberWithoutCountryCode());
						metaText += metaTemp;
					} else {
						metaText += getResources()
								.getString(
										R.string.Cont_SIM_Call_Settings_Redirect_Unreachable_Mailbox_Placeholder);
					}
				}
			} else {
				// no redirect
				metaText = getResources()
						.getString(
								R.string.Cont_SIM_Call_Settings_Redirect_SubLine_Placeholder);
			}

			// Meta text is the always line, the joined conditional lines, or the no-redirect text.
			callsettings.setMetaText(metaText);
			callsettings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					show(Page.FORWARDING);
				}
			});
		} else {
			callsettings.setVisibility(View.GONE);
		}

		LinearLayout simLL = (LinearLayout) mMainLayout.findViewById(R.id.simLL);
		// Both link lists are cleared before they are rebuilt, so repeated updates do not
		// duplicate entries.
		simLL.removeAllViews();

		// pin puk
		buttonItem = itemView(getResources().getString(
				R.string.Cont_SIM_PinPuk_Link));
		buttonItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(Page.PINPUK);
			}
		});
		// The PIN/PUK link is always the first entry and has no separator in front of it.
		simLL.addView(buttonItem);

		// multicard settings
		if (mSubscription != null
				&& mSubscription.getSubTypeModel().getMulitcardProduct()) {
			// The multicard link is added only for subscriptions whose type model has the
			// multicard product flag; a separator goes before it.
			buttonItem = itemView(getResources().getString(
					R.string.Cont_Multi_Card_Button_Link));
			buttonItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					show(Page.MULTICARD);
				}
			});
			simLL.addView(createSeparator());
			simLL.addView(buttonItem);
		}

		// order sim
		buttonItem = itemView(getResources().getString(
				R.string.Cont_Order_SIM_Button_wo_multi_Link));
		buttonItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(Page.ORDER_SIM);
			}
		});
		// The SIM-order link is always the last entry, after a separator.
		simLL.addView(createSeparator());
		simLL.addView(buttonItem);

		boolean hiddenAllContractLinks = false;

		// #################### CONTRACT ########################//
		BaseSubSelector selectHelper = BaseSubSelector
				.getInstance(getActivity().getApplicationContext());

		// Reserve cancellation is unavailable when that use case is forbidden or the current
		// subscription is not postpaid; in either case its link is left out.
		boolean hasReservedCancellation = mSubscription
				.hasForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_RESERVE_CANCELLATION)
				|| !BaseSubSelector.getInstance(getActivityContext())
						.isCurrentSubscriptionPostpaid();
		// All contract links count as hidden only when number porting and both verification use
		// cases are forbidden and cancellation is unavailable.
		if (mSubscription
				.hasForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_PHONE_NUMBER_PORTING)
				&& mSubscription
						.hasForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_VERIFICATION_YOUNG_PEOPLE)
				&& mSubscription
						.hasForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_VERIFICATION_SOHO)
				&& hasReservedCancellation) {
			hiddenAllContractLinks = true;
		}
		
		// The contract container is shown only for a postpaid subscription that still has at least
		// one contract link.
		if (!(selectHelper.isCurrentSubscriptionPostpaid() && !hiddenAllContractLinks)) {
			mMainLayout.findViewById(R.id.layout_contract_container).setVisibility(View.GONE);
		} else {
			mMainLayout.findViewById(R.id.layout_contract_container).setVisibility(View.VISIBLE);
			LinearLayout contractLL = (LinearLayout) mMainLayout.findViewById(R.id.contractLL);
			// Cleared for the same reason as the SIM list.
			contractLL.removeAllViews();
	
			// number portability
			if (!mSubscription
					.hasForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_PHONE_NUMBER_PORTING)) {
				buttonItem = itemView(getResources().getString(
						R.string.Cont_SIM_Number_Migration_Link));
				buttonItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GATracker.getInstance(
								getActivityContext()
										.getApplicationContext())
								.trackButtonClick(getTrackScreenname(),
										"keep_phone_number_clicked");
	
						Intent intent = new Intent(getActivity(),
								NumberPortabilityActivity.class);
						startActivity(intent);
					}
				});
				contractLL.addView(buttonItem);
				contractLL.addView(createSeparator());
			}
			
			// swap number
			buttonItem = itemView(getResources().getString(
					R.string.Cont_SIM_Swap_Number_Link));
			buttonItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GATracker
							.getInstance(
									getActivityContext()
											.getApplicationContext())
							.trackButtonClick(getTrackScreenname(),
									"phone_number_exchange_clicked");
					Intent intent = new Intent(getActivity(),
							SwapNumberActivity.class);
					startActivity(intent);
				}
			});
			contractLL.addView(buttonItem);
			contractLL.addView(createSeparator());
	
			// change contract holder
			final String sUrl = CMSResourceHelper.getInstance(
					getActivityContext().getApplicationContext())
					.GetCMSResource("contractOwnerSwap");
			// The contract-holder link exists only when the CMS resource gives a non-empty URL,
			// which is then opened in the browser.
			if (StringUtils.isNotEmpty(sUrl)) {
				buttonItem = itemView(getResources()
						.getString(R.string.Cont_SIM_Change_Contract_Holder_Link));
				buttonItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GATracker
								.getInstance(
										getActivityContext()
												.getApplicationContext())
								.trackButtonClick(getTrackScreenname(),
										"change_of_contract_clicked");
						LaunchBrowser(sUrl, null);
					}
				});
				contractLL.addView(buttonItem);
				contractLL.addView(createSeparator());
			}
	
			// reserve cancellation
			if (!hasReservedCancellation) {
				buttonItem = itemView(getResources().getString(
						R.string.Cont_SIM_Reserve_Cancellation_Link));
				buttonItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GATracker
								.getInstance(
										getActivityContext()
												.getApplicationContext())
								.trackButtonClick(getTrackScreenname(),
										"cancel_notice_clicked");
						Intent intent = new Intent(getActivity(),
								ReserveCancellationActivity.class);
						intent.putExtra("SUBSCRIPTION", mSubscription);
						startActivity(intent);
					}
				});
				contractLL.addView(buttonItem);
			}
		}
	}

	/**
	 * Inflates one list row; a null title becomes empty text.
	 */
	protected View itemView(String title) {
		View menuItem = mInflater.inflate(R.layout.o2theme_generic_list_item,
				null);

		TextView textview = (TextView) menuItem.findViewById(R.id.item_title);
		if (title != null) {
			textview.setText(title);
		} else {
			textview.setText("");
		}

		return menuItem;
	}

	protected View createSeparator() {
		return mInflater.inflate(R.layout.o2theme_helpcontact_divider, null);
	}

	/**
	 * Each page sets an analytics tag and usually an intent. PIN/PUK with an expired reauth starts
	 * reauthentication instead and leaves the intent null; onActivityResult later opens the view
	 * through showView. One inactive card opens card activation for that card, or starts reauth
	 * first; more cards open the activation order with the whole list.
	 */
	private void show(Page page) {
		String buttonTag = null;
		Intent intent = null;
		switch (page) {
		case FORWARDING:
			buttonTag = "call_and_mailbox_settings_clicked";
			intent = new Intent(getActivity(),
					ContractCallSettingsActivity.class);
			intent.putExtra("mCallForwardingSettingsModel",
					mCallForwardingSettingsModel);
			break;
		case THIRD_PARTY:
			buttonTag = "third_party_settings_clicked";
			intent = new Intent(getActivity(), ContractThirdPartyActivity.class);
			break;
		case PINPUK:
			buttonTag = "pin_puk_see_clicked";
			if (ReauthData.getInstance(getActivityContext()).isReauthExpired()) {
				StartReauth(REAUTH_PIN_PUK_VIEW);
			} else {
				intent = new Intent(getActivity(), PinPukActivity.class);
			}
			break;
		case MULTICARD:
			buttonTag = "multicard_settings_clicked";
			intent = new Intent(getActivity(), MulticardSettingsActivity.class);
			break;
		case ORDER_SIM:
			buttonTag = "sim_order_clicked";
			intent = new Intent(getActivity(), OrderSIMOverviewActivity.class);
			break;
		case SIM_ACTIVATION:
			buttonTag = "not yet defined";
			if (inactiveSimCards.getInactiveSimCards().size() == 1) {
				if (ReauthData.getInstance(getActivityContext())
						.isReauthExpired()) {
					StartReauth(REAUTH_CARD_ACTIVATION_VIEW);
				} else {
					intent = new Intent(getActivityContext(),
							CardActivationActivity.class);
					intent.putExtra("sim_card", (Serializable) inactiveSimCards
							.getInactiveSimCards().get(0));
				}
			} else {
				intent = new Intent(getActivityContext(),
						ActivationOrderActivity.class);
				intent.putExtra("sim_cards", inactiveSimCards);
			}

			if (intent != null) {
				startActivity(intent);
			}
			break;
		}
		// The tap is logged after the switch for every page, including pages that were sent to
		// reauthentication.
		GATracker.getInstance(getActivityContext().getApplicationContext())
				.trackButtonClick(getTrackScreenname(), buttonTag);

		// For PIN/PUK and single-card activation the intent is started only if reauth has not
		// expired. Every other page starts its intent directly.
		if (page == Page.PINPUK
				|| (page == Page.SIM_ACTIVATION && inactiveSimCards
						.getInactiveSimCards().size() == 1)) {
			if (!ReauthData.getInstance(getActivityContext()).isReauthExpired()) {
				startActivity(intent);
			}
		} else
			startActivity(intent);
	}

}
