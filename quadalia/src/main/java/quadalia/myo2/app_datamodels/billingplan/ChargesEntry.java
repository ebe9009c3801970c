/*
 * Represents one charge of a billing plan, with its name, due date, amount and state, and gives
 * display text and an open flag that Billingplan uses. The state string is matched against the
 * labels of the private StateType enum.
 */
package quadalia.myo2.app_datamodels.billingplan;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.Date;

public class ChargesEntry extends BaseDataModel {

    /*** PRIVATE FIELDS ***/

    @SerializedName("name")
    private String name;

    @SerializedName("dueDate")
    private Date dueDate;

    @SerializedName("amount")
    private Price amount;

    @SerializedName("state")
    private String state;

    @SerializedName("lastUpdateDate")
    private Date lastUpdateDate;


    /*** PUBLIC METHODS ***/

    @Nullable
    public Date getDueDate() {
        return dueDate;
    }

    @NonNull
    public String getAmountForDisplay() {
        if (amount != null) {
            return amount.getPriceForDisplay();
        } else {
            return getPriceForDisplayWithZero();
        }
    }

    @NonNull
    public String getNameForDisplay() {
        String retString = "";

        // Drops at most one leading zero, so 01 becomes 1 while 001 becomes 01. A null or empty
        // name gives an empty string.
        if (StringUtils.isNotEmpty(name)) {
            if (name.startsWith("0")) {
                retString = name.substring(1);
            } else {
                retString = name;
            }
        }
        return retString;
    }


    /*** PRIVATE METHODS ***/

    @NonNull
    private String getPriceForDisplayWithZero() {
        DecimalFormat f = new DecimalFormat("0.00");
        return f.format(0) + " " + "\u20AC";
    }

    public boolean isOpen() {
        // Identity comparison is enough here, because each enum constant exists only once.
        return getState() == StateType.OPEN;
    }

    @NonNull
    private StateType getState() {
        return StateType.fromValue(state);
    }


    /*** ENUMS ***/

    private enum StateType {
        OPEN("offen"),
        CLEARED("abgerechnet"),
        CANCELED("storniert");

        private String value;

        StateType(String value) {
            this.value = value;
        }


        @NonNull
        public static StateType fromValue(String value) {
            // OPEN is the fallback, so a null, empty or unmatched state is treated as open.
            // Matching uses String.equals, so it is exact and case-sensitive.
            StateType returnType = OPEN;
            if (StringUtils.isNotEmpty(value)) {
                for (StateType type : StateType.values()) {
                    if (type.value.equals(value)) {
                        returnType = type;
                        break;
                    }
                }
            }
            return returnType;
        }

    }

}
