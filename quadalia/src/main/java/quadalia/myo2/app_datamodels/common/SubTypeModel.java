/*
 * Holds one subscription as read from JSON by Gson through the @SerializedName keys, and turns its
 * nullable fields into values ready for display. Most getters replace a missing string or list
 * with an empty one, so callers and the shared EMPTY instance get no null from them. Phone number
 * lookups use phoneNumber first and then the first VoipDetailsEntry, whose getter itself never
 * returns null. The DSL address and the VoIP numbers are built into multi-line strings for
 * display.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.subscription.ContractTerminationStatus;
import quadalia.myo2.app_datamodels.subscription.LinesEntry;
import quadalia.myo2.app_datamodels.subscription.SimcardInfosEntry;
import quadalia.myo2.app_datamodels.subscription.UDPStatus;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SubTypeModel extends BaseDataModel {
	/**
	 * Shared instance made by the no-argument constructor, so every field is null or false; any
	 * code that references EMPTY sees the same object.
	 */
	public static SubTypeModel EMPTY = new SubTypeModel();

	@NonNull
	public String getType() {
		return type != null ? type : "";
	}

	/**
	 * Primary phone number of this subscription, falling back to the first VoIP number.
	 */
	@Nullable
	public PhoneNumber getPhoneNumber() {
		// Returns null only when there is no own number and the VoIP list is empty or starts with
		// a null entry. A non-null first entry yields a PhoneNumber because getVoipPhoneNumber
		// substitutes an empty one.
		if (phoneNumber != null) {
			return phoneNumber;
		} else if (!getVoipDetails().isEmpty() && getVoipDetails().get(0) != null) {
			return getVoipDetails().get(0).getVoipPhoneNumber();
		} else {
			return null;
		}
	}

	/**
	 * Primary phone number of this subscription in national format.
	 */
	@NonNull
	public String getDomesticMsisdn() {
		// Unlike getPhoneNumber, the VoIP fallback applies only when type equals DSL ignoring
		// case. With no phoneNumber, type "dsl" uses the first VoIP number, while type "MOBILE"
		// returns an empty string.
		return phoneNumber != null
				? phoneNumber.getNumberWithoutCountryCodeAndHyphen()
				: getType().equalsIgnoreCase("DSL") && !getVoipDetails().isEmpty()
						? getVoipDetails().get(0).getVoipPhoneNumber().getNumberWithoutCountryCodeAndHyphen()
						: "";
	}

	/**
	 * Primary msisdn in national format.
	 */
	@NonNull
	public String getDomesticMobileMsisdn() {
		// Uses a different PhoneNumber formatter than getDomesticMsisdn and has no VoIP fallback,
		// so a DSL line without phoneNumber gives an empty string.
		return phoneNumber != null ? phoneNumber.getNumberWithoutCountryCode() : "";
	}

	/**
	 * Primary phone number in national format including space instead of hyphen.
	 */
	@NonNull
	public String getPhoneNumberWithSpace() {
		return phoneNumber != null ? phoneNumber.getNumberWithoutCountryCodeButSpace() : "";
	}

	@NonNull
	public String getMsisdn() {
		return StringUtils.isNotEmpty(msisdn) ? msisdn : "";
	}

	@Nullable
	public GenionFLN getGenionFLN() {
		return genionFLN;
	}

	@Nullable
	public HomeZoneAddress getHomeZoneAddress() {
		return homeZoneAddress;
	}

	@NonNull
	public String getArticleName() {
		return StringUtils.isNotEmpty(articleName) ? articleName : "";
	}

	@NonNull
	public String getContractNumber() {
		return StringUtils.isNotEmpty(contractNo) ? contractNo : "";
	}

	@Nullable
	public Date getPurchaseDate() {
		return purchaseDate;
	}

	public Date getCancellationDate() {
		return cancellationDate;
	}

	@Nullable
	public DslAddress getDslAddress() {
		return dslAddress;
	}

	@NonNull
	public String getDisplayDslAddress() {
		// Builds the street line, an optional info line and then the zip and city line. For street
		// "Main", number "5", extension "a", zip "12345" and city "Town", the result is "Main
		// 5a\n12345 Town".
		String displayString = "";

		if (dslAddress != null) {
			if (!dslAddress.getStreet().isEmpty()) {
				displayString += dslAddress.getStreet();
			}
			if (!dslAddress.getHouseNumber().isEmpty()) {
				displayString += " " + dslAddress.getHouseNumber();
			}
			// The extension is appended without a space and only when a house number exists, so an
			// extension on its own is dropped.
			if (!dslAddress.getHouseNumber().isEmpty() && !dslAddress.getHouseNumberExtension().isEmpty()) {
				displayString += dslAddress.getHouseNumberExtension();
			}
			// The line break is added only when the street line has content, so an address with
			// only zip and city produces a single line.
			if (!displayString.isEmpty()) {
				displayString += "\n";
			}
			if (!dslAddress.getAdditionalInfo().isEmpty()) {
				displayString += dslAddress.getAdditionalInfo() + "\n";
			}
			if (!dslAddress.getZip().isEmpty()) {
				displayString += dslAddress.getZip();
			}
			// If zip is empty but city is set, the last line starts with a space.
			if (!dslAddress.getCity().isEmpty()) {
				displayString += " " + dslAddress.getCity();
			}
		}

		return displayString;
	}

	@NonNull
	public List<VoipDetailsEntry> getVoipDetails() {
		// Collections.emptyList is immutable, so callers must not add to the list returned for an
		// absent field.
		return voipDetails != null ? voipDetails : Collections.emptyList();
	}

	@NonNull
	public String getDisplayVoipPhoneNumbers() {
		String displayString = "";

		// A separator is added before each entry once some text exists, even when that entry's
		// number is empty. Numbers "A", "", "B" give "A\n\nB", while empty numbers at the start
		// leave no blank line.
		for (VoipDetailsEntry voipDetailsEntry : getVoipDetails()) {
			if (!displayString.isEmpty()) {
				displayString += "\n";
			}

			String number = voipDetailsEntry.getVoipPhoneNumber().getNumberWithoutCountryCodeAndHyphen();
			if (StringUtils.isNotEmpty(number)) {
				displayString += number;
			}
		}

		return displayString;
	}

	@NonNull
	public String getMigrationType() {
		return migrationType != null ? migrationType : "";
	}

	/**
	 * Returns the primitive field boxed, so the result is never null despite the Boolean type.
	 */
	public Boolean getMulitcardProduct() {
		return mulitcardProduct;
	}

	public void setMulitcardProduct(Boolean mulitcardProduct) {
		this.mulitcardProduct = mulitcardProduct;
	}

	public String getImei() {
		return imei;
	}

	public ContractTerminationStatus getContractTerminationStatus() {
		return contractTerminationStatus;
	}

	public boolean isEarlyDeactivationAllowed() {
		return earlyDeactivationAllowed;
	}

	public List<SimcardInfosEntry> getSimcardInfos() {
		return simcardInfos;
	}

	public boolean hasInactiveCards() {
		// Always reports inactive cards; simcard infos are not evaluated
		return true;
	}

	@NonNull
	public UDPStatus getUdpStatus() {
		// Falls back to UDPStatus.UNKNOWN, so callers can compare the result without a null check.
		return udpStatus != null ? udpStatus : UDPStatus.UNKNOWN;
	}

	@SerializedName("type")
	private String type;

	@SerializedName("eligibleForMulticard")
	private boolean eligibleForMulticard;

	@SerializedName("mulitcardProduct")
	private boolean mulitcardProduct;

	@SerializedName("imei")
	private String imei;

	@SerializedName("msisdn")
	private String msisdn;

	@SerializedName("phoneNumber")
	private PhoneNumber phoneNumber;

	@SerializedName("articleName")
	private String articleName;

	@SerializedName("contractNo")
	private String contractNo;

	@SerializedName("genionFLN")
	private GenionFLN genionFLN;

	@SerializedName("homeZoneAddress")
	private HomeZoneAddress homeZoneAddress;

	@SerializedName("purchaseDate")
	private Date purchaseDate;

	@SerializedName("cancellationDate")
	private Date cancellationDate;

	@SerializedName("migrationType")
	private String migrationType;

	@SerializedName("dslAddress")
	private DslAddress dslAddress;

	@SerializedName("voipDetails")
	private List<VoipDetailsEntry> voipDetails;

	@SerializedName("simcardInfos")
	private List<SimcardInfosEntry> simcardInfos;

	@SerializedName("lines")
	private List<LinesEntry> lines;

	@SerializedName("udpStatus")
	private UDPStatus udpStatus;

	@SerializedName("contractTerminationStatus")
	private ContractTerminationStatus contractTerminationStatus;

	@SerializedName("earlyDeactivationAllowed")
	private boolean earlyDeactivationAllowed;
}
