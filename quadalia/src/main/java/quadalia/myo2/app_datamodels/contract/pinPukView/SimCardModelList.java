/*
 * Wraps a list of SIM card models and reports whether it holds any.
 */
package quadalia.myo2.app_datamodels.contract.pinPukView;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import java.util.ArrayList;

public class SimCardModelList extends BaseDataModel {
    private ArrayList<SimcardModel> list;

    public SimCardModelList(ArrayList<SimcardModel> list) {
        this.list = list;
    }

    /**
     * Returns a new empty list on each call when none was set, so items added to that result are
     * not kept.
     */
    public ArrayList<SimcardModel> getList() {
        return list != null ? list : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getList().isEmpty();
    }
}
