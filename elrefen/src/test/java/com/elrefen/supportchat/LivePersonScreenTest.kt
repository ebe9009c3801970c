/*
 * Runs the support chat entry point against the app graph's LivePerson. While chat is disabled the
 * command starts nothing. After the repository is enabled, the same command instance starts
 * LivePersonActivity, so enablement is read on each execute. In this build the chat screen shows
 * its error view with reference "#LP002" and hides the chat host.
 */
package com.elrefen.supportchat

import android.app.Activity
import android.view.View
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.support
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import telefonica.de.blau.R

/**
 * The app's own support chat: its graph's LivePerson, on this build's chat SDK (the disabled one: the
 * chat SDK is not served), opened the way the support tab opens it, with Anna signed in.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class LivePersonScreenTest {

    private val signedIn = SignedInApp()
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun close() = signedIn.close()

    @Test
    fun theChatOpensOnceEnabledAndTellsThatThisBuildCannotShowIt() {
        val support = signedIn.support
        val open = OpenSupportConversationActionCommand(caller, support.isLivePersonEnabled, support.livePerson)
        open.execute(LivePersonActivity.SourceFeature.SUPPORT_TAB)
        // Null means no activity was started while chat is off.
        assertNull(shadowOf(caller).nextStartedActivity)

        // The account's config switches the chat on.
        support.livePersonRepository.enable()
        open.execute(LivePersonActivity.SourceFeature.SUPPORT_TAB)
        // Built from the intent that the second execute recorded on the caller.
        val chat = Robolectric.buildActivity(LivePersonActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val error = chat.findViewById<FeedbackScreenView>(R.id.error_view)!!
        // The error view becomes visible asynchronously, after setup returns.
        awaitUntil { error.visibility == View.VISIBLE }
        // Differs from the "#LP001" that a general SDK error shows in SupportChatTest.
        assertEquals("#LP002", error.errorReferenceView.text.toString())
        assertEquals(View.GONE, chat.findViewById<View>(R.id.live_person_chat_host)!!.visibility)
    }
}
