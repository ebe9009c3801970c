package OKL

import android.view.View
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.storage.Constant

/** Preference keys of the assistant's config. */
enum class AssistantConfigKeys : Constant {
    ENABLED, SHOULD_SHOW_TAB, COUNTRY, INTERFACE_LANGUAGE;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}

/** Runs the action on a tap. */
class ActionClickListener(private val action: ActionCommand, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = action.execute()
}
