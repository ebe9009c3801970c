/*
 * Reports the app's marketing version name to the API client, and falls back to the orElse default
 * when no name is available.
 */
package com.elrefen.core.adapter.apiclient

import com.elrefen.apiclient.core.highway.adapter.GetAppVersion
import com.elrefen.messenger.util.AppUtils
import javax.inject.Inject

class GetAppVersionAdapter @Inject constructor(private val appUtils: AppUtils) : GetAppVersion {

  override fun invoke(): String {
    return appUtils.applicationMarketingVersionName.orElse("")!!
  }
}
