/*
 * Holds the company details parsed from JSON by Gson (name, registry city and number, fax and
 * phone numbers), exposing only the company name.
 */
package quadalia.myo2.app_datamodels.customer;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;

import com.google.gson.annotations.SerializedName;

/**
 * Business particularities data model
 */
public class CompanyInfo extends BaseDataModel {

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("companyRegistryCity")
    private String companyRegistryCity;

    @SerializedName("companyRegistryNumber")
    private String companyRegistryNumber;

    @SerializedName("contactFaxNumber")
    private PhoneNumber contactFaxNumber;

    @SerializedName("contactPhoneNumber")
    private PhoneNumber contactPhoneNumber;


    @NonNull
    public String getCompanyName() {
        // A missing name becomes "" rather than null, so CustomerData.getCompanyNameForDisplay can
        // test it for emptiness and fall back to its own companyName.
        return this.companyName != null ? this.companyName : "";
    }
}
