/*
 * Robolectric tests of the inbox screen against stub inbox endpoints built from the JSON in data,
 * which serves three notifications: one unseen, one seen with a photo, and one consumed with a
 * photo and a video. Each test opens the inbox through the same use case the bell uses. It then
 * lays out the list at a fixed size and reads titles, unread badges and the intents the clicks
 * start. status reads back what the stub endpoints hold, so the assertions cover both the screen
 * and the backend side. close runs after each test to shut the signed-in app down.
 */
package com.elrefen.features

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.base.awaitUntil
import com.elrefen.inbox.feed.domain.OpenInbox_Factory
import com.elrefen.inbox.feed.ui.view.InboxActivity
import com.elrefen.messenger.albums.ui.PhotoViewActivity
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.videoplayer.ui.VideoPlayerActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.InboxEndpoints
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InboxTest {
    /**
     * Seconds since the epoch. Each timestamp is now minus the id, so id 3 gets now-3 and id 1
     * gets now-1, and a higher id means an older message.
     */
    private val now = System.currentTimeMillis() / 1000
    /**
     * Builds one notification as the stub serves it. trackingId is t plus the id, and the link is
     * the offers link ending in the id: id 3 gives t3 and a link ending in /offers/3, which the
     * first test checks. mediaItems holds an image/jpeg entry when image is given and a video/mp4
     * entry after it when video is given. With neither, it is an empty array.
     */
    private fun notification(id: Long, title: String, status: String, image: String? = null, video: String? = null) = JSONObject()
        .put("notificationId", id).put("trackingId", "t$id").put("title", title).put("description", "About $title")
        .put("link", "https://elrefen.example/offers/$id").put("timestamp", now - id).put("status", status)
        .put("mediaItems", JSONArray().apply { image?.let { put(JSONObject().put("type", "image/jpeg").put("url", it)) }
            video?.let { put(JSONObject().put("type", "video/mp4").put("url", it)) } })

    /**
     * A mutable object shared with the stub endpoints. The photo test appends a fourth
     * notification to it after the endpoints are registered and before the inbox is opened.
     */
    private val data = JSONObject().put("inbox", JSONObject().put("notifications", JSONArray()
        .put(notification(3, "Your bill is ready", "UNSEEN"))
        .put(notification(2, "Summer offer", "SEEN", image = "https://cdn.elrefen.example/summer.jpg"))
        .put(notification(1, "Welcome", "CONSUMED", image = "https://cdn.elrefen.example/welcome.jpg", video = "https://cdn.elrefen.example/welcome.mp4"))))
    private val signedIn = SignedInApp()
    private val inbox = InboxEndpoints(data).register(signedIn.backend)
    private val app = signedIn.app

    @After
    fun close() = signedIn.close()

    /** The inbox opened as the bell opens it, served by the app's graph. */
    private fun openInbox(): InboxActivity {
        // newInstance builds the open-inbox use case and the trailing () runs it. The intent it
        // started is then popped from the app's shadow and used to build the activity, so the
        // screen starts from the app's own intent.
        OpenInbox_Factory.newInstance(app)()
        return Robolectric.buildActivity(InboxActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * RecyclerView binds rows only when laid out, so the list is measured and laid out at a fixed
     * 1080x1920 on every call. Only the children that fit that height are returned.
     */
    private fun rows(activity: InboxActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.inbox_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Which notification rows show the unread badge (the last row is a placeholder while more may load). */
    private fun unread(activity: InboxActivity) =
        rows(activity).mapNotNull { it.findViewById<View>(R.id.inbox_notification_badge) }.map { it.visibility == View.VISIBLE }

    /**
     * The status the stub holds for the test account's notification with this id. single throws if
     * no notification, or more than one, has that id.
     */
    private fun status(id: Long) = inbox.notifications("anna").single { it.getLong("notificationId") == id }.getString("status")

    @Test
    fun theInboxListsTheBackendsMessagesAndReadingOneMarksItReadThereToo() {
        val activity = openInbox()
        // Rows appear only after the asynchronous load, so the test polls until all three served
        // notifications are laid out.
        awaitUntil { rows(activity).size == 3 }
        assertEquals(listOf("Your bill is ready", "Summer offer", "Welcome"),
            rows(activity).map { it.findViewById<TextView>(R.id.inbox_notification_title)!!.text.toString() })
        // UNSEEN and SEEN both show the badge and CONSUMED does not, so the served statuses give
        // true, true, false.
        assertEquals(listOf(true, true, false), unread(activity))
        // Opening the inbox marks every new message as seen.
        awaitUntil { status(3) == "SEEN" }

        rows(activity)[0].performClick()
        // The message's link opens as the app opens its links.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(DeepLinkingActivity::class.java.name, link.component!!.className)
        assertEquals("https://elrefen.example/offers/3", link.data.toString())
        awaitUntil { status(3) == "CONSUMED" && unread(activity) == listOf(false, true, false) }
        assertEquals(listOf(false, true, false), unread(activity))

        // The photo of a message opens full screen.
        rows(activity)[1].findViewById<View>(R.id.inbox_notification_image)!!.performClick()
        // nextStartedActivity pops the queued intent, so each check here sees only the intent from
        // the click just before it.
        val photo = shadowOf(app).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, photo.component!!.className)
        assertEquals("https://cdn.elrefen.example/summer.jpg", photo.getStringExtra(PhotoViewActivity.EXTRA_PHOTO_URL))
        // A message's video plays in the app's player.
        rows(activity)[2].findViewById<View>(R.id.inbox_notification_image)!!.performClick()
        // The third row carries both a photo and a video. Tapping its image starts the player with
        // the video, not the photo viewer.
        val video = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals("https://cdn.elrefen.example/welcome.mp4", video.getStringExtra("url"))
    }

    @Test
    fun aMessagesPhotoShowsInItsRow() {
        // A real 40x30 PNG in the app cache, so the row loads its image from a file URI without
        // the network.
        val photo = java.io.File(app.cacheDir, "offer.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Added after the three served notifications. The check below reads the first row, so it
        // passes only if this notification is listed first.
        data.getJSONObject("inbox").getJSONArray("notifications").put(notification(4, "Photo offer", "SEEN", image = photo.toURI().toString()))
        val activity = openInbox()
        // A function rather than a value, so each poll lays the list out again and finds a fresh
        // first row.
        fun image() = rows(activity).firstOrNull()?.findViewById<ImageView>(R.id.inbox_notification_image)
        // The image loads asynchronously, so the test polls until the first row's ImageView holds
        // a drawable.
        awaitUntil { image()?.drawable != null }
        assertEquals(View.VISIBLE, image()!!.visibility)
        assertNotNull(image()!!.drawable)
    }
}
