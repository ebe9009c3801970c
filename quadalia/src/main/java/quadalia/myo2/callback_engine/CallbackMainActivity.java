/*
 * Runs the callback-booking screen. On creation it first reads the launching intent: the
 * show-callback action marks an intent launch and can show an alert. It then loads customer data
 * and, after that, the customer's callback requests, and passes the result to a fragment
 * navigator. A booked request opens the booked flow and no request opens a new booking flow. A
 * customer failure shows the empty booking fragment, while a request failure returns to
 * HomeActivity if the screen was opened by that intent. Fragments report back through the
 * communicator methods, and onBooked drops the navigator and reloads the requests so that
 * onShowStart builds a new one.
 */
package quadalia.myo2.callback_engine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequest;
import quadalia.myo2.app_datamodels.callback_engine.CallbackRequests;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.callback_engine.GetCallbackRequestsRequest;
import quadalia.myo2.app_requests.customer.CustomerInfoGetter;
import quadalia.myo2.callback_engine.data.CallbackAlertProperties;
import quadalia.myo2.factories.BuildConfigAccessor;
import quadalia.myo2.home.HomeActivity;

public class CallbackMainActivity extends
		BaseBackNavActivity implements BookCallbackCommunicator {

	/**
	 * Set by refreshCallbackFlow so that the next back press reloads the requests through onBooked
	 * instead of navigating, and onBooked clears it again.
	 */
	private boolean shouldRefreshCallbackFlow;
	
	private static final int FRAGMENT_CONTAINER_ID = R.id.fragment_container;

	/**
	 * Created lazily in onShowStart and set to null in onBooked; onShowEmptyStart never creates
	 * it, and the communicator methods dereference it without a check, so they need onShowStart to
	 * have run first.
	 */
	private CallbackEngineFragmentNavigator mCallbackEngineFragmentNavigator;
	/**
	 * Null means no booked request and selects the new-booking paths in onShowStart and
	 * onBackPressed; onShowEmptyStart sets it to an empty, non-null instance instead.
	 */
	private CallbackRequest mCallbackRequest;
	private CustomerData mCustomerData;
	/**
	 * True only for the ACTION_SHOW_CALLBACK launch; then a request failure, or a back press with
	 * an empty back stack, goes to HomeActivity.
	 */
	private boolean mIsIntentLaunch;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackScreenname("callback_service");

        mIsIntentLaunch = false;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_book_callback_engine_main, null);
        setContentView(mMainLayout);

        // handleIntent runs before the asynchronous loading chain so that mIsIntentLaunch is
        // already set when the request callbacks read it.
        handleIntent();
        initCustomer();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		GATracker.getInstance(this).trackScreenView(getTrackScreenname());
	}
	
	private void handleIntent() {
		String callbackIntentAction = getIntent().getAction();
		if (callbackIntentAction != null && callbackIntentAction.equals("ACTION_SHOW_CALLBACK")) {

			mIsIntentLaunch = true;

			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// The alert appears only when the extras hold a non-null CallbackAlertProperties
				// under "properties" that reports itself valid; otherwise the intent only marks
				// the launch.
				CallbackAlertProperties alertProperties = (CallbackAlertProperties) bundle.getSerializable("properties");
				if (alertProperties != null && alertProperties.isValid()) {
					showNotificationAlert(alertProperties);
				}
			}
		}
	}

	private void showNotificationAlert(CallbackAlertProperties alertProperties) {
		new AlertDialog.Builder(this).setTitle(alertProperties.getTitle()).setMessage(alertProperties.getText())
		.setCancelable(false).setPositiveButton(R.string.Generic_MsgButtonOK, null).create().show();
	}
	
    private void initCustomer() {
		CustomerInfoGetter customerInfoGetter = new CustomerInfoGetter(this) {
			@Override
			protected void onData(CustomerData data) {
				mCustomerData = data;
				initCallbackRequest();
			}

			// A failed customer lookup always shows the empty start, even on an intent launch,
			// unlike a failed request lookup.
			@Override
			protected void onFailure(int what, int statuscode, String content) {
				onShowEmptyStart();
			}

		};
		customerInfoGetter.get(false);
	}

	private void initCallbackRequest() {

		GetCallbackRequestsRequest getCallbackRequestRequest = new GetCallbackRequestsRequest(getActivityContext(), true) {

			@Override
			public void onData(RequestResult requestResult) {
				CallbackRequests callbackRequests = (CallbackRequests) requestResult.getDataModel();
				// Only the first request is used. A null or empty result clears mCallbackRequest
				// so a new flow is started.
				if (callbackRequests != null && callbackRequests.getCallbackRequests() != null && !callbackRequests.getCallbackRequests().isEmpty()) {
					mCallbackRequest = callbackRequests.getCallbackRequests().get(0);
				} else {
					mCallbackRequest = null;
				}
				onShowStart();
			}

			@Override
			public void onFailure(RequestResult requestResult) {
				if (mIsIntentLaunch) {
					launchMainActivity();
				} else {
					onShowEmptyStart();
				}
			}

		};
		// Needs mCustomerData, which the customer lookup sets before it calls this method;
		// onBooked also calls it and depends on that earlier load.
		getCallbackRequestRequest.Execute(true, mCustomerData.getCustomerId());
	}

	@Override
	public void onBackPressed() {
		hideKeyboard();
		getController().closeAll();
		if (shouldRefreshCallbackFlow) {
			onBooked();
		} else {
			// For example, an intent launch with 0 entries goes home; with a navigator and a
			// booked request it refreshes, lets the navigator handle back, then pops; with no
			// request and exactly 1 entry it restarts the new flow instead of emptying the stack;
			// otherwise it pops normally.
			int stackEntries = getSupportFragmentManager().getBackStackEntryCount();
			if (mIsIntentLaunch && stackEntries == 0) {
				launchMainActivity();
			}else if (mCallbackEngineFragmentNavigator != null) {
				if (mCallbackRequest != null) {
					mCallbackEngineFragmentNavigator.refreshCallback(new CallbackRequest(mCallbackRequest));
					mCallbackEngineFragmentNavigator.onBackPressed();
					super.onBackPressed();
				} else {
					if (stackEntries == 1) {
						startFresh();
					} else {
						super.onBackPressed();
					}
				}
			} else {
				super.onBackPressed();
			}
		}
	}
	
	public void refreshCallbackFlow() {
		this.shouldRefreshCallbackFlow = true;
	}

	@Override
	public void onJumpToFragmentWithoutBackstack(String currentFragmentTag,
			String replaceFragmentTag, CallbackRequest callbackRequest) {
		hideKeyboard();
		mCallbackEngineFragmentNavigator.visitFragment(currentFragmentTag, replaceFragmentTag, callbackRequest);
	}

	@Override
	public void onAbort(String abortFragmentTag) {
		hideKeyboard();
		mCallbackEngineFragmentNavigator.abort(abortFragmentTag);
	}

	@Override
	public void onBooked() {
		shouldRefreshCallbackFlow = false;
		hideKeyboard();
		mCallbackEngineFragmentNavigator = null;
		initCallbackRequest();
	}

	@Override
	public void startFresh() {
		hideKeyboard();
		mCallbackRequest = null;
		mCallbackEngineFragmentNavigator.startNewCallbackFlow();
	}

	public void onShowStart() {
		// The back stack is cleared first so the chosen flow starts from an empty stack.
		clearFragmentBackStack();

		if (mCallbackEngineFragmentNavigator == null) {
			mCallbackEngineFragmentNavigator = new CallbackEngineFragmentNavigator(this,
					getSupportFragmentManager(), FRAGMENT_CONTAINER_ID);
		}

		if (mCallbackRequest != null) {
			mCallbackEngineFragmentNavigator.bookedCallbackFlow(new CallbackRequest(mCallbackRequest));
		} else {
			mCallbackEngineFragmentNavigator.startNewCallbackFlow();
		}
	}

	public void onShowEmptyStart() {
		clearFragmentBackStack();
		// Bypasses the navigator and puts the booking fragment straight into the container.
		mCallbackRequest = new CallbackRequest();

		BookNewCallbackFragment fragment = BookNewCallbackFragment.newInstance(new CallbackRequest(), true);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(FRAGMENT_CONTAINER_ID, fragment, BookNewCallbackFragment.TAG);
		ft.commit();
	}

	@Override
	public void onSwitchFragment(String replaceFragmentTag) {
		hideKeyboard();
		mCallbackEngineFragmentNavigator.switchFragment(replaceFragmentTag);
	}
	
	private void launchMainActivity() {
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		startActivity(intent);
		// finish removes this screen so back from HomeActivity doesn't return to it.
		finish();
	}
	
	/**
	 * This method can be used to determine whether the callback section should be enabled for the current customer.
	 * It evaluates the selected subscription and the currently active flavor.
	 */
	public static boolean isEnabledForCurrentCustomer(BaseSubSelector subSelector, BuildConfigAccessor accessor) {
		// For example, the Blau flavor with a prepaid subscription gives true, an O2 business
		// flavor that isn't Blau gives false, and a subscription that is none of the three kinds
		// gives false under any flavor.
		final boolean isO2Flavor = (accessor.isFlavorO2() && !accessor.isFlavorO2Business()) || accessor.isFlavorBlau();
		final boolean isMobile = subSelector.isCurrentSubscriptionPostpaidMobile();
		final boolean isDSL = subSelector.isCurrentSubscriptionPostpaidDSL();
		final boolean isPrepaid = subSelector.isCurrentSubscriptionPrepaid();

		return ( (isMobile || isDSL || isPrepaid) && (isO2Flavor ) );
	}

}
