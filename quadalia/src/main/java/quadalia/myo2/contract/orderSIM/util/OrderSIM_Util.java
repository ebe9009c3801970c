/*
 * Converts comma-decimal price strings to doubles and back, totals a per-card price over a number
 * of cards, and builds or filters SimCardBaseModel lists for a SIM order. Every total is parsed
 * through getDoubleForPrice, so an unreadable price counts as zero.
 */
package quadalia.myo2.contract.orderSIM.util;

import quadalia.myo2.app_datamodels.contract.orderSIM.SIMType;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;

import java.util.ArrayList;
import java.util.List;

public class OrderSIM_Util {

    public static Double getDoubleForPrice(String price) {
        Double d;
        try {
            // Keeps only digits, commas and dots, then turns commas into dots: "12,99 €" becomes
            // "12.99" and parses to 12.99.
            d = Double.parseDouble(price.replaceAll("[^\\d,\\.]++", "").replaceAll(",", "."));
        } catch (Exception x) {
            // Any failure, including a null price or nothing left to parse, yields 0.
            d = 0d;
        }
        return d;
    }

    public static String formatDoubleString(String price) {
        return price.replaceAll("\\.", ",");
    }

    public static String getBillSum(String price, int listSize) {
        Double sum = getDoubleForPrice(price) * listSize;
        // Formats to two decimals and swaps a dot separator for a comma, so "4,95" for 3 cards
        // gives 14.85 and then "14,85".
        return String.format("%.2f", sum).replaceAll("\\.", ",");
    }

    public static String getBillSum(String price, int listSize, String additionalPrice) {
        Double sum = getDoubleForPrice(price) * listSize;
        sum += getDoubleForPrice(additionalPrice);
        return String.format("%.2f", sum).replaceAll("\\.", ",");
    }

    /**
     * Returns only checked items from list
     */
    public static ArrayList<SimCardBaseModel> getCheckedList(List<SimCardBaseModel> simCards) {
        ArrayList<SimCardBaseModel> finalList = new ArrayList<>();
        for (SimCardBaseModel item:simCards) {
            // A null checked flag counts as unchecked.
            if (Boolean.TRUE.equals(item.getChecked()))
                finalList.add(item);
        }
        return finalList;
    }

    /**
     * Creates the selected amount of new sim cards
     */
    public static ArrayList<SimCardBaseModel> createSIMList(int selectedAmountCards) {
        ArrayList<SimCardBaseModel> simList = new ArrayList<>();
        for (int i=0;i<selectedAmountCards;i++) {
            // A count of zero or less returns an empty list.
            simList.add(new SimCardBaseModel(SIMType.NEW_SIM));
        }
        return simList;
    }
}
