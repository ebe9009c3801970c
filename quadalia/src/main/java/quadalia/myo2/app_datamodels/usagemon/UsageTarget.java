package quadalia.myo2.app_datamodels.usagemon;

import android.support.annotation.NonNull;

/**
 * Available usage types to select as target for voice and SMS usages.
 */
public enum UsageTarget {

  /**
   * Language keys are resolved by name into string resources. Renaming a key leaves that row's
   * display name empty.
   */
  O2_MOBILE("UM_O2_Mobile"), // don't change!
  TELEKOM_MOBILE("UM_Telekom_Mobile"), // don't change!
  VODAFONE_MOBILE("UM_Vodafone_Mobile"), // don't change!
  E_PLUS_MOBILE("UM_Eplus_Mobile"), // do not change
  OTHER_MOBILE("UM_Other_Mobile"), // don't change!
  FIXED_NETWORK("UM_Fixed_Network"), // don't change!
  FOREIGN_COUNTRIES("UM_To_Foreign_Countries"), // don't change!
  OTHER("UM_Other"); // don't change!

  private final String languageKey;

  UsageTarget(@NonNull String languageKey) {
    this.languageKey = languageKey;
  }

  public @NonNull
  String getLanguageKey() {
    return languageKey;
  }

}
