/*
 * A clickable span that normalises its url once, at construction, and passes clicks to the uri
 * resolver with an authentication flag, drawn bold without underline.
 */
package com.elrefen.ui.utils.markdown

import OKL.DelimitedText
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import com.elrefen.messenger.util.StringUtils
import java.util.Locale

open class UrlSpan @JvmOverloads constructor(
    var url: String,
    private val uriResolver: MarkdownUriResolver,
    private val needsAuthentication: Boolean = true
) : ClickableSpan() {
    init {
        val protocols =
            arrayOf("http://", "https://")
        if (StringUtils.isStringNotNullNotEmptyAndNotEqualToNullString(url)) {
            // Only the first four characters are lowercased, so an upper-case "HTTP" scheme reaches
            // the resolver in lower case while the rest of the url keeps its case.
            var urlWithProtocolLowercase = url.take(4).lowercase(Locale.ROOT) + url.drop(4)
            if (Patterns.WEB_URL.matcher(url).find()
                && !url.startsWith(protocols[0], ignoreCase = true)
                && !url.startsWith(protocols[1], ignoreCase = true)
            ) {
                urlWithProtocolLowercase = DelimitedText.join(protocols[0], urlWithProtocolLowercase)
            }
            url = urlWithProtocolLowercase
        }
    }

    override fun onClick(widget: View) {
        onActionClickDefault(widget)
    }

    /**
     * Open so subclasses can replace click handling; needsAuthentication is true when only two
     * arguments are given.
     */
    open fun onActionClickDefault(view: View) {
        uriResolver.process(url, needsAuthentication)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies link colour and underline; underline is then turned off and fake
        // bold added.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
    }
}
