/*
 * Keeps the fraud status as the raw JSON string and turns it into the nested FraudStatus enum on
 * each read.
 */
package quadalia.myo2.app_datamodels.subscription;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class IdentityModel extends BaseDataModel {

	@SerializedName("fraudStatus")
    private String fraudStatus;

    public IdentityModel() {
    }

	public FraudStatus getFraudStatus() {
		// Parses on every call, so an unexpected or missing value still yields a constant rather
		// than null.
		return FraudStatus.parse(fraudStatus);
	}

	public static enum FraudStatus {

        UNKNOWN,
        NONE,
        FRAUD;

        /**
         * Compares constant names case-insensitively and falls back to UNKNOWN: "fraud" gives
         * FRAUD, while null or "blocked" gives UNKNOWN.
         */
        public static FraudStatus parse(String status) {
            FraudStatus parsedStatus = UNKNOWN;
            for (FraudStatus fraudStatus : FraudStatus.values()) {
                if (fraudStatus.name().equalsIgnoreCase(status)) {
                    parsedStatus = fraudStatus;
                    break;
                }
            }
            return parsedStatus;
        }
    }
}
