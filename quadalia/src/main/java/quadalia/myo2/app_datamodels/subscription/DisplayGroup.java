/*
 * Forms a tree of display groups: each node has an id, a front-end name and rank, its pack items
 * and child groups, filled by Gson or through the setters. getType maps the id to a
 * DisplayGroupType on each call, and that enum's getIcon gives the group's drawable.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for holding subscription display Groups (categories).
 * <p/>
 */
public class DisplayGroup extends BaseDataModel {

    /* DisplayGroup id  */
    @SerializedName("id")
    private String             id;
    /* DisplayGroup name */
    @SerializedName("frontendName")
    private String             frontendName;
    /* DisplayGroup rank */
    @SerializedName("frontendRank")
    private int                frontendRank;
    /* Containing PackItem's*/
    @SerializedName("items")
    private List<PackItem>     items;
    /* List of child DisplayGroups*/
    @SerializedName("groups")
    private List<DisplayGroup> groups;

    public DisplayGroup() {
    }

    @Nullable
    public String getFrontendName() {
        return frontendName;
    }

    /**
     * Setters let code build or relabel groups after parsing; they store the given value with no
     * checks.
     */
    public void setFrontendName(String frontendName) {
        this.frontendName = frontendName;
    }


    @Nullable
    public String getId() {
        return id;
    }


    /**
     * Primitive, so a missing rank reads as 0.
     */
    public @Nullable int getFrontendRank() {
        return frontendRank;
    }


    public void setFrontendRank(int frontendRank) {
        this.frontendRank = frontendRank;
    }


    @Nullable
    public List<PackItem> getItems() {
        return items;
    }


    /**
     * Stores the list reference it is given, not a copy, so later changes by the caller show
     * through here.
     */
    public void setItems(List<PackItem> packItem) {
        this.items = packItem;
    }

    @Nullable
    public List<DisplayGroup> getGroups() {
        return groups;
    }

    /**
     * Also stores the reference as given; a group can be placed under another by adding it to this
     * list.
     */
    public void setGroups(List<DisplayGroup> groups) {
        this.groups = groups;
    }

    /**
     * Derived from id each time, not stored; a null or unmatched id gives UNKNOWN, and e.g. id
     * "Data" gives DATA because the match ignores case.
     */
    @NonNull
    public DisplayGroupType getType() {
        return DisplayGroupType.fromValue(id);
    }
}
