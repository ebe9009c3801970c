package quadalia.myo2.app_datamodels.billing;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * DataModel for the list of doc parts of a bill: the bill doc id and its type.
 * 
 * * example:
 * "documents": [
 * 	{	"billDocID": "10000000001",
        "billDocType": "BILL_PDF"
 *  }, {
 *      "billDocID": "10000000002",
        "billDocType": "EVN_PDF"
    }
 * ]
 * 
 */
public class BillDocPartEntry extends BaseDataModel {
	@SerializedName("billDocID")          private String billDocID;
	@SerializedName("billDocType")        private BillDocType billDocType;
	
	public @NonNull
	String getBillDocID() {
		// Never null; a missing id becomes "".
		return StringUtils.isNotEmpty(billDocID) ? billDocID : "";
	}

	public @NonNull BillDocType getBillDocType() {
		// A null type becomes UNKNOWN, so callers can compare with == without a null check.
		return billDocType != null ? billDocType : BillDocType.UNKNOWN;
	}
}
