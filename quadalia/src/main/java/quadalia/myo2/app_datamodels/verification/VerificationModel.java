/*
 * Carries a verification response read from JSON, with email, token and validFor, plus an
 * unannotated number field, and reports which flow validFor names.
 */
package quadalia.myo2.app_datamodels.verification;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class VerificationModel extends BaseDataModel {
    @SerializedName("email")
    public String email;

    @SerializedName("token")
    public String token;

    @SerializedName("validFor")
    public String validFor; //login, password

    public String number;


    /**
     * Exact, case-sensitive match; validFor must be non-null when this is called.
     */
    public boolean viaWebStore(){
        return validFor.equals("login");
    }

    public boolean viaRealStore(){
        return validFor.equals("password");
    }
}
