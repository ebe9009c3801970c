/*
 * Shows the customer data screen, loading the customer record and filling the contact entries,
 * consent switches, billing fragments and password section from it. A refresh calls onUpdateData,
 * which runs a CustomerRequest. Its onData stores the result in currentCustomerData and then calls
 * handleReceivedCustomerData, which sets the consent flags, runs fillLayout and reveals the
 * layout. For a postpaid customer without an email who has not yet been asked, on first start, a
 * LoginAccountRequest runs first and calls handleReceivedCustomerData from each of its callbacks.
 * Tapping an entry goes through showEntry to an edit activity, and toggling a consent switch sends
 * a PutCustomerRequest that updates the local model or resets the switch.
 */
package quadalia.myo2.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.net.HttpURLConnection;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.AppGlobalSettings;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.customer.CustomerRequest;
import quadalia.myo2.app_requests.customer.PutCustomerRequest;
import quadalia.myo2.app_requests.login.LoginAccountRequest;
import quadalia.myo2.app_requests.login.data.LoginAccountData;
import quadalia.myo2.billing.BillAddressFragment;
import quadalia.myo2.billing.BillBankDataFragment;
import quadalia.myo2.billing.BillNotificationsFragment;
import quadalia.myo2.contract.proofs.ProofChangeNameEntryActivity;
import quadalia.myo2.customer.edit_modules.CDEditActivity;
import quadalia.myo2.customer.edit_modules.CDEditType;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.ChangePasswordActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.login.ReauthData;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import extcontrols.ExtSwitcherBox;
import extcontrols.ExtTextLink;

public class CustomerDataMainActivity extends BaseNavActivity
{

	/**
	 * Used both as the tracked screen name and as the category for every button click and switch
	 * event tracked here.
	 */
	private static final String TRACK_SCREEN_NAME = "customerdata";

	private View mMainLayout;
	private AppGlobalDataProvider mDataProvider;

	/**
	 * Holds the result code of the last customer request so the login account callbacks, which
	 * finish later, can still pass it to handleReceivedCustomerData.
	 */
	private int customerDataWhat;

	/**
	 * Replaced on each CustomerRequest onData and may be null; fillLayout and the consent handlers
	 * dereference it, so they run only after handleReceivedCustomerData has checked it is
	 * non-null.
	 */
	private CustomerData currentCustomerData;

	private BillNotificationsFragment billNotificationsFragment;
	private BillAddressFragment billAddressFragment;
	private BillBankDataFragment billBankDataFragment;

	// this attributes are needed for the display logic which fulfills special requirements
	private boolean canChangeContactConsentEMail = false;
	/**
	 * Both flags start false and are only ever switched from false to true in
	 * handleReceivedCustomerData, so once a switch has been allowed it stays allowed for the life
	 * of this activity, even after a reload.
	 */
	private boolean canChangeContactConsentPhone = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTrackScreenname(TRACK_SCREEN_NAME);

		mDataProvider = AppGlobalDataProvider.getInstance(this);

		LayoutInflater mLayout = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated root is kept in mMainLayout, and the later lookups for entries and switches
		// search within it.
		mMainLayout = mLayout.inflate(R.layout.o2theme_custdata, null);
		setContentView(mMainLayout);

		// The three fragments are looked up once here, and the provide methods later hand
		// currentCustomerData to them.
		billNotificationsFragment = (BillNotificationsFragment) getFragment(R.id.billNotificationsFragment);
		billAddressFragment = (BillAddressFragment) getFragment(R.id.billAddressFragment);
		billBankDataFragment = (BillBankDataFragment) getFragment(R.id.billBankDataFragment);

