/*
 * Holds a group of offers with an id, a type string, a name and min and max item counts. It adds
 * helpers for the first offer and for detecting a data snack group.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class OfferGroup extends BaseDataModel {

	@SerializedName("id")
    private String id;
	@SerializedName("groupType")
    private String groupType;
	@SerializedName("name")
    private String name;
	@SerializedName("minItems")
    private int    minItems;
	@SerializedName("maxItems")
    private int    maxItems;
	@SerializedName("offers")
    private List<Offer> offers;

    public OfferGroup() {
    }


    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getGroupType() {
        return groupType;
    }

    public int getMinItems() {
        return minItems;
    }

    public int getMaxItems() {
        return maxItems;
    }

    @NonNull
    public List<Offer> getOffers() {
        // Missing offers give the immutable empty list, so callers must not add to the result.
        return offers != null ? offers : Collections.<Offer>emptyList();
    }

    @Nullable
    public Offer getFirstOffer() {
        // Goes through getOffers first so a null list counts as empty; offers is read directly
        // only after that check shows it is non-null and has at least one element.
        return getOffers().isEmpty() ? null : offers.get(0);
    }

    public boolean isDataSnack() {
        // Needs a non-null id as well as a groupType equal to DATA_SNACK ignoring case; e.g.
        // groupType "data_snack" with a null id gives false.
        return id != null && groupType != null && groupType.equalsIgnoreCase("DATA_SNACK");
    }
}
