package quadalia.myo2.app_datamodels.tariffs;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CommonSectionsEntry extends BaseDataModel implements Comparable<CommonSectionsEntry> {

	@SerializedName("records")
	private List<RecordsEntry> records;
	@SerializedName("sectionType")
	private String sectionType;

	@NonNull
	public List<RecordsEntry> getRecords() {
		return records != null ? records : Collections.<RecordsEntry>emptyList();
	}

	@NonNull
	public String getSectionType() {
		return sectionType != null ? sectionType : "";
	}

	/**
	 * Sorts by section type, ignoring case. Entries whose type is null or empty sort after those
	 * with a type and compare as 0 among themselves, so a stable sort keeps them in their original order.
	 */
	@Override
	public int compareTo(@NonNull CommonSectionsEntry another) {
		if (!StringUtils.isEmpty(sectionType) && !StringUtils.isEmpty(another.sectionType)) {
			return sectionType.toLowerCase().compareTo(another.sectionType.toLowerCase());
		} else if (StringUtils.isEmpty(sectionType) && StringUtils.isEmpty(another.sectionType)) {
			return 0;
		} else {
			return StringUtils.isEmpty(sectionType) ? 1 : -1;
		}
	}

}
