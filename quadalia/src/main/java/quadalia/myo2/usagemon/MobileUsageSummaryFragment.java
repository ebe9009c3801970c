/*
 * Hosts a national data panel and a roaming data panel behind a radio tab bar and feeds both from
 * chained reads. A refresh loads the subscription first. The usage read and the inactive-SIM read
 * start only from that request's callbacks, and the usage result is joined with the subscription
 * into a UsageData pushed to both panels. The checked tab decides which child is active, and the
 * roaming tab shows only when the model asks for a roaming group. Inactive SIM cards raise a
 * dismissible hint whose button leads to card activation, passing through reauthentication when it
 * has expired; onActivityResult resumes that path.
 */
package quadalia.myo2.usagemon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import quadalia.myo2.R;
import quadalia.myo2.activationorder.ActivationOrderActivity;
import quadalia.myo2.app_datamodels.contract.orderSIM.InactiveSimCardList;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_datamodels.usagemon.UsageMon;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.sim.GetInactiveSimCards;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.app_requests.usage.PostPaidUsagemonRequest;
import quadalia.myo2.contract.cardactivation.CardActivationActivity;
import quadalia.myo2.home.BirthdayInfoActivity;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.login.ReauthData;

import crouton.Crouton;
import crouton.CroutonButton;
import crouton.CroutonButtonListener;
import crouton.CroutonContainer;
import crouton.CroutonState;

import java.io.Serializable;

public class MobileUsageSummaryFragment extends BaseNavFragment {
	
	/**
	 * Passed to StartReauth. onActivityResult does not compare request codes; it reacts to any
	 * result equal to RESULT_REAUTH_DONE.
	 */
	public final static int REAUTH_CARD_ACTIVATION_VIEW = 3;

	private View mMainLayout;
	private RadioGroup radioGroup;
	private RadioButton radioButtonData;
	private RadioButton radioButtonDataRoaming;
	
	private MobileUsageDataFragment usageDataFragment;
	private MobileUsageRoamingDataFragment usageRoamingDataFragment;
	
	private Subscription subscription;
	private UsageMon usagemon;
	private UsageData usageData;
	private InactiveSimCardList mInactiveSims;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout is inflated once and kept across view recreation. Listeners, child lookups
		// and initLayout still run on every call.
		if (mMainLayout == null) {
			mMainLayout = inflater.inflate(R.layout.o2theme_usage_mobile_summary, container, false);
		}
		
