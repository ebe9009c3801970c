/*
 * Models a money amount with a currency and formats it for display. Prices built in code start at
 * zero euros, but amount or currency can still become null through set or parsing; getAmount and
 * getCurrency then read them as 0 and "". add sums amounts in place and returns the same object,
 * so calls can be chained.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

//--------------------------------------------------------------------------------------------------
// Class Price
//--------------------------------------------------------------------------------------------------
public class Price extends BaseDataModel {

    @SerializedName("priceInfo")
    private String priceInfo;
    @SerializedName("priceText")
    private String priceText;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("currency")
    private String currency;

    public Price() {
        amount = 0.;
        currency = "EUR";
    }

    /**
     * That many euros, so that add counts it.
     */
    public Price(Double value) {
        amount = value;
        currency = "EUR";
    }

    public double getAmount() {
        return amount != null ? amount.doubleValue() : 0.;
    }

    @NonNull
    public String getCurrency() {
        return StringUtils.isNotEmpty(currency) ? currency : "";
    }

    /**
     * A price with no amount or no currency is not valid, and add skips it.
     */
    public boolean hasValidPrice() {
        return amount != null && StringUtils.isNotEmpty(currency);
    }

    @NonNull
    public String getPriceForDisplay() {
        // DecimalFormat takes its separators from the default locale, so 4.5 in EUR shows as "4.50
        // €" or "4,50 €"; any other currency is appended as its code.
        final DecimalFormat df = new DecimalFormat("0.00");
        String priceString = df.format(getAmount());
        if (getCurrency().equals("EUR")) {
            priceString += " \u20AC";
        } else {
            priceString += " " + getCurrency();
        }
        return priceString;
    }

    @Nullable
    public String getPriceInfo() {
        return priceInfo;
    }

    @Nullable
    public String getPriceText() {
        return priceText;
    }

    public @NonNull String getPriceForDisplayWithoutTrailingNulls() {
        // Optional decimals drop trailing zeros: 4.50 shows as "4.5" and 5.00 as "5", rounded to
        // at most two places.
        final DecimalFormat df = new DecimalFormat("0.##");
        String priceString = df.format(getAmount());
        if (getCurrency().equals("EUR")) {
            priceString += " \u20AC";
        } else {
            priceString += " " + getCurrency();
        }
        return priceString;
    }

    @NonNull
    public String getPriceForDisplay(final String textForFree) {
        // Zero and negative amounts both return textForFree, which is passed back unchanged, even
        // when it is null.
        if(getAmount() > 0.) {
            final DecimalFormat df = new DecimalFormat("0.00");
            String priceString = df.format(getAmount());
            if (getCurrency().equals("EUR"))
                priceString += " \u20AC";
            else
                priceString += " " + getCurrency();
            return priceString;
        }
        return textForFree;
    }

    public Price add(Price anotherPrice) {
        if(anotherPrice != null && anotherPrice.hasValidPrice()) {
            // Only the other price has to be valid; a null own amount counts as 0 and currencies
            // are not compared, so 2.00 EUR plus 3.00 USD yields 5.00 EUR.
            amount = getAmount() + anotherPrice.getAmount();
        }
        return this;
    }

    public void set(Double value) {
        amount = value;
    }
}
