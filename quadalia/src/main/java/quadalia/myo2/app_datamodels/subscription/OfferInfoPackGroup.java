/*
 * Gson-mapped group of packs that exposes only its pack list, reading a missing list as an
 * immutable empty one so OfferInfo.getPacks can flatten every group without null checks.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PacksEntry;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class OfferInfoPackGroup extends BaseDataModel {

    @SerializedName("family")
    private String family;

    @SerializedName("packs")
    private List<PacksEntry> packs;

    @SerializedName("name")
    private String name;

    @SerializedName("minItems")
    private Integer minItems;

    @SerializedName("maxItems")
    private Integer maxItems;

    @NonNull
    public List<PacksEntry> getPacks() {
        // Returns the stored list itself when present, not a copy.
        return packs != null ? packs : Collections.<PacksEntry>emptyList();
    }
}
