/*
 * Represents a titled element, addressed by a key, that can nest further elements of the same
 * type. This forms a tree whose depth is set entirely by the deserialized data.
 */
package quadalia.myo2.app_datamodels.contract.proofs;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElementModel extends BaseDataModel {
    @SerializedName("key")
    private String key;
    @SerializedName("elementTitle")
    private String elementTitle;
    @SerializedName("subElements")
    private List<ElementModel> subElements;

    @Nullable
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Nullable
    public String getElementTitle() {
        return elementTitle;
    }

    public void setElementTitle(String elementTitle) {
        this.elementTitle = elementTitle;
    }

    /**
     * Null when the JSON had no subElements, so callers walking the tree must check for null
     * before recursing.
     */
    @Nullable
    public List<ElementModel> getSubElements() {
        return subElements;
    }

    public void setSubElements(List<ElementModel> subElements) {
        this.subElements = subElements;
    }
}
