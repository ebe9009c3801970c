/*
 * Stand-in for the design-system library (see button/Button.kt): a bottom sheet as a plain dialog
 * with a header, lists of rows (actions, informative, selectable) and bottom buttons. A tap on a
 * row tells the onSheetTapped listener which list and row were tapped.
 */
package com.lordalin.mistica.sheet

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

sealed class RowActionStyle {
    object Default : RowActionStyle()
    object Destructive : RowActionStyle()
}

sealed class InformativeIcon {
    /** The default bullet. */
    object a : InformativeIcon()
    class Icon(val drawable: Drawable) : InformativeIcon()
    class SmallIcon(val drawable: Drawable) : InformativeIcon()
}

sealed class SelectableAsset {
    class Image(val drawable: Drawable) : SelectableAsset()
    class SmallImage(val drawable: Drawable) : SelectableAsset()
}

class RowAction(val id: String, val title: String, val style: RowActionStyle = RowActionStyle.Default, val icon: Drawable? = null)

class RowInformative(val id: String, val title: String, val description: String?, val icon: InformativeIcon)

class RowSelectable(val id: String, val title: String, val description: String?, val asset: SelectableAsset?, val selected: Boolean)

class ActionButton(val label: String, val displaysNavigation: Boolean = false)

interface onSheetTapped {
    fun onTapped(sheetView: SheetView, childrenId: String, itemId: String)
}

/** The shown sheet. */
class SheetView internal constructor(private val dialog: Dialog) {
    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}

class Sheet(private val context: Context) {
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var onDismiss: (() -> Unit)? = null
    /** Made when the sheet is shown, on the main thread: its rows may be built on another thread. */
    private val dialog by lazy {
        Dialog(context).apply {
            setContentView(ScrollView(context).apply { addView(content) })
            window?.setGravity(Gravity.BOTTOM)
            setOnDismissListener { onDismiss?.invoke() }
        }
    }
    private val sheetView by lazy { SheetView(dialog) }
    private var tapped: onSheetTapped? = null

    private fun text(value: CharSequence?, size: Float = 14f) = TextView(context).apply {
        text = value
        textSize = size
    }

    private fun row(childrenId: String, itemId: String, title: String, description: String?) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(text(title, 16f))
        description?.let { addView(text(it)) }
        setOnClickListener { tapped?.onTapped(sheetView, childrenId, itemId) }
    }

    fun withHeader(title: String?, subtitle: String?, description: String?) = apply {
        listOf(title to 20f, subtitle to 16f, description to 14f).forEach { (value, size) ->
            if (value != null) content.addView(text(value, size))
        }
    }

    fun withActionsList(id: String, elements: List<RowAction>) = apply {
        elements.forEach { action ->
            content.addView(row(id, action.id, action.title, null).apply {
                if (action.style == RowActionStyle.Destructive) (getChildAt(0) as TextView).setTextColor(0xFFC62828.toInt())
            })
        }
    }

    fun withInformativeList(id: String, elements: List<RowInformative>) = apply {
        // This stub draws a text bullet before the title whatever icon is given, unlike the
        // library's sheet, which draws the row's icon.
        elements.forEach { content.addView(row(id, it.id, "• ${it.title}", it.description)) }
    }

    /**
     * This stub shows only the title and the check state: the description and asset are not drawn,
     * unlike the library's sheet, which shows them.
     */
    fun withSelectableList(id: String, elements: List<RowSelectable>) = apply {
        elements.forEach { selectable ->
            content.addView(CheckBox(context).apply {
                text = selectable.title
                isChecked = selectable.selected
                setOnClickListener { tapped?.onTapped(sheetView, id, selectable.id) }
            })
        }
    }

    fun withBottomActions(id: String, primaryButton: ActionButton, secondaryButton: ActionButton?, linkButton: ActionButton?) = apply {
        listOfNotNull(primaryButton, secondaryButton, linkButton).forEachIndexed { index, action ->
            content.addView(Button(context).apply {
                text = if (action.displaysNavigation) "${action.label} >" else action.label
                setOnClickListener { tapped?.onTapped(sheetView, id, index.toString()) }
            })
        }
    }

    fun withOnDismissListener(onDismiss: () -> Unit) = apply {
        this.onDismiss = onDismiss
    }

    fun withOnSheetTappedListener(listener: onSheetTapped) = apply {
        tapped = listener
    }

    fun show(): SheetView = sheetView.also { it.show() }
}
