/*
 * Builds progress dialogs for base activities by handing the given text, title and cancelable flag
 * to ProgressDialogBuilder.
 */
package com.elrefen.core.adapter.commons

import android.app.ProgressDialog
import android.content.Context

import com.elrefen.commons.ui.adapter.ProgressDialogProviderForBaseActivity
import com.elrefen.ui.common.component.feedback.ProgressDialogBuilder
import javax.inject.Inject

class ProgressDialogProviderForBaseActivityAdapter @Inject constructor(
) : ProgressDialogProviderForBaseActivity {

  /**
   * A new builder is created on every call, so no dialog or builder state is shared between
   * callers.
   */
  override fun build(context: Context, text: String, title: String,
      cancelable: Boolean): ProgressDialog =
      ProgressDialogBuilder(context, text)
          .withTitle(title)
          .withCancelable(cancelable)
          .build()
}
