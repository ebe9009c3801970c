/*
 * Holds one offer: id, keyword, name, a price per period, a validity window, pack groups and cycle
 * info, all filled by Gson. The getters for id, name and pack groups swap nulls for empty values.
 * The first-pack helpers walk the pack groups in order to find the first one that holds a pack,
 * falling back to PacksEntry.EMPTY. isTimeRangeValid checks the current time against the validity
 * window.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.CycleInfo;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.common.PriceForPeriod;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Offer extends BaseDataModel {

	@SerializedName("id")
    private String id;
	@SerializedName("keyword")
    private String keyword;
	@SerializedName("name")
    private String                 name;
	@SerializedName("price")
    private PriceForPeriod         price;
	@SerializedName("validFrom")
    private Date                   validFrom;
	@SerializedName("validTo")
    private Date                   validTo;
	@SerializedName("packGroups")
    private List<PackGroup>        packGroups;
	@SerializedName("cycleInfo")
    private CycleInfo              cycleInfo;

    public Offer() {
    }

    @NonNull
    public String getId() {
        // Empty string when id is absent, so callers can compare it without a null check.
        return id != null ? id : "";
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @NonNull
    public String getName() {
        return name != null ? name : "";
    }

    @Nullable
    public PriceForPeriod getPrice() {
        return price;
    }

    @Nullable
    public Date getValidFrom() {
        return validFrom;
    }
    public boolean hasValidFrom(){
    	return validFrom!=null;
    }

    @Nullable
    public Date getValidTo() {
        return validTo;
    }
    public boolean hasValidTo(){
    	return validTo!=null;
    }

    @Nullable
    public CycleInfo getCycleInfo() {
        return cycleInfo;
    }

    @NonNull
    public List<PackGroup> getPackGroups() {
        // Missing groups give the immutable empty list; present ones return the stored list
        // itself.
        return packGroups != null ? packGroups : Collections.<PackGroup>emptyList();
    }

	/**
	 * Skips groups whose getFirstPack is null and returns the first that has one; with groups [A
	 * without a pack, B with one] it returns B, and it returns null when none qualify.
	 */
	@Nullable
	public PackGroup getFirstPackGroup() {
		// get first packGroup which contains a package item
		if (packGroups != null && packGroups.size() > 0) {
			for (int i = 0; i < packGroups.size(); i++) {
				PackGroup packGroup = packGroups.get(i);
				if (packGroup.getFirstPack() != null) {
					return packGroup;
				}
			}
		}
		return null;
	}
	/**
	 * Does not return null: when no group has a pack, it returns PacksEntry.EMPTY, so callers
	 * compare against that instead of null.
	 */
	public @NonNull PacksEntry getFirstPackEntry() {

        PackGroup packGroup = getFirstPackGroup();
        if (packGroup!=null) {
	        PacksEntry firstPack = packGroup.getFirstPack();
            if ( firstPack!=null) {
                return firstPack;
            }
        }

        return PacksEntry.EMPTY;
    }

    /**
     * Both bounds are required and inclusive, compared in milliseconds: with validFrom 1000 and
     * validTo 2000, now 2000 is valid and 2001 is not, and a missing bound always gives false.
     */
    public boolean isTimeRangeValid() {

        boolean isTimeRangeValid = false;

        if (this.hasValidFrom() && this.hasValidTo()) {

            long now = new Date().getTime();

            isTimeRangeValid = now >= this.getValidFrom().getTime() && now <= this.getValidTo().getTime();
        }

        return isTimeRangeValid;
    }
}
