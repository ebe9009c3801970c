package quadalia.myo2.app_requests.login.data;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

public class LoginAccountData extends BaseDataModel {
    @SerializedName("status")
    private String status;

    @SerializedName("sourceBrand")
    private String sourceBrand;

    @SerializedName("loginName")
    private String loginName;

    @SerializedName("networkIdentified")
    private Boolean networkIdentified;

    public String getLoginName() {
        // Never returns null: a null or empty name becomes "".
        return StringUtils.isNotEmpty(loginName) ? loginName : "";
    }

    /**
     * @return SOURCE-BRAND, wenn brand vorhanden ist, sonst SourceBrand.UNKNOWN.
     */
    public SourceBrand getSourceBrand() {
        return StringUtils.isNotEmpty(sourceBrand) ? SourceBrand.fromValue(sourceBrand) : SourceBrand.UNKNOWN;
    }

    /**
     * @return Registration-status, wenn status vorhanden ist, sonst RegistrationStatus.UNKNOWN.
     */
    public RegistrationStatus getRegistrationStatus() {
        // Like SourceBrand.fromValue, a non-empty status that names no constant after
        // upper-casing falls back to UNKNOWN.
        if (StringUtils.isNotEmpty(status)) {
            try {
                return RegistrationStatus.valueOf(status.toUpperCase());
            } catch (IllegalArgumentException e) {
                return RegistrationStatus.UNKNOWN;
            }
        }
        return RegistrationStatus.UNKNOWN;
    }

    /**
     * @return boolean - True, wenn der Registration-status NOT_REGISTERED ist, False sonst.
     */
    public boolean isNotRegistered() {
        return (RegistrationStatus.NOT_REGISTERED == getRegistrationStatus());
    }

    /**
     * @return boolean - True, wenn die Source-Brand bekannt ist und nicht SourceBrand.o2 ist. False sonst.
     */
    public boolean isMigratedCustomer() {
        SourceBrand mc = getSourceBrand();
        // A missing or unrecognised brand maps to UNKNOWN, so it counts as not migrated.
        return (mc != SourceBrand.UNKNOWN && mc != SourceBrand.o2);
    }

}
