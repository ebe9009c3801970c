/*
 * Gson-mapped pack group that keeps its family and name as raw nullable strings, along with item
 * limits and its packs. getPacks and getFirstPack read a missing pack list as empty, so neither
 * returns a null list.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PacksEntry;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PackGroup extends BaseDataModel {

    @SerializedName("family")
    private String family;

    @SerializedName("name")
    private String name;

    /**
     * A primitive, so an absent key leaves 0 rather than null; maxItems behaves the same way.
     */
    @SerializedName("minItems")
    private int minItems;

    @SerializedName("maxItems")
    private int maxItems;

    @SerializedName("packs")
    private List<PacksEntry> packs;

    @Nullable
    public String getFamily() {
        return family;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getMinItems() {
        return minItems;
    }

    public int getMaxItems() {
        return maxItems;
    }

    @NonNull
    public List<PacksEntry> getPacks() {
        return packs != null ? packs : Collections.<PacksEntry>emptyList();
    }

    @Nullable
    public PacksEntry getFirstPack() {
        // Null when the group has no packs, whether the key is missing or the array is empty.
        return !getPacks().isEmpty() ? getPacks().get(0) : null;
    }
}
