/*
 * Holds bill cycle dates and the days left, read from serialized JSON fields. A missing date stays
 * null and a missing day count stays 0.
 */
package quadalia.myo2.app_datamodels.usagemon;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Dates extends BaseDataModel {

  @SerializedName("currentBillCycleEndDate")
  private Date currentBillCycleEndDate;

  /**
   * UsageMon treats a value of -1 here as data from the last invoice cycle.
   */
  @SerializedName("daysLeftInCurrentBillCycle")
  private int daysLeftInCurrentBillCycle;

  @SerializedName("paymentDueDate")
  private Date paymentDueDate;

  @SerializedName("statementDate")
  private Date statementDate;

  public int getDaysLeftInCurrentBillCycle() {
    return daysLeftInCurrentBillCycle;
  }

  public Date getCurrentBillCycleEndDate() {
    return currentBillCycleEndDate != null ? currentBillCycleEndDate : null;
  }

  public Date getStatementDate() {
    return statementDate != null ? statementDate : null;
  }
}