		radioGroup = (RadioGroup) mMainLayout.findViewById(R.id.usageTabGroup);
		// The checked-change listener alone switches panels. The click listeners below only send
		// tracking events, and a user tap triggers both.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switchContent(checkedId);
			}
		});
		radioButtonData = (RadioButton) mMainLayout.findViewById(R.id.usageDataRB);
		radioButtonData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "startpage_internet");
			}
		});

		radioButtonDataRoaming = (RadioButton) mMainLayout.findViewById(R.id.usageDataRoamingRB);
		radioButtonDataRoaming.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "startpage_roaming_internet");
			}
		});
		
		// Both children must be resolved before initLayout, which deactivates them, and before
		// showUsageLayout pushes data into them.
		usageDataFragment = (MobileUsageDataFragment) getFragment(R.id.usageDataFragment);
		usageRoamingDataFragment = (MobileUsageRoamingDataFragment) getFragment(R.id.usageRoamingDataFragment);

		initLayout();
		return mMainLayout;
	}
	
	@Override
	public void onUpdateData(boolean force) {
		readData(force);
	}

	@Override
    public void onSubscriptionChanged() 
	{
		// Clearing the models means the next read builds UsageData from fresh results only. Until
		// then, initLayout keeps the tabs and both panels hidden.
		super.onSubscriptionChanged();

		// init layout
		initLayout();

		// clear the data, read will happen later
        subscription = null;
        usagemon = null;
        usageData = null;
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
    }

	/**
     * check if current data can be read
     */
    private boolean canReadData()
    {
        // All three read methods check this. The chained reads check it again because the fragment
        // may have become inactive, or the subscription changed, while the subscription request
        // ran.
        return isActive() && BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPostpaidMobile();
    }

    /**
     * read all data
     *
     * @param force
     *  true to force read from network
     */
    private void readData(final boolean force) {
        readSubData(force);
    }

	/**
	 * read monthly usage contract-subscription data, all other data is read when this one has finished
	 *
	 * @param force
	 *      true to force read from network
	 */
	private void readSubData(final boolean force)
	{
	    if (canReadData())
	    {
	        // The usage read starts only from this callback. A deactivated subscription reports
	        // code 6 and a missing model reports code 5 unless the result failed. In both cases the
	        // layout is hidden and usage is not read.
	        SubscriptionRequest subScriptionRequest = new SubscriptionRequest(getActivityContext(), true) {
	
				@Override
	            public void onData(RequestResult requestResult) {
	                 // The field is overwritten even with null, and readUsageMonData later builds
	                 // UsageData from whatever this holds.
	                 subscription = (Subscription) requestResult.getDataModel();
	
	                 if (subscription != null) 
	                 {
	                	 if (subscription.isDeactivated()) 
	                	 {
	                		 GenericRequestFailedHandling(6);
	                		 mMainLayout.setVisibility(View.GONE);
	                	 }
	                	 else 
	                	 {
	                		 readUsageMonData(force);
	                		 readInactiveCards(force);
	        			 }
	                 } 
	                 else 
	                 {
	                	 // A null model from a successful read reports code 5. A null model from a
	                	 // failed read skips code 5 and is reported once with its result below.
	                	 if (!requestResult.isFailed())
	                		 GenericRequestFailedHandling(5);
	                	 mMainLayout.setVisibility(View.GONE);
	                 }
	                 
	                 // A failed result that still carries a model is acted on above and also
	                 // reported here.
	                 if (requestResult.isFailed())
					 {
	                     GenericRequestFailedHandling(requestResult);
	                 }
	            }
	            
	            @Override
				public void onFailure(RequestResult requestResult) 
	            {
	            	GenericRequestFailedHandling(requestResult);
	            	
	            	// if this fails, still read the usagemon data
	            	readUsageMonData(force);
	            	readInactiveCards(force);
	            }
	        };
	        // The subscription read is forced only when force is set and the refresh is manual,
	        // while the usage and SIM reads below get force alone.
	        subScriptionRequest.Execute(force && isManualRefresh());
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 1001: reauthentication succeeded
		if (resultCode == ReauthActivity.RESULT_REAUTH_DONE) 
		{
			ReauthData reauthData = ReauthData.getInstance(getActivityContext());
			// An expired reauth here ends the flow silently. Without a loaded SIM list, the
			// activation screen opens with no sim_card extra.
			if(!reauthData.isReauthExpired())
			{
				Intent cardActivationIntent = new Intent(getActivity(), CardActivationActivity.class);
				if (mInactiveSims != null) 
				{
					cardActivationIntent.putExtra("sim_card", (Serializable) mInactiveSims.getInactiveSimCards().get(0));
				}
				startActivity(cardActivationIntent);
			}
		}
	}

	/**
	 * read monthly usage data
	 *
	 * @param force
	 *      true to force read from network
	 */
	private void readUsageMonData(final boolean force)
	{
		if (canReadData()) 
		{
			PostPaidUsagemonRequest postPaidUsagemonRequest = new PostPaidUsagemonRequest(getActivityContext(), true) 
			{
				@Override
				public void onData(RequestResult requestResult) 
				{
					// A null usage model leaves usageData from an earlier read in place, since it
					// is cleared only on subscription change, so an older model can still pass the
					// check below.
					usagemon = (UsageMon) requestResult.getDataModel();
					if (usagemon != null) 
					{
						usageData = new UsageData(subscription, usagemon);
					}
					
					
					if ((usageData != null) && usageData.hasData()) 
					{
						// The result type goes to both children as their read flag; the roaming
						// panel dims for types 3 and 4.
						showUsageLayout(requestResult.getWhat());
					}
					else 
					{
						//no data -> show hint and hide layout
						if (!requestResult.isFailed())
							GenericRequestFailedHandling(5);
						mMainLayout.setVisibility(View.GONE);
					}
					if (requestResult.isFailed())
					{
						GenericRequestFailedHandling(requestResult);
					}
				}

				@Override
				public void onFailure(RequestResult requestResult) 
				{
					GenericRequestFailedHandling(requestResult);
				}
			};
			postPaidUsagemonRequest.Execute(force);
		}
	}

	/**
	 * read the inactive sim cards and show an activation hint
	 * @param force
	 *      true to force read from network
	 */
	private void readInactiveCards(final boolean force) 
	{
		if (canReadData()) 
		{
			GetInactiveSimCards getInactiveSimCards = new GetInactiveSimCards(getActivityContext(), true) 
			{
				// Transport failures of this read are silent. Only failed or empty results
				// delivered through onData are reported.
				@Override
				public void onFailure(RequestResult requestResult) 
				{
				}
				
				@Override
				public void onData(RequestResult requestResult) 
				{
					mInactiveSims = (InactiveSimCardList) requestResult.getDataModel();
					if (mInactiveSims == null || requestResult.isFailed()) 
					{
						GenericRequestFailedHandling(requestResult);
					}
					else if (!mInactiveSims.getInactiveSimCards().isEmpty()) 
					{
						// One flag decides both the message and the button target. With one card,
						// the button opens card activation directly or after reauth; with several,
						// it opens the order screen with the whole list.
						final boolean isSingleCard = mInactiveSims.getInactiveSimCards().size() == 1;
						final CroutonButton button = 
								Crouton.with(MobileUsageSummaryFragment.this)
								.forButton()
								.asButtonLink()
								.setText(getString(R.string.Cont_SIM_Card_Activation_Usage_Monitor_Alert_Button_Text))
								.listenWith(new CroutonButtonListener() 
								{
									@Override
									public void onClick() 
									{
										Intent intent = null;
										if (isSingleCard) 
										{
											if(ReauthData.getInstance(getActivityContext()).isReauthExpired())
											{
												// No intent is built on this branch, so nothing
												// starts here; activation resumes in
												// onActivityResult once reauth reports done.
												StartReauth(REAUTH_CARD_ACTIVATION_VIEW);
											}
											else
											{
												intent = new Intent(getActivity(), CardActivationActivity.class);
												intent.putExtra("sim_card", (Serializable) mInactiveSims.getInactiveSimCards().get(0));
											}
										}
										else 
										{
											intent = new Intent(getActivity(), ActivationOrderActivity.class);
											intent.putExtra("sim_cards", mInactiveSims);
										}
										
										if (intent != null)
										{
											startActivity(intent);
										}
									}
								}).build();
							
						String croutonMessage;
						if (isSingleCard) 
						{
							croutonMessage = getString(R.string.Cont_SIM_Card_Activation_Usage_Monitor_Alert_Message_Single);
						}
						else 
						{
							croutonMessage = getString(R.string.Cont_SIM_Card_Activation_Usage_Monitor_Alert_Message_Multiple);
						}
						// The host activity must implement CroutonContainer, or this cast throws
						// ClassCastException.
						Crouton.with((CroutonContainer) getActivity())
						.forAlert()
						.setTitle(getString(R.string.Cont_SIM_Card_Activation_Link))
						.setText(croutonMessage)
						.addButton(button)
						.asLayoutChild()
						.withState(CroutonState.HINT)
						.asDismissible()
						.show(getActivity());
					}
				}
			};
			getInactiveSimCards.Execute(force);
		}
	}
	
	/**
	 * init ui, hide and disable all fragments
	 */
	private void initLayout() 
	{
		//hide everything because we need the datamodel to decide what to show
		radioGroup.setVisibility(View.GONE);
		
		//disable and hide all fragments
		setFragmentToActive(false, usageDataFragment);
		// Called from onCreateView and onSubscriptionChanged. The tab bar and both panels stay off
		// until showUsageLayout decides what the model allows.
		setFragmentToActive(false, usageRoamingDataFragment);
	}

	/**
	 * check if layout should be updated and show/hide fragments
	 * @param readFlag
	 *      result type of the usage request
	 */
	private void showUsageLayout(int readFlag)
	{
		// Both models must be present; otherwise the whole summary is hidden.
		if ((usagemon != null) && (usageData != null)) 
		{
			if (usageData.shouldShowRoamingGroup()) 
			{
				radioButtonData.setText(usageData.getNationalGroupTitle());
				radioButtonDataRoaming.setText(usageData.getRoamingGroupTitle());
				
				radioButtonDataRoaming.setVisibility(View.VISIBLE);
				radioGroup.setVisibility(View.VISIBLE);
			}
			else 
			{
				radioButtonDataRoaming.setVisibility(View.GONE);
				// When the roaming tab disappears while it is checked, checking the data tab fires
				// the checked-change listener, which switches panels before the explicit switch
				// below.
				if (radioGroup.getCheckedRadioButtonId() == R.id.usageDataRoamingRB) 
				{
					radioGroup.check(R.id.usageDataRB);
				}
				radioGroup.setVisibility(View.GONE);
			}
			// Both children get the model whichever tab is showing, so switching tabs later needs
			// no new read.
			usageDataFragment.updateData(usageData, readFlag);
			usageRoamingDataFragment.updateData(usageData, readFlag);
			
			// With no button checked the id is -1, which falls to the default branch, and neither
			// panel is activated.
			switchContent(radioGroup.getCheckedRadioButtonId());
			mMainLayout.setVisibility(View.VISIBLE);

			//show birthday info-hint
			BirthdayInfoActivity.checkBirthdayInfo(getActivityContext(), subscription);
			// Birthday handling runs only after a successful layout update, and both calls get the
			// same subscription field used to build UsageData.
			BirthdayInfoActivity.applyUsageBirthdayInfo(subscription, mMainLayout);
		}
		else 
		{
			//hide layout
			mMainLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * show selected fragment
	 * @param selectedId
	 *      id of the checked radio button
	 */
	private void switchContent(int selectedId) 
	{
		// Ids other than the two tab buttons, including -1 for no selection, leave the panels as
		// they are.
		switch (selectedId) 
		{
		case R.id.usageDataRB:
			showUsageData();
			break;
		case R.id.usageDataRoamingRB:
			showUsageRoamingData();
			break;
		default:
			break;
		}
	}
	
	/**
	 * show usageData fragment
	 */
	private void showUsageData() 
	{
		// Activation is exclusive: each show method turns one panel on and the other off.
		setFragmentToActive(true, usageDataFragment);
		setFragmentToActive(false, usageRoamingDataFragment);
	}
	/**
	 * show usageRoamingData fragment
	 */
	private void showUsageRoamingData()
	{
		setFragmentToActive(false, usageDataFragment);
		setFragmentToActive(true, usageRoamingDataFragment);
	}
}
