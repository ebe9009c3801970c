/*
 * Supplies the API client with a fixed brand string that does not depend on any runtime state.
 */
package com.elrefen.core.adapter.apiclient

import com.elrefen.apiclient.core.highway.adapter.GetAppBrand
import javax.inject.Inject

class GetAppBrandAdapter @Inject constructor() : GetAppBrand {

  override operator fun invoke(): String {
    return "BlauDE"
  }
}
