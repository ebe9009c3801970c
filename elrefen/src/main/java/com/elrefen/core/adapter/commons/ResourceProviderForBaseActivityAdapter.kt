/*
 * Supplies base activities with the resource IDs they need for close and back icons, the OK dialog
 * option and the loading message.
 */
package com.elrefen.core.adapter.commons

import com.elrefen.commons.ui.adapter.ResourceProviderForBaseActivity
import javax.inject.Inject

import telefonica.de.blau.R

class ResourceProviderForBaseActivityAdapter @Inject constructor(
) : ResourceProviderForBaseActivity {

  /**
   * These values are resource IDs from the app's generated R class, not the resources themselves,
   * so callers must resolve them through a Context.
   */
  override fun getCloseIcon(): Int = R.drawable.icn_close_white

  override fun getDialogOkMessage(): Int = R.string.dialog_generic_option_ok

  override fun getInverseBackIcon(): Int = R.drawable.icn_back_oval

  override fun getInverseCloseIcon(): Int = R.drawable.icn_cross_oval

  override fun getLoadingMessage(): Int = R.string.generic_loading
}
