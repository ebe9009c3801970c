/*
 * Supplies utility objects for dependency injection: a device ID generator built from the
 * platform's Android ID, an AppUtils that takes that generator, the same AppUtils handed out again
 * as a SystemInformationProvider, and a SystemUtils built from the context and a DeviceName. The
 * UtilModule_*Factory classes call these methods through Dagger providers.
 */
package com.elrefen.messenger.util.ioc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.jaredrummler.android.device.DeviceName;
import com.elrefen.android.SystemInformationProvider;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.util.DeviceIdGenerator;
import com.elrefen.messenger.util.SystemUtils;
import com.elrefen.web.UserAgentDecoratorFactory;

public class UtilModule {
    @SuppressLint("HardwareIds")
    public DeviceIdGenerator provideDeviceIdGenerator(Context context) {
        // Reads the ANDROID_ID secure setting through the context's content resolver and passes
        // the string to the generator unchanged.
        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return new DeviceIdGenerator(context, androidId);
    }

    public AppUtils provideAppUtils(
            Context context,
            UserAgentDecoratorFactory userAgentDecoratorFactory,
            DeviceIdGenerator deviceIdGenerator) {
        return new AppUtils(context, userAgentDecoratorFactory, deviceIdGenerator);
    }

    public SystemInformationProvider provideSystemInformationProvider(AppUtils appUtils) {
        // Returns the AppUtils it was given rather than building a new object, so a
        // SystemInformationProvider request yields that same instance.
        return appUtils;
    }

    public SystemUtils provideSystemUtils(Context context, DeviceName deviceName) {
        return new SystemUtils(context, deviceName);
    }
}
