/*
 * Checks whether a resolved browser's package also offers a Custom Tabs service, by resolving the
 * Custom Tabs service action restricted to that package. invoke is true exactly when
 * getCustomTabsServiceInfo finds such a service.
 */
package com.lordalin.platform.webauthentication.domain.customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import com.lordalin.platform.commons.compat.resolveServiceCompat

open class BrowserSupportsCustomTabs {

    open operator fun invoke(browserResolveInfo: ResolveInfo, context: Context): Boolean =
        getCustomTabsServiceInfo(browserResolveInfo, context) != null

    /**
     * A null ResolveInfo, or no matching service in that package, yields null.
     */
    open fun getCustomTabsServiceInfo(browserResolveInfo: ResolveInfo?, context: Context): ServiceInfo? =
        browserResolveInfo?.let {
            context.packageManager.resolveServiceCompat(
                Intent().apply {
                    action = "android.support.customtabs.action.CustomTabsService"
                    setPackage(it.activityInfo.packageName)
                },
                0
            )?.serviceInfo
        }
}