		// Hides the data section until the first customer data has been handled.
		initLayout();
		setRefreshing(RefreshType.REFRESH_ON_FIRST_START,
				RefreshType.REFRESH_MANUAL_ALLOWED);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Clears the reauthentication-canceled flag each time the screen comes back to the
		// foreground.
		ReauthData.getInstance(this).setReauthCanceled(false);
		GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
	}

	@Override
	public void onUpdateData(boolean forceReload)
	{
		// Failure state is reset before each reload so earlier failed requests do not affect this
		// one.
		resetRequestFailures();
		readData(forceReload);
	}

	@Override
	public void onSubscriptionChanged()
	{
		super.onSubscriptionChanged();
		// Hides the data section again because name editability and password visibility depend on
		// the current subscription.
		initLayout();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 100 with result 200 is handled, and only by logging; no data is
		// reloaded here.
		if(requestCode == 100)
		{
			if(resultCode == 200)
			{
				// User changed something in a subactivity -> only logged
				L.d("Data has been edited");
			}
		}
	}

	private void readData(boolean forceReload)
	{
		// A new request is built on each call, and forceReload goes both to the factory, where the
		// follow-up login account request uses it, and to Execute.
		getCustomerRequest(forceReload).Execute(forceReload);
	}


	// ******************************************************************
	// ********************* Initialisierung ****************************
	// ******************************************************************

	private void initLayout()
	{
		mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
	}


	/**
	 * Each section reads currentCustomerData, so this must run only after it has been checked as
	 * non-null.
	 */
	private void fillLayout()
	{
		provideLayoutForContactData();
		provideLayoutForBankData();
		provideLayoutForBillingAddress();
		provideLayoutForBillingNotification();
		provideLayoutForPassword();
	}

	@SuppressWarnings("EnumSwitchStatementWhichMissesCases")
	private void showEntry(Entry entry)
	{
		Intent intent = null;
		String btnTag = null;

		GATracker tracker = GATracker.getInstance(getActivityContext());

		// Each case sets the intent to start; CHANGE_PASSWORD sets no button tag, so btnTag stays
		// null for it.
		switch(entry)
		{
			case NAME_ENTRY:
				btnTag = "change_name_clicked";
				intent = new Intent(getApplicationContext(), ProofChangeNameEntryActivity.class);
				break;
			case EMAIL_ENTRY:
				btnTag = "customerdata_change_contactmail_edit";
				// The edit screens receive the edit type together with currentCustomerData.
				intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.CONTACT_EMAIL, currentCustomerData);
				break;
			case PHONE_ENTRY:
				btnTag = "customerdata_change_contactphone_edit";
				intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.CONTACT_PHONE_NUMBER, currentCustomerData);
				break;
			case ADDRESS_ENTRY:
				btnTag = "customerdata_change_contactaddress_edit";
				intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.CONTACT_ADDRESS, currentCustomerData);
				break;
			case CHANGE_PASSWORD:
				intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
				break;
		}

		// The click is tracked before the activity is started.
		tracker.trackButtonClick(TRACK_SCREEN_NAME, btnTag);
		startActivity(intent);
	}

	private void provideLayoutForBillingNotification()
	{
		billNotificationsFragment.provideLayoutForBillingNotificationForCustomerData(currentCustomerData);
	}



	/**
	 * fill the contact section
	 */
	private void provideLayoutForContactData()
	{
		// Every contact entry becomes read-only when updating customer data is a forbidden use
		// case or the record is marked not editable.
		final boolean isReadOnly = currentCustomerData.hasForbiddenUseCase(ForbiddenUseCaseEnum.CUSTOMER_UPDATE_DATA) || currentCustomerData.isNotEditable();
		final Subscription currentSubscription = currentCustomerData.getSubscription(BaseSubSelector.getInstance(this).getCurrentSubscriptionId());
		// The name can be read-only on its own: for example, if the current subscription id
		// matches no subscription in the customer data, currentSubscription is null and only the
		// name is locked.
		final boolean isNameReadOnly = currentSubscription == null || currentSubscription.hasForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_VERIFICATION_CHANGE_NAME);

		ExtTextLink company = (ExtTextLink) mMainLayout.findViewById(R.id.company_entry);
		ExtTextLink name = (ExtTextLink) mMainLayout.findViewById(R.id.name_entry);
		ExtTextLink email = (ExtTextLink) mMainLayout.findViewById(R.id.email_entry);
		ExtTextLink phone = (ExtTextLink) mMainLayout.findViewById(R.id.phone_entry);
		ExtTextLink address = (ExtTextLink) mMainLayout.findViewById(R.id.address_entry);

		// All five entries must exist; otherwise the whole contact block is skipped while the
		// password entry and consent switches are still configured.
		if ((company != null) && (name != null) && (email != null) && (phone != null) && (address != null))
		{
			if(currentCustomerData.hasCompanyNameForDisplay())
			{
				company.setLinkText(getString(R.string.CustData_ItemTitleCompany));
				company.setMetaVisible(true);
				company.setStatusVisible(false);
				company.setMetaText(currentCustomerData.getCompanyNameForDisplay());
				company.setVisibility(View.VISIBLE);
			}
			else
			{
				company.setVisibility(View.GONE);
			}

			name.setLinkText(getString(R.string.CustData_ItemTitleName));
			name.setMetaVisible(true);
			name.setStatusVisible(false);
			name.setMetaText(currentCustomerData.getCustomerName());
			name.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEntry(Entry.NAME_ENTRY);
				}
			});

			email.setLinkText(getString(R.string.CustData_ItemTitleEMail));
			email.setMetaVisible(true);
			email.setStatusVisible(false);

			if (StringUtils.isNotEmpty(currentCustomerData.getEmail()))
			{
				email.setMetaText(currentCustomerData.getEmail());
			}
			else
			{
				email.setMetaText(getString(R.string.Generic_NotProvided));
			}

			email.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEntry(Entry.EMAIL_ENTRY);
				}
			});

			phone.setLinkText(getString(R.string.CustData_ItemTitleContactPhoneNumber));
			phone.setMetaVisible(true);
			phone.setStatusVisible(false);

			// getContactPhoneNumber returns an empty string when no number is stored, which leads
			// to the not-provided text.
			if (StringUtils.isNotEmpty(getContactPhoneNumber()))
			{
				phone.setMetaText(getContactPhoneNumber());
			}
			else
			{
				phone.setMetaText(getString(R.string.Generic_NotProvided));
			}

			phone.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEntry(Entry.PHONE_ENTRY);
				}
			});

			address.setLinkText(getString(R.string.CustData_ItemTitleContactAddress));
			address.setMetaVisible(true);
			address.setStatusVisible(false);
			// Builds a multi-line address: the street with house number, then the additional info
			// line if the customer has one and a contact address exists, then zip and city, giving
			// two or three lines.
			String contactAddress = getContactStreetAndHouseNumber();
			address.setMetaText(getContactStreetAndHouseNumber());

			if(currentCustomerData.hasAdditionalContactAddressInfo() && currentCustomerData.getContactAddress() != null)
			{
				contactAddress+="\n";
				contactAddress+=currentCustomerData.getContactAddress().getAdditionalInfo();
			}
			contactAddress+="\n";
			contactAddress+=getContactZipAndCity();


			address.setMetaText(contactAddress);
			address.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEntry(Entry.ADDRESS_ENTRY);
				}
			});


			// Read-only state is applied last, after the texts and click listeners have been set.
			if(isReadOnly)
			{
				name.setReadOnly(getActivityContext());
				email.setReadOnly(getActivityContext());
				phone.setReadOnly(getActivityContext());
				address.setReadOnly(getActivityContext());
			}

			// Applied separately so the name can be locked even when the other contact entries
			// stay editable.
			if(isNameReadOnly)
			{
				name.setReadOnly(getActivityContext());
			}
		}

		// Looked up on the activity, whose content view is mMainLayout, so it finds the same tree.
		ExtTextLink password = (ExtTextLink)findViewById(R.id.password_entry);
		if(password != null)
		{
			password.setLinkText(getString(R.string.CustData_ItemPasswordChangeTitle));
			password.setMetaVisible(true);
			password.setStatusVisible(false);
			// Shows a fixed run of 30 asterisks instead of any stored value.
			password.setMetaText(getAsterix());
			password.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showEntry(Entry.CHANGE_PASSWORD);
				}
			});
		}
		// Both switches are configured on every fill, so their visibility and state follow the
		// latest data and flags.
		setAndConfigureConsentPhoneSwitch();
		setAndConfigureConsentEmailSwitch();
	}

	private void setAndConfigureConsentEmailSwitch()
	{
		// The email switch is shown only when a company contact consent exists, the customer has
		// an email and canChangeContactConsentEMail is set; otherwise it is hidden.
		ExtSwitcherBox email_consent_switcher = (ExtSwitcherBox) mMainLayout.findViewById(R.id.email_consent_switch);

		// allow email changes only by special rights
		if (currentCustomerData.hasCompanyContactConsent() && currentCustomerData.hasEmail() && canChangeContactConsentEMail)
		{
			if (email_consent_switcher != null)
			{
				email_consent_switcher.setSwitcherText(getString(R.string.CustData_ItemPermissionEMail));
				email_consent_switcher.setMetaVisible(false);
				// set listener to null before setting the current switch value
				email_consent_switcher.setOnCheckedChangeListener(null);
				// Without removing the listener first, setChecked would fire onCheckedChanged and
				// send a PUT request just for restoring the stored value.
				email_consent_switcher.setChecked(currentCustomerData.isEmailContactConsent());

				email_consent_switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						if (isChecked)
						{
							GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "customerdata_inform_user_per_mail_on");
						}
						else
						{
							GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "customerdata_inform_user_per_mail_off");
						}

						// The event is tracked first, then the new state is sent to the server for
						// this customer.
						changeContactConsent(currentCustomerData.getCustomerId(),
								ConsentType.EMAIL,
								isChecked);
					}
				});
			}
		}
		else // hide email option from user
		{
			email_consent_switcher.setVisibility(View.GONE);
		}
	}

	private void setAndConfigureConsentPhoneSwitch()
	{
		// The phone switch follows the same rules as the email switch, using the contact phone
		// number and canChangeContactConsentPhone.
		ExtSwitcherBox phone_consent_switcher = (ExtSwitcherBox) mMainLayout.findViewById(R.id.phone_consent_switch);

		// allow phone changes only by special rights
		if (currentCustomerData.hasCompanyContactConsent() && currentCustomerData.hasContactPhoneNUmber() && canChangeContactConsentPhone)
		{
			if (phone_consent_switcher != null)
			{
				phone_consent_switcher.setSwitcherText(getString(R.string.CustData_ItemTitleContactPhoneNumber));
				phone_consent_switcher.setMetaVisible(false);
				// set listener to null before setting the current switch value
				phone_consent_switcher.setOnCheckedChangeListener(null);
				// The listener is detached above so setting the stored value here does not trigger
				// a request.
				phone_consent_switcher.setChecked(currentCustomerData.isPhoneContactConsent());

				phone_consent_switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						if (isChecked)
						{
							GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "customerdata_inform_user_per_phone_on");
						}
						else
						{
							GATracker.getInstance(getApplicationContext()).trackEvent(TRACK_SCREEN_NAME, "customerdata_inform_user_per_phone_off");
						}

						// Sends the new phone consent state; the switch already shows it before
						// the server answers.
						changeContactConsent(currentCustomerData.getCustomerId(),
								ConsentType.PHONE,
								isChecked);
					}
				});
			}
		}
		else // hide phone option from user
		{
			phone_consent_switcher.setVisibility(View.GONE);
		}
	}

	private void provideLayoutForPassword()
	{
		// The password section is shown only when the current subscription is the user's own and
		// hidden otherwise; a missing layout is ignored.
		LinearLayout password_layout = (LinearLayout) findViewById(R.id.password_layout);
		// change password only for my subscriptions
		if(BaseSubSelector.getInstance(this).isCurrentSubscriptionMySub())
		{
			if (password_layout != null)
			{
				password_layout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (password_layout != null)
			{
				password_layout.setVisibility(View.GONE);
			}
		}
	}

	private void provideLayoutForBillingAddress()
	{
		billAddressFragment.provideLayoutForBillingAddressForCustomerData(currentCustomerData);
	}

	private void provideLayoutForBankData()
	{
		billBankDataFragment.provideLayoutForBankData(currentCustomerData);
	}


	// ******************************************************************
	// ********************** Hilfsfunktionen ***************************
	// ******************************************************************

	private String getContactPhoneNumber()
	{
		// Returns an empty string when no contact phone number exists, otherwise the number
		// without country code and slash.
		return currentCustomerData.getContactPhoneNumber() != null ?  currentCustomerData.getContactPhoneNumber().getNumberWithoutCountryCodeAndSlash() : "";
	}

	private String getContactStreetAndHouseNumber()
	{
		// Both address helpers return an empty string when no contact address exists, so the
		// address text still gets its line breaks.
		return currentCustomerData.getContactAddress() != null ? currentCustomerData.getContactAddress().getStreetWithHouseNumber() : "";
	}

	private String getContactZipAndCity()
	{
		return currentCustomerData.getContactAddress() != null ? currentCustomerData.getContactAddress().getZipWithCity() : "";
	}


	private String getAsterix()
	{
		// Always 30 characters, whatever the real password length.
		return StringUtils.repeat("*", 30);
	}


	/**
	 * Each value is the JSON key of a consent channel inside companyContactConsent in the PUT
	 * body.
	 */
	private enum ConsentType
	{
		EMAIL("emailChannel"),
		PHONE("phoneChannel");


		private String theValue;

		ConsentType(String value)
		{
			theValue = value;
		}

		public String getValue()
		{
			return theValue;
		}
	}


	private void changeContactConsent(String customerid, final ConsentType consentType, final boolean newValue)
	{
		Validate.notNull(customerid, "Please provide a customerId");
		Validate.notNull(consentType, "Please provide a consentType");
		L.v("Changing consentType " + consentType + " for customerId " + customerid + " to '" + newValue + "'");

		// For example, PHONE with false yields {"companyContactConsent": {"phoneChannel":false}}.
		String putData = "{\"companyContactConsent\": {\"" + consentType.getValue() + "\":" + String.valueOf(newValue) + "}}";

		// The local model changes only when the server answers HTTP 200 and a consent object
		// already exists; other outcomes leave it as it was.
		PutCustomerRequest putCustomerRequest = new PutCustomerRequest(this, true)
		{
			@Override
			public void onSuccess(int msgWhat, int requestCode, String data)
			{
				// on Success of this request adjust the local stored customer data also
				if((requestCode == HttpURLConnection.HTTP_OK) && (currentCustomerData.getCompanyContactConsent() != null))
				{
					switch(consentType)
					{
						case EMAIL:
							currentCustomerData.getCompanyContactConsent().setEmailChannel(newValue);
							break;
						case PHONE:
							currentCustomerData.getCompanyContactConsent().setPhoneChannel(newValue);
							break;
					}
				}
			}

			@Override
			public void onFailure(int msgWhat, int requestCode, String msg)
			{
				// on failure reset the affected switch to the stored state
				switch(consentType)
				{
					case EMAIL:
						// The local model was not changed on failure, so configuring the switch
						// again sets it back to the stored value with its listener detached.
						setAndConfigureConsentEmailSwitch();
						break;
					case PHONE:
						setAndConfigureConsentPhoneSwitch();
						break;
				}

				// Reports the failed write using the request code from the failure callback.
				MsgWriteFailed(requestCode);
			}

			@Override
			public void onCancel()
			{
			}
		};

		putCustomerRequest.Execute(customerid, putData);
	}


	/**
	 * The parameter hides the field of the same name; callers pass the field value.
	 */
	private void handleReceivedCustomerData(int customerDataWhat)
	{
		if(currentCustomerData != null)
		{
			// setup fields for contact consent
			if(!canChangeContactConsentEMail)
			{
				// Outside production the switch is always allowed. In production it is allowed
				// only when a consent object exists and email consent is not yet given; for
				// example, consent false on first load sets the flag true, and it stays true after
				// consent is later granted.
				canChangeContactConsentEMail = !AppGlobalSettings.IS_PROD || (currentCustomerData.hasCompanyContactConsent() && !currentCustomerData.isEmailContactConsent());
			}

			if(!canChangeContactConsentPhone)
			{
				canChangeContactConsentPhone = !AppGlobalSettings.IS_PROD || (currentCustomerData.hasCompanyContactConsent() && !currentCustomerData.isPhoneContactConsent());
			}

			fillLayout();
			ShowLayout(mMainLayout, customerDataWhat);
		}
		else
		{
			// Without customer data the layout is shown with code 400 and no section is filled.
			ShowLayout(mMainLayout, 400);
		}
	}


	/**
	 * customer data request which also checks if email for migrated user was already entered
	 */
	private CustomerRequest getCustomerRequest(final boolean forceReload)
	{
		// Captured when the request is built, so the check below uses the first-start state from
		// before the request ran.
		final boolean isFirstStart = isFirstStart();

		return new CustomerRequest(this, true)
		{
			@Override
			public void onData(RequestResult data)
			{
				customerDataWhat = data.getWhat();
				currentCustomerData = (CustomerData) data.getDataModel();

				// Only a postpaid customer without an email who has not been asked before, on
				// first start, goes through the login account check first.
				if((currentCustomerData != null) &&
						currentCustomerData.isPostpaid() &&
						(!currentCustomerData.hasEmail()) &&
						(!mDataProvider.HasMigratedUserBeenAskedForEmailCompletion()) &&
						isFirstStart)
				{
					LoginAccountRequest loginAccountRequest = getLoginAccountRequest();
					// In this path handleReceivedCustomerData is called from the login account
					// callbacks instead of here.
					loginAccountRequest.Execute(forceReload);
				}
				else
				{
					handleReceivedCustomerData(customerDataWhat);
				}

				// Failure handling still runs when the request returned data flagged as failed,
				// after the layout has been handled.
				if(data.isFailed())
				{
					GenericRequestFailedHandling(data);
				}
			}

			@Override
			public void onFailure(RequestResult data)
			{
				GenericRequestFailedHandling(data);
				// Shows the layout state for the failure code without filling any section.
				ShowLayout(mMainLayout, data.getWhat());
			}

			@Override
			public void onCancel()
			{
			}
		};
	}

	private LoginAccountRequest getLoginAccountRequest()
	{
		// With a non-empty login name the URL is built from the login-name-specific template by
		// replacing "<param>"; otherwise the general account service URL is used.
		String msisdn = LoginData.getInstance(this).getLoginName();
		String reqURL = RequestUrls.getACCOUNT_SERVICE_URL();

		if (StringUtils.isNotEmpty(msisdn))
		{
			reqURL = RequestUrls.getACCOUNT_SERVICE_MSISDN_BOX7_URL().replace("<param>", msisdn);
		}

		return new LoginAccountRequest(this, reqURL, true)
		{
			@Override
			protected void onData(RequestResult msgData)
			{
				// this data is supplied for migrated users
				LoginAccountData loginAccountData = (LoginAccountData) msgData.getDataModel();

				// A migrated customer is sent to the migrated email edit screen, and the data
				// screen is still filled behind it.
				if((loginAccountData != null) && loginAccountData.isMigratedCustomer())
				{
					Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.CONTACT_EMAIL_MIGRATED, currentCustomerData);
					startActivity(intent);
				}

				handleReceivedCustomerData(customerDataWhat);
			}

			@Override
			protected void onFailure(RequestResult msgData)
			{
				// Failure and cancel still fill the screen, so the customer data is never left
				// unhandled.
				handleReceivedCustomerData(customerDataWhat);
			}

			@Override
			protected void onCancel()
			{
				handleReceivedCustomerData(customerDataWhat);
			}
		};
	}

	/**
	 * One value per tappable entry, each mapped to its own target activity in showEntry.
	 */
	private enum Entry
	{
		NAME_ENTRY,
		EMAIL_ENTRY,
		PHONE_ENTRY,
		ADDRESS_ENTRY,
		CHANGE_PASSWORD
	}
}
