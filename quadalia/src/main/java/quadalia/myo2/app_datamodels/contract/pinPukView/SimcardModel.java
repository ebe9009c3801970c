/*
 * Holds one SIM card's identifier, label, multicard flag and PIN and PUK codes. It is filled
 * either through the full constructor or by Gson, which uses the no-argument constructor and the
 * JSON keys given by the SerializedName annotations.
 */
package quadalia.myo2.app_datamodels.contract.pinPukView;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class SimcardModel extends BaseDataModel {

    @SerializedName("iccid")
    private String iccid;

    @SerializedName("label")
    private String label;

    @SerializedName("multicard")
    private boolean multicard;

    @SerializedName("puk1")
    private String puk1;

    @SerializedName("pin1")
    private String pin1;

    /**
     * The multicard argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public SimcardModel(String iccid, String label, Boolean multicard, String puk1, String pin1) {
        this.iccid = iccid;
        this.label = label;
        this.multicard = multicard;
        this.puk1 = puk1;
        this.pin1 = pin1;
    }

    //Empty constructor for GSON
    public SimcardModel() {
    }

    @Nullable
    public String getPin1() {
        return pin1;
    }

    public void setPin1(String pin1) {
        this.pin1 = pin1;
    }

    @Nullable
    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Reads false when the JSON had no multicard key, because the primitive field keeps its
     * default.
     */
    public boolean getMulticard() {
        return multicard;
    }

    /**
     * Unboxes the same way as the constructor, so a null argument throws NullPointerException.
     */
    public void setMulticard(Boolean multicard) {
        this.multicard = multicard;
    }

    @Nullable
    public String getPuk1() {
        return puk1;
    }

    public void setPuk1(String puk1) {
        this.puk1 = puk1;
    }
}
