/*
 * Answers questions about the running app and device: package info, version strings, user agent,
 * device id and debug StrictMode setup. The version name is found in three steps: getPackageInfo,
 * then getApplicationMarketingVersionName with one retry, then getApplicationVersionName, whose
 * result getUserAgent appends to the agent string. The two StrictMode policy fields are shared
 * state filled only by initializeStrictModePoliciesAndEnableThemIfConfigured, which does nothing
 * off the main thread.
 */
package com.elrefen.messenger.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;

import com.annimon.stream.Optional;
import com.elrefen.android.SystemInformationProvider;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.BuildConfig;
import com.elrefen.messenger.Constants;
import com.elrefen.web.UserAgentDecoratorFactory;

public class AppUtils implements SystemInformationProvider {

  public final UserAgentDecoratorFactory userAgentDecoratorFactory;
  public final Context context;
  public final DeviceIdGenerator deviceIdGenerator;
  /**
   * Both stay null until StrictMode setup runs on the main thread. debugThreadPolicy is set only
   * when Constants.STRICT_DEBUG_ON is true.
   */
  public StrictMode.ThreadPolicy originalThreadPolicy;
  public StrictMode.ThreadPolicy debugThreadPolicy;

  public AppUtils(
          Context context,
          UserAgentDecoratorFactory userAgentDecoratorFactory,
          DeviceIdGenerator deviceIdGenerator) {
    this.context = context;
    this.userAgentDecoratorFactory = userAgentDecoratorFactory;
    this.deviceIdGenerator = deviceIdGenerator;
  }

  public final Optional<PackageInfo> getPackageInfo() {
    Optional<PackageInfo> packageInfo = Optional.empty();
    final PackageManager packageManager = context.getPackageManager();

    try {
      // Flags 0 asks for the basic PackageInfo only. An unknown package name is logged and leaves
      // the result empty instead of throwing.
      packageInfo = Optional.of(packageManager.getPackageInfo(context.getPackageName(), 0));
    } catch (PackageManager.NameNotFoundException exception) {
      Logger.e("SystemUtils", "Package name not found!");
    }
    return packageInfo;
  }

  public Optional<String> getApplicationMarketingVersionName() {
    Optional<PackageInfo> packageInfo = Optional.empty();
    // A RuntimeException from the package manager gets exactly one more attempt. If that also
    // fails, the result stays empty.
    try {
      packageInfo = getPackageInfo();
    } catch (RuntimeException exception) {
      Logger.e("SystemUtils", "Error retrieving package info");
      try {
        packageInfo = getPackageInfo();
      } catch (RuntimeException retriedException) {
        Logger.e("SystemUtils", "Error on retry retrieving package info");
      }
    }
    return packageInfo.map(info -> info.versionName);
  }

  public Optional<String> getApplicationVersionName() {
    Optional<String> applicationVersionName = Optional.empty();
    Optional<String> marketingVersionName = getApplicationMarketingVersionName();
    if (marketingVersionName.isPresent()) {
      String versionPrefix = marketingVersionName.get();
      // The version name is the part after the last dash
      String[] splittedVersionPrefix = versionPrefix.split("-");
      // Example: "abc-1.4.2" gives "1.4.2", and a name with no dash comes back whole.
      applicationVersionName =
          Optional.of(splittedVersionPrefix[splittedVersionPrefix.length - 1]);
    }
    return applicationVersionName;
  }

  public int getApplicationVersionCode() {
    // Fixed literal, the same value BuildConfigWrapper.getVersionCode returns.
    return 432140925;
  }

  @Override
  @SuppressLint("HardwareIds")
  public String getUniqueDeviceId() {
    return deviceIdGenerator.getUniqueDeviceId();
  }

  public String getChangesetHashCode() {
    return "d82be3b";
  }

  public boolean shouldShowChangesetHashCode() {
    // True only in debug builds, following BuildConfig.DEBUG.
    return BuildConfig.DEBUG;
  }

  @Override
  public String getUserAgent() {
    String defaultUserAgent = System.getProperty("http.agent");

    // A null or empty http.agent property, or one holding the text "null", falls back to a
    // placeholder agent before it is decorated.
    if (!StringUtils.isStringNotNullNotEmptyAndNotEqualToNullString(defaultUserAgent)) {
      defaultUserAgent = "Dalvik/Unknown";
    }
    // A missing version name adds an empty version extension; the extension call is not skipped.
    return userAgentDecoratorFactory.newDecorator(defaultUserAgent)
            .addVersionExtension(getApplicationVersionName().orElse(""))
            .getUserAgent();
  }

  public void initializeStrictModePoliciesAndEnableThemIfConfigured() {
    // Setup counts as done only when both policies are stored. With STRICT_DEBUG_ON false, each
    // main-thread call therefore captures the current thread policy again, and calls from other
    // threads do nothing.
    boolean strictPoliciesInitialized = originalThreadPolicy != null && debugThreadPolicy != null;
    if (!strictPoliciesInitialized && Looper.myLooper() == Looper.getMainLooper()) {
      // Captured before the debug policy replaces it.
      originalThreadPolicy = StrictMode.getThreadPolicy();

      if (Constants.STRICT_DEBUG_ON && Looper.myLooper() == Looper.getMainLooper()) {
        // Network access on this thread kills the process, while disk access and custom slow calls
        // are only logged.
        debugThreadPolicy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyDeathOnNetwork()
                .detectCustomSlowCalls()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(debugThreadPolicy);
      }
      if (Constants.STRICT_DEBUG_ON && Looper.myLooper() == Looper.getMainLooper()) {
        StrictMode.VmPolicy.Builder builder =
                new StrictMode.VmPolicy.Builder()
                        .detectLeakedSqlLiteObjects()
                        .detectLeakedClosableObjects()
                        .detectActivityLeaks()
                        .penaltyLog();
        // detectUntaggedSockets exists only from Android S, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          builder.detectUntaggedSockets();
        }

        StrictMode.setVmPolicy(builder.build());
      }
    }
  }
}
