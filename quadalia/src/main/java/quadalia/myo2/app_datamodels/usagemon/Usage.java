/*
 * Holds current and estimated usage amounts and lets several of them be summed in place through
 * add.
 */
package quadalia.myo2.app_datamodels.usagemon;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class Usage extends BaseDataModel {

  @SerializedName("estimatedUsage")
  private long estimatedUsage;
  @SerializedName("currentUsage")
  private long currentUsage;

  public Usage() {
  }

  public Usage(int currentUsage) {
    this.currentUsage = currentUsage;
  }

  public long getEstimatedUsage() {
    return estimatedUsage;
  }

  public long getCurrentUsage() {
    return currentUsage;
  }

  /**
   * Adds both amounts of the argument into this object, and a null argument changes nothing. For
   * example, a current usage of 10 plus 5 gives 15.
   */
  public void add(Usage usage) {
    if (usage != null) {
      currentUsage += usage.getCurrentUsage();
      estimatedUsage += usage.getEstimatedUsage();
    }
  }
}
