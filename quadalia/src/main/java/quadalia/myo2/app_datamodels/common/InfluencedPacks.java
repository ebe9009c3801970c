/*
 * Holds two lists of PacksEntry read by Gson, incompatiblePacks and canceledPacks. Both getters
 * replace a missing list with an immutable empty one, so callers may iterate without null checks.
 * EMPTY is a shared instance whose lists are both null, so its getters return empty lists.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Class for InfluencedPacks.
 */

@SuppressWarnings("DanglingJavadoc")
public class InfluencedPacks extends BaseDataModel {

    // ===========================================================
    // Fields
    // ===========================================================


    public static InfluencedPacks EMPTY = new InfluencedPacks();

    /** The incompatiblePacks list */
    @SerializedName("incompatiblePacks")
    private List<PacksEntry> incompatiblePacks;

    /** The canceledPacks list */
    @SerializedName("canceledPacks")
    private List<PacksEntry> canceledPacks;

    // ===========================================================
    // Methods
    // ===========================================================

    @NonNull
    public List<PacksEntry> getIncompatiblePacks() {
        // A list that is present is the model's own, so changes made by a caller show up here; the
        // empty fallback throws UnsupportedOperationException on add.
        return incompatiblePacks != null ? incompatiblePacks : Collections.<PacksEntry>emptyList();
    }

    @NonNull
    public List<PacksEntry> getCanceledPacks() {
        return canceledPacks != null ? canceledPacks : Collections.<PacksEntry>emptyList();
    }
}
