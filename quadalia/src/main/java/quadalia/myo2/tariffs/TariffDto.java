/*
 * Holds the display values of one tariff: identifiers, name, volumes, conditions and a price
 * resolved into text, period and free or numeric flags. Instances come only from the nested
 * builder. Its two buildFrom methods fill ids, name and conditions from a subscription or from a
 * possible-tariffs entry, look up a CMS tariff by tariff id, and let build() overlay CMS values
 * and resolve the price. Getters substitute empty strings, an empty list or Condition.EMPTY for
 * null fields, so callers need no null checks. For a current tariff, setPossibleTariffs builds one
 * child per entry, each carrying this tariff's id as its current tariff id.
 */
package quadalia.myo2.tariffs;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.cms.CMSTariff;
import quadalia.myo2.app_datamodels.common.Condition;
import quadalia.myo2.app_datamodels.common.PriceForPeriod;
import quadalia.myo2.app_datamodels.common.PricePeriod;
import quadalia.myo2.app_datamodels.common.PriceValues;
import quadalia.myo2.app_datamodels.common.Volume;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.tariffs.PossibleTariffsEntry;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.cms.CMSTariffHelper;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Representation of a tariff, with resolved prices, volumes, etc. Will be constructed for the current tariff and
 * the possible tariffs of a subscription. Construction can be achieved by invoking
 * {@link quadalia.myo2.tariffs.TariffDto.TariffDtoBuilder#buildFrom(quadalia.myo2.app_datamodels.subscription.Subscription)} for current tariff and
 * {@link quadalia.myo2.tariffs.TariffDto.TariffDtoBuilder#buildFrom(String, quadalia.myo2.app_datamodels.tariffs.PossibleTariffsEntry)}
 * for possible tariffs.
 */
public class TariffDto implements PriceValues, Serializable {
    /**
     * Equal to tariffId when built from a subscription, and to the caller-supplied id for a
     * possible tariff.
     */
    private final String currentTariffId;
    private final String tariffId;
    private final String tariffName;
    private final String msisdn;
    private List<Volume> volumes;
    private String additionalInfo;
    private final Condition conditions;
    private String price;
    private String pricePeriod;
    private String priceInfo;
    /**
     * build() sets isNumericPrice only for a valid non-zero amount and isFreePrice only for a
     * valid zero amount, so at most one of the two is true.
     */
    private boolean isNumericPrice;
    private boolean isFreePrice;
    /**
     * Filled only through setPossibleTariffs; the constructor does not take it from the builder,
     * so every new instance starts with an empty list.
     */
    private List<TariffDto> possibleTariffDtos = new ArrayList<>();

    private TariffDto(TariffDtoBuilder tariffDtoBuilder) {
        this.currentTariffId = tariffDtoBuilder.currentTariffId;
        this.tariffId = tariffDtoBuilder.tariffId;
        this.tariffName = tariffDtoBuilder.tariffName;
        this.msisdn = tariffDtoBuilder.msisdn;
        // The builder's list reference is stored as is, not copied.
        this.volumes = tariffDtoBuilder.volumes;
        this.additionalInfo = tariffDtoBuilder.additionalInfo;
        this.conditions = tariffDtoBuilder.conditions;
        this.price = tariffDtoBuilder.price;
        this.pricePeriod = tariffDtoBuilder.pricePeriod;
        this.priceInfo = tariffDtoBuilder.priceInfo;
        this.isNumericPrice = tariffDtoBuilder.isNumericPrice;
        this.isFreePrice = tariffDtoBuilder.isFreePrice;
    }

    public String getCurrentTariffId() {
        return currentTariffId;
    }

    public String getTariffId() {
        return tariffId;
    }

    public String getTariffName() {
        return tariffName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    @Override
    public String getPrice() {
        // Null and empty both come back as "", so hasPrice is false in either case.
        return StringUtils.isNotEmpty(price) ? price : "";
    }

    @Override
    public boolean hasPrice() {
        return StringUtils.isNotEmpty(getPrice());
    }

    @Override
    public String getPricePeriod() {
        return StringUtils.isNotEmpty(pricePeriod) ? pricePeriod : "";
    }

    @Override
    public boolean hasPricePeriod() {
        return StringUtils.isNotEmpty(getPricePeriod());
    }

    @Override
    public String getPriceInfo() {
        return StringUtils.isNotEmpty(priceInfo) ? priceInfo : "";
    }

    @Override
    public boolean hasPriceInfo() {
        return StringUtils.isNotEmpty(getPriceInfo());
    }

    @Override
    public boolean isNumericPrice() {
        return isNumericPrice;
    }

    @Override
    public boolean isFreePrice() {
        return isFreePrice;
    }

    public Condition getConditions() {
        // Condition.EMPTY replaces a missing value, so hasConditions and callers never receive
        // null.
        return conditions != null ? conditions : Condition.EMPTY;
    }

    public boolean hasConditions() {
        return !getConditions().isEmpty();
    }

    public void setPossibleTariffs(Context context, List<PossibleTariffsEntry> possibleTariffs) {
        // Clearing first makes repeated calls replace the children rather than append; a null list
        // throws NullPointerException when the loop starts.
        possibleTariffDtos.clear();
        for (PossibleTariffsEntry entry : possibleTariffs) {
            // A fresh builder per entry keeps values from one entry out of the next, since build()
            // only overwrites fields when CMS or price data is present.
            possibleTariffDtos.add(new TariffDtoBuilder(context).buildFrom(currentTariffId, entry));
        }
    }

    public boolean hasPossibleTariffs() {
        return possibleTariffDtos != null && !possibleTariffDtos.isEmpty();
    }

    public List<TariffDto> getPossibleTariffs() {
        return possibleTariffDtos;
    }

    public List<Volume> getVolumes() {
        // The fallback is the shared immutable empty list, so callers must not add to what is
        // returned when no volumes were set.
        return volumes != null ? volumes : Collections.<Volume>emptyList();
    }

    public String getAdditionalInfo() {
        return additionalInfo != null ? additionalInfo : "";
    }

    public boolean hasAdditionalInfo() {
        return StringUtils.isNotEmpty(getAdditionalInfo());
    }

    public static class TariffDtoBuilder {
        private String currentTariffId;
        private String tariffId;
        private String tariffName;
        private String msisdn;
        private List<Volume> volumes;
        private String additionalInfo;
        private Condition conditions;
        /**
         * Price strings start empty, so a tariff without CMS or price data yields "" rather than
         * null.
         */
        private String priceInfo = "";
        private String price = "";
        private String pricePeriod = "";
        private String priceText = "";
        private PriceForPeriod priceWithUnit;
        private Map<PricePeriod, String> pricePeriodMap;
        private boolean isNumericPrice;
        private boolean isFreePrice;
        private final Context context;
        private CMSTariff cmsTariff;

        public TariffDtoBuilder(Context context) {
            // The period map is made once per builder and used by build() to turn a price period
            // into display text.
            this.pricePeriodMap = ContentDisplayUtils.makePricePeriodMap(context);
            this.context = context;
        }

        // build a TariffDto object from the set values
        private TariffDto build() {

            // CMS data overrides the request values: the marketing name replaces the tariff name
            // only when it is not empty, while price info, price text, price, volumes and
            // additional info are taken even if empty or null.
            if (cmsTariff != null) {
                if (!cmsTariff.getMarketingName().isEmpty()) tariffName = cmsTariff.getMarketingName();
                priceInfo = cmsTariff.getPriceInfo();
                priceText = cmsTariff.getPriceText();
                priceWithUnit = cmsTariff.getPriceWithUnit();
                volumes = cmsTariff.getVolumes();
                additionalInfo = cmsTariff.getAdditionalInfo();
            }

            // Example: amount 0 gives the localized zero text, isFreePrice and no period; amount 5
            // gives the display price, its period text from pricePeriodMap and isNumericPrice.
            if (priceWithUnit != null && priceWithUnit.hasValidPrice()) {
                if (priceWithUnit.getAmount() == 0) {
                    price = context.getString(R.string.Generic_Currency_ZeroText);
                    isFreePrice = true;
                } else {
                    price = priceWithUnit.getPriceForDisplay();
                    pricePeriod = priceWithUnit.getPricePeriodForDisplay(pricePeriodMap);
                    isNumericPrice = true;
                }
            }

            if (StringUtils.isNotEmpty(priceText)) {  // a price text replaces any price set above
                price = priceText;
            }

            // Because priceText only replaces the price string, any free or numeric flag and
            // period set above stay in place alongside it.
            return new TariffDto(this);
        }

        // create TariffDto using the current tariff configuration in subscription passed as arg.
        public TariffDto buildFrom(Subscription subscription) {
            // The tariff variation code serves as both tariffId and currentTariffId, and the CMS
            // lookup uses it; msisdn is set only on this path, so DTOs from the other buildFrom
            // keep it null.
            Validate.notNull(subscription, "Must have Subscription!");
            tariffId = subscription.getTariffInfo().getTariffIdentifier().getTariffVariationCode();
            currentTariffId = tariffId;
            tariffName = subscription.getTariffFrontendName();
            conditions = subscription.getTariffConditions();
            msisdn = subscription.getDomesticMsisdn();
            cmsTariff = CMSTariffHelper.getInstance(context).getTariff(tariffId);
            return build();
        }

        // create TariffDto using the possible tariffs configuration passed as arg.
        public TariffDto buildFrom(String currentTariffId, PossibleTariffsEntry entry) {
            // The entry's service item code becomes the tariff id for the CMS lookup, while
            // currentTariffId links the DTO back to the subscription's tariff.
            Validate.notNull(currentTariffId, "Must have currentTariffId!");
            Validate.notNull(entry, "Must have possibleTariffsEntry!");
            this.currentTariffId = currentTariffId;
            tariffId = entry.getServiceItemCode();
            tariffName = entry.getFrontendName();
            conditions = entry.getConditions();
            cmsTariff = CMSTariffHelper.getInstance(context).getTariff(tariffId);
            return build();
        }
    }
}
