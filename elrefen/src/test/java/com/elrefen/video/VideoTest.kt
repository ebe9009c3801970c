/*
 * Robolectric tests for two ways of opening video: a command that starts the video player screen
 * at a URL and position, and a YouTube navigation that passes through an opener screen, which may
 * show a data-usage notice before it starts the YouTube player. Each test takes the Intent a plain
 * caller Activity started, builds the target screen from it, and sets the screen's injector before
 * setup() runs the lifecycle. The notice state lives in a ZeroLimitStorage over SharedPreferences;
 * tests set it with SaveZeroLimitsConfig and read it back with ShouldShowZeroLimitsAlert.
 */
package com.elrefen.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elrefen.base.Base
import com.elrefen.base.BaseScreen
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.core.adapter.youtube.GetYoutubePlayerIntentAdapter
import com.elrefen.core.adapter.youtube.YoutubeCoreModule
import com.elrefen.core.adapter.youtube.YoutubeCoreModule_ProvidesGetYoutubePlayerIntentFactory
import com.elrefen.ioc.ActivityModule
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.videoplayer.OpenYoutubeAction
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerActivity
import com.elrefen.messenger.videoplayer.ui.YoutubePlayerOpenerActivity
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.videoplayer.StartVideoPlayerActionCommand
import com.elrefen.videoplayer.ioc.VideoPlayerActivityInjectionActivityComponent
import com.elrefen.videoplayer.ioc.VideoPlayerModule
import com.elrefen.videoplayer.ioc.VideoPlayerModule_ProvideExoPlayerFactory
import com.elrefen.videoplayer.ioc.VideoPlayerModule_ProvideMediaSourceFactoryFactory
import com.elrefen.videoplayer.ui.VideoPlayerActivity
import com.elrefen.videoplayer.ui.VideoPlayerActivity_MembersInjector
import com.elrefen.youtubeplayer.domain.SaveZeroLimitsConfig
import com.elrefen.youtubeplayer.domain.SetZeroLimitsAlertShown
import com.elrefen.youtubeplayer.domain.ShouldShowZeroLimitsAlert
import com.elrefen.youtubeplayer.navigation.YoutubeVideoNavigation
import com.elrefen.youtubeplayer.repository.storage.ZeroLimitStorage
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.youtube.player.YouTubePlayerView
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import telefonica.de.blau.R

