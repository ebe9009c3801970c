/*
 * Plain holder, with no Gson key annotations, that passes a list of SimCardBaseModel objects along
 * as one BaseDataModel.
 */
package quadalia.myo2.app_datamodels.contract.orderSIM;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import java.util.ArrayList;

/**
 * Object to forward a list of SimCardBaseModels simultaneously
 */
public class SimCardBaseModelList extends BaseDataModel {

    private ArrayList<SimCardBaseModel> list = null;

    public SimCardBaseModelList(ArrayList<SimCardBaseModel> simCardList) {
        this.list = simCardList;
    }

    public ArrayList<SimCardBaseModel> getList() {
        // The constructor keeps the caller's list itself; a null list reads as empty, so isEmpty
        // is then true.
        return list != null ? list : new ArrayList<SimCardBaseModel>();
    }

    public boolean isEmpty(){
        return getList().isEmpty();
    }
}
