/*
 * Supplies bank-edit screens with null-tolerant reads of the account's bank fields and account
 * type, and runs the server check of entered bank data. Each getSafe reader walks the edit data
 * inside a try block, so a missing link in the chain yields an empty string, false or the customer
 * name instead of an exception. validateBankData sends a request, and onBankDataValidationResponse
 * decodes its success reply. It then reports through one of the three abstract callbacks, through
 * the generic failure handler, or only through a screen message. Subclasses implement those
 * callbacks to apply the outcome.
 */
package quadalia.myo2.customer.edit_modules;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.AccountType;
import quadalia.myo2.app_requests.validation.BankDataValidationRequest;
import quadalia.myo2.app_utils.JSONUtils;

import org.json.JSONObject;

public abstract class CDAbstractEditBank extends CDAbstractEdit {
	
	/**
	 * The getSafeCustomerName value is passed to getSafeValue and is also returned directly when
	 * any link in the account and bank data chain throws.
	 */
	protected String getSafeAccountHolderName(){
		String accountholder;
		try {
			accountholder = getSafeValue(getEditData().getAccount().getBankData().getAccountHolderName(), getSafeCustomerName());
		} catch (Exception e) {
			accountholder = getSafeCustomerName();
		}
		return accountholder;
	}
	
	/**
	 * On any exception the billing email is empty, not the contact email that getSafeValue
	 * receives as its second argument.
	 */
	@Override
	protected String getSafeBillingEmail(){
		String email = "";
		try {
			email = getSafeValue(getEditData().getAccount().getBillingEmail(), getSafeContactEmail());
		} catch (Exception e) {
			email = "";
		}
		return email;
	}
	
	/**
	 * The IBAN, BIC, account number, routing number and bank name readers share one shape: null
	 * goes to getSafeValue as the second argument, and an exception anywhere in the chain gives an
	 * empty string.
	 */
	protected String getSafeIban(){
		String iban = "";
		try {
			iban = getSafeValue(getEditData().getAccount().getBankData().getIban(), null);
		} catch (Exception e) {
			iban = "";
		}
		return iban;
	}
	
	protected String getSafeBic(){
		String bic = "";
		try {
			bic = getSafeValue(getEditData().getAccount().getBankData().getBic(), null);
		} catch (Exception e) {
			bic = "";
		}
		return bic;
	}
	
	protected String getSafeBankAccountNumber(){
		String accountnumber = "";
		try {
			accountnumber = getSafeValue(getEditData().getAccount().getBankData().getBankAccountNumber(), null);
		} catch (Exception e) {
			accountnumber = "";
		}
		return accountnumber;
	}
	
	protected String getSafeBankRoutingNumber(){		
		String routingnumber = "";
		try {
			routingnumber = getSafeValue(getEditData().getAccount().getBankData().getBankRoutingNumber(), null);
		} catch (Exception e) {
			routingnumber = "";
		}
		return routingnumber;
	}

	protected String getSafeBankName(){
		String bankname = "";
		try {
			bankname = getSafeValue(getEditData().getAccount().getBankData().getBankName(), null);
		} catch (Exception e) {
			bankname = "";
		}
		return bankname;
	}
	
	/**
	 * The three type checks each test for one enum value, so an account of another type makes all
	 * three return false, and so does one that cannot be read.
	 */
	protected boolean getSafeIsPrepaid(){
		boolean isprepaid = false;
		try {
			if (getEditData().getAccount().getAccountType() == AccountType.PREPAID ) {
				isprepaid = true;
			}
		} catch (Exception e) {
			isprepaid = false;
		}
		return isprepaid;
	}
	
	protected boolean getSafeIsPostpaid(){
		boolean isPostpaid = false;
		try {
			if (getEditData().getAccount().getAccountType() == AccountType.POSTPAID_STANDARD ) {
				isPostpaid = true;
			}
		} catch (Exception e) {
			isPostpaid = false;
		}
		return isPostpaid;
	}
	
	protected boolean getSafeIsMyHandy(){
		boolean isMyHandy = false;
		try {
			if (getEditData().getAccount().getAccountType() == AccountType.MYHANDY ) {
				isMyHandy = true;
			}
		} catch (Exception e) {
			isMyHandy = false;
		}
		return isMyHandy;
	}
	
	protected boolean getSafeHasBankData(){
		boolean hasBankData = false;
		try {
			hasBankData = getEditData().hasBankData();
		} catch (Exception e) {
			hasBankData = false;
		}
		return hasBankData;
	}
	
