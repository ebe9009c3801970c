/*
 * Presents one device session as a list item with an icon, a styled "last use" description and
 * optional click handling. The description is rebuilt on each read: a label, then an
 * accent-coloured "now" for active sessions or the formatted last-use time, then any location.
 * Clicks pass this wrapper to the optional command.
 */
package com.elrefen.messenger.settingsdetail.ui.viewmodel

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.elrefen.core.util.ResourceProvider
import com.elrefen.managesessions.domain.DeviceSession
import com.elrefen.managesessions.domain.DeviceType
import java.util.Locale
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import telefonica.de.blau.R

class DeviceSessionViewModel(
      internal val deviceSession: DeviceSession,
      private val resourceProvider: ResourceProvider,
      private val command: ((DeviceSessionViewModel) -> Unit)? = null
) {
    /**
     * Every device type other than COMPUTER gets the smartphone icon; the !! throws if the
     * provider returns no drawable.
     */
    val deviceDrawable: Drawable get() =
        resourceProvider.getDrawable(if (DeviceType.COMPUTER == deviceSession.deviceType) R.drawable.icn_computer else R.drawable.icn_smartphone)!!

    val description: CharSequence get() =
        SpannableStringBuilder().apply {
            append(resourceProvider.getString(R.string.manage_sessions_item_last_use)).append(" ")

            append(
                  if (deviceSession.isActive) SpannableString(resourceProvider.getString(R.string.manage_sessions_item_now)).also {
                      // The colour covers only the "now" text because the span does not extend over
                      // text appended after it.
                      it.setSpan(ForegroundColorSpan(resourceProvider.getThemeColor(R.attr.colorAccent)), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                  }
                  else dateFormatter.print(deviceSession.lastUse.time)
            )

            // Blank locations add nothing, so no dangling " - " appears.
            deviceSession.location.takeIf { it.isNotBlank() }?.let { append(" - $it") }
        }

    fun getIdentifier() = deviceSession.identifier
    fun getName() = deviceSession.name

    fun isClickable() = command != null
    /**
     * Returns null when no command is set.
     */
    fun onClick(): Unit? = command?.invoke(this)

    companion object {
        // Shared by all instances; the pattern gives two-digit day, month and year and 24-hour
        // time.
        private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yy - HH:mm").withLocale(Locale.US)
    }
}
