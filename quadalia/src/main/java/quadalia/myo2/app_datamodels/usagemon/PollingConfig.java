/*
 * Holds polling timing values from serialized JSON. The getters multiply each value by 1000 and
 * carry an MS suffix.
 */
package quadalia.myo2.app_datamodels.usagemon;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class PollingConfig extends BaseDataModel {

  @SerializedName("interval")
  private int interval;

  @SerializedName("retryDelayError")
  private int retryDelayError;

  @SerializedName("retryDelayMaintenance")
  private int retryDelayMaintenance;

  @SerializedName("spreadPeriod")
  private int spreadPeriod;

  @SerializedName("refreshDelayMinimum")
  private int refreshDelayMinimum;

  @SerializedName("refreshDelayMinimumWidget")
  private int refreshDelayMinimumWidget;


  /**
   * Returns the stored value times 1000, so 30 gives 30000. A missing field stays 0 and therefore
   * returns 0.
   */
  public int getIntervalMS() {
    return interval * 1000;
  }

  public int getRetryDelayErrorMS() {
    return retryDelayError * 1000;
  }

  public int getRetryDelayMaintenanceMS() {
    return retryDelayMaintenance * 1000;
  }

  public int getSpreadPeriodMS() {
    return spreadPeriod * 1000;
  }

  public int getRefreshDelayMinimumMS() {
    // A zero or negative value falls back to 10000, so a missing field never gives a zero delay. A
    // value of 5 gives 5000.
    return refreshDelayMinimum <= 0 ? 10000 : refreshDelayMinimum * 1000;
  }

  public int getRefreshDelayMinimumWidgetMS() {
    return refreshDelayMinimumWidget <= 0 ? 10000 : refreshDelayMinimumWidget * 1000;
  }
}
