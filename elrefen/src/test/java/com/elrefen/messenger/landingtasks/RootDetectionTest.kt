/*
 * Runs the root-detection landing task four times against one activity and checks when it raises
 * its warning dialog: not on a build without test keys, not when the config flag is off, once when
 * both hold, and not again afterwards. Each run builds a new task over the same preference and
 * tweak stores, so the order of the runs matters.
 */
package com.elrefen.messenger.landingtasks

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.elrefen.base.Base
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.landingtasks.rootdetection.RootDetectionTask
import com.elrefen.storage.tweaks.domain.TweakChange
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.storage.tweaks.storage.SharedPreferencesBasedTweakStorage
import com.elrefen.storage.tweaks.usecase.TweakStatusDispatcher
import com.lordalin.platform.commons.util.RootedDeviceDetector
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class RootDetectionTest {

    private val base = Base()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Root-detection values go to their own preferences file, and every task gets this same
     * instance.
     */
    private val preferences = SharedPreferencesKeyValueStorage(base.deferredFactory, MoshiJson(Moshi.Builder().build()),
        base.app.getSharedPreferences("root_detection", Context.MODE_PRIVATE), base.dispatcher)
    private val tweaks = base.app.getSharedPreferences("tweaks", Context.MODE_PRIVATE).let {
        TweakRepository(SharedPreferencesBasedTweakStorage(it, base.deferredFactory), it,
            object : TweakStatusDispatcher { override fun notifyChange(tweakChange: TweakChange) = Unit })
    }

    /**
     * configured is what the task's config lambda returns, so each run can turn the check on or
     * off.
     */
    private fun task(configured: Boolean) =
        RootDetectionTask(activity, { configured }, preferences, tweaks, RootedDeviceDetector(activity))

    @Test
    fun aRootedDeviceGetsTheWarningOnceWhenTheConfigAsksForIt() {
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        task(configured = true).execute()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // The build tags now carry test-keys. Between the first and third runs only these tags
        // differ, and the second run shows that the off flag alone still holds the dialog back.
        ShadowBuild.setTags("release-keys,test-keys")
        task(configured = false).execute()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        task(configured = true).execute()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val shadow = org.robolectric.Shadows.shadowOf(dialog)
        assertEquals("Rooted device", shadow.title.toString())
        assertEquals("This device is rooted. Your data in the app may not be safe on it.", shadow.message.toString())
        assertFalse(shadow.isCancelable)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The dismissal is handled on the main looper, so the looper is idled before isShowing is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

        // Clears the last dialog, so a null below means this run showed none, not that the earlier
        // one was lost.
        ShadowAlertDialog.reset()
        task(configured = true).execute()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
