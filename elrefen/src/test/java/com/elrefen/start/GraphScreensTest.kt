package com.elrefen.start

import OKL.AppEventKeys
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elrefen.base.Base
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.core.adapter.youtube.GetYoutubePlayerIntentAdapter
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerActivity
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
import com.elrefen.storage.buildStringKey
import com.elrefen.videoplayer.StartVideoPlayerActionCommand
import com.elrefen.videoplayer.ui.VideoPlayerActivity
import com.elrefen.youtubeplayer.domain.SaveZeroLimitsConfig
import com.elrefen.youtubeplayer.navigation.YoutubeVideoNavigation
import com.elrefen.youtubeplayer.repository.storage.ZeroLimitStorage
import com.google.android.youtube.player.YouTubePlayerView
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import telefonica.de.blau.R

/**
 * Screens opened the way the app opens them take all their members from the app's own graph (the
 * Application from the manifest): their own, and what every screen takes through BaseActivity.
 */
@RunWith(RobolectricTestRunner::class)
class GraphScreensTest {

    private val app = RuntimeEnvironment.getApplication() as MessengerApplication
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun featureScreensOpenedByTheAppAreBuiltByItsGraph() {
        // The user has turned screenshots off, and the data-usage notice is on (as the app stores them).
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        preferences.edit().putBoolean(AppEventKeys.SCREEN_CAPTURE_ALLOWED.buildStringKey(), false).commit()
        val base = Base()
        SaveZeroLimitsConfig(ZeroLimitStorage(SharedPreferencesKeyValueStorage(base.deferredFactory, MoshiJson(Moshi.Builder().build()), preferences, base.dispatcher)))(true)

        YoutubeVideoNavigation(caller, GetYoutubePlayerIntentAdapter(caller)).open("dQw4w9WgXcQ")
        val opener = Robolectric.buildActivity(YoutubePlayerOpenerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Videos from third-party content count against your data allowance.", notice.findViewById<TextView>(android.R.id.message)!!.text.toString())
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val youtube = Robolectric.buildActivity(YoutubePlayerActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        val video = youtube.findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!.player as YouTubePlayerView.ViewPlayer
        assertEquals("dQw4w9WgXcQ", video.videoId)
        assertTrue(video.isPlaying)
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, youtube.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)

        StartVideoPlayerActionCommand(caller)("http://127.0.0.1:8080/videos/welcome.mp4", 1500)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        assertEquals("http://127.0.0.1:8080/videos/welcome.mp4", player.player.currentMediaItem!!.playbackProperties!!.uri.toString())

        // The account is removed while the player shows: every screen closes and the app starts again.
        player.onAccountRemoved()
        val restart = shadowOf(player).nextStartedActivity
        assertEquals("com.elrefen.messenger.ui.activity.MainActivity", restart.component!!.className)
        assertTrue(restart.getBooleanExtra("extra_main_activity_restart", false))
        assertTrue(player.isFinishing)
    }
}
