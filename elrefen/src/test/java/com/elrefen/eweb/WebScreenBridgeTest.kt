/*
 * Each test opens the account web screen on a signed-in graph, posts a JSON bridge message as the
 * page's script would, and checks the answer the app evaluates back into the page. Some tests also
 * check a side effect on a device service that Robolectric shadows. The screen is lazy, so a test
 * can first grant permissions, install content providers or set tweaks, and the first use then
 * builds and loads it. Messages carry type, id and payload. Answers echo type and id, and failures
 * come back with type ERROR and a code and message. Messages that wait for the user, such as a
 * confirm or a sheet, are posted straight to the bridge, and the user's action runs inside
 * answerTo.
 */
package com.elrefen.eweb

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.webkit.PermissionRequest
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.os.Build
import android.os.Bundle
import android.telephony.euicc.EuiccManager
import com.elrefen.apprating.data.AppRatingRepository
import com.elrefen.apprating.data.AppRatingStorage
import com.elrefen.apprating.data.api.AppRatingApiClient
import com.elrefen.apprating.domain.GetRatingDialogConfig
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.userStorage
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.elrefen.messenger.util.TimeProvider
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray
import org.json.JSONObject
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.startWebSession
import com.elrefen.messenger.core.ioc.tweaks
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.storage.tweaks.domain.TweakId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import stubs.elrefen.WebPages
import telefonica.de.blau.R

