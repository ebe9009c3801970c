/*
 * Reads the tariffs that can be chosen and turns the JSON array reply into a PossibleTariffsList.
 * Unlike the single-object reads, onParse needs a full generic type, so it builds one with Gson's
 * TypeToken before parsing.
 */
package quadalia.myo2.app_requests.tariff;

import android.content.Context;

import quadalia.myo2.app_datamodels.tariffs.PossibleTariffsEntry;
import quadalia.myo2.app_datamodels.tariffs.PossibleTariffsList;
import quadalia.myo2.app_requests._base.Box7ReadRequest;
import quadalia.myo2.app_requests._base.Box7RequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

@SuppressWarnings("Since15")
abstract public class PossibleTariffsRequest extends Box7ReadRequest {
    private Box7RequestProvider mRequestProvider;

    /**
     * Possible Tariffs Request Constructor.
     *
     * @param context Context of Application
     */
    public PossibleTariffsRequest(Context context, boolean withprogress) {
        super(context, RequestUrls.getPOSSIBLE_TARIFFS_DATA_URL(), RequestUrls.getPOSSIBLE_TARIFFS_DATA_CACHEID(), 2592000000L, 86400000L, withprogress);
        mRequestProvider = Box7RequestProvider.getInstance(context);
    }

    @Override
    protected RequestResult doAsyncWith(Context context, String url, String... params) {
        return mRequestProvider.GetBox7Data(context, url, true, null);
    }

    /**
     * Possible Tariffs request async execute
     *
     * @param isRefresh whether to reload the data
     */
    public void Execute(boolean isRefresh) {
        applyRequest(isRefresh);
    }

    @Override
    protected RequestResult onParse(RequestResult requestResult) {
        // The anonymous TypeToken subclass keeps the element type PossibleTariffsEntry, which a
        // plain ArrayList.class would lose to erasure, leaving Gson to fill the list with generic
        // maps instead of entries.
        Type listType = new TypeToken<ArrayList<PossibleTariffsEntry>>() {}.getType();
        // The parsed ArrayList is wrapped in a PossibleTariffsList, which becomes the stored
        // model.
        return requestResult.setDataModel(new PossibleTariffsList((ArrayList<PossibleTariffsEntry>) getParser().fromJson(requestResult.getJson(), listType)));
    }
}
