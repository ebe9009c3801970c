/*
 * Turns a web message into a bottom sheet and answers the sender through webMessageSender. A
 * missing payload or any unrecognized content block gets a BAD_REQUEST error. Otherwise the sheet
 * is built on the network dispatcher and shown on the main dispatcher. The dismiss listener and
 * the tap listener share a mutable sheetResponse and a dismissed flag. Taps either record
 * selections, which go out with the later DISMISS, or submit at once and suppress that DISMISS.
 */
package com.elrefen.web.bridge

import com.lordalin.mistica.sheet.SheetView
import com.lordalin.mistica.sheet.onSheetTapped
import com.elrefen.common.imageloader.DrawableLoader
import com.elrefen.web.bridge.sheet.mapToViewModel
import com.elrefen.web.bridge.sheet.toActionButton
import com.elrefen.web.ui.BottomSheetProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The network dispatcher runs payload checks and sheet building, and the main dispatcher runs
 * showing the sheet and sending errors.
 */
class SheetMessageHandler(
    private val bottomSheetProvider: BottomSheetProvider,
    private val webMessageSender: WebMessageSender,
    private val networkDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val drawableLoader: DrawableLoader
) : MessageHandler<Sheet> {

    override fun handle(message: Message<Sheet>) {
        message.optionalPayload.map {
            CoroutineScope(networkDispatcher).launch {
                // One unknown block, top-level or list, rejects the whole sheet before anything is
                // built.
                if (it.content.any { c -> c is SheetContent.Unknown || c is SheetContent.List.Unknown }) {
                    CoroutineScope(mainDispatcher).launch {
                        webMessageSender.sendMessage(
                            message.errorResponse(ErrorType.BAD_REQUEST, "Content not recognized")
                        )
                    }
                } else {
                    // Starts as DISMISS with one result per content block, each holding an empty
                    // mutable set. Tap handlers add to these sets in place, and the later copy
                    // calls change only the action.
                    var sheetResponse = SheetMessageResponse(
                        action = SheetMessageResponse.SheetResponseAction.DISMISS,
                        result = it.content.map { c ->
                            SheetMessageResponse.SheetResponseResult(
                                id = c.id,
                                selectedIds = mutableSetOf()
                            )
                        }
                    )
                    // Set when an auto-submitting tap already answered, so the dismiss callback stays silent
                    var dismissed = false
                    // The sheet is configured off the main thread, and only show() is moved to the
                    // main dispatcher.
                    val sheet = bottomSheetProvider.get()
                    sheet.withHeader(it.title, it.subtitle, it.description)
                    it.content.forEach { sheetContent ->
                        when (sheetContent) {
                            is SheetContent.List.SingleSelection -> {
                                // Ids already selected in the payload, so the list view models can
                                // mark those items.
                                val selectedIds =
                                    sheetContent.selectedIds.toSet()
                                sheet.withSelectableList(
                                    sheetContent.id,
                                    sheetContent.items.map { item ->
                                        item.mapToViewModel(drawableLoader, selectedIds)
                                    }
                                )
                            }
                            is SheetContent.List.Informative -> {
                                sheet.withInformativeList(
                                    sheetContent.id,
                                    sheetContent.items.map { item ->
                                        item.mapToViewModel(drawableLoader)
                                    }
                                )
                            }
                            is SheetContent.List.Actions -> {
                                sheet.withActionsList(
                                    sheetContent.id,
                                    sheetContent.items.map { item ->
                                        item.mapToViewModel(drawableLoader)
                                    }
                                )
                            }
                            is SheetContent.BottomActions -> {
                                // The secondary and link buttons are optional, and a null button
                                // is passed through as null.
                                sheet.withBottomActions(
                                    sheetContent.id,
                                    sheetContent.primaryButton.toActionButton(),
                                    sheetContent.secondaryButton?.toActionButton(),
                                    sheetContent.linkButton?.toActionButton()
                                )
                            }
                            else -> {
                                /** no-op **/
                            }
                        }
                    }
                    // When the sheet closes without an auto-submit, this sends DISMISS carrying
                    // every selection recorded so far, or empty sets if nothing was tapped.
                    val sheetView = sheet.withOnDismissListener {
                        if (!dismissed) {
                            sheetResponse = sheetResponse.copy(
                                action = SheetMessageResponse.SheetResponseAction.DISMISS
                            )
                            webMessageSender.sendMessage(
                                message.response(sheetResponse)
                            )
                        }
                    }.withOnSheetTappedListener(object : onSheetTapped {
                        override fun onTapped(sheetView: SheetView, childrenId: String, itemId: String) {
                            // first throws if no content block has the tapped children id. If ids
                            // are duplicated, the earliest block wins.
                            val content = it.content.first { c -> c.id == childrenId }
                            if (content.autoSubmit) {
                                // The flag is set before dismiss(), so the dismiss listener sees
                                // it and stays silent even if dismiss() calls it right away.
                                dismissed = true
                                sheetView.dismiss()
                                val r = sheetResponse
                                    .result.first { r -> r.id == childrenId }
                                // For example, tapping item "a" in block "x" adds "a" to result
                                // "x" and then sends SUBMIT, so earlier non-submitting taps in
                                // other blocks go out too.
                                r.selectedIds += itemId
                                sheetResponse = sheetResponse.copy(
                                    action = SheetMessageResponse.SheetResponseAction.SUBMIT
                                )
                                webMessageSender.sendMessage(
                                    message.response(sheetResponse)
                                )
                            } else {
                                val r = sheetResponse.result
                                    .first { r -> r.id == childrenId }
                                // Without autoSubmit a tap only records the id; it goes out with
                                // the later DISMISS. A single-selection list keeps only the last id.
                                if (content is SheetContent.List.SingleSelection) {
                                    // Clearing first means tapping "a" and then "b" leaves only
                                    // "b", while other list types collect every tapped id.
                                    r.selectedIds.clear()
                                }
                                r.selectedIds += itemId
                            }
                        }
                    })
                    // Android views must be shown from the main thread, so show() is launched on
                    // the main dispatcher.
                    CoroutineScope(mainDispatcher).launch {
                        sheetView.show()
                    }
                }
            }
        }.executeIfAbsent {
            // Runs only when the message has no payload, and no sheet is created in that case.
            CoroutineScope(mainDispatcher).launch {
                webMessageSender.sendMessage(
                    message.errorResponse(ErrorType.BAD_REQUEST, "Missing sheet payload")
                )
            }
        }
    }
}
