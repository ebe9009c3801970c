/*
 * Builds feature screens with Robolectric from the intents the app's own code starts from a plain
 * caller activity, then checks behaviour that depends on what the app's graph injects into them. A
 * single test walks the screens in order: the YouTube opener with its data-usage notice, the
 * YouTube player, the video player, the photo viewer, the feedback screen, the speed-test
 * permission requester, and account removal, which restarts MainActivity. Preferences are written
 * before any screen is built, so the screens read them when they are created. `findText` finds a
 * clickable view by its shown text.
 */
package com.elrefen.start

import OKL.AppEventKeys
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elrefen.base.Base
import com.elrefen.base.awaitUntil
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.core.adapter.youtube.GetYoutubePlayerIntentAdapter
import com.elrefen.json.MoshiJson
import com.elrefen.evtavo.v2.ui.SpeedTestPermissionsRequesterActivity
import com.elrefen.messenger.MessengerApplication
import com.elrefen.optinout.actioncommand.ShowFeedbackOptInOutActivity
import com.elrefen.optinout.ui.view.FeedbackScreenOptInOutActivity
import com.elrefen.messenger.albums.ui.PhotoViewActivity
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
/** The shown view whose text is [text]. */
private fun findText(view: android.view.View, text: String): android.view.View? = when {
    // A TextView counts only if its whole text equals `text`.
    view is TextView && view.text.toString() == text -> view
    // Depth-first in child order, returning the first match. Leaves that are not TextViews give
    // null.
    view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

@RunWith(RobolectricTestRunner::class)
class GraphScreensTest {

    /**
     * The cast fails unless the manifest's Application is MessengerApplication, whose graph builds
     * the screens.
     */
    private val app = RuntimeEnvironment.getApplication() as MessengerApplication
    /**
     * A set-up plain activity whose started intents the shadow records, so each screen can be
     * built from the exact intent the app produced.
     */
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun featureScreensOpenedByTheAppAreBuiltByItsGraph() {
        // The user has turned screenshots off, and the data-usage notice is on (as the app stores them).
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // `commit()` writes synchronously, so the setting is in place before the player screen is
        // created.
        preferences.edit().putBoolean(AppEventKeys.SCREEN_CAPTURE_ALLOWED.buildStringKey(), false).commit()
        // Supplies the deferred factory and dispatcher that the key-value storage below needs.
        val base = Base()
        // Saves true through a storage over the default preferences.
        SaveZeroLimitsConfig(ZeroLimitStorage(SharedPreferencesKeyValueStorage(base.deferredFactory, MoshiJson(Moshi.Builder().build()), preferences, base.dispatcher)))(true)

        // Starts the opener from `caller`, and the shadow records the intent.
        YoutubeVideoNavigation(caller, GetYoutubePlayerIntentAdapter(caller)).open("dQw4w9WgXcQ")
        val opener = Robolectric.buildActivity(YoutubePlayerOpenerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The opener showed the notice while it was set up.
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Videos from third-party content count against your data allowance.", notice.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Accepting the notice lets the opener go on to the player.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the main-looper work that the click posted, including the opener starting the
        // player.
        shadowOf(Looper.getMainLooper()).idle()

        val youtube = Robolectric.buildActivity(YoutubePlayerActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        // The player view's player exposes the video id and whether it plays.
        val video = youtube.findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!.player as YouTubePlayerView.ViewPlayer
        assertEquals("dQw4w9WgXcQ", video.videoId)
        // The video is already playing once the screen is set up, with no further tap.
        assertTrue(video.isPlaying)
        // Masks the flags with FLAG_SECURE, so only that bit is compared. It is set because
        // screenshots were turned off above.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, youtube.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)

        // Starts the video player from `caller` with a URL and 1500.
        StartVideoPlayerActionCommand(caller)("http://127.0.0.1:8080/videos/welcome.mp4", 1500)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The player's current media item carries the URL it was started with.
        assertEquals("http://127.0.0.1:8080/videos/welcome.mp4", player.player.currentMediaItem!!.playbackProperties!!.uri.toString())

        // A photo from the inbox, full screen; a tap closes it.
        val file = java.io.File(app.cacheDir, "photo.png")
        // A 40×30 PNG: wider than tall, so the check below can tell that its shape survives
        // loading.
        file.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // Opened by the screen's own `getIntent` with the file's URI.
        val photoScreen = Robolectric.buildActivity(PhotoViewActivity::class.java, PhotoViewActivity.getIntent(app, file.toURI().toString())).setup().get()
        // The image loads asynchronously, so the test waits for a drawable.
        awaitUntil { photoScreen.findViewById<ImageView>(R.id.photo)?.drawable != null }
        val photo = photoScreen.findViewById<ImageView>(R.id.photo)!!
        assertEquals(View.VISIBLE, photo.visibility)
        // The loading indicator hides once the image is shown.
        assertEquals(View.INVISIBLE, photoScreen.findViewById<View>(R.id.loading_indicator)!!.visibility)
        // Intrinsic size follows the source: 40 wide against 30 high.
        assertTrue(photo.drawable.intrinsicWidth > photo.drawable.intrinsicHeight)
        // A tap on the photo finishes the screen.
        photo.performClick()
        assertTrue(photoScreen.isFinishing)

        // The SDK choices are saved: the feedback screen says so, and its button closes it.
        ShowFeedbackOptInOutActivity(caller)("Your choices are saved", "Close", setOf("firebase"), setOf("adjust"))
        val saved = Robolectric.buildActivity(FeedbackScreenOptInOutActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Collects every shown text under the content view.
        val shown = com.elrefen.features.texts(saved.findViewById(android.R.id.content)!!)
        // Prints the collected texts if the assertion fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("Your choices are saved", "Close")))
        // Finds the button by its label, since only its text is known here.
        findText(saved.findViewById(android.R.id.content)!!, "Close")!!.performClick()
        assertTrue(saved.isFinishing)

        // The speed test asks for the location and phone permissions first; once answered, the test opens.
        val permissions = Robolectric.buildActivity(SpeedTestPermissionsRequesterActivity::class.java,
            android.content.Intent(caller, SpeedTestPermissionsRequesterActivity::class.java)).setup().get()
        // The permission request the screen made while it was set up.
        val asked = shadowOf(permissions).lastRequestedPermission
        assertEquals(listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE"),
            asked.requestedPermissions.toList())
        // IntArray(3) is three zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission is answered as granted.
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(3))
        // Compares by class name string.
        assertEquals("com.evtavo.hdmobile.activities.SpeedTestActivity", shadowOf(permissions).nextStartedActivity.component!!.className)
        // The requester finishes after it hands over.
        assertTrue(permissions.isFinishing)

        // The account is removed while the player shows: every screen closes and the app starts again.
        player.onAccountRemoved()
        val restart = shadowOf(player).nextStartedActivity
        assertEquals("com.elrefen.messenger.ui.activity.MainActivity", restart.component!!.className)
        // The restart intent carries the extra set to true.
        assertTrue(restart.getBooleanExtra("extra_main_activity_restart", false))
        // The screen that saw the removal finishes.
        assertTrue(player.isFinishing)
    }
}
