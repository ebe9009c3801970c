/*
 * Drives the profile screen end to end in Robolectric, against backend stubs that serve one user,
 * her two lines and a small settings tree. Each test first runs the profile read through the app's
 * graph and waits until the user is stored. It then follows the avatar deep link to
 * ProfileActivity and reads the on-screen rows through a measured RecyclerView. From there the
 * tests act on the header: its line or account sheet, and its avatar menu, whose gallery, camera
 * and permission flows are answered through Robolectric's shadows. All tests share one SignedInApp
 * per instance, which tearDown closes.
 */
package com.elrefen.messenger.core.ioc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import com.elrefen.messenger.databinding.SettingsFragmentItemHeaderBinding
import com.elrefen.messenger.databinding.SettingsFragmentItemSectionBinding
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotEquals
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.statistics.analytics.SessionOrigin
import com.elrefen.messenger.settings.ui.view.ProfileActivity
import com.elrefen.messenger.settings.ui.view.SettingsGroupActivity
import com.elrefen.messenger.settings.ui.viewmodel.SimpleOptionItemViewModel
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import com.annimon.stream.Optional
import com.elrefen.messenger.users.domain.User
import com.elrefen.storage.tweaks.domain.TweakId
import stubs.elrefen.ProfileEndpoints
import stubs.elrefen.SettingsEndpoints
import telefonica.de.blau.R