	/**
	 * True only for a prepaid account without bank data; if either read fails, the account counts
	 * as not prepaid, so this returns false.
	 */
	protected boolean isPrepaidBankCreate(){
		return (getSafeIsPrepaid() && !getSafeHasBankData());
	}
	
	/**
	 * A null reply object gives status 0, which the response handler treats as success.
	 */
	private int validationGetErrorStatus(JSONObject jObject)
	{
		int res = 0;
		if (jObject != null) {
			res = JSONUtils.getJSONIntDef(jObject, "errorStatus");
		}
		return res;
	}
	
	/**
	 * A missing object and a missing code both map to "0", which CDBankValidationError.fromKey
	 * resolves to MCE_UNKNOWN because no key is a prefix of it.
	 */
	private String validationGetErrorCode(JSONObject jObject)
	{
		String res = null;
		if (jObject != null) {
			res = JSONUtils.getJSONStringDef(jObject, "errorCode");
		}
		if (res == null) {
			res = "0";
		}
		return res;
	}

	protected abstract void onBankValidationSuccess(JSONObject jBankData);
	protected abstract void onBankValidationError(CDBankValidationError validationerror);
	protected abstract void onBankValidationRevision(JSONObject jRevisedBankData);
	
	/**
	 * Only a success reply is interpreted here; transport failures go to the generic handler, and
	 * a cancel is ignored without invoking any callback.
	 */
	protected void validateBankData(JSONObject jBankData){
		BankDataValidationRequest request = new BankDataValidationRequest(getActivityContext(), true){

			@Override
			protected void onSuccess(int what, int statuscode, String content) {
				onBankDataValidationResponse(what, statuscode, content);
			}

			@Override
			protected void onFailure(int what, int statuscode, String content) {
				GenericRequestFailedHandling(what, statuscode, content, 0);
			}

			@Override
			protected void onCancel() {
			}
		};
		request.Execute(jBankData);
	}
	
	/**
	 * With status 200 and a one-item list, errorStatus carries the verdict: 0 is success and 400 a
	 * rejection. Example: errorCode "MCE_VALIDATEBANK_INVALID_IBAN" maps to MCE_INVALID_IBAN and
	 * the single-field message, while a missing code becomes "0", MCE_UNKNOWN and the general
	 * message.
	 */
	private void onBankDataValidationResponse(int what, int statuscode, String content){
		CDBankValidationError validationerror;
		
		switch( statuscode ){
		case 200:
			JSONObject jBankData;
			
			int count = JSONUtils.jsonGetItemCount( content );
			// Any count other than 0 or 1 only shows the not-unique message; no subclass callback
			// runs.
			switch( count ){ 
				case 0:	// liste leer
					validationerror = CDBankValidationError.MCE_UNKNOWN;
					onBankValidationError(validationerror);
					msgValidationResponse( getResources().getString(R.string.CDEdit_BankMsgBadData) );	
					break;
				case 1:	// passt
					jBankData 		= JSONUtils.jsonGetFirstObject( content );
					int errorstatus = validationGetErrorStatus( jBankData );
					String errorcode= validationGetErrorCode( jBankData );
					
					if( errorstatus == 0 ){
						resetMessage();
						onBankValidationSuccess( jBankData );
					} 
					else if( errorstatus == 400 ){
						validationerror= CDBankValidationError.fromKey(errorcode);
						onBankValidationError(validationerror);
						if( validationerror != CDBankValidationError.MCE_UNKNOWN ){
							msgValidationResponse( getResources().getString(R.string.CDEdit_BankMsgBadDataSingle) ); 
						}
						else {
							msgValidationResponse( getResources().getString(R.string.CDEdit_BankMsgBadData) ); 
						}
					}
					else{
						GenericRequestFailedHandling(what, statuscode, content, 0);
					}					
					break;
				default:
					msgValidationResponse( getResources().getString(R.string.CDEdit_BankMsgDataNotUnique) );					
					break;
			}
			break;
			
		// 203 carries server-corrected data: the first object goes to onBankValidationRevision,
		// and the message is shown as info rather than as an error.
		case 203:
			jBankData = JSONUtils.jsonGetFirstObject( content );
			onBankValidationRevision(jBankData);
			msgValidationResponseInfo(getResources().getString(R.string.CDEdit_BankMsgRevisedData));
			break;
			
		default:			
			GenericRequestFailedHandling(what, statuscode, content, 0);
		}

	}
		
}
