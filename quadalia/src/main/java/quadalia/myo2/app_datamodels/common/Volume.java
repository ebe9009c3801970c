/*
 * Represents an amount with a unit, built directly or read from JSON, and converts data amounts to
 * whole megabytes using binary steps of 1024.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class Volume extends BaseDataModel {
	public Volume(double total, String unit) {
		this.total = total;
		this.unit = unit;
	}

	public double getTotal() {
		return total;
	}

	@NonNull
	public String getUnit() {
		return unit != null ? unit : "";
	}

	/**
	 * Unit names match case-sensitively and any other unit yields 0. The cast truncates, so 1.5 GB
	 * gives 1536 MB and 0.5 TB gives 524288 MB.
	 */
	public long getVolumeMB() {
		long result = 0L;

		if (getUnit().equals("MB")) {
			result = (long) getTotal();
		}
		else if (getUnit().equals("GB")) {
			result = (long) (getTotal() * 1024);
		}
		else if (getUnit().equals("TB")) {
			result = (long)(getTotal() * 1024*1024);
		}
		return result;
	}

    public boolean isDataVolume(){
        return getUnit().equals("MB") || getUnit().equals("GB")|| getUnit().equals("TB");
    }
	/**
	 * The unlimited flag is read separately from total; nothing here ties the two together.
	 */
	public boolean isUnlimited() {
		return unlimited;
	}

	@SerializedName("total")
	private double total;

	@SerializedName("unit")
	private String unit;

	@SerializedName("unlimited")
	private boolean unlimited;
}
