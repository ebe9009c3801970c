/*
 * Holds a billing plan that Gson maps from JSON keys: balances, amounts, a dunning value and a
 * list of ChargesEntry items. It turns these into display strings and derived dates and counts.
 * Each price getter falls back to a formatted zero when its Price is missing.
 * getChargesSortedByDateAsc and getEndDate both sort the shared charges list in place, so the
 * order later callers see depends on which of them ran last. getRemainingMonths and
 * getMonthlyFeeForDisplay instead work on a fresh list of open entries from getOpenCharges.
 */
package quadalia.myo2.app_datamodels.billingplan;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Price;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Billingplan extends BaseDataModel {

    /*** PRIVATE FIELDS ***/

    @SerializedName("openBalance")
    private Price openBalance;

    @SerializedName("totalAmount")
    private Price totalAmount;

    @SerializedName("amountChargedUntilToday")
    private Price amountChargedUntilToday;

    @SerializedName("dunningStrategie")
    private String dunningStrategie;

    @SerializedName("overDueAmount")
    private Price overDueAmount;

    @SerializedName("charges")
    private List<ChargesEntry> charges;


    /*** PUBLIC METHODS ***/

    @NonNull
    public String getAmountChargedUntilTodayForDisplay() {
        // A null Price is shown as the zero text rather than dereferenced, and the next two
        // getters follow the same pattern.
        if (amountChargedUntilToday != null) {
            return amountChargedUntilToday.getPriceForDisplay();
        } else {
            return getPriceForDisplayWithZero();
        }
    }

    @NonNull
    public String getTotalAmountForDisplay() {
        if (totalAmount != null) {
            return totalAmount.getPriceForDisplay();
        } else {
            return getPriceForDisplayWithZero();
        }
    }

    @NonNull
    public String getOpenBalanceForDisplay() {
        if (openBalance != null) {
            return openBalance.getPriceForDisplay();
        } else {
            return getPriceForDisplayWithZero();
        }
    }

    @NonNull
    public List<ChargesEntry> getChargesSortedByDateAsc() {
        List<ChargesEntry> returnList;
        if (charges != null) {
            // Sorts the field's own list, not a copy, so the returned list is the stored one.
            // Every entry must have a non-null due date, or compareTo throws.
            Collections.sort(charges, new Comparator<ChargesEntry>() {
                @Override
                public int compare(ChargesEntry lhs, ChargesEntry rhs) {
                    return lhs.getDueDate().compareTo(rhs.getDueDate());
                }
            });
            returnList = charges;
        } else {
            // An empty result is the shared immutable empty list, so callers must not add to it.
            returnList = Collections.emptyList();
        }
        return returnList;
    }

    @Nullable
    public Date getEndDate() {
        Date endDate = null;
        if (charges != null && !charges.isEmpty()) {
            // Descending order puts the latest due date at index 0, and charges stays sorted
            // latest-first until another sort runs. For example, entries due on days 1, 3 and 2
            // give the day-3 date.
            Collections.sort(charges, new Comparator<ChargesEntry>() {
                @Override
                public int compare(ChargesEntry lhs, ChargesEntry rhs) {
                    return rhs.getDueDate().compareTo(lhs.getDueDate());
                }
            });
            endDate = charges.get(0).getDueDate();
        }
        return endDate;
    }

    public int getRemainingMonths() {
        return getOpenCharges().size();
    }

    @NonNull
    public String getMonthlyFeeForDisplay() {
        String result;
        List<ChargesEntry> openCharges = getOpenCharges();
        // Sorting the copy from getOpenCharges leaves the charges field untouched. The open charge
        // that is due earliest supplies the fee.
        Collections.sort(openCharges, new Comparator<ChargesEntry>() {
            @Override
            public int compare(ChargesEntry lhs, ChargesEntry rhs) {
                return lhs.getDueDate().compareTo(rhs.getDueDate());
            }
        });
        if (!openCharges.isEmpty()) {
            result = openCharges.get(0).getAmountForDisplay();
        } else {
            result = getPriceForDisplayWithZero();
        }
        return result;
    }


    /*** PRIVATE METHODS ***/

    @NonNull
    private String getPriceForDisplayWithZero() {
        // Formats zero with two decimals using the default locale's separator, then adds a space
        // and the euro sign, giving 0.00 € or 0,00 € depending on locale.
        DecimalFormat f = new DecimalFormat("0.00");
        return f.format(0) + " " + "\u20AC";
    }

    @NonNull
    private List<ChargesEntry> getOpenCharges() {
        List<ChargesEntry> openCharges = new ArrayList<>();
        if (charges != null) {
            for (ChargesEntry entry : charges) {
                // Entries whose state is missing or unrecognised count as open, because
                // ChargesEntry maps those states to OPEN.
                if (entry.isOpen()) {
                    openCharges.add(entry);
                }
            }
        }
        return openCharges;
    }

}