/**
 * What a page asks of the app's own features over the bridge, in the app's web screen served by
 * the app's graph with Anna signed in, and what the app answers.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class WebScreenBridgeTest {

    /** The backend's data, which a test may add to. */
    private val data = JSONObject()
    /**
     * The graph is built on data, so entries put in later, as the eSIM test does, are seen by
     * later requests.
     */
    private val signedIn = SignedInApp(data)
    private val web = WebScreen(signedIn)

    init {
        // Serves the account page from the backend before any screen opens it.
        WebPages(mapOf("account" to "<h1>Your account</h1>"), emptyMap()).register(signedIn.backend)
        // Runs in init, so the session exists before the lazy screen is first opened.
        signedIn.startWebSession("127.0.0.1")
    }

    /**
     * JUnit makes a new instance for each test, so data, graph and screen never carry over; this
     * closes the graph after each one.
     */
    @After
    fun close() = signedIn.close()

    /**
     * Loading right away fires the client's start, commit and finish callbacks, so the page has
     * finished before any message is posted.
     */
    private val screen by lazy { web.open(web.url("account")).also { web.load(it) } }

    private fun post(json: String) = web.post(screen, json)

    @Test
    fun aRenewedSessionHandsThePageTheAccountsNewAccessToken() {
        // The token is compared with what the credentials hold after the answer, so the page gets
        // the token now stored.
        val answer = post("""{"type":"RENEW_SESSION","id":"r1","payload":{}}""")

        assertEquals(mapOf("accessToken" to signedIn.credentials.getAccessToken().get()), answer["payload"])
    }

    @Test
    fun withoutTopazInThisBuildThePageIsToldToConfigureIt() {
        val answer = post("""{"type":"GET_TOPAZ_TOKEN","id":"t1"}""")

        // Moshi reads every JSON number as a Double, which is why codes are compared as 401.0 and
        // not 401.
        assertEquals(mapOf("type" to "ERROR", "id" to "t1", "payload" to mapOf("code" to 401.0, "message" to "Please configure Topaz SDK for this brand")), answer)
    }

    @Test
    fun theDevicesImeiIsAnswered() {
        // The permission is granted before the shadowed TelephonyManager is given its IMEI, and
        // the answer carries that value unchanged.
        shadowOf(signedIn.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(signedIn.app.getSystemService(TelephonyManager::class.java)).setImei("359881234567890")

        assertEquals(mapOf("imei" to "359881234567890"), post("""{"type":"IMEI","id":"i1"}""")["payload"])
    }

    @Test
    fun thePageReadsAndChangesThePhoneNumbersOfTheDevicesContacts() {
        // The provider is registered under the contacts authority; numbers maps an id to a number,
        // and FETCH reads from it while UPDATE changes it.
        val contacts = Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        contacts.numbers += mapOf("1" to "0176 1234567", "2" to "+49 30 987654")
        shadowOf(signedIn.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

        assertEquals(mapOf("phoneNumbers" to listOf(mapOf("id" to "1", "value" to "0176 1234567"), mapOf("id" to "2", "value" to "+49 30 987654"))),
            post("""{"type":"FETCH_PHONE_NUMBERS","id":"p1"}""")["payload"])

        // Only id 1 is sent. Id 2 keeps its number afterwards, so an update changes only the ids
        // it lists.
        val answer = post("""{"type":"UPDATE_PHONE_NUMBERS","id":"p2","payload":{"phoneNumbers":[{"id":"1","value":"+49 176 1234567"}]}}""")
        // The payload is left out of the comparison; only type and id are fixed.
        assertEquals(mapOf("type" to "UPDATE_PHONE_NUMBERS", "id" to "p2"), answer - "payload")
        assertEquals(mapOf("1" to "+49 176 1234567", "2" to "+49 30 987654"), contacts.numbers)
    }

    @Test
    fun aTextThePageSharesGoesToTheAppTheUserPicks() {
        // The answer is not checked; what counts is the activity the screen starts, a chooser
        // wrapping an ACTION_SEND with the text.
        post("""{"type":"SHARE","id":"s1","payload":{"text":"My tariff: https://www.elrefen.example/t/10"}}""")

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("My tariff: https://www.elrefen.example/t/10", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anEmailThePageWritesOpensWithItsRecipientAndSubject() {
        // The single recipient becomes a one-element EXTRA_EMAIL array inside the chooser's
        // intent.
        post("""{"type":"ATTACH_TO_EMAIL","id":"m1","payload":{"recipient":"help@elrefen.example","subject":"Rechnung","body":"Hallo"}}""")

        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("help@elrefen.example"), share.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Rechnung", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Hallo", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun thePageFindsTheDevicesContactsOfTheNumbersItAsksFor() {
        // The app reads the phone's contacts (a developer switch), is allowed to, and normalizes their numbers at its start.
        signedIn.app.tweaks().set(TweakId.NATIVE_CONTACTS, true)
        val contacts = Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        contacts.numbers += mapOf("1" to "0176 1234567")
        shadowOf(signedIn.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The launch comes after the provider and the permission, since per the comment above it
        // is at this start that the contact numbers get normalized.
        Robolectric.buildActivity(MainActivity::class.java, signedIn.app.packageManager.getLaunchIntentForPackage(signedIn.app.packageName)).setup()

        val answer = post("""{"type":"FETCH_CONTACTS_DATA","id":"c1","payload":{"phoneNumbers":["+491761234567","+4930111111"]}}""")

        // Of the two numbers asked for, only the first has a contact: the stored 0176 1234567
        // matches it once normalized, while the second has none and is left out.
        assertEquals(listOf("+491761234567"), (answer["payload"] as List<*>).map { (it as Map<*, *>)["phoneNumberId"] })
    }

    @Test
    fun aConfirmIsAnsweredWithTheButtonTheUserTaps() {
        // Posted straight to the bridge, since the answer only comes after a button is tapped;
        // idling lets the dialog show.
        web.bridge(screen).postMessage("""{"type":"CONFIRM","id":"c1","payload":{"title":"Tarif","message":"Wirklich wechseln?","acceptText":"Ja","cancelText":"Nein"}}""")
        web.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Wirklich wechseln?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Ja", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())

        // Tapping the negative button, labelled Nein, gives result false.
        val answer = web.answerTo(screen) { dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick() }

        assertEquals(mapOf("type" to "CONFIRM", "id" to "c1", "payload" to mapOf("result" to false)), answer)
    }

    @Test
    fun theCustomerHashIsHandedToThePage() {
        // With Tealium off in this build, a hash the page sets is not kept: the page is answered with none.
        assertEquals(mapOf("type" to "SET_CUSTOMER_HASH", "id" to "h0"), post("""{"type":"SET_CUSTOMER_HASH","id":"h0","payload":{"hash":"c0ffee"}}"""))
        // The hash set just before was not kept, so the payload comes back empty.
        assertEquals(mapOf("type" to "GET_CUSTOMER_HASH", "id" to "h1", "payload" to emptyMap<String, Any>()), post("""{"type":"GET_CUSTOMER_HASH","id":"h1"}"""))
    }

    @Test
    fun diskSpaceAddsUpTheDataDirectoryAndMountedExternalStorage() {
        // The arguments are block count, free blocks and available blocks, and ShadowStatFs uses
        // 4096-byte blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 500)
        val sdCard = screen.getExternalFilesDirs(null).filterNotNull().first()
        // External storage is counted only when mounted, so its state is set before its stats.
        ShadowEnvironment.setExternalStorageState(sdCard, Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(sdCard, 2000, 1200, 1000)

        // Available is 500 + 1000 = 1500 blocks and total is 1000 + 2000 = 3000 blocks, each times
        // 4096; the free counts 600 and 1200 do not enter.
        assertEquals(mapOf("availableBytes" to 1500.0 * 4096, "totalBytes" to 3000.0 * 4096), post("""{"type":"GET_DISK_SPACE_INFO","id":"d1"}""")["payload"])
    }

    @Test
    fun thePageLearnsWhichNotificationsAndContactsTheUserAllows() {
        val notifications = signedIn.app.getSystemService(NotificationManager::class.java)!!
        notifications.createNotificationChannel(NotificationChannel("offers", "Angebote", NotificationManager.IMPORTANCE_DEFAULT))
        // IMPORTANCE_NONE blocks a channel, so news reports enabled false while offers reports
        // true.
        notifications.createNotificationChannel(NotificationChannel("news", "Neuigkeiten", NotificationManager.IMPORTANCE_NONE))
        shadowOf(signedIn.app).grantPermissions(Manifest.permission.READ_CONTACTS)

        // Counting up gives each post its own id, o0, o1 and so on.
        var id = 0
        fun status(feature: String, channel: String? = null): Any? =
            post("""{"type":"OS_PERMISSION_STATUS","id":"o${id++}","payload":{"feature":"$feature"${channel?.let { ""","params":{"channelId":"$it"}""" } ?: ""}}}""")["payload"]
        assertEquals(mapOf("enabled" to true), status("notifications", "offers"))
        assertEquals(mapOf("enabled" to false), status("notifications", "news"))
        assertEquals(mapOf("enabled" to true), status("read-contacts"))
        // Only READ_CONTACTS was granted, so write-contacts reports false.
        assertEquals(mapOf("enabled" to false), status("write-contacts"))
        // A blank channelId is answered with 400 instead of a status.
        assertEquals(mapOf("code" to 400.0, "message" to "Invalid channelId"), status("notifications", " "))
    }

    @Test
    fun thePageLearnsWhetherAWhitelistedAppIsInstalled() {
        // With the package installed, a token on the app's list answers installed, with its store
        // and app URIs; a token not on the list answers 404.
        shadowOf(signedIn.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })

        assertEquals(mapOf("isAppInstalled" to true, "appStoreUri" to "https://play.google.com/store/apps/details?id=com.whatsapp",
            "appUri" to "open-app://com.whatsapp"), post("""{"type":"GET_APP_METADATA","id":"a1","payload":{"appToken":"whatsapp"}}""")["payload"])
        assertEquals(mapOf("code" to 404.0, "message" to "Unknown app token"), post("""{"type":"GET_APP_METADATA","id":"a2","payload":{"appToken":"bank"}}""")["payload"])
    }

    @Test
    fun aSheetShowsItsChoicesAndAnswersTheOneTapped() {
        // Posted straight to the bridge, since the answer waits for a tap; selectedIds pre-checks
        // M.
        web.bridge(screen).postMessage("""{"type":"SHEET","id":"s1","payload":{"title":"Tarif wählen","content":[{"type":"LIST","id":"plans",
            "listType":"SINGLE_SELECTION","autoSubmit":true,"selectedIds":["M"],
            "items":[{"id":"M","title":"Tarif M"},{"id":"L","title":"Tarif L"}]}]}}""")
        val end = System.currentTimeMillis() + 5_000
        // Idles the main looper until the sheet is showing, for at most five seconds.
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) web.idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The choices sit two levels under the dialog's content view; filtering for CheckBox drops
        // any other row views.
        val rows = (sheet.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        val choices = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<CheckBox>()
        assertEquals(listOf("Tarif M" to true, "Tarif L" to false), choices.map { it.text.toString() to it.isChecked })

        // With autoSubmit, a single tap closes the sheet and answers SUBMIT; being a single
        // selection, only L is selected, not M as well.
        val answer = web.answerTo(screen) { choices[1].performClick() }

        assertFalse(sheet.isShowing)
        assertEquals(mapOf("action" to "SUBMIT", "result" to listOf(mapOf("id" to "plans", "selectedIds" to listOf("L")))), answer["payload"])
    }

    @Test
    fun aSheetWithoutAutoSubmitAnswersItsDismissWithTheLastChoiceOfASingleSelection() {
        web.bridge(screen).postMessage("""{"type":"SHEET","id":"s2","payload":{"content":[{"type":"LIST","id":"plans",
            "listType":"SINGLE_SELECTION","autoSubmit":false,"selectedIds":[],
            "items":[{"id":"M","title":"Tarif M"},{"id":"L","title":"Tarif L"}]}]}}""")
        val end = System.currentTimeMillis() + 5_000
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < end) web.idle()
        val sheet = ShadowDialog.getLatestDialog()
        val rows = (sheet.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        val choices = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<CheckBox>()
        // Tapping L and then M leaves only M selected, since a single selection keeps only the
        // last tap.
        choices[1].performClick()
        choices[0].performClick()

        // Without autoSubmit, nothing is answered until the sheet is dismissed, which answers
        // DISMISS with the choice at that moment.
        val answer = web.answerTo(screen) { sheet.dismiss() }

        assertEquals(mapOf("action" to "DISMISS", "result" to listOf(mapOf("id" to "plans", "selectedIds" to listOf("M")))), answer["payload"])
    }

    @Test
    fun anUnknownOrBrokenMessageIsAnsweredWithAnError() {
        // An unknown type is answered 404, with the type named in the message and the request's id
        // echoed.
        assertEquals(mapOf("type" to "ERROR", "id" to "u1", "payload" to mapOf("code" to 404.0, "message" to "Message with type: TELEPORT not recognized!")),
            post("""{"type":"TELEPORT","id":"u1"}"""))

        // A payload of the wrong shape is a bad request; a message cut short is an internal error.
        val badRequest = post("""{"type":"SET_TITLE","id":"u2","payload":{"title":["Rechnungen"]}}""")
        // A title given as an array is the wrong shape, so it is answered 400 while the id is
        // still read.
        assertEquals("u2", badRequest["id"])
        assertEquals(400.0, (badRequest["payload"] as Map<*, *>)["code"])
        // JSON cut short cannot be parsed at all, so no id is read: the answer's id is empty and
        // its code is 500.
        val cutShort = post("""{"type":"SET_TITLE","id":"u4","payload":{"title":""")
        assertEquals(mapOf("type" to "ERROR", "id" to ""), cutShort - "payload")
        assertEquals(500.0, (cutShort["payload"] as Map<*, *>)["code"])
    }

    @Test
    fun anAccountStatusReportIsKeptAndTheNextRatingCheckSendsItToTheBackend() {
        assertEquals(mapOf("type" to "STATUS_REPORT", "id" to "s1"),
            post("""{"type":"STATUS_REPORT","id":"s1","payload":{"feature":"ACCOUNT","status":"active","reason":"bill_paid"}}"""))
        // Only known features are kept; BILLING is answered 400.
        assertEquals(mapOf("code" to 400.0, "message" to "Unknown feature"), post("""{"type":"STATUS_REPORT","id":"s2","payload":{"feature":"BILLING","status":"blocked"}}""")["payload"])

        // The backend's rating event, by push: the app asks whether the rating is due, sending the account's events;
        // the backend's answer names the last one's reason, and the app keeps it for the rating's dialog.
        Robolectric.buildService(FcmIntentService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            // A push of type app_rating starts the rating check, which sends the stored account
            // event to the backend.
            putString("type", "app_rating"); putString("uuid", "e-1"); putString("payload", "{\"timestamp\":1700000000}")
        }))
        // Built on the app's user storage and client, so it reads what the push's check stored.
        val dialogConfig = GetRatingDialogConfig(AppRatingRepository(AppRatingStorage(signedIn.app.userStorage()), AppRatingApiClient(signedIn.client), TimeProvider()))
        // The check runs after the push returns, so this polls until the dialog's config exists.
        awaitUntil { dialogConfig() != null }
        // Exactly one rating call reaches the backend.
        assertEquals(listOf("AppRating.1.shouldDisplayAppRating"), signedIn.backend.calls.filter { it.startsWith("AppRating") })
        // The config's origin event is the reason from the kept status report, bill_paid.
        assertEquals(true to "bill_paid", dialogConfig()!!.let { it.shouldShow to it.originEvent })
    }

    @Test
    fun aPagesEsimQuestionIsAnsweredWithTheDevicesSupport() {
        fun esimInfo() = post("""{"type":"GET_ESIM_INFO","id":"e1"}""")["payload"]
        // Robolectric's device has no eUICC.
        assertEquals(mapOf("deviceSupportsEsim" to false), esimInfo())

        // Enabling eUICC and setting an EID is not enough yet; the next answer is still false.
        val euicc = shadowOf(signedIn.app.getSystemService(EuiccManager::class.java))
        euicc.setIsEnabled(true)
        euicc.setEid("89049032000000000000000000001234")
        // The server allows no eSIM on this model, then it does.
        assertEquals(mapOf("deviceSupportsEsim" to false), esimInfo())
        // Once the backend data lists this device's model, support is answered along with the EID.
        data.put("esimAllowedModels", JSONArray().put(Build.MODEL))
        assertEquals(mapOf("deviceSupportsEsim" to true, "eid" to "89049032000000000000000000001234"), esimInfo())

        // The developer switch says the device has no eSIM capabilities.
        signedIn.app.tweaks().set(TweakId.IS_ESIM_SUPPORTED, false)
        // The tweak set to false overrides model and eUICC, so the answer is false again.
        assertEquals(mapOf("deviceSupportsEsim" to false), esimInfo())
    }

    @Test
    fun aPagesLocationAndCameraRequestsAreAskedAndAnswered() {
        // Checks the last requested permissions, then grants or denies them on the app and
        // delivers the result. The grant array holds zeros, PERMISSION_GRANTED, in both cases, so
        // only the app's permission state differs between them.
        fun answer(screen: Activity, permissions: List<String>, granted: Boolean) {
            val asked = shadowOf(screen).lastRequestedPermission
            assertEquals(permissions, asked.requestedPermissions.toList())
            if (granted) shadowOf(signedIn.app).grantPermissions(*asked.requestedPermissions)
            else shadowOf(signedIn.app).denyPermissions(*asked.requestedPermissions)
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(permissions.size))
            web.idle()
        }

        // With location services on, the page's geo-location request is asked and the answer kept for its origin.
        shadowOf(signedIn.app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // The callback's origin, allow and retain arguments are collected in that order.
        val located = mutableListOf<Any>()
        shadowOf(web.webView(screen)).webChromeClient
            .onGeolocationPermissionsShowPrompt(web.url("account")) { origin, allow, retain -> located.addAll(listOf(origin, allow, retain)) }
        answer(screen, listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), granted = true)
        // Granting gives allow true, and retain true keeps the answer for the origin.
        assertEquals(listOf(web.url("account"), true, true), located)

        // Another page's camera, once refused, is denied to the page, and the user is told where to allow it.
        val other = web.open(web.url("account")).also { web.load(it) }
        val answered = mutableListOf<String>()
        // The request's deny records denied and its grant records granted, so the list shows which
        // one the app chose.
        shadowOf(web.webView(other)).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse(web.url("account"))
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<out String>) { answered += "granted" }
            override fun deny() { answered += "denied" }
        })
        // Refusing the camera leads the app to deny the page and show a snackbar with the message
        // and a configure action.
        answer(other, listOf(Manifest.permission.CAMERA), granted = false)
        assertEquals(listOf("denied"), answered)
        assertEquals(other.getString(R.string.feedback_camera_permission_message),
            other.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString())
        assertEquals(other.getString(R.string.permissions_feedback_configure_button),
            other.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)?.text?.toString())
    }
}