/**
 * The runner supplies Android framework classes on the JVM, so Activities, dialogs, the main
 * looper and SharedPreferences work without a device.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTest {

    private val base = Base()
    /**
     * setup() takes the caller through create, start and resume. Each nextStartedActivity read on
     * its shadow removes the oldest Intent the caller started, or gives null when none is left.
     */
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The video player's component, as the app graph builds it from VideoPlayerModule. */
    private val videoGraph = object : VideoPlayerActivityInjectionActivityComponent {
        // Each injection makes a new VideoPlayerModule and gives both provide calls the context of
        // the ActivityModule built around the screen.
        override fun getVideoPlayerActivityInjectionComponent(activityModule: ActivityModule) = BaseScreen<VideoPlayerActivity> {
            val module = VideoPlayerModule()
            VideoPlayerActivity_MembersInjector.injectPlayer(it, VideoPlayerModule_ProvideExoPlayerFactory.provideExoPlayer(module, activityModule.provideActivityContext()))
            VideoPlayerActivity_MembersInjector.injectMediaSourceFactory(it, VideoPlayerModule_ProvideMediaSourceFactoryFactory.provideMediaSourceFactory(module, activityModule.provideActivityContext()))
        }
    }

    @Test
    fun theVideoPlayerPlaysTheGivenUrlFromItsPositionWhileInFront() {
        // The command is invoked as a function with the URL and 1500; that 1500 comes back below
        // as the player's currentPosition in milliseconds.
        StartVideoPlayerActionCommand(caller)("http://127.0.0.1:8080/videos/welcome.mp4", 1500)
        // This only constructs the activity from the Intent. No lifecycle step runs until setup(),
        // which leaves room to set the injector first.
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(caller).nextStartedActivity)
        val screen = controller.get()
        screen.injector = videoGraph.getVideoPlayerActivityInjectionComponent(ActivityModule(screen))
        controller.setup()

        val player = screen.player
        // The layout's PlayerView must show the injected player instance itself.
        assertSame(player, screen.findViewById<PlayerView>(R.id.player_view)!!.player)
        assertEquals("http://127.0.0.1:8080/videos/welcome.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(1500L, player.currentPosition)
        assertTrue(player.playWhenReady)

        controller.pause()
        assertFalse(player.playWhenReady)
    }

    /**
     * JUnit makes a new test instance for each method, so each test gets its own storage. The
     * opener's action and the tests' domain calls share it, so what one writes the others read.
     */
    private val storage = ZeroLimitStorage(SharedPreferencesKeyValueStorage(base.deferredFactory, MoshiJson(Moshi.Builder().build()),
        base.app.getSharedPreferences("zero_limits", Context.MODE_PRIVATE), base.dispatcher))

    /** Opens the screen [intent] names with [injector], as the app graph's getter gives it. */
    private fun <A : com.elrefen.commons.ui.BaseActivity> open(type: Class<A>, intent: Intent, injector: BaseScreen<A>): A {
        val controller = Robolectric.buildActivity(type, intent)
        // The injector is set on the bare instance so that it is in place when setup() starts
        // creation.
        controller.get().injector = injector
        return controller.setup().get()
    }

    private fun openVideo(videoId: String): YoutubePlayerOpenerActivity {
        val getIntent = YoutubeCoreModule_ProvidesGetYoutubePlayerIntentFactory.providesGetYoutubePlayerIntent(YoutubeCoreModule(), GetYoutubePlayerIntentAdapter(caller))
        YoutubeVideoNavigation(caller, getIntent).open(videoId)
        return open(YoutubePlayerOpenerActivity::class.java, shadowOf(caller).nextStartedActivity, BaseScreen {
            // The action reads and writes the notice state through this test's storage and takes
            // the opener itself as its last argument.
            it.openYoutubeAction = OpenYoutubeAction(FeedbackProvider(it), ShouldShowZeroLimitsAlert(storage), SetZeroLimitsAlertShown(storage), it)
        })
    }

    @Test
    fun theYoutubeOpenerShowsTheDataUsageNoticeOnceThenOpensThePlayer() {
        // Turns the setting on, so the first open is expected to stop at the notice with nothing
        // started.
        SaveZeroLimitsConfig(storage)(true)
        val opener = openVideo("dQw4w9WgXcQ")
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Videos from third-party content count against your data allowance.", notice.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(opener).nextStartedActivity)
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the click left queued on the main looper, so the player start and the
        // opener's finish are done before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        val play = shadowOf(opener).nextStartedActivity
        assertEquals(YoutubePlayerActivity::class.java.name, play.component?.className)
        assertTrue(opener.isFinishing)

        val player = open(YoutubePlayerActivity::class.java, play, BaseScreen {})
        // The view's player is cast to ViewPlayer to read the loaded video id and whether it
        // plays.
        val video = player.findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!.player as YouTubePlayerView.ViewPlayer
        assertEquals("dQw4w9WgXcQ", video.videoId)
        assertTrue(video.isPlaying)

        // Accepted once, the notice is not asked again.
        val again = openVideo("other")
        // This is read without any button click, so the player must start straight from the state
        // the first open left in storage.
        assertEquals(YoutubePlayerActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun cancellingTheNoticeOpensNothingAndAsksAgainNextTime() {
        SaveZeroLimitsConfig(storage)(true)
        val opener = openVideo("dQw4w9WgXcQ")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling finishes the opener with nothing started and leaves the storage saying the
        // notice is still due.
        assertNull(shadowOf(opener).nextStartedActivity)
        assertTrue(opener.isFinishing)
        assertTrue(ShouldShowZeroLimitsAlert(storage)())
    }
}
