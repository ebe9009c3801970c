/*
 * Holds a serializable snapshot of a subscriber's current tariff and contract for display, usually
 * built through the nested builder from a Subscription. buildFrom copies raw values from the
 * subscription into the builder. build then derives the contract-end text, assembles an optional
 * home-zone address and passes the builder to the public constructor, which copies the fields
 * across. Most fields are final. The changeable flag and the possible-tariff list are the only
 * mutable state, and setPossibleTariffs updates both after construction, once alternative tariffs
 * are known.
 */
package quadalia.myo2.contract;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.Condition;
import quadalia.myo2.app_datamodels.common.HomeZoneAddress;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.tariffs.PossibleTariffsEntry;
import quadalia.myo2.tariffs.TariffDto;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CurrentTariffSummaryDto implements Serializable {

    private final String msisdn;
    private final String tariffName;
    private final String tariffId;
    private final boolean contractIsExtensible;
    private final boolean contractEndInfoIsDate;
    private final Date contractStartDate;
    private final String contractEndInfo;
    private final String genionFLN;
    private final HomeZoneAddressDto homeZoneAddressDto;
    private final String dslAddress;
    private final String voipPhoneNumbers;
    private final Condition conditions;
    /**
     * Stays false on the builder path; only the protected constructor or setPossibleTariffs set it
     * to another value.
     */
    private boolean contractIsChangeable;
    /**
     * Starts empty on both constructors and is rebuilt wholesale by setPossibleTariffs.
     */
    private List<TariffDto> possibleTariffDtos = new ArrayList<TariffDto>();

    /**
     * Copies the builder's values, including contractEndInfo and homeZoneAddressDto already
     * derived in build; contractIsChangeable is not taken from the builder and keeps its default
     * of false.
     */
    public CurrentTariffSummaryDto(CurrentTariffSummaryDtoBuilder currentTariffSummaryDtoBuilder) {
        msisdn = currentTariffSummaryDtoBuilder.msisdn;
        tariffName = currentTariffSummaryDtoBuilder.tariffName;
        tariffId = currentTariffSummaryDtoBuilder.tariffId;
        contractIsExtensible = currentTariffSummaryDtoBuilder.contractIsExtensible;
        contractStartDate = currentTariffSummaryDtoBuilder.contractStartDate;
        contractEndInfo = currentTariffSummaryDtoBuilder.contractEndInfo;
        contractEndInfoIsDate = currentTariffSummaryDtoBuilder.contractEndInfoIsDate;
        conditions = currentTariffSummaryDtoBuilder.conditions;
        genionFLN = currentTariffSummaryDtoBuilder.genionFLN;
        homeZoneAddressDto = currentTariffSummaryDtoBuilder.homeZoneAddressDto;
        dslAddress = currentTariffSummaryDtoBuilder.dslAddress;
        voipPhoneNumbers = currentTariffSummaryDtoBuilder.voipPhoneNumbers;
    }

    /**
     * Takes every value directly, including contractIsChangeable, but fixes the DSL address and
     * VoIP numbers to empty text, so hasDslAddress and hasVoipPhoneNumbers report false for
     * objects made here.
     */
    protected CurrentTariffSummaryDto(String msisdn, String tariffName, String tariffId,
                                      boolean contractIsExtensible, boolean contractIsChangeable, Date contractStartDate,
                                      String contractEndInfo, boolean contractEndInfoIsDate, String genionFLN,
                                      HomeZoneAddressDto homeZoneAddressDto, Condition conditions) {
        this.msisdn = msisdn;
        this.tariffName = tariffName;
        this.tariffId = tariffId;
        this.contractIsExtensible = contractIsExtensible;
        this.contractIsChangeable = contractIsChangeable;
        this.contractStartDate = contractStartDate;
        this.contractEndInfo = contractEndInfo;
        this.contractEndInfoIsDate = contractEndInfoIsDate;
        this.genionFLN = genionFLN;
        this.homeZoneAddressDto = homeZoneAddressDto;
        dslAddress = "";
        voipPhoneNumbers = "";
        this.conditions = conditions;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getTariffName() {
        return tariffName;
    }

    public String getTariffId() { return tariffId; }

    public Condition getConditions() { return conditions; }

    /**
     * Calls isEmpty on the stored Condition directly, so a Condition must be present when this is
     * called.
     */
    public boolean hasConditions() {
        return !getConditions().isEmpty();
    }

    public boolean isContractExtensible() {
        return contractIsExtensible;
    }

    public boolean isContractChangeable() {
        return contractIsChangeable;
    }

    public Date getContractStartDate() {
        return contractStartDate;
    }

    public String getContractEndInfo() {
        return contractEndInfo;
    }

    /**
     * True when getContractEndInfo holds a formatted end date; false when it holds the renewal
     * sentence or the default empty text.
     */
    public boolean contractEndInfoIsDate() {
        return contractEndInfoIsDate;
    }

    public String getGenionFLN() {
        return genionFLN;
    }

    public boolean hasGenionFLN() {
        return StringUtils.isNotEmpty(genionFLN);
    }

    public String getDslAddress() {
        return dslAddress;
    }

    public boolean hasDslAddress() {
        return StringUtils.isNotEmpty(dslAddress);
    }

    public String getVoipPhoneNumbers() {
        return voipPhoneNumbers;
    }

    public boolean hasVoipPhoneNumbers() {
        return StringUtils.isNotEmpty(voipPhoneNumbers);
    }

    /**
     * The builder creates the address only when at least one home-zone part is non-empty, so null
     * here means no part was present.
     */
    public boolean hasHomeZoneAddress() {
        return homeZoneAddressDto != null;
    }

    public HomeZoneAddressDto getHomeZoneAddressDto() {
        return homeZoneAddressDto;
    }

    /**
     * Replaces the list with one TariffDto per entry, each built against this tariff's id, then
     * marks the contract changeable. An empty list still sets the flag to true, which is why the
     * fragment calls this only with a non-empty list. Anyone holding this same object sees the
     * change.
     */
    public void setPossibleTariffs(Context context, List<PossibleTariffsEntry> possibleTariffs) {
        possibleTariffDtos.clear();
        for (PossibleTariffsEntry entry: possibleTariffs) {
            possibleTariffDtos.add(new TariffDto.TariffDtoBuilder(context).buildFrom(tariffId, entry));
        }
        contractIsChangeable = true;
    }

    /**
     * Collects raw values, set by buildFrom or left at their defaults; the text fields default to
     * empty strings so an unset value reads as absent rather than null. The Context supplies
     * resource strings and the date format.
     */
    public static class CurrentTariffSummaryDtoBuilder {

        private final Context context;
        private final String defaultPeriodCancellationText;
        private String msisdn;
        private String tariffName;
        private String tariffId;
        private String contractEndInfo = "";
        private String genionFLN = "";
        private String dslAddress = "";
        private String voipPhoneNumbers = "";
        private String homeZoneStreet;
        private String homeZoneHouseNumber;
        private String homeZoneZip;
        private String homeZoneCity;
        private boolean showContractEndDate;
        private boolean contractIsExtensible;
        private boolean contractEndInfoIsDate;
        private Date contractStartDate;
        private Date contractEndDate;
        private Date earliestPossibleExtensionDate;
        private HomeZoneAddressDto homeZoneAddressDto;
        private Condition conditions;

        public CurrentTariffSummaryDtoBuilder(Context context) {
            this.context = context;
            this.defaultPeriodCancellationText = context.getString(R.string.Cont_Default_Cancellation_Text);
        }

        public CurrentTariffSummaryDto build() {
            // The contract end date wins when the subscription asks for it to be shown; otherwise
            // a future earliest-extension date produces a sentence instead. If neither applies,
            // contractEndInfo stays empty and contractEndInfoIsDate stays false.
            if (showContractEndDate && contractEndDate != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.Generic_DateFormatZeroLead));
                contractEndInfo = simpleDateFormat.format(contractEndDate);
                contractEndInfoIsDate = true;
            } else  if (earliestPossibleExtensionDate != null && earliestPossibleExtensionDate.after(new Date())) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.Generic_DateFormatZeroLead));
                contractEndInfo = context.getString(R.string.Cont_ItemTitleContractRenewableDate);
                // The resource text carries a $DATE$ placeholder that is swapped for the formatted
                // extension date.
                contractEndInfo = contractEndInfo.replace("$DATE$", simpleDateFormat.format(earliestPossibleExtensionDate));
                contractEndInfoIsDate = false;
            }
            // Any one non-empty part creates the address. Missing parts become empty text around a
            // single space: with street "Lindenweg", city "Musterstadt" and no number or zip, the
            // two lines are "Lindenweg " and " Musterstadt".
            if (StringUtils.isNotEmpty(homeZoneCity)
                    || StringUtils.isNotEmpty(homeZoneZip)
                    || StringUtils.isNotEmpty(homeZoneHouseNumber)
                    || StringUtils.isNotEmpty(homeZoneStreet))
            // now put it together
                homeZoneAddressDto = new HomeZoneAddressDto(
                        (homeZoneStreet != null ? homeZoneStreet : "") + " " + (homeZoneHouseNumber != null ? homeZoneHouseNumber : ""),
                        (homeZoneZip != null ? homeZoneZip : "") + " " + (homeZoneCity != null ? homeZoneCity : ""));

            // Hands over the builder itself, so everything derived above must be finished before
            // this line.
            return new CurrentTariffSummaryDto(this);
        }

        public CurrentTariffSummaryDto buildFrom(Subscription currentSubscription) {
            // Checked first because every following line dereferences the subscription.
            Validate.notNull(currentSubscription, "Must have Subscription!");

            contractEndDate = currentSubscription.getCurrentContractEndDate();
            contractIsExtensible = currentSubscription.isContractExtensible();
            contractStartDate = currentSubscription.getCurrentContractStartDate();
            earliestPossibleExtensionDate = currentSubscription.getEarliestPossibleExtensionDate();
            msisdn = currentSubscription.getDomesticMsisdn();
            tariffName = currentSubscription.getTariffFrontendName();
            tariffId = currentSubscription.getTariffInfo().getTariffIdentifier().getTariffVariationCode();
            genionFLN = currentSubscription.getGenionFLN();
            conditions = currentSubscription.getTariffConditions();
            showContractEndDate = currentSubscription.showContractEndDate();

            // Without a home-zone address the four parts stay null and build creates no address
            // object.
            HomeZoneAddress homeZoneAddress = currentSubscription.getHomeZoneAddress();
            if (homeZoneAddress != null) {
                homeZoneCity = homeZoneAddress.getCity();
                homeZoneZip = homeZoneAddress.getZip();
                homeZoneHouseNumber = homeZoneAddress.getHouseNumber();
                homeZoneStreet = homeZoneAddress.getStreet();
            }

            // The type comparison ignores case, so "dsl" also matches; for any other type the DSL
            // address and VoIP numbers keep their empty defaults.
            if (currentSubscription.getSubTypeModel() != null
                    && currentSubscription.getSubTypeModel().getType().equalsIgnoreCase("DSL")) {
                dslAddress = currentSubscription.getSubTypeModel().getDisplayDslAddress();
                voipPhoneNumbers = currentSubscription.getSubTypeModel().getDisplayVoipPhoneNumbers();
            }

            // Delegates to build so the derived contract-end text and address are computed from
            // the values just copied.
            return build();
        }
    }

}
