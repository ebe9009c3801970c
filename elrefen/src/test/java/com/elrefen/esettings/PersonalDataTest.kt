/*
 * Drives the personal data section's overview, name, e-mail and password presenters against the
 * signed-in app's repository. The backend is stubbed by settings endpoints that keep one user's
 * personal data as JSON. Each presenter gets a fake view that records what it was told. Loading
 * and saving finish asynchronously, so the tests poll with awaitUntil before they send or assert.
 * Results are checked on the fake view, in the stubbed store and in the backend's call log. Two
 * tests replace the getPersonalData handler to cover a failing load and a reply that leaves out
 * some flags.
 */
package com.elrefen.esettings

import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.settingsdetail.action.OpenSettingSectionActionProvider
import com.elrefen.messenger.settingsdetail.ui.presenter.EmailPreferencePresenter
import com.elrefen.messenger.settingsdetail.ui.presenter.NamePreferencePresenter
import com.elrefen.messenger.settingsdetail.ui.presenter.PasswordPreferencePresenter
import com.elrefen.messenger.settingsdetail.ui.presenter.PersonalDataPreferencePresenter
import com.elrefen.messenger.settingsdetail.ui.presenter.PresenterError
import com.elrefen.messenger.settingsdetail.ui.view.EmailPreferenceView
import com.elrefen.messenger.settingsdetail.ui.view.NamePreferenceView
import com.elrefen.messenger.settingsdetail.ui.view.PasswordPreferenceView
import com.elrefen.messenger.settingsdetail.ui.view.PersonalDataPreferenceView
import com.elrefen.commons.validator.AndroidEmailValidator
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.personaldata.domain.GetPersonalData
import com.elrefen.personaldata.domain.PersonalData
import com.elrefen.personaldata.domain.SetPersonalData
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.Backend
import stubs.elrefen.SettingsEndpoints

