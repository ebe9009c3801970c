/*
 * Top-level Gson model of tariff details: a tariff section, an optional multicard section and a
 * list of common sections.
 */
package quadalia.myo2.app_datamodels.tariffs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TariffDetails extends BaseDataModel {

	@SerializedName("tariffSection")
	private TariffSection tariffSection;
	@SerializedName("multicardSection")
	private MulticardSection multicardSection;
	@SerializedName("commonSections")
	private List<CommonSectionsEntry> commonSections;

	@Nullable
	public TariffSection getTariffSection() {
		return tariffSection;
	}

	@NonNull
	public List<CommonSectionsEntry> getCommonSections() {
		// A missing list yields an immutable empty list.
		return commonSections != null ? commonSections : Collections.<CommonSectionsEntry>emptyList();
	}

	public boolean hasMultiCards() {
		// True whenever the multicard section was sent, even if its SIM card list is empty.
		return multicardSection != null;
	}

	@Nullable
	public MulticardSection getMulticardSection() {
		return multicardSection;
	}

}
