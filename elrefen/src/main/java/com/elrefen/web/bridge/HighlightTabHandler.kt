/*
 * Handles a web request to highlight or unhighlight a bottom navigation tab, checking the payload
 * and tab first and doing the change inside the fragment lifecycle coroutine scope; every failure
 * is answered with a BAD_REQUEST error.
 */
package com.elrefen.web.bridge

import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScope
import com.elrefen.web.adapter.BottomNavigationTab
import com.elrefen.web.bridge.ErrorType.BAD_REQUEST

class HighlightTabHandler(
    private val bottomNavigationTab: BottomNavigationTab,
    private val webMessageSender: WebMessageSender,
    private val lifecycleCoroutineScope: FragmentLifecycleCoroutineScope
) : MessageHandler<HighlightTab> {

    override fun handle(message: Message<HighlightTab>) {
        message.optionalPayload.map {
            val tab = it.tab
            if (tab == null) {
                webMessageSender.sendMessage(message.errorResponse(BAD_REQUEST, "Missing section"))
                Unit
            } else {
                lifecycleCoroutineScope.launchWhenCreated() {
                    if (it.highlight) {
                        // A null count becomes 0; the trailing lambda answers Section not found.
                        bottomNavigationTab.highlight(tab, it.count ?: 0) {
                            webMessageSender.sendMessage(message.errorResponse(BAD_REQUEST, "Section not found"))
                        }
                    } else {
                        bottomNavigationTab.unhighlight(tab) {
                            webMessageSender.sendMessage(message.errorResponse(BAD_REQUEST, "Section not found"))
                        }
                    }
                }
            }
        }.executeIfAbsent {
            webMessageSender.sendMessage(message.errorResponse(BAD_REQUEST, "Missing payload"))
        }
    }

}
