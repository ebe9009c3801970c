package OKL

import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity

/**
 * The assistant screen's delayed jobs: 0 opens the support conversation from the assistant,
 * 1 shows the state that arrived while an animation ran.
 */
class OpenSupportConversationTask(private val activity: AssistantMainActivity, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> activity.openSupportConversationActionCommand.execute(LivePersonActivity.SourceFeature.AURA)
            else -> activity.runOnUiThread { activity.pendingState?.let { activity.setState(it) } }
        }
    }
}
