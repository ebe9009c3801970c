/*
 * Carries booking details for an offer: stackable and upsell flags, a presentation text, a
 * BookingAction and a footnote, each read from JSON by Gson and returned as stored.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class BookingInfo extends BaseDataModel {

    /**
     * The JSON key keeps its is prefix; the SerializedName string is what ties it to this field,
     * so renaming the field is harmless but changing that string is not.
     */
    @SerializedName("isStackable")
    private boolean isStackable;
    @SerializedName("offerPresentation")
    private String offerPresentation;
    @SerializedName("action")
    private BookingAction action;
    /**
     * Like isStackable, an absent key reads as false.
     */
    @SerializedName("isUpsellOffer")
    private boolean isUpsellOffer;
    @SerializedName("footNote")
    private String footNote;

    public BookingInfo() {
    }

    public boolean isStackable() {
        return isStackable;
    }

    @Nullable
    public String getOfferPresentation() {
        return offerPresentation;
    }

    @Nullable
    public BookingAction getAction() {
        return action;
    }

    public boolean isUpsellOffer() {
        return isUpsellOffer;
    }

    @Nullable
    public String getFootNote() {
        return footNote;
    }
}
