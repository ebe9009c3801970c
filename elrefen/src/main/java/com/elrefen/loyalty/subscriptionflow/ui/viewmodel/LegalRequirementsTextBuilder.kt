/*
 * Builds the legal requirements text with the legal grounds phrase turned into a link that runs
 * the given action when tapped.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

open class LegalRequirementsTextBuilder(
    private val resourceProvider: ResourceProvider
) {
    open fun build(legalText: Int, legalGroundsText: Int, action: ActionCommand): CharSequence {
        val fullText = resourceProvider.getString(legalText)
        val legalRequirementsSpannedString = SpannableString(fullText)
        val legalGroundsTextString = resourceProvider.getString(legalGroundsText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                action.execute()
            }
        }
        // Marks the first occurrence of the grounds string; for example, "terms" in "Accept the
        // terms" spans 11 to 16. Taps only reach onClick when the hosting view uses a
        // LinkMovementMethod.
        legalRequirementsSpannedString.setSpan(
            clickableSpan,
            fullText.indexOf(legalGroundsTextString),
            fullText.indexOf(legalGroundsTextString) + legalGroundsTextString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return legalRequirementsSpannedString
    }
}
