/*
 * Shows the billing-address entry of a customer-data screen, or hides it, depending on the account
 * type and on whether the customer is postpaid or prepaid. The host passes a CustomerData to
 * provideLayoutForBillingAddressForCustomerData after onCreateView has inflated mMainLayout,
 * because the layout step writes straight into that view. For postpaid customers the entry shows
 * the address as multi-line text, and a click runs onClickEdit. onClickEdit records a tracking
 * event and opens the edit activity in one of two modes, chosen by the account's bill media type.
 */
package quadalia.myo2.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.AccountType;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.customer.BillMediaType;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.customer.edit_modules.CDEditActivity;
import quadalia.myo2.customer.edit_modules.CDEditType;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtTextLink;

public class BillAddressFragment extends BaseNavFragment {
    private View mMainLayout;
    /**
     * Data last passed in by the host; both the layout step and onClickEdit read it.
     */
    private CustomerData currentCustomerData;

    public BillAddressFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mMainLayout = inflater.inflate(R.layout.o2theme_custdata_billing_address, null);
        return mMainLayout;
    }

    /* 
     * Daten von der Activity übernehmen 
     */
    public void provideLayoutForBillingAddressForCustomerData(CustomerData customerData) 
    {
        // The reference is stored even when it is null, but the layout is only rebuilt for a
        // non-null value, so a null call leaves the current display as it is.
        this.currentCustomerData = customerData; 
        
        if (currentCustomerData != null)
        {
            provideLayoutForBillingAddress();
        }
    }      
    
    private void provideLayoutForBillingAddress()
    {
        // Read-only when the account forbids the ACCOUNT_UPDATE_DATA use case; without an account
        // it stays false.
        boolean isReadOnly = false;
        AccountsEntry sAccount = currentCustomerData.getAccount();
        if (sAccount != null)
        {
            isReadOnly = sAccount.hasForbiddenUseCase(ForbiddenUseCaseEnum.ACCOUNT_UPDATE_DATA);
        }
        
        // Locked only when the customer data is marked not editable, an account exists and
        // hasState_IS_or_FR holds for it.
        boolean isNotEditable = false;
        if (currentCustomerData.isNotEditable() && sAccount != null &&
            sAccount.hasState_IS_or_FR())
        {
          isNotEditable = true;
        } 

        // The MYHANDY check comes first, so such an account hides the section even if the customer
        // also counts as postpaid.
        if (sAccount != null && sAccount.getAccountType() == AccountType.MYHANDY)
        {
          mMainLayout.setVisibility(View.GONE);
        }
        else if (currentCustomerData.isPostpaid())
        {
          mMainLayout.setVisibility(View.VISIBLE);
            
          ExtTextLink invoice_address_entry = (ExtTextLink) mMainLayout.findViewById(R.id.invoice_address_entry);
          
          if (invoice_address_entry != null)
          {
              invoice_address_entry.setLinkText(getString(R.string.CustData_ItemTitleBillingAddress));
              invoice_address_entry.setMetaVisible(true);
              invoice_address_entry.setStatusVisible(false);
              invoice_address_entry.setOnClickListener(new View.OnClickListener()            
              {
                  @Override
                  public void onClick(View v)
                  {
                      onClickEdit();
                  }
              });
              
              // Example: company "Firm", street "Main St 1", no additional info and "12345 Town"
              // give three lines: company, street, then zip and city. Once hasBillingAddress is
              // true, the street and zip/city parts are always added; only the company and the
              // additional info are optional.
              String metaText = "";
  
              if (currentCustomerData.hasBillingAddress())
              {
                // Company name
                if (StringUtils.isNotEmpty(currentCustomerData.getBillingCompanyName()))
                {
                    metaText  = metaText + currentCustomerData.getBillingCompanyName() + "\n";
                }
                
                // StreetAndHouseNumber
                metaText = metaText + currentCustomerData.getBillingStreetAndHouseNumber();
                
                // Additional info
                if (currentCustomerData.hasBillingAdditionalContactAddressInfo())
                {
                    metaText  = metaText + "\n" + currentCustomerData.getBillingAdditionalInfo();
                }
  
                // City
                metaText  = metaText + "\n" + currentCustomerData.getBillingZipAndCity();
              }
              else 
              {
                  // Without an address the entry shows a prompt text instead, and a click still
                  // leads to the editor.
                  metaText = metaText + getResources().getString(R.string.CustData_ItemTitleBillingAddressNotSetCreate);
              }
              invoice_address_entry.setMetaText(metaText);
              
              // Either flag locks the entry, but the meta text is filled in first.
              if (isReadOnly || isNotEditable)
              {
                  invoice_address_entry.setReadOnly(getActivityContext());
              }
          }          
        }
        else if (currentCustomerData.isPrepaid())
        {
          mMainLayout.setVisibility(View.GONE);
        }
        else
        {
          // Any other customer type keeps the section visible and hides only the billingDataLL
          // block inside it.
          mMainLayout.setVisibility(View.VISIBLE);
          
          LinearLayout billingDataLL = (LinearLayout) mMainLayout.findViewById(R.id.billingDataLL);            
          if (billingDataLL != null)
          {
            billingDataLL.setVisibility(View.GONE);
          }          
        }
    }    
    
    public void onClickEdit()
    {
        // Nothing happens, not even tracking, when the customer data has no account.
        AccountsEntry accountsEntry = currentCustomerData.getAccount();
        if (accountsEntry != null)
        {
            BillMediaType billMediaType = accountsEntry.getBillMediaType();

            // The tracking label depends on the account's own hasBillingAddress, not on the
            // customer-data check used for the display text.
            GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), accountsEntry.hasBillingAddress() ? "customerdata_change_billaddress_edit" : "customerdata_create_billaddress_edit");
            
            // Every media type other than INTERNET, including a null one, opens the BILLING_ADVISE
            // editor; only INTERNET opens the BILLING_ADDRESS editor directly.
            if (billMediaType != BillMediaType.INTERNET) 
            {
                Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.BILLING_ADVISE, currentCustomerData);
                startActivity(intent);
            }
            else
            {
                Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.BILLING_ADDRESS, currentCustomerData);
                startActivity(intent);
            }
        }
    }
}
