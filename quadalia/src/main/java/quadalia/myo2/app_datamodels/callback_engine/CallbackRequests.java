/*
 * Wraps the JSON list under the callbackRequests key so Gson can map a response holding several
 * CallbackRequest items. The getter returns the stored list, or null if none was set.
 */
package quadalia.myo2.app_datamodels.callback_engine;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallbackRequests extends BaseDataModel {

    /*** PRIVATE FIELDS ***/

    @SerializedName("callbackRequests")
    private List<CallbackRequest> callbackRequests;


    /*** PUBLIC METHODS ***/

    @Nullable
    public List<CallbackRequest> getCallbackRequests() {
        return callbackRequests;
    }

    public void setCallbackRequests(List<CallbackRequest> callbackRequests) {
        this.callbackRequests = callbackRequests;
    }

}