/** The personal data section's presenters over the signed-in app's own personal data repository. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PersonalDataTest {

    /**
     * Has to exist first: the endpoints register on its backend and the repository comes from its
     * graph. It is closed after each test.
     */
    private val signedIn = SignedInApp()
    /**
     * The stubbed store under "anna" holds the values the tests compare against. Its password
     * "secret-1" is what the e-mail and password forms send as the current password.
     */
    private val endpoints = SettingsEndpoints(JSONObject().put("personalData", JSONObject().put("anna", JSONObject()
        .put("firstName", "Anna").put("lastName", "Berg").put("email", "anna@example.org")
        .put("password", "secret-1").put("language", "de").put("languages", JSONObject().put("de", "Deutsch").put("en", "English"))))).register(signedIn.backend)

    /**
     * Taken from the app's settings graph, so the presenters follow the same data path as in the
     * app.
     */
    private val repository = signedIn.graph.settingsGraphProvider.get().personalDataRepository
    private val tracker = SettingsAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder()))
    private val resources = ResourceProvider(signedIn.app)

    @After
    fun tearDown() = signedIn.close()

    /** What a form screen was told last. */
    inner class Form : NamePreferenceView, EmailPreferenceView, PasswordPreferenceView {
        var data: PersonalData? = null
        val errors = mutableMapOf<String, String?>()
        var saved = false
        // Stays null until the presenter first calls enableSend, so asserting false shows the
        // presenter explicitly turned send off.
        var sendEnabled: Boolean? = null
        override fun onError(error: PresenterError) { errors["error"] = error.message }
        override fun onGenericError(error: PresenterError) { errors["generic"] = error.message }
        override fun onSuccess() { saved = true }
        override fun setPersonalData(personalData: PersonalData) { data = personalData }
        override fun setFirstNameEnabled(enabled: Boolean) = Unit
        override fun setLastNameEnabled(enabled: Boolean) = Unit
        override fun setFirstNameError(error: String?) { errors["firstName"] = error }
        override fun setLastNameError(error: String?) { errors["lastName"] = error }
        // Clears the whole map, so only errors reported after the last hide remain.
        override fun hideErrors() = errors.clear()
        override fun enableSend(ok: Boolean) { sendEnabled = ok }
        override fun setHeaderLabel(resId: Int) = Unit
        override fun setSendLabel(resId: Int) = Unit
        override fun setInfoVisible(visible: Boolean) = Unit
        override fun setPasswordVisible(visible: Boolean) = Unit
        override fun setEmailEnabled(enabled: Boolean) = Unit
        override fun setEmailError(error: String?) { errors["email"] = error }
        override fun setEmailError(id: Int) { errors["email"] = signedIn.app.getString(id) }
        override fun setPasswordError(error: String?) { errors["password"] = error }
        override fun setPasswordError(id: Int) { errors["password"] = signedIn.app.getString(id) }
        override fun setCurrentPasswordError(error: String?) { errors["old"] = error }
        override fun setNewPasswordError(error: String?) { errors["new"] = error }
    }

    /**
     * Each form gets a new recorder, so errors and flags from one form don't carry into the next.
     */
    private fun form() = Form()

    /**
     * Reads the stub's current JSON for "anna", so it shows writes the backend stub has made;
     * getValue throws if the entry is missing.
     */
    private fun stored() = endpoints.personalData.getValue("anna")

    @Test
    fun theSectionShowsTheStoredValuesAndEachFormChangeIsKeptByTheBackend() {
        var shown: PersonalData? = null
        // The overview presenter only loads and shows the data in this test.
        val overview = PersonalDataPreferencePresenter(GetPersonalData(repository), SetPersonalData(repository),
            OpenSettingSectionActionProvider(signedIn.app), object : RenewSession {
                // The overview only loads here: nothing is saved through it.
                override fun execute(origin: com.elrefen.statistics.analytics.SessionOrigin) = throw AssertionError("no renewal expected")
            }, tracker)
        // The view records only the personal data it is given; every other callback is ignored.
        overview.initialize(object : PersonalDataPreferenceView {
            override fun showPreference() = Unit
            override fun hidePreference() = Unit
            override fun setPersonalData(personalData: PersonalData) { shown = personalData }
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
            override fun showGetLoading() = Unit
            override fun hideGetLoading() = Unit
            override fun showError() = Unit
            override fun hideError() = Unit
            override fun onError(error: PresenterError) = Unit
            override fun onGenericError(error: PresenterError) = Unit
            override fun onSuccess() = Unit
            override fun hideErrors() = Unit
        }, null)
        // The load is asynchronous, so the test waits for the view to receive data before reading
        // it.
        awaitUntil { shown != null }
        // fullName joins the stored first and last names: "Anna" and "Berg" give "Anna Berg".
        assertEquals("Anna Berg", shown!!.fullName)
        assertEquals("anna@example.org", shown!!.emailData?.email)
        assertEquals("de", shown!!.language?.id)

        // Name.
        val name = form()
        // Each form follows the same order: initialize, wait until the data is loaded, then send.
        NamePreferencePresenter(GetPersonalData(repository), SetPersonalData(repository), tracker).apply {
            initialize(name)
            awaitUntil { name.data != null }
            sendForm("Anne", "Bergmann")
        }
        awaitUntil { name.saved }
        // The stub keeps the sent names under the same user, which shows the save reached the
        // backend.
        assertEquals("Anne" to "Bergmann", stored().getString("firstName") to stored().getString("lastName"))

        // E-mail, confirmed with the password.
        val email = form()
        EmailPreferencePresenter(GetPersonalData(repository), SetPersonalData(repository), AndroidEmailValidator(), tracker, resources).apply {
            initialize(email)
            // The e-mail and password presenters expose the loaded data as personalData, and the
            // wait is on that field.
            awaitUntil { personalData != null }
            // The second argument is the current password and matches the stored "secret-1".
            sendForm("anne@example.org", "secret-1")
        }
        awaitUntil { email.saved }
        assertEquals("anne@example.org", stored().getString("email"))

        // Password.
        val password = form()
        PasswordPreferencePresenter(GetPersonalData(repository), SetPersonalData(repository), tracker).apply {
            initialize(password)
            awaitUntil { personalData != null }
            sendForm("secret-1", "better-secret")
        }
        awaitUntil { password.saved }
        assertEquals("better-secret", stored().getString("password"))
        // Every save used one RPC. distinct collapses its repeated calls to one entry, so the list
        // also shows that no other set method was called.
        assertEquals(listOf("Settings.3.setPersonalData"), signedIn.backend.calls.filter { it.startsWith("Settings.3.set") }.distinct())
    }

    @Test
    fun emptyAndInvalidFieldsGetTheirMessagesAndNothingIsSaved() {
        // An empty name keeps send off.
        val name = form()
        NamePreferencePresenter(GetPersonalData(repository), SetPersonalData(repository), tracker).apply {
            initialize(name)
            awaitUntil { personalData != null }
            onFirstNameChanged("")
        }
        // Asserting false rather than null: the presenter actively disabled send after the empty
        // first name.
        assertEquals(false, name.sendEnabled)

        // A malformed address and a missing password are refused on the phone.
        val email = form()
        EmailPreferencePresenter(GetPersonalData(repository), SetPersonalData(repository), AndroidEmailValidator(), tracker, resources).apply {
            initialize(email)
            awaitUntil { personalData != null }
            // Both faults are caught before sending: the malformed address and the empty password
            // each get their own message.
            sendForm("anne.example.org", "")
        }
        assertEquals("Please enter a valid e-mail address", email.errors["email"])
        assertEquals("The password must have at least 8 characters", email.errors["password"])

        // A wrong current password and a short new one are refused by the backend, field by field.
        val password = form()
        PasswordPreferencePresenter(GetPersonalData(repository), SetPersonalData(repository), tracker).apply {
            initialize(password)
            awaitUntil { personalData != null }
            sendForm("wrong", "short")
        }
        // Waits for the backend's answer, which arrives asynchronously.
        awaitUntil { password.errors.isNotEmpty() }
        assertEquals("The current password is wrong", password.errors["old"])
        assertEquals("The new password must have at least 8 characters", password.errors["new"])
        assertFalse(password.saved)
        // The refused change left the stored password as it was.
        assertEquals("secret-1", stored().getString("password"))
        // The call was made, which shows that this refusal came from the backend and not from the
        // phone.
        assertTrue(signedIn.backend.calls.contains("Settings.3.setPersonalData"))
    }

    @Test
    fun aFailedLoadIsToldAndTheEmailAndPasswordFormsThenSendNothing() {
        // From now on every getPersonalData call fails with an RPC error carrying code 503.
        signedIn.backend.handle("Settings.3.getPersonalData") { _, _ -> throw Backend.RpcError("down", 503, "Unavailable") }
        val email = form()
        EmailPreferencePresenter(GetPersonalData(repository), SetPersonalData(repository), AndroidEmailValidator(), tracker, resources).apply {
            initialize(email)
            // The failed load reaches the view through onError and is recorded under "error".
            awaitUntil { "error" in email.errors }
            sendForm("anne@example.org", "secret-1")
        }
        val password = form()
        PasswordPreferencePresenter(GetPersonalData(repository), SetPersonalData(repository), tracker).apply {
            initialize(password)
            awaitUntil { "error" in password.errors }
            sendForm("secret-1", "better-secret")
        }
        assertTrue("error" in email.errors && "error" in password.errors)
        // After a failed load, neither form sends a save even though sendForm was called with
        // valid values.
        assertFalse(signedIn.backend.calls.contains("Settings.3.setPersonalData"))
    }

    @Test
    fun personalDataWhoseFlagsTheBackendLeavesOutIsStillShown() {
        // The reply has a nickname, an empty password object and a birthday object with only
        // isReadOnly.
        signedIn.backend.handle("Settings.3.getPersonalData") { _, _ -> JSONObject()
            .put("name", JSONObject().put("firstName", "Anna").put("lastName", "Berg"))
            .put("nickname", JSONObject().put("nickName", "Anni")).put("password", JSONObject())
            .put("birthday", JSONObject().put("isReadOnly", false)) }
        var shown: PersonalData? = null
        // Calls the use case directly, with no presenter; done runs once the promise resolves.
        GetPersonalData(repository).execute().done { shown = it }
        awaitUntil { shown != null }
        assertEquals("Anni", shown?.nickname?.nickName)
        // Flags that the reply leaves out come back as null and are not given a default.
        assertNull(shown?.password?.isPasswordNeeded)
        assertNull(shown?.birthday?.isValid)
    }
}