/** The profile screen, opened from the top bar's avatar link, over the user's data and settings tree on the backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {

    /**
     * Each test instance gets its own signed-in app; the endpoint stubs below register on its
     * backend, so they must be built after it.
     */
    private val signedIn = SignedInApp()

    /**
     * Builds one node of the settings tree; children are named by id only, and each node's
     * setting_key is its id with "-key" appended, so "help" gets "help-key".
     */
    private fun setting(id: String, type: String, title: String, vararg children: String) = JSONObject()
        .put("id", id).put("setting_key", "$id-key").put("type", type).put("title", title).put("children", JSONArray(children.toList()))

    /**
     * Kept as a field because the lines test reads the stub's stored lines back to see which one
     * became primary. Anna has two lines, and only the first is marked primary at the start.
     */
    private val profiles = ProfileEndpoints(JSONObject().put("users", JSONObject().put("anna", JSONArray().put(JSONObject().put("userId", "anna")
        .put("name", "Anna").put("surname", "Berg").put("profileTitle", "Anna Berg").put("profileSubtitle", "0176 555 0101"))))
        .put("lines", JSONObject().put("anna", JSONArray().put(JSONObject().put("msisdn", "4917655501010").put("primary", true))
            .put(JSONObject().put("msisdn", "4917655501020").put("primary", false))))
    ).register(signedIn.backend)

    /**
     * The tree links root to account and more. The section account holds the native row personal,
     * and the group more holds the webview row help. The root's own title never shows as a row,
     * and only a group's children appear on that group's screen.
     */
    init {
        SettingsEndpoints(JSONObject().put("userSettings", JSONObject().put("anna", JSONObject().put("root", "root").put("settings", JSONObject()
            .put("root", setting("root", "group", "Profile", "account", "more"))
            .put("account", setting("account", "section", "Your account", "personal"))
            .put("personal", setting("personal", "native", "Personal data").put("params", JSONObject().put("native_key", "personalData")))
            .put("more", setting("more", "group", "More settings", "help"))
            .put("help", setting("help", "webview", "Help").put("params", JSONObject().put("url", "https://example.org/help"))))))
        ).register(signedIn.backend)
    }

    /**
     * Closing the signed-in app after every test keeps its backend and state from leaking into the
     * next test.
     */
    @After
    fun tearDown() = signedIn.close()

    @Test
    fun twoSettingRowsWithTheSameActionLabelAndArrowAreEqual() {
        // One ActionCommand instance is shared by both rows, so the comparison does not depend on
        // how two separate lambdas would compare.
        val open = ActionCommand { }
        fun row() = SimpleOptionItemViewModel("personal", "Personal data", Optional.empty(), open, false, true)
        assertEquals(row(), row())
        assertEquals(row().hashCode(), row().hashCode())
    }

    /**
     * Walks the view tree depth-first, in child order, keeping non-empty texts of visible
     * TextViews. A hidden ViewGroup drops its whole subtree, so a hidden subtitle under a row
     * titled "Personal data" leaves just ["Personal data"].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the settings list, once it shows [last]. */
    private fun rows(screen: android.app.Activity, last: String): List<String> {
        // RecyclerView binds only the rows that fit its height. The explicit 1080 by 4000 px
        // measure and layout give every row of these short lists room to be created, so their
        // texts can be read.
        val list = screen.findViewById<RecyclerView>(R.id.items)!!
        // Data arrives asynchronously, so each pass drains the main looper and lays out again
        // until the expected last row appears.
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            texts(list).contains(last)
        }
        return texts(list)
    }

    /** The login's task reads the user's profile and settings tree; once the user's data is stored, the top bar's avatar link opens the profile. */
    private fun openProfile(): ProfileActivity {
        // Runs the read synchronously through execute(), so the stub's users and settings are
        // requested before the deep link opens.
        signedIn.graph.profileGraphProvider.get().getUserProfileData().execute()
        // The user's data may be stored after the task returns; a profile read before that has no name and no header.
        awaitUntil { signedIn.graph.userInfoProvider.get().currentUserRepository.get().orElse(null)?.name != null }
        // DeepLinkingActivity only routes the link. The test takes the intent it started and
        // builds that intent into a real ProfileActivity.
        val link = Robolectric.buildActivity(DeepLinkingActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://app.elrefen.example/profile"))).setup().get()
        val opened = shadowOf(link).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
    }

    @Test
    fun theAvatarLinkOpensTheProfileWithTheUsersLinesAndSettingRowsAndAGroupRowOpensItsGroup() {
        val profile = openProfile()
        // Texts starting with Version or an opening parenthesis are left out of the comparison.
        // What remains is the header's title and subtitle, the section, the native row, the group
        // row and the app's own Log out, in screen order.
        assertEquals(listOf("Anna Berg", "0176 555 0101", "Your account", "Personal data", "More settings", "Log out"),
            rows(profile, "Log out").filterNot { it.startsWith("Version") || it.startsWith("(") })

        // The group row opens the group's own list.
        val list = profile.findViewById<RecyclerView>(R.id.items)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf("More settings") }.let { row ->
            (row.findViewById<View>(R.id.list_row_view) ?: row).performClick()
        }
        // The click only queues a start intent in the shadow; the test builds the group screen
        // from that intent itself.
        val group = shadowOf(profile).nextStartedActivity
        assertEquals(SettingsGroupActivity::class.java.name, group.component!!.className)
        val groupScreen = Robolectric.buildActivity(SettingsGroupActivity::class.java, group).setup().get()
        assertEquals("More settings", groupScreen.supportActionBar!!.title)
        assertEquals(listOf("Help"), rows(groupScreen, "Help"))
        // The profile read must reach the backend's users call, not only show data that the app
        // already holds.
        assertTrue(signedIn.backend.calls.contains("User.3.getUsersData"))
    }

    @Test
    fun aUserWithoutAvatarSeesTheAvatarTooltipOnTheFirstRowAsTheProfileOpens() {
        val profile = openProfile()
        rows(profile, "Log out")
        // Child 0 is the header, so child 1 is the first section, "Your account".
        val first = DataBindingUtil.getBinding<SettingsFragmentItemSectionBinding>(profile.findViewById<RecyclerView>(R.id.items)!!.getChildAt(1))!!
        assertEquals("Your account", first.viewModel!!.getCategoryTitle().get())
        assertTrue(first.viewModel!!.getShowTooltip().get())
        assertEquals(View.VISIBLE, first.tooltipBaseView.visibility)
    }

    @Test
    fun withSeveralLinesTheHeaderListsTheUsersLinesAndAChosenLineBecomesThePrimaryOne() {
        // Enabling multi-subscription before the profile opens is what makes the header show its
        // multi-account button.
        val sessionConfig = signedIn.graph.mvnoSessionConfigRepositoryProvider.get()
        sessionConfig.saveSync(sessionConfig.retrieveSync().apply { isMultiSubscriptionEnabled = true })
        val profile = openProfile()
        rows(profile, "Log out")
        val list = profile.findViewById<RecyclerView>(R.id.items)!!
        val header = DataBindingUtil.getBinding<SettingsFragmentItemHeaderBinding>(list.getChildAt(0))!!
        // The header takes the profile only after the rows are built (its title comes last), and its binding sets the click
        // listener on its first run.
        awaitUntil { header.viewModel?.getProfileTitle()?.get() != null && header.multiAccountButton.visibility == View.VISIBLE
            && header.multiAccountButton.hasOnClickListeners() }
        // The wait above already requires this; the assertion reports a failed wait with a clear
        // message.
        assertEquals(View.VISIBLE, header.multiAccountButton.visibility)

        header.multiAccountButton.performClick()
        // The button opens a dialog rather than an activity, so the latest shadowed dialog is the
        // line sheet.
        val sheet = ShadowDialog.getLatestDialog()
        // Each line's row marks whether it is the one in use.
        fun lines(view: View = sheet.window!!.decorView): List<RadioButton> = when (view) {
            is RadioButton -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lines(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The radio buttons follow the stub's line order, so [true, false] means 4917655501010 is
        // the line in use.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); lines().map { it.isChecked } == listOf(true, false) }
        assertEquals(listOf(true, false), lines().map { it.isChecked })

        (lines()[1].parent as View).performClick()
        // Reads the stub's stored lines for anna and keeps the msisdns marked primary. That is
        // ["4917655501010"] before the click and ["4917655501020"] after it.
        fun primary() = profiles.lines.getValue("anna").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .filter { it.getBoolean("primary") }.map { it.getString("msisdn") }
        // Both the backend change and the sheet's re-marking happen asynchronously, so the test
        // waits for both together.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); primary() == listOf("4917655501020") && lines().map { it.isChecked } == listOf(false, true) }
        assertEquals(listOf("4917655501020"), primary())
        assertEquals(listOf(false, true), lines().map { it.isChecked })
    }

    @Test
    fun withMultiLoginTheHeaderListsTheStoredAccountsAndAChosenOneBecomesTheCurrentAccountWithoutItTheLines() {
        // As in the lines test, multi-subscription must be on for the header to show the button at
        // all.
        val sessionConfig = signedIn.graph.mvnoSessionConfigRepositoryProvider.get()
        sessionConfig.saveSync(sessionConfig.retrieveSync().apply { isMultiSubscriptionEnabled = true })
        // bert signs in and his user comes in, then anna signs in again: both accounts are stored, anna's the current one.
        // The renewal that the app's start began, which reads anna's user, is over before bert signs in.
        val started = signedIn.app.session().renewSessionInfo(SessionOrigin.FOREGROUND)
        // Waiting for the start's renewal to finish, with anna loaded, keeps it from reading a
        // user after bert's sign-in.
        awaitUntil { !started.isPending && signedIn.graph.userInfoProvider.get().currentUserRepository.get().orElse(null)?.userId == "anna" }
        signedIn.signIn("bert")
        // The user stub only knows anna, so bert's title "Bert Adler" reaches his stored account
        // through this change notice.
        signedIn.graph.currentUserUpdateDispatcherProvider.get().notifyChange(Optional.of(User().apply { userId = "bert"; profileTitle = "Bert Adler" }))
        signedIn.signIn("anna")
        /** The header's multi-account button's sheet on a newly opened profile, once it shows [last]. */
        fun sheet(last: String): View {
            // A fresh profile is opened on each call, so a tweak set between calls is in effect
            // when the sheet is built.
            val profile = openProfile()
            rows(profile, "Log out")
            val header = DataBindingUtil.getBinding<SettingsFragmentItemHeaderBinding>(profile.findViewById<RecyclerView>(R.id.items)!!.getChildAt(0))!!
            val button = header.multiAccountButton
            // Same wait as the lines test: the header's title must be set and its button visible
            // with a listener before it is clicked.
            awaitUntil { header.viewModel?.getProfileTitle()?.get() != null && button.visibility == View.VISIBLE && button.hasOnClickListeners() }
            button.performClick()
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            awaitUntil { shadowOf(Looper.getMainLooper()).idle(); texts(sheet).contains(last) }
            return sheet
        }

        // Without multi-login, the sheet lists anna's lines.
        assertEquals(listOf("0176 55501010", "4917655501010", "0176 55501020", "4917655501020"), texts(sheet("4917655501020")))

        // With this tweak on, the same button lists the stored accounts instead of anna's lines.
        signedIn.graph.tweakRepositoryProvider.get().set(TweakId.IS_MULTILOGIN_ENABLED, true)
        val accounts = sheet("Anna Berg")
        // Anna's row shows her title and subtitle, bert's row only the title from his change
        // notice, and the list ends with the add-account entry.
        assertEquals(listOf("Anna Berg", "0176 555 0101", "Bert Adler", signedIn.app.getString(R.string.multiaccount_add_account)), texts(accounts))
        // Called before the click that switches accounts; restarted() below then waits for the app
        // to come back.
        signedIn.refuseExit()
        fun bert(view: View): TextView? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == "Bert Adler" }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bert(view.getChildAt(it)) }
            else -> null
        }
        // The row holding bert's title.
        (bert(accounts)!!.parent.parent as View).performClick()
        // The app switches to bert and starts again on his account.
        signedIn.restarted()
        // The switch must also change the stored current account, not only the screen.
        assertEquals("bert", signedIn.accounts.currentAccountIdSync.get())
    }

    /**
     * Writes a PNG of the given width and 10 px height into the cache. The gallery picture is 20
     * px wide and the camera picture 40 px, so their bytes differ and each avatar can be told
     * apart.
     */
    private fun picture(name: String, width: Int) = File(signedIn.app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aPictureFromTheGalleryOrTheCameraBecomesTheAvatarAndARefusedCameraIsExplained() {
        val profile = openProfile()
        rows(profile, "Log out")
        val list = profile.findViewById<RecyclerView>(R.id.items)!!
        fun header() = DataBindingUtil.getBinding<SettingsFragmentItemHeaderBinding>(list.getChildAt(0))!!
        fun avatar() = header().viewModel!!.getAvatar().get()
        fun choose(option: String) {
            // The binding sets the avatar's click listener on its first run.
            awaitUntil { header().avatarView.hasOnClickListeners() }
            header().avatarView.performClick()
            val menu = ShadowDialog.getLatestDialog()
            fun find(view: View): View? = when (view) {
                is TextView -> view.takeIf { it.text.toString() == option }
                is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            find(menu.window!!.decorView)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The gallery hands back the picked picture's address: the avatar is the app's own copy of it.
        choose("Choose from the gallery")
        // The menu choice starts the picker for a result; its queued intent is what the result
        // below answers.
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val fromGallery = picture("gallery.png", 20)
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(fromGallery)))
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); avatar() != null }
        val path = avatar()!!
        // The avatar has the same bytes as the picked file but a different path, so the app keeps
        // its own copy rather than pointing at the source.
        assertNotEquals(fromGallery.path, path)
        assertArrayEquals(fromGallery.readBytes(), File(path).readBytes())
        // The stored user's avatar path must match the header's avatar, not just the screen.
        assertEquals(path, signedIn.graph.userInfoProvider.get().currentUser.get().avatar.path.get())

        // The user refuses the camera: the app says why it needs it and opens nothing.
        choose("Take a photo")
        // Choosing the camera without the permission first requests CAMERA, and nothing else.
        val asked = shadowOf(profile).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The denial is delivered straight to the activity, as the system would deliver it.
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        fun shown(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The explanation's text is searched across the whole window, because it is not one of the
        // list's rows.
        assertTrue(shown(profile.window.decorView).contains(profile.getString(R.string.feedback_camera_permission_message)))
        // The screens asked for, last first: the system's permission dialog, then the profile's own start from the link; no camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(profile).nextStartedActivityForResult.intent.action)
        // The third read must be empty, proving no camera capture was started after the denial.
        assertEquals(ProfileActivity::class.java.name, shadowOf(profile).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(null, shadowOf(profile).nextStartedActivityForResult)
        // The message's button opens the app's page of the system settings, where the camera is allowed.
        fun button(view: View): View? = when (view) {
            is TextView -> view.takeIf { it.text.toString() == profile.getString(R.string.permissions_feedback_configure_button) }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
            else -> null
        }
        // Clicking the message's configure button leads to the settings start checked next.
        button(profile.window.decorView)!!.performClick()
        // Robolectric lists every start among those for a result too, where the camera's wait below looks.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(profile).nextStartedActivityForResult.intent.action)

        // Allowed, the camera app is asked for a picture written through the app's file provider;
        // once it has written it, the picture replaces the avatar.
        shadowOf(signedIn.app).grantPermissions(Manifest.permission.CAMERA)
        // With the permission now granted, the same menu choice goes straight on to the camera.
        choose("Take a photo")
        var camera: ShadowActivity.IntentForResult? = null
        // The capture intent is queued asynchronously, so the test polls the shadow until it
        // appears.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); camera = shadowOf(profile).nextStartedActivityForResult; camera != null }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera!!.intent.action)
        val output = camera!!.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera must write through the app's file provider, not to a path it picks itself.
        assertEquals("telefonica.de.blau.file.provider", output.authority)
        val taken = picture("taken.png", 40)
        // Stands in for the camera app by writing the 40 px picture through the content resolver
        // to the given URI.
        signedIn.app.contentResolver.openOutputStream(output)!!.use { it.write(taken.readBytes()) }
        // No result data is sent, because the picture is already at EXTRA_OUTPUT.
        shadowOf(profile).receiveResult(camera!!.intent, Activity.RESULT_OK, null)
        // The avatar path changes from the gallery copy's path once the new picture has been
        // stored.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); avatar() != path }
        assertArrayEquals(taken.readBytes(), File(avatar()!!).readBytes())
        assertEquals(avatar(), signedIn.graph.userInfoProvider.get().currentUser.get().avatar.path.get())
    }
}
