package com.elrefen.supportchat

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.elrefen.base.BaseScreen
import com.elrefen.base.awaitUntil
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScopeImpl
import com.elrefen.commons.ui.OrientationLocker
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.adapter.GetPushToken
import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.data.LivePersonStorage
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.liveperson.sdk.LivePersonSdk
import com.elrefen.liveperson.sdk.LivePersonSdkError
import com.elrefen.liveperson.sdk.LivePersonSdkFragmentError
import com.elrefen.liveperson.sdk.LivePersonSdkNotification
import com.elrefen.liveperson.sdk.SdkGeneralError
import com.elrefen.messenger.conversations.liveperson.ui.presenter.LivePersonPresenter
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity_MembersInjector
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    /** The chat SDK's side, as the app's SDK seam sees it: pushes count as unread while the chat is closed. */
    class ChatSdk : LivePersonSdk {
        override val unreadCount = MutableStateFlow(0)
        override val error = MutableSharedFlow<LivePersonSdkError>(extraBufferCapacity = 1)
        val active = MutableStateFlow(true)
        var open = false
        var reconnects = 0
        var sourceFeature: String? = null
        override fun init() = Unit
        override fun reconnect() { reconnects++ }
        override fun logout() = Unit
        override fun setPushToken(token: String) = Unit
        override fun handlePushNotification(remoteMessage: Map<String, String>): LivePersonSdkNotification? {
            if (!open) unreadCount.value++
            return LivePersonSdkNotification("Support", remoteMessage["message"].orEmpty())
        }
        override fun clearUnreadMessagesCount() { unreadCount.value = 0 }
        override suspend fun getConversationFragment(sourceFeature: String): Either<LivePersonSdkFragmentError, Fragment> {
            this.sourceFeature = sourceFeature
            return Either.Right(Fragment())
        }
        override fun finishConversation() { active.value = false }
        override fun isActiveConversation(): Flow<Boolean> = active
        override fun setConversationOpen(conversationOpen: Boolean) { open = conversationOpen }
    }

    private val api = SignedInApi(JSONObject())
    private val sdk = ChatSdk()
    private val repository = LivePersonRepository(LivePersonStorage(api.storage("liveperson")), api.tweaks(), LivePersonApiClient(api.client))
    private val isEnabled = IsLivePersonEnabled(repository)
    private val livePerson = LivePerson(sdk, isEnabled, dagger.Lazy { GetPushToken { null } }, {}, {}, CancellableScope(Dispatchers.IO))
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() = api.close()

    private fun openChat(): org.robolectric.android.controller.ActivityController<LivePersonActivity> {
        OpenSupportConversationActionCommand(caller, isEnabled, livePerson).execute(LivePersonActivity.SourceFeature.SUPPORT_TAB)
        val controller = Robolectric.buildActivity(LivePersonActivity::class.java, shadowOf(caller).nextStartedActivity)
        controller.get().injector = BaseScreen<LivePersonActivity> {
            LivePersonActivity_MembersInjector.injectLivePersonPresenter(it, LivePersonPresenter(livePerson, ActivityLifecycleCoroutineScopeImpl(it), Dispatchers.Main))
            LivePersonActivity_MembersInjector.injectKeyboardDetector(it, SoftKeyboardDetector(it.getSharedPreferences("keyboard", Context.MODE_PRIVATE), ResourceProvider(it)))
            LivePersonActivity_MembersInjector.injectOrientationLocker(it, OrientationLocker())
        }
        return controller.setup()
    }

    @Test
    fun theSupportTabOpensTheChatWhichClearsTheUnreadPushesUntilItCloses() {
        OpenSupportConversationActionCommand(caller, isEnabled, livePerson).execute()
        assertNull(shadowOf(caller).nextStartedActivity)
        repository.enable()

        livePerson.handlePushNotification(mapOf("message" to "An agent answered"))
        assertEquals(1, runBlocking { livePerson.getUnreadMessagesCount().first() })

        val controller = openChat()
        val chat = controller.get()
        awaitUntil { chat.supportFragmentManager.findFragmentByTag("LivePersonChat_Tag") != null }
        assertEquals("support", sdk.sourceFeature)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.live_person_chat_host)!!.visibility)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.loading_view)!!.visibility)
        assertEquals("elrefen", chat.supportActionBar!!.title)
        assertTrue(sdk.open)
        assertEquals(0, runBlocking { livePerson.getUnreadMessagesCount().first() })

        // A push while the chat is in front is not counted; once it is left, pushes count again.
        livePerson.handlePushNotification(mapOf("message" to "Anything else?"))
        assertEquals(0, sdk.unreadCount.value)
        controller.pause()
        livePerson.handlePushNotification(mapOf("message" to "Bye"))
        assertEquals(1, runBlocking { livePerson.getUnreadMessagesCount().first() })
    }

    @Test
    fun aChatFailureShowsItsReferenceAndRetryReconnects() {
        repository.enable()
        val chat = openChat().get()
        awaitUntil { chat.supportFragmentManager.findFragmentByTag("LivePersonChat_Tag") != null }
        sdk.error.tryEmit(SdkGeneralError)
        val error = chat.findViewById<FeedbackScreenView>(R.id.error_view)!!
        awaitUntil { error.visibility == View.VISIBLE }
        assertEquals("#LP001", error.errorReferenceView.text.toString())
        assertEquals(View.GONE, chat.findViewById<View>(R.id.live_person_chat_host)!!.visibility)

        error.firstButton.performClick()
        assertEquals(1, sdk.reconnects)
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.live_person_chat_host)!!.visibility)
    }

    @Test
    fun endingTheConversationClosesTheChat() {
        repository.enable()
        val chat = openChat().get()
        awaitUntil { chat.supportFragmentManager.findFragmentByTag("LivePersonChat_Tag") != null }
        shadowOf(chat).clickMenuItem(R.id.supportchat_menu_button_end)
        assertFalse(sdk.active.value)
        assertTrue(chat.isFinishing)
    }
}
