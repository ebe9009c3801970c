/*
 * Turns the per-target voice or SMS counts of a UsageMon into a list of display name and value
 * pairs. buildVoiceUsage and buildSMSUsage both call build. build asks getUsageTargets which
 * targets to show, reads each count through getMinutes or getSMS, and looks up a localized name
 * from each target's language key. Only targets whose count is above zero end up in the list.
 */
package quadalia.myo2.app_datamodels.usagemon;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.utils.Validate;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class MobileUsageDtoFactory {

  private final Context context;
  private final UsageMon usageMon;

  public MobileUsageDtoFactory(Context context, UsageMon usageMon) {
    // Both arguments are required because build reads strings from the context and counts from the
    // usage monitor.
    Validate.notNull(context, "Context must not be null");
    Validate.notNull(usageMon, "UsageMon must not be null");
    this.context = context;
    this.usageMon = usageMon;
  }

  public @NonNull List<MobileUsageDto> buildVoiceUsage() {
    return build(Type.VOICE);
  }


  public @NonNull List<MobileUsageDto> buildSMSUsage() {
    return build(Type.SMS);
  }

  private @NonNull List<MobileUsageDto> build(Type type) {
    List<MobileUsageDto> resultList = new ArrayList<>();

    EnumSet<UsageTarget> usageTargets = getUsageTargets(type);
    // EnumSet iterates in the declaration order of UsageTarget, so the resulting list keeps that
    // order, for example O2 before Telekom.
    for (UsageTarget usageTarget : usageTargets) {
      int value = getValueForType(type, usageTarget);
      // Zero or negative counts are skipped. Because of this, OTHER_MOBILE, which always yields 0,
      // never appears in the list.
      if (value > 0) {
        int resourceIdForString = SysUtils.getStringResourceId(context, usageTarget.getLanguageKey());
        String displayName = "";
        // If the string resource is missing, the entry still goes into the list but with an empty
        // display name.
        try {
          displayName = context.getResources().getString(resourceIdForString);
        } catch (Resources.NotFoundException ex) { /* display name stays empty */ }
        resultList.add(new MobileUsageDto(displayName, value));
      }
    }

    return resultList;
  }

  /**
   * Starts from every target, drops E_PLUS_MOBILE when the CMS flag is on, and drops FIXED_NETWORK
   * for SMS.
   */
  protected @NonNull EnumSet<UsageTarget> getUsageTargets(Type type) {
    EnumSet<UsageTarget> usageTargets = EnumSet.allOf(UsageTarget.class);

    if (isEPlusEnabled())
      usageTargets.remove(UsageTarget.E_PLUS_MOBILE);
    if (type == Type.SMS) {
      usageTargets.remove(UsageTarget.FIXED_NETWORK);
    }
    return usageTargets;
  }

  private int getValueForType(Type type, UsageTarget usageTarget) {
    return type == Type.VOICE ? getMinutes(usageTarget) : getSMS(usageTarget);
  }

  private int getSMS(UsageTarget usageTarget) {
    switch (usageTarget) {
      case O2_MOBILE:
        return usageMon.getSMSO2Used();
      case TELEKOM_MOBILE:
        return usageMon.getSMSTelekomUsed();
      case VODAFONE_MOBILE:
        return usageMon.getSMSVodafoneUsed();
      case E_PLUS_MOBILE:
        return usageMon.getSMSEPlusUsed();
      case OTHER_MOBILE:
        return 0;
      case FOREIGN_COUNTRIES:
        return usageMon.getSMSForeignCountriesUsed();
      case OTHER:
        // OTHER merges two counts. For example, 4 other SMS plus 2 premium SMS gives 6.
        return usageMon.getSMSOtherUsed() + usageMon.getSMSPremiumUsed();
      // FIXED_NETWORK would land here and yield 0. For SMS, build never asks for it, because
      // getUsageTargets has already removed it.
      default:
        break;
    }
    return 0;
  }

  private int getMinutes(UsageTarget usageTarget) {
    switch (usageTarget) {
      case O2_MOBILE:
        return usageMon.getVoiceMinutesO2Used();
      case TELEKOM_MOBILE:
        return usageMon.getVoiceMinutesTelekomUsed();
      case VODAFONE_MOBILE:
        return usageMon.getVoiceMinutesVodafoneUsed();
      case E_PLUS_MOBILE:
        return usageMon.getVoiceMinutesEPlusUsed();
      case OTHER_MOBILE:
        return 0;
      case FOREIGN_COUNTRIES:
        return usageMon.getVoiceMinutesForeignCountriesUsed();
      case OTHER:
        return usageMon.getVoiceMinutesOtherUsed() + usageMon.getVoiceMinutesPremiumUsed();
      case FIXED_NETWORK:
        return usageMon.getVoiceMinutesFixedNetworkUsed();
      default:
        break;
    }
    return 0;
  }

  private boolean isEPlusEnabled() {
    // Passes false as the default for the UsagemonEPlusEnabled flag.
    return CMSResourceHelper.getInstance(context)
        .GetCMSResourceFlag("UsagemonEPlusEnabled", false);
  }


  protected enum Type {
    VOICE, SMS
  }

}
