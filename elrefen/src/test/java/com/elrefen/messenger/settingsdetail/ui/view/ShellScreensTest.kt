package com.elrefen.messenger.settingsdetail.ui.view

import android.graphics.Bitmap
import android.widget.ImageView
import com.elrefen.base.awaitUntil
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.esettings.injectScreenParts
import com.elrefen.esettings.screenTransitions
import com.elrefen.ioc.Injector
import com.elrefen.messenger.albums.ui.PhotoViewActivity
import com.elrefen.messenger.albums.ui.PhotoViewActivity_MembersInjector
import com.elrefen.messenger.albums.ui.PhotoViewFragment
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.PhotoFullScreenAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import telefonica.de.blau.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theDeveloperSettingsScreenOpensFromItsIntentWithItsComponent() {
        var injected = false
        val controller = Robolectric.buildActivity(DeveloperSettingsActivity::class.java)
        controller.get().injector = object : DeveloperSettingsActivity.DeveloperSettingsActivityComponent {
            override fun inject(target: DeveloperSettingsActivity) {
                target.currentLocale = com.elrefen.CurrentLocale().apply { init(app, "de-DE") }
                injected = true
            }
        }
        val activity = controller.setup().get()
        assertTrue(injected)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aPhotoIsShownFullScreenAndATapClosesIt() {
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val recorder = AnalyticsEventsRecorder()
        val controller = Robolectric.buildActivity(PhotoViewActivity::class.java, PhotoViewActivity.getIntent(app, file.toURI().toString()))
        controller.get().injector = object : PhotoViewActivity.PhotoViewActivityComponent {
            override fun inject(target: PhotoViewActivity) {
                target.injectScreenParts()
                PhotoViewActivity_MembersInjector.injectPhotoTracker(target, PhotoFullScreenAnalyticsTracker(FakeAnalyticsTracker(recorder)))
            }
            override fun getPhotoViewFragmentComponent() = object : Injector<PhotoViewFragment> {
                override fun inject(target: PhotoViewFragment) {
                    target.screenTransitionController = screenTransitions
                    target.imageLoader = GlideImageLoader(app, GlideMapper())
                }
            }
        }
        val activity = controller.setup().get()
        val photo = activity.findViewById<ImageView>(R.id.photo)!!
        awaitUntil { photo.drawable != null }
        assertNotNull(photo.drawable)
        // The 40 x 30 photo, fitted to the screen.
        assertTrue(photo.drawable.intrinsicWidth > photo.drawable.intrinsicHeight)

        photo.performClick()
        assertTrue(activity.isFinishing)
    }
}
