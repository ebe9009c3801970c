package quadalia.myo2.app_datamodels.contract.orderSIM;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.common.DeserializationIgnore;
import quadalia.myo2.common.SerializationIgnore;

import com.google.gson.annotations.SerializedName;

/**
 * Base Model to hold common information about Sim cards
 */
public class SimCardBaseModel extends BaseDataModel implements Cloneable {

    /**
     * Wire fields. isChecked and type are UI state set through the constructors and setters.
     */
    @SerializedName("iccid")
    private String iccid;
    @SerializedName("label")
    private String label;
    @DeserializationIgnore
    @SerializationIgnore
    private Boolean isChecked;
    @SerializedName("mmsPrimary")
    private Boolean mmsPrimary;
    @SerializedName("smsPrimary")
    private Boolean smsPrimary;
    @SerializedName("lbsPrimary")
    private Boolean lbsPrimary;
    @SerializedName("multicard")
    private boolean multicard;

    @SerializedName("replacementPrice")
    private Price replacementPrice;

    @DeserializationIgnore
    @SerializationIgnore
    private SIMType type;

    /**
     * Starts unchecked.
     */
    public SimCardBaseModel(String iccId, String label, SIMType type) {
        this.iccid = iccId;
        this.label = label;
        this.isChecked = false;
        this.type = type;
    }

    /**
     * Empty rather than null iccid and label, for a placeholder card with only a type.
     */
    public SimCardBaseModel(SIMType type) {
        this.iccid = "";
        this.label = "";
        this.isChecked = false;
        this.type = type;
    }

    /**
     * Leaves iccid, label and type null and only sets the checked flag.
     */
    public SimCardBaseModel() {
        isChecked = false;
    }

    public @Nullable
    Boolean isMulticard() {
        return multicard;
    }

    public void setMulticard(boolean multicard) {
        this.multicard = multicard;
    }

    public @Nullable
    String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public @Nullable
    String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public @Nullable
    Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public SIMType getType() {
        return type;
    }

    public void setType(SIMType type) {
        this.type = type;
    }

    public @Nullable
    Boolean isMmsPrimary() {
        return mmsPrimary;
    }

    public void setMmsPrimary(boolean mmsPrimary) {
        this.mmsPrimary = mmsPrimary;
    }

    public @Nullable
    Boolean isSmsPrimary() {
        return smsPrimary;
    }

    public void setSmsPrimary(boolean smsPrimary) {
        this.smsPrimary = smsPrimary;
    }

    public @Nullable
    Boolean isLbsPrimary() {
        return lbsPrimary;
    }

    public void setLbsPrimary(boolean lbsPrimary) {
        this.lbsPrimary = lbsPrimary;
    }

    public @Nullable
    Price getReplacementPrice() {
        return replacementPrice;
    }

    public void setReplacementPrice(Price replacementPrice) {
        this.replacementPrice = replacementPrice;
    }

    /**
     * If the identity of an object or two lists of objects should be determined the equals-Function can be used
     *
     * @param o the object that should be compared to the object on that the Function is called
     * @return True if the objects are equal or false in other cases
     */
    @Override
    public boolean equals(Object o) {
        // replacementPrice takes no part in equality. isChecked and type do, so changing the
        // selection changes both equality and hash.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimCardBaseModel that = (SimCardBaseModel) o;

        if (multicard != that.multicard) return false;
        if (smsPrimary != that.smsPrimary) return false;
        if (mmsPrimary != that.mmsPrimary) return false;
        if (lbsPrimary != that.lbsPrimary) return false;
        if (iccid != null ? !iccid.equals(that.iccid) : that.iccid != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (isChecked != null ? !isChecked.equals(that.isChecked) : that.isChecked != null)
            return false;
        return type == that.type;

    }


    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, 31 times the previous result for each
        // step. Mutating any of them while the object sits in a hash-based collection makes it
        // unfindable.
        int result = iccid != null ? iccid.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (multicard ? 1 : 0);
        result = 31 * result + (smsPrimary != null ? smsPrimary.hashCode() : 0);
        result = 31 * result + (mmsPrimary != null ? mmsPrimary.hashCode() : 0);
        result = 31 * result + (lbsPrimary != null ? lbsPrimary.hashCode() : 0);
        result = 31 * result + (isChecked != null ? isChecked.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    /**
     * Creates a copy of the calling object via super.clone().
     * @return A shallow copy of the calling object, or null if cloning is not supported
     */
    @Override
    public SimCardBaseModel clone() {
        SimCardBaseModel clonedObject = null;
        try {
            // Call to super to use the protected clone()-function if the object implements the Clonable interface
            clonedObject = (SimCardBaseModel) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return clonedObject;
    }

    /**
     * Update the values of an existing object with the updated data
     *
     * For the case that a SimCardBaseModel needs to be updated and the whole object should not be changed.
     * @param changedSim is a Copy of the existing SimCardBaseModel with parts of its data changed which should be transferred to the original
     */
    public void updateSimCardBaseModel(SimCardBaseModel changedSim) {
        // changedSim must not be null. Only label and the three primary flags are copied, and a
        // null value keeps the current one. iccid, type, checked state, multicard and price are
        // never taken over.
        if (changedSim.getLabel() != null) {
            this.setLabel(changedSim.getLabel());
        }
        if (changedSim.isLbsPrimary() != null) {
            this.setLbsPrimary(changedSim.isLbsPrimary());
        }
        if (changedSim.isMmsPrimary() != null) {
            this.setMmsPrimary(changedSim.isMmsPrimary());
        }
        if (changedSim.isSmsPrimary() != null) {
            this.setSmsPrimary(changedSim.isSmsPrimary());
        }
    }
}
