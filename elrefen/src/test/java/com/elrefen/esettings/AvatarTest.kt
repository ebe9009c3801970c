package com.elrefen.esettings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elrefen.base.awaitUntil
import com.elrefen.commons.ActivityStarter
import com.elrefen.messenger.opencamera.CapturedPhoto
import com.elrefen.messenger.opencamera.OpenCameraActionProvider
import com.elrefen.messenger.opencamera.OpenCameraHandlerProvider
import com.elrefen.messenger.permissions.CameraPermissionsManager
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.util.Utils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R
import android.net.Uri
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.avatar.data.AvatarRepository
import com.elrefen.messenger.avatar.domain.AvatarHelper
import com.elrefen.messenger.participants.domain.Avatar
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.session.currentuser.di.CurrentUserStorage_Factory
import com.elrefen.messenger.session.currentuser.di.SharedPreferencesCurrentUserRepository_Factory
import com.elrefen.messenger.settings.domain.dispatcher.UserAvatarChangeDispatcher
import com.elrefen.messenger.settings.usecase.ChangeUserAvatar
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.users.ioc.UpdateUserInfoData
import com.elrefen.messenger.users.storage.AvatarStorage
import com.elrefen.messenger.util.FileHelper
import com.elrefen.messenger.util.TimeProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AvatarTest {

    private val api = SignedInApi(JSONObject())
    private val app = api.base.app
    private val users: CurrentUserRepository = SharedPreferencesCurrentUserRepository_Factory.newInstance(
        CurrentUserStorage_Factory.newInstance(api.storage("user"), { throw AssertionError("no phones are stored") }, TimeProvider()),
        api.base.dispatcher, api.base.deferredFactory)
    private val userInfo = UserInfo(users).also { it.setMyProfile(User().apply { userId = "anna" }) }
    private val avatars = AvatarStorage(api.storage("avatars"))
    private val told = mutableListOf<Avatar>()
    private val changeAvatar = ChangeUserAvatar(AvatarHelper(FileHelper(app, app.contentResolver, api.base.dispatcher), TimeProvider()),
        users, UserAvatarChangeDispatcher().apply { subscribe { told += it } }, AvatarRepository(avatars), UpdateUserInfoData(userInfo))

    @After
    fun tearDown() = api.close()

    private fun picture(name: String, width: Int) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aPictureFromTheGalleryOrTheCameraBecomesTheUsersOwnAvatar() {
        // The gallery hands the picture's URI back; the avatar is a copy of it of the app's own.
        val fromGallery = picture("gallery.png", 20)
        val avatar = changeAvatar.fromLocal(Uri.fromFile(fromGallery).toString())!!
        val path = avatar.path.get()
        assertNotEquals(fromGallery.path, path)
        assertArrayEquals(fromGallery.readBytes(), File(path).readBytes())
        assertEquals(path, avatars["anna"])
        assertEquals(path, userInfo.currentUser.get().avatar.path.get())
        assertEquals(listOf(path), told.map { it.path.get() })

        // The camera's picture, taken later, replaces it.
        Thread.sleep(2)
        val fromCamera = picture("camera.png", 30)
        val second = changeAvatar.fromLocal(Uri.fromFile(fromCamera).toString())!!.path.get()
        assertNotEquals(path, second)
        assertArrayEquals(fromCamera.readBytes(), File(second).readBytes())
        assertEquals(second, avatars["anna"])
        assertEquals(second, users.get().get().avatar.path.get())
    }

    @Test
    fun theCameraWritesThePictureIntoAFileOfTheAppsOwnThatBecomesTheAvatarAndARefusedPermissionIsExplained() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "profile").commitNow() }
        val started = mutableListOf<Pair<Intent, Int>>()
        val explained = mutableListOf<Int>()
        val captured = CapturedPhoto(app, api.base.dispatcher, FileHelper(app, app.contentResolver, api.base.dispatcher), Utils(app), TimeProvider()) { authority, file ->
            Uri.parse("content://$authority/pictures/${file.name}")
        }
        val cameras = OpenCameraHandlerProvider({ "telefonica.de.blau.file.provider" },
            CameraPermissionsManager(CompatSystemPermissionsManager(activity)), OpenCameraActionProvider(activity)) { explained += it }
        val screen = ActivityStarter { intent, requestCode -> started += intent to requestCode }

        // The user refuses the camera: the app says why it needs it and opens nothing.
        cameras.get(screen, captured).handleCameraRequestPermissionsResult(intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf(R.string.feedback_camera_permission_message), explained)
        assertTrue(started.isEmpty())

        // Allowed: the camera app is asked for a picture written through the app's file provider.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        cameras.get(screen, captured).onLaunchCameraOptionTappedFrom(fragment, activity)
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); started.isNotEmpty() }
        val (intent, requestCode) = started.single()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        assertEquals(214, requestCode)
        assertEquals("content://telefonica.de.blau.file.provider/pictures/" + File(captured.internalUri.path!!).name,
            intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString())

        // The camera writes there; on its answer (214) the profile takes the picture as the avatar.
        val taken = picture("taken.png", 40)
        taken.copyTo(File(captured.internalUri.path!!), overwrite = true)
        val avatar = changeAvatar.fromLocal(captured.andClearInternalUri.toString())!!.path.get()
        assertArrayEquals(taken.readBytes(), File(avatar).readBytes())
        assertEquals(avatar, avatars["anna"])
        assertEquals(null, captured.internalUri)
    }
}
