package quadalia.myo2.app_datamodels.customer;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Company contact consent data model
 */
public class CompanyContactConsent extends BaseDataModel {

    /**
     * These are primitives, so a channel missing from the JSON reads as false, meaning no consent.
     */
    @SerializedName("emailChannel")
    private boolean emailChannel;

    @SerializedName("letterChannel")
    private boolean letterChannel;

    @SerializedName("mobileChannel")
    private boolean mobileChannel;

    @SerializedName("phoneChannel")
    private boolean phoneChannel;

    /**
     * Returns whether e-mail consent is given or not
     * @return
     */
    public boolean getEMailChannel() {
        return this.emailChannel;
    }

    /**
     * Returns whether letter consent is given or not
     * @return
     */
    public boolean getLetterChannel() {
        return this.letterChannel;
    }

    /**
     * Returns whether mobile consent is given or not
     * @return
     */
    public boolean getMobileChannel() {
        return this.mobileChannel;
    }


    /**
     * Returns whether phone consent is given or not
     * @return
     */
    public boolean getPhoneChannel() {
        return this.phoneChannel;
    }

    /**
     * The getter for this channel is spelled getEMailChannel, with a capital M, while this setter
     * uses setEmailChannel. Search for both spellings when tracing usages.
     */
    public void setEmailChannel(boolean pIsAllowed) {
        this.emailChannel = pIsAllowed;
    }

    public void setLetterChannel(boolean pIsAllowed) {
        this.letterChannel = pIsAllowed;
    }

    public void setMobileChannel(boolean pIsAllowed) {
        this.mobileChannel = pIsAllowed;
    }

    public void setPhoneChannel(boolean pIsAllowed) {
        this.phoneChannel = pIsAllowed;
    }
}
