/*
 * Wraps a list of possible tariff entries that the caller passes in.
 */
package quadalia.myo2.app_datamodels.tariffs;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import java.util.ArrayList;

public class PossibleTariffsList extends BaseDataModel {

	private ArrayList<PossibleTariffsEntry> list = null;

	public PossibleTariffsList(ArrayList<PossibleTariffsEntry> list) {
		this.list = list;
	}

	public ArrayList<PossibleTariffsEntry> getList() {
		// When the list is null, a fresh empty list is returned on each call, so changes to it are
		// not kept.
		return list != null ? list : new ArrayList<PossibleTariffsEntry>();
	}

	public boolean isEmpty() {
		return getList().isEmpty();
	}
}
