/*
 * Gson-mapped service hotline model that holds a phone number and a mail address; both getters
 * return an empty value when the field is absent, so callers never see null.
 */
package quadalia.myo2.app_datamodels.help;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;

import com.google.gson.annotations.SerializedName;

public class Service_Hotline_Info extends BaseDataModel
{
    @SerializedName("hotlinePhoneNumber")
    private PhoneNumber hotlinePhoneNumber;

    @SerializedName("hotlineMail")
    private String hotlineMail;

    @NonNull
    public PhoneNumber getHotlinePhoneNumber()
    {
        // The fallback PhoneNumber is made on each call and not stored, so changes made to it are
        // lost and the field stays null until setHotlinePhoneNumber is called.
        return hotlinePhoneNumber != null ? hotlinePhoneNumber :
                                            new PhoneNumber();
    }

    public void setHotlinePhoneNumber(PhoneNumber phoneNumber)
    {
        hotlinePhoneNumber = phoneNumber;
    }

    @NonNull
    public String getHotlineMail()
    {
        return hotlineMail != null ? hotlineMail : "";
    }

    public void setHotlineMail(String hotlineMail)
    {
        this.hotlineMail = hotlineMail;
    }
}
