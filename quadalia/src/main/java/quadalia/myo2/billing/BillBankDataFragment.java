/*
 * Shows or hides the bank-data entry of a customer-data screen and fills it with IBAN, BIC and
 * bank name, or with a prompt text. The host calls provideLayoutForBankData with a CustomerData
 * after onCreateView, because the layout step writes into the inflated view. That step first
 * decides visibility from the customer type, any stored bank data and the forbidden use cases.
 * fillAndMakeVisibleSection then sets the title, the text and the read-only state. A click runs
 * onClickEdit, which tracks the action and opens the bank-data editor.
 */
package quadalia.myo2.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.customer.BankData;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.customer.PaymentType;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.customer.edit_modules.CDEditActivity;
import quadalia.myo2.customer.edit_modules.CDEditType;

import extcontrols.ExtTextLink;

public class BillBankDataFragment extends BaseNavFragment {
	/**
	 * Data last passed in; the layout step and onClickEdit both read it.
	 */
	private CustomerData currentCustomerData;
	private View mMainLayout ;



	public BillBankDataFragment() {


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mMainLayout = inflater.inflate(R.layout.o2theme_custdata_banking, null);

		return mMainLayout;
	}

	/**
	 * customerData must not be null, because the layout step calls getAccount on it without a
	 * check.
	 */
	public void provideLayoutForBankData(CustomerData customerData) {
		this.currentCustomerData = customerData;
		provideLayoutForBankData();
	}

	private void provideLayoutForBankData() {
		AccountsEntry sAccount = currentCustomerData.getAccount();

        if (sAccount != null)
        {
            boolean hasBankData = currentCustomerData.hasBankData();
            // True if the account forbids either registering for direct debit or updating data.
            boolean isCreateForbidden = sAccount.hasOneForbiddenUseCase(ForbiddenUseCaseEnum.ACCOUNT_REGISTER_FOR_DIRECT_DEBIT, ForbiddenUseCaseEnum.ACCOUNT_UPDATE_DATA);
            if (currentCustomerData.isPrepaid() || currentCustomerData.isPostpaid()) 
            {
                // For prepaid and postpaid customers the section shows when bank data exists or
                // may still be created; for example, no bank data and a forbidden direct-debit
                // registration give GONE.
                if (hasBankData || !isCreateForbidden)
                {
                    mMainLayout.setVisibility(View.VISIBLE);
                    fillAndMakeVisibleSection();
                }
                else
                {
                    mMainLayout.setVisibility(View.GONE);
                }
            }
            else if (!currentCustomerData.isMyHandy())
            {
                // Reached for a customer that is neither prepaid, postpaid nor MyHandy.
                mMainLayout.setVisibility(View.GONE);
            } 
            else
            {                
                // MyHandy customers always get the section, with no check of bank data or
                // forbidden use cases.
                mMainLayout.setVisibility(View.VISIBLE);
                fillAndMakeVisibleSection();
            }
        }
        else
        {
            // Without an account the section is hidden whatever the customer type.
            mMainLayout.setVisibility(View.GONE);
        }

	}
	
	private void fillAndMakeVisibleSection()
	{
        AccountsEntry sAccount = currentCustomerData.getAccount();
        
        boolean isReadOnly = false;
        if (sAccount != null)
        {
            // Read-only when the account forbids updating the bank account or updating data in
            // general.
            isReadOnly = sAccount.hasOneForbiddenUseCase(ForbiddenUseCaseEnum.ACCOUNT_UPDATE_BANK_ACCOUNT, ForbiddenUseCaseEnum.ACCOUNT_UPDATE_DATA);
        }

        boolean isNotEditable = false;
        // Same lock rule as the address section: the customer data is not editable and
        // hasState_IS_or_FR holds for the account.
        if (currentCustomerData.isNotEditable() && 
            currentCustomerData.getAccount().hasState_IS_or_FR())
        {
          isNotEditable = true;
        } 
        
		ExtTextLink invoice_entry = (ExtTextLink) mMainLayout.findViewById(R.id.invoice_entry);

		if (invoice_entry != null)
		{
		    invoice_entry.setMetaVisible(true);
		    invoice_entry.setStatusVisible(false);
		
            // Only PREPAID, POSTPAID_STANDARD and MYHANDY set a title; any other type leaves the
            // link text as it was inflated.
            switch (sAccount.getAccountType())
    		{
    		    case PREPAID:
    		        invoice_entry.setLinkText(getString(R.string.CustData_GroupTitleBankDataCharge));
                    break;
    		    
    		    case POSTPAID_STANDARD:
    		        invoice_entry.setLinkText(getString(R.string.CustData_GroupTitleBillingBankData));
    		        break;
    		        
    		    case MYHANDY:
    		        invoice_entry.setLinkText(getString(R.string.CustData_GroupTitleMyHandyBankData));
                    break;
    		}
    		
    		String metaText = null;
    		PaymentType paymentType = sAccount.getPaymentType();
    		// Bank details count only for prepaid customers, or for postpaid and MyHandy ones
    		// paying by DIRECT_DEBIT; a postpaid customer with another payment type sees the
    		// no-bank-data text.
    		boolean enableBankData = 
                ((currentCustomerData.isPostpaid() || currentCustomerData.isMyHandy()  ) && paymentType == PaymentType.DIRECT_DEBIT) || 
                (currentCustomerData.isPrepaid());

            // A read-only account shows the no-bank-data text even when bank details exist.
            if (!enableBankData || isReadOnly)
            {
                metaText = getResources().getString(R.string.CustData_ItemTitleNoBankData);
            }
            else
            {
                if (currentCustomerData.hasBankData())
                {
                    BankData bankData = sAccount.getBankData(); 
                    // If the customer data reports bank data but the account holds none, metaText
                    // stays null and is passed on as null.
                    if (bankData != null)
                    {
                        metaText = bankData.getIban() + "\n" + bankData.getBic() + "\n" + bankData.getBankName();
                    }
                }
                else
                {
                    metaText = getResources().getString(R.string.CustData_Data_SetBankAccount_Now);
                }
            }
    		invoice_entry.setMetaText(metaText);
    		
    		invoice_entry.setOnClickListener(new View.OnClickListener()
    		{
                @Override
                public void onClick(View v)
                {
                    onClickEdit();
                }
            });
    		
          // The listener is set first; either flag then switches the entry to read-only.
          if (isReadOnly || isNotEditable)
          {
              invoice_entry.setReadOnly(getActivityContext());
          }
		}
	}
	
	public void onClickEdit()
	{
        // The label is chosen by the customer data's hasBankData, the same check that picks the
        // display text.
        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), currentCustomerData.hasBankData() ? "customerdata_change_billbank_edit" : "customerdata_create_billbank_edit");
        
        // Every click opens the same BANK_DATA editor, whatever the account state.
        Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.BANK_DATA, currentCustomerData);
        startActivity(intent);
	}
}
