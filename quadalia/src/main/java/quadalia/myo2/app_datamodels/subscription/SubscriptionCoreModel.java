package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Condition;
import quadalia.myo2.app_datamodels.common.Duration;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.common.HomeZoneAddress;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.common.SubTypeModel;
import quadalia.myo2.app_datamodels.customer.ForbiddenUseCase;
import quadalia.myo2.app_datamodels.tariffs.TimePeriod;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SubscriptionCoreModel extends BaseDataModel {

  @SerializedName("id")
  protected String id;
  @SerializedName("subTypeModel")
  protected SubTypeModel subTypeModel;
  @SerializedName("subscriptionType")
  protected SubscriptionType subscriptionType;
  @SerializedName("mySubscription")
  protected boolean mySubscription;
  @SerializedName("status")
  protected SubscriptionStatus status;
  @SerializedName("tariffType")
  protected String tariffType;
  @SerializedName("sourceBrand")
  protected String sourceBrand;
  @SerializedName("tariffInfo")
  protected TariffInfo tariffInfo;
  @SerializedName("forbiddenUseCases")
  protected Map<String, ForbiddenUseCase> forbiddenUseCases;
  @SerializedName("errorStatus")
  protected Integer errorStatus;

  /**
   * Two instances are equal when their ids match. A missing id compares as "", so two
   * subscriptions without ids count as equal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SubscriptionCoreModel that = (SubscriptionCoreModel) o;

    return getId().equals(that.getId());
  }

  /**
   * Agrees with equals: a null id and an empty id both hash to 0, the same as "".hashCode().
   */
  @Override public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @NonNull
  public String getId() {
    return id != null ? id : "";
  }

  @NonNull
  public SubTypeModel getSubTypeModel() {
    return subTypeModel != null ? subTypeModel : SubTypeModel.EMPTY;
  }

  @NonNull
  public String getMsisdn() {
    return subTypeModel != null ? subTypeModel.getMsisdn() : "";
  }

  @NonNull
  public String getDomesticMsisdn() {
    return subTypeModel != null ? subTypeModel.getDomesticMsisdn() : "";
  }

  @NonNull
  public String getDomesticMobileMsisdn() {
    return subTypeModel != null ? subTypeModel.getDomesticMobileMsisdn() : "";
  }

  @Nullable
  public PhoneNumber getPhoneNumber() {
    return subTypeModel != null ? subTypeModel.getPhoneNumber() : null;
  }

  @Nullable
  public String getPhoneNumberWithSpace() {
    return subTypeModel != null ? subTypeModel.getPhoneNumberWithSpace() : null;
  }

  @NonNull
  public SubscriptionType getSubscriptionType() {
    return subscriptionType != null ? subscriptionType : SubscriptionType.UNKNOWN;
  }

  public boolean isMySubscription() {
    return mySubscription;
  }

  @NonNull
  public SubscriptionStatus getStatus() {
    return status != null ? status : SubscriptionStatus.UNKNOWN;
  }

  @NonNull
  public String getMigrationType() {
    return subTypeModel != null ? subTypeModel.getMigrationType() : "";
  }

  /**
   * Returns the company code of the source brand of the migrated customer
   * @return CompanyCode
   */
  @NonNull
  public String getSourceBrand() {
    return sourceBrand != null ? sourceBrand : "";
  }

  /**
   * ACTIVATION and UNKNOWN make both this and isDeactivated() return false.
   */
  public boolean isActive() {
    return getStatus() == SubscriptionStatus.ACTIVE;
  }

  public boolean isDeactivated() {
    return getStatus() == SubscriptionStatus.DEACTIVE;
  }

  /**
   * @return Return true if the customer account was migrated
   */
  public boolean isMigrated() {
    return StringUtils.isNotEmpty(getSourceBrand());
  }

  /**
   * @return Returns the common type description of the subscription
   */
  @NonNull
  public String getTariffType() {
    return tariffType != null ? tariffType : "";
  }

  /**
   * Contains the subscription specific behavior information, additional to the standard ones of tariff.
   *
   * @return Returns the conditions
   */
  @NonNull
  public Condition getTariffConditions() {
    return tariffInfo != null ? tariffInfo.getConditions() : Condition.EMPTY;
  }

  /**
   * The TariffInfo CoreModel describes some tariff specific properties used by Frontend together
   * with the tariff core model.
   *
   * @return Returns the TariffInfo CoreModel
   */
  @NonNull
  public TariffInfo getTariffInfo() {
    return tariffInfo != null ? tariffInfo : new TariffInfo();
  }

  /**
   * Indicates if the given use case is contained in the forbidden use cases map.
   * The key is the technical name.
   */
  public boolean hasForbiddenUseCase(ForbiddenUseCaseEnum pUseCase) {
    boolean sResult = false;
    if (pUseCase != null && forbiddenUseCases != null) {
      sResult = forbiddenUseCases.containsKey(pUseCase.name());
    }
    return sResult;
  }

  /**
   * Indicates if at least one of the given use cases is contained in the forbidden use cases map.
   * The key is the technical name.
   */
  public boolean hasOneForbiddenUseCase(ForbiddenUseCaseEnum... pUseCase) {
    if (pUseCase != null && forbiddenUseCases != null) {
      for (ForbiddenUseCaseEnum aPUseCase : pUseCase) {
        if (forbiddenUseCases.containsKey(aPUseCase.name())) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * @return Returns the FLN without any formatting
   */
  @NonNull
  public String getGenionFLN() {
    return (subTypeModel != null && subTypeModel.getGenionFLN() != null) ? subTypeModel.getGenionFLN().getGenionFLNTelephoneNumber() : "";
  }

  @Nullable
  public HomeZoneAddress getHomeZoneAddress() {
    return subTypeModel != null ? subTypeModel.getHomeZoneAddress() : null;
  }

  /**
   * Looked up by the enum constant's name(), like hasForbiddenUseCase.
   */
  @Nullable
  public ForbiddenUseCase getForbiddenUseCase(ForbiddenUseCaseEnum pUseCase) {
    return forbiddenUseCases != null && forbiddenUseCases.containsKey(pUseCase.name()) ?
        forbiddenUseCases.get(pUseCase.name()) : null;
  }

  /**
   * @param pUseCase The requested use case
   * @return Returns null if no use case was found otherwise an instance of a ForbiddenUseCase
   */
  @Nullable
  public ForbiddenUseCase getForbiddenUseCase(String pUseCase) {
    return forbiddenUseCases != null && forbiddenUseCases.containsKey(pUseCase) ?
        forbiddenUseCases.get(pUseCase) : null;
  }

  protected boolean durationIsOneMonth() {
    if (tariffInfo != null && tariffInfo.getTariffIdentifier().getDuration() != null) {
      Duration duration = tariffInfo.getTariffIdentifier().getDuration();
      return duration.getTimePeriod() == TimePeriod.MONTH && duration.getAmount() == 1;
    } else {
      return false;
    }
  }

  /**
   * One year counts the same as 12 months.
   */
  protected boolean durationIsTwelveMonths() {
    boolean result = false;
    if (tariffInfo != null && tariffInfo.getTariffIdentifier().getDuration() != null) {
      Duration duration = tariffInfo.getTariffIdentifier().getDuration();
      result = duration.getTimePeriod() == TimePeriod.MONTH && duration.getAmount() == 12;
      if (!result) {
        result = duration.getTimePeriod() == TimePeriod.YEAR && duration.getAmount() == 1;
      }
    }
    return result;
  }

  /**
   * Two years count the same as 24 months.
   */
  protected boolean durationIsTwentyfourMonths() {
    boolean result = false;
    if (tariffInfo != null && tariffInfo.getTariffIdentifier().getDuration() != null) {
      Duration duration = tariffInfo.getTariffIdentifier().getDuration();
      result = duration.getTimePeriod() == TimePeriod.MONTH && duration.getAmount() == 24;
      if (!result) {
        result = duration.getTimePeriod() == TimePeriod.YEAR && duration.getAmount() == 2;
      }
    }
    return result;
  }
}
