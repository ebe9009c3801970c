/*
 * Parses one subscription JSON string into two forms: a raw JSONObject that the text getters read,
 * and a Gson-mapped Subscription. parseJSON must come first, and each call replaces the raw
 * object. The getters then build display strings for tariff name, contract period and renewal,
 * packs, and DSL address with VoIP numbers, falling back to null when the needed fields are
 * missing.
 */
package quadalia.myo2.contract;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContractSubHelper {
	
	private Context			mContext;
	/**
	 * Raw parsed object that every getter reads. Until parseJSON runs it is null, and the getters
	 * that check it return null.
	 */
	private JSONObject 		mSubscription;
    private Gson            mGson;
    /**
     * The Gson result is read only by hasData here.
     */
    private Subscription    currentSubscription;

	
	public ContractSubHelper(Context context) {
		
		mContext = context;
        mGson = GsonFactory.getGson();
	}
	
	public boolean hasData() {
		// hasData is true only when both the raw object and the Gson mapping exist.
		return (mSubscription != null && currentSubscription != null);
	}
	
	public boolean parseJSON(String result) {
		
		mSubscription = JSONUtils.newJSONObjectDef(result);

        try {
            // On a syntax error the exception is logged and currentSubscription keeps its previous
            // value, so hasData can still be true from an earlier parse.
            currentSubscription = mGson.fromJson(result, Subscription.class);
        } catch (JsonSyntaxException e) {
            L.e("Cannot parse content", e);
        }

		return hasData();
	}
	
	public String getTariffName() {
		
		return JSONUtils.getJSONStringDef(mSubscription, "tariffFrontendName");
	}

	public String getContractInfo() {
		
		String res = null;
		
		if (mSubscription != null) {
			
			JSONObject jContractExtensionDetail = JSONUtils.getJSONObjectDef(mSubscription, "contractExtensionDetail");

			String currentContractStartDate;
			String currentContractEndDate;
			
			// With a contractExtensionDetail object, the start date comes from its
			// currentContractStartDate; otherwise it comes from activationDate. The end date is
			// deactivationDate in both cases.
			if (jContractExtensionDetail != null) {
				currentContractStartDate = JSONUtils.getJSONFormattedDateDef(jContractExtensionDetail, "currentContractStartDate", mContext.getResources().getString(R.string.Generic_DateFormatZeroLead));
                currentContractEndDate = JSONUtils.getJSONFormattedDateDef(mSubscription, "deactivationDate", mContext.getResources().getString(R.string.Generic_DateFormatZeroLead));

			} else {
				currentContractStartDate = JSONUtils.getJSONFormattedDateDef(mSubscription, "activationDate", mContext.getResources().getString(R.string.Generic_DateFormatZeroLead));
                currentContractEndDate = JSONUtils.getJSONFormattedDateDef(mSubscription, "deactivationDate", mContext.getResources().getString(R.string.Generic_DateFormatZeroLead));
			}
			
			// Without a start date no period lines are written, even if an end date exists.
			if (currentContractStartDate != null) {
				
				res = mContext.getResources().getString(R.string.Cont_ItemTitleContractPeriodStart);
				res += " " + currentContractStartDate;
				if (currentContractEndDate != null) {
					res += "\n" + mContext.getResources().getString(R.string.Cont_ItemTitleContractPeriodEnd) + " " + currentContractEndDate;
				}
			}
			
			if (jContractExtensionDetail != null) {
				
				// The renewal line is always preceded by a newline. With no start date, res is
				// just "\n" followed by the renewal text.
				res = (res != null ? res : "") + "\n";
				
				boolean isTodayOrPast = JSONUtils.jsonIsDateTodayOrInPastDef(jContractExtensionDetail, "earliestPossibleExtensionDate");
				String earliestPossibleExtensionDate = JSONUtils.getJSONFormattedDateDef(jContractExtensionDetail, "earliestPossibleExtensionDate", mContext.getString(R.string.Generic_DateFormatZeroLead));
				
				// There are three outcomes: no extension date means not renewable; a date today or
				// earlier means renewable now; a future date is inserted into the template in
				// place of $DATE$.
				if (earliestPossibleExtensionDate == null) {
					res += mContext.getResources().getString(R.string.Cont_ItemTitleContractRenewableNo);
				} else if (isTodayOrPast) {
					res += mContext.getResources().getString(R.string.Cont_ItemTitleContractRenewableYes);
				} else {
					String text = mContext.getResources().getString(R.string.Cont_ItemTitleContractRenewableDate);
					text = text.replace("$DATE$", earliestPossibleExtensionDate);
					res += text;
				}
			}
		}
		
		return res;
	}
	
	public JSONArray getPacks() {
		
		return JSONUtils.getJSONArrayDef(mSubscription, "packs");
	}

	/**
	 * 
		"subTypeModel": {
			"dslAddress": { ... },
			"voipDetails": [ { "voipPhoneNumber": { "ndc", "subscriberNumber" } }, { ... } ]
		}
	 */
	public String getDSLContractDetails() {
		
		String res = null;
		
		if (mSubscription != null) {
			
			JSONObject subTypeModel = JSONUtils.getJSONObjectDef(mSubscription, "subTypeModel");
			
			if (subTypeModel != null) {
				
				JSONObject dslAddress = JSONUtils.getJSONObjectDef(subTypeModel, "dslAddress");

				if (dslAddress != null) {
					
					// The address block starts with its header and a newline, followed by the
					// address formatted by jsonToAddressString.
					res = mContext.getResources().getString(R.string.Cont_ItemTitleFixedNetAddress) + "\n";
					res += JSONUtils.jsonToAddressString(dslAddress, null);
				}

				JSONArray voipDetails = JSONUtils.getJSONArrayDef(subTypeModel, "voipDetails");
				
				if (voipDetails != null && voipDetails.length() > 0) {
					
					// The VoIP header starts the text when there is no address; otherwise it is
					// separated from the address by a blank line.
					if (res == null) {
						res = mContext.getResources().getString(R.string.Cont_ItemTitleFixedNetNumber) + "\n";
					} else {
						res += "\n\n";
						res += mContext.getResources().getString(R.string.Cont_ItemTitleFixedNetNumber) + "\n";
					}
				
					// Each number is written as "ndc/subscriberNumber", with a newline between
					// entries but not after the last index. For example, two entries give
					// "Header\nA/B\nC/D". Entries without a voipPhoneNumber object are skipped.
					for (int i = 0; i < voipDetails.length(); i++) {
						
						JSONObject item = JSONUtils.getJSONObjectDef(voipDetails, i);
						if (item != null) {
							
							JSONObject voipPhoneNumber = JSONUtils.getJSONObjectDef(item, "voipPhoneNumber");
							if (voipPhoneNumber != null) {
								
								res += JSONUtils.getJSONStringDef(voipPhoneNumber, "ndc");
								res += "/";
								res += JSONUtils.getJSONStringDef(voipPhoneNumber, "subscriberNumber");
								
								if (i < voipDetails.length() - 1) {
									res += "\n";
								}
							}
						}
					}
				}
			}
		}

		return res;
	}

}
