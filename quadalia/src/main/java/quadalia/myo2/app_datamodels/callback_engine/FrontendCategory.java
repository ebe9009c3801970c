/*
 * Holds a category's id and display name, with equality and hashing based on both fields. Two
 * separate instances with the same id and name therefore match, for example in List.contains or
 * List.indexOf.
 */
package quadalia.myo2.app_datamodels.callback_engine;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class FrontendCategory extends BaseDataModel {

    /*** PRIVATE FIELDS ***/

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("frontendName")
    private String frontendName;


    /*** PUBLIC METHODS ***/
    @Nullable
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable
    public String getFrontendName() {
        return frontendName;
    }

    public void setFrontendName(String frontendName) {
        this.frontendName = frontendName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FrontendCategory that = (FrontendCategory) o;

        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        return frontendName != null ? frontendName.equals(that.frontendName) : that.frontendName == null;

    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so a category with both fields null hashes to 0. Otherwise the
        // result is 31 times the id hash plus the name hash.
        int result = categoryId != null ? categoryId.hashCode() : 0;
        result = 31 * result + (frontendName != null ? frontendName.hashCode() : 0);
        return result;
    }
}
