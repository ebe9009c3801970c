/*
 * Hosts three billing fragments under a segmented radio group and activates exactly the one whose
 * button is checked. A data update starts a chain: customer data is requested first and handed to
 * the settings fragment. Then, from inside that callback, the invoices request is sent. Its result
 * calls UpdateContent, which picks title, visible tabs and shown fragment by subscription kind.
 * The fields currentCustomerData and invoices are written by these callbacks and read by
 * updateSegmentedGroupVisibility, so tab hiding reflects whatever the latest results left there.
 */
package quadalia.myo2.billing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.billing.invoices.Invoices;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.customer.CustomerRequest;
import quadalia.myo2.app_requests.invoices.InvoicesRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;

import com.google.gson.Gson;

import subclasses.ExtSegmentedGroup;

public class BillingActivity extends BaseNavActivity {
	private ExtSegmentedGroup mSegmentedGroup;
	
	private CurrentBillsFragment currentBillsFragment;
	private BillsAnnualOverviewFragment billsAnnualOverviewFragment;
	private BillsSettingsFragment billsSettingsFragment;
	
	private Gson mGson;
	private AppGlobalDataProvider mDataProvider;
	private View mMainLayout;
	private DataStorage mDataStorage;
	
	/**
	 * Both stay null until the request callbacks fill them; a null customer model means no tab is
	 * hidden, and a null invoices model means only the year-overview check is skipped.
	 */
	private Invoices invoices;
	private CustomerData currentCustomerData;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);
		    
		mGson = GsonFactory.getGson();
		mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_billing, null);
        setContentView(mMainLayout);
        
        mDataStorage = DataStorage.getInstance(this);

        mSegmentedGroup = (ExtSegmentedGroup) mMainLayout.findViewById(R.id.billingSegmentedGroup);
        // The listener is registered before the extras are read, so each check() call below
        // already goes through ShowContent.
        mSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				ShowContent(checkedId);
			}
		});
        

        Bundle extras = getIntent().getExtras();
        // Values 0, 1 and 2 select the three buttons in order; a missing extra or any other value
        // leaves the layout's default checked button.
        if (extras != null && extras.containsKey("initialPage")) {
            int initialPage = extras.getInt("initialPage");
            
            if (initialPage == 0) {
            	mSegmentedGroup.check(R.id.billingLastInvoicesRB); 
            } else if (initialPage == 1) {
            	mSegmentedGroup.check(R.id.billingYearOverviewRB); 
            } else if (initialPage == 2) {
            	mSegmentedGroup.check(R.id.billingSettingsRB); 
            }
        }
        
        
        // The three fragments are looked up by id from the inflated layout; the casts require
        // those ids to hold these exact fragment types.
        currentBillsFragment = (CurrentBillsFragment) getFragment(R.id.currentBillsFragment);
		billsAnnualOverviewFragment = (BillsAnnualOverviewFragment) getFragment(R.id.billsAnnualOverviewFragment);
		billsSettingsFragment = (BillsSettingsFragment) getFragment(R.id.billsSettingsFragment);
        
        
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		mDataProvider.CheckLogin(this);
	}
	
    @Override
    public void onUpdateData(boolean bForced) {
    	// Recorded request failures are cleared before the customer-then-invoices chain starts, so
    	// the chain begins from a clean failure state.
    	resetRequestFailures();
    	
        ReadCustomerData(bForced);
    }
    
    @Override
    public void onSubscriptionChanged() {
    	super.onSubscriptionChanged();    	
    }
	

	/**
	 * Unknown ids do nothing, including -1, which RadioGroup returns when no button is checked.
	 */
	private void ShowContent(int checkedId) {
		switch (checkedId) {
		case R.id.billingLastInvoicesRB:
			showCurrentBills();
			break;
		case R.id.billingYearOverviewRB:
			showBillsAnnualOverview();
			break;
		case R.id.billingSettingsRB:
			showSettings();
			break;
		}
	}

	private void showSettings() {
		// Each show method activates one fragment and deactivates the other two, so after any of
		// them exactly one fragment is active.
		setFragmentToActive(true, billsSettingsFragment);
		setFragmentToActive(false, currentBillsFragment);
		setFragmentToActive(false, billsAnnualOverviewFragment);
	}

	private void showBillsAnnualOverview() {
		// Setting the counter to 0 makes the spinner ignore its next selection callback. For
		// example, with the counter at 0, the callback fired by setSelection is skipped and raises
		// it to 1; a later user pick is then processed.
		billsAnnualOverviewFragment.resetSpinnerCallCounter(0);
		setFragmentToActive(true, billsAnnualOverviewFragment);
		setFragmentToActive(false, billsSettingsFragment);
		setFragmentToActive(false, currentBillsFragment);
	}

	private void showCurrentBills() {
		setFragmentToActive(true, currentBillsFragment);
		setFragmentToActive(false, billsAnnualOverviewFragment);
		setFragmentToActive(false, billsSettingsFragment);
	}
	
	/*
	 * Inhalte je nach Vertragsart anzeigen; andere Verträge schließen die Activity
	 */
	private void UpdateContent() {
		BaseSubSelector selecthelper = BaseSubSelector.getInstance(this);
    	// Both postpaid mobile and DSL get the full tab set. Hardware-only contracts get the year
    	// overview alone with the group hidden, and any other subscription closes the activity.
    	if (selecthelper.isCurrentSubscriptionPostpaidMobile() || selecthelper.isCurrentSubscriptionPostpaidDSL()) {
			setTitle(getString(R.string.Nav_MenuItem_Invoices));
			updateSegmentedGroupVisibility();
		
			ShowContent(mSegmentedGroup.getCheckedRadioButtonId());
		} else if (selecthelper.isCurrentSubscriptionPostpaidHWOnly()) {
			setTitle(getString(R.string.Nav_MenuItem_AnualOverview));
			mSegmentedGroup.setVisibility(View.GONE);
			
			// The year-overview button is forced so the hidden group still resolves to a valid
			// checked id for ShowContent.
			mSegmentedGroup.check(R.id.billingYearOverviewRB); 
			
			ShowContent(mSegmentedGroup.getCheckedRadioButtonId());
		} else {
			finish();
		}
	}
	
	/*
	 * Segmented Group ggf. ausblenden
	 */
	private void updateSegmentedGroupVisibility() {
		// Without customer data nothing is hidden or re-evaluated, so the group keeps its current
		// visibility.
		if (currentCustomerData != null && currentCustomerData.getAccount() != null) {
			if (currentCustomerData.getAccount().hasForbiddenUseCase(ForbiddenUseCaseEnum.ACCOUNT_SHOW_DATA)) {
				mSegmentedGroup.findViewById(R.id.billingSettingsRB).setVisibility(View.GONE);
				
				// Weight um 1 verringern
				mSegmentedGroup.setWeightSum(mSegmentedGroup.getWeightSum() - 1);
			}
			
			if (invoices != null && !invoices.hasActiveInvoices()) {
				mSegmentedGroup.findViewById(R.id.billingYearOverviewRB).setVisibility(View.GONE);

				// Weight um 1 verringern
				mSegmentedGroup.setWeightSum(mSegmentedGroup.getWeightSum() - 1);
			}
			
			// A group with one visible segment or fewer has nothing to switch between, so the
			// whole control is hidden.
			if (mSegmentedGroup.countVisibleItems() <= 1) {
				mSegmentedGroup.setVisibility(View.GONE);
			} else {
				mSegmentedGroup.setVisibility(View.VISIBLE);
			}
		}
	}
	
    private boolean canReadData() {
    	BaseSubSelector subselector = BaseSubSelector.getInstance(getActivityContext());
    	// Both request methods check this, so nothing is fetched while the activity is inactive or
    	// the subscription is not postpaid.
    	return isActive() && subselector.isCurrentSubscriptionPostpaid();
    }	
	
	private void ReadCustomerData(boolean forceReload) {
    	if (canReadData())
    	{
			CustomerRequest request = new CustomerRequest(getActivityContext(), true) {
				@Override
				public void onData(RequestResult requestResult) { 
					currentCustomerData = (CustomerData) requestResult.getDataModel();
					
					// A missing customer model is reported with code 5 unless the result failed,
					// but the invoices request is sent in both cases, so the tabs are still updated
					// without customer data.
					if (currentCustomerData != null) {
						billsSettingsFragment.updateData(currentCustomerData);     	    			
	        			
	        			// Only a forced update drops the two persistent keys through
	        			// refreshEVNData; a normal update keeps them.
	        			if (forceReload) {
	        				refreshEVNData();
	        			}
	    			} else if (!requestResult.isFailed()) {
	    				// kein CustomerData-Model
	    				GenericRequestFailedHandling(5);
	    			}
					
					// Invoices losschicken
					ReadInvoicesData(false);
					
					// The failure handling runs after the invoices request has been sent, so a
					// delivered but failed result does not stop the chain.
					if (requestResult.isFailed()) {
						GenericRequestFailedHandling(requestResult);
	    			}
				}
				
				@Override
				public void onFailure(RequestResult requestResult) {
					L.e("Failure receving customerdata for billing settings - statuscode: " + requestResult.getStatusCode());
					
					GenericRequestFailedHandling(requestResult);
					// A customer request failure ends the chain: no invoices request is sent and
					// the layout shows the failure state from getWhat().
					ShowLayout(mMainLayout,requestResult.getWhat());	    				
				}
	
				@Override
				public void onCancel() {
					
				}
				
			};
		
			request.Execute(forceReload);
    	}

 	}	
	
	private void ReadInvoicesData(boolean forceReload) {
    	if (canReadData())
    	{
		  	InvoicesRequest invoicesRequest = new InvoicesRequest(this, true) {
				
				@Override
				public void onFailure(RequestResult requestResult) {
					GenericRequestFailedHandling(requestResult);
					ShowLayout(mMainLayout,requestResult.getWhat());
				}
				
				@Override
				public void onData(RequestResult requestResult) {
					invoices = (Invoices) requestResult.getDataModel();
					// UpdateContent runs even when the invoices model is null; only the
					// year-button hiding depends on it.
					UpdateContent();

					if (requestResult.isFailed()) {
						GenericRequestFailedHandling(requestResult);
					}
				}

				@Override
				public void onCancel() {
					
				}
			};
			
			invoicesRequest.Execute(forceReload);
    	}		
	}	
	
	/*
	 * Gecachte EVN-Daten löschen
	 */
	private void refreshEVNData() {
		// Each key is removed only if it is present.
		if (mDataStorage.HasPersistentKey("FIELD5201")) {
			mDataStorage.RemovePersistentKey("FIELD5201");
		}
		
		if (mDataStorage.HasPersistentKey("FIELD5200")) {
			mDataStorage.RemovePersistentKey("FIELD5200");
		}
	}
}
