/*
 * Robolectric tests of the personal data settings sections, opened through
 * OpenSettingSectionAction as the app opens them, against a signed-in graph. A stubbed settings
 * backend is seeded with one user's name, email, language and offered languages. The endpoints
 * object is kept so the tests can read back what the app sent, and can change what the backend
 * offers between two picks. The tests cover the name form, the section's summaries and navigation,
 * and a language change the backend refuses and then accepts.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import android.app.Activity
import android.os.Looper
import android.widget.Button
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.settings.domain.SettingSection
import com.elrefen.messenger.settingsdetail.action.OpenSettingSectionAction
import com.lordalin.mistica.input.TextInput
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.elrefen.SettingsEndpoints
import telefonica.de.blau.R

/** The personal data sections, opened the way the app opens a settings section and served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PersonalDataScreensTest {

    /**
     * A fresh signed-in app per test instance, closed in tearDown.
     */
    private val signedIn = SignedInApp()
    /**
     * The seeded personal data is held by the endpoints, and the tests read and mutate that live
     * JSON later.
     */
    private val endpoints = SettingsEndpoints(JSONObject().put("personalData", JSONObject().put("anna",
        JSONObject().put("firstName", "Anna").put("lastName", "Berg").put("email", "anna@example.org")
            .put("language", "de").put("languages", JSONObject().put("de", "Deutsch").put("en", "English"))))).register(signedIn.backend)

    @After
    fun tearDown() = signedIn.close()

    /** Opens [section] the way the app opens a settings section. */
    private fun open(section: SettingSection, title: String? = null): SettingsDetailActivity {
        // A plain activity acts as the caller, so the action's start is recorded on its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The title is set only when one is given; without one the section shows its own title.
        OpenSettingSectionAction(from).setSection(section).apply { if (title != null) setTitle(title) }.execute()
        // The settings screen is built from the exact intent the action started, so its extras
        // match what the app sends.
        return Robolectric.buildActivity(SettingsDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun theNameFormShowsTheStoredNameAndSendsTheNewOne() {
        // Opened without a title; the form supplies "Name" itself.
        val activity = open(SettingSection.PERSONAL_DATA_NAME)
        assertEquals("Name", activity.supportActionBar?.title)

        val firstName = activity.findViewById<TextInput>(R.id.first_name)!!
        val lastName = activity.findViewById<TextInput>(R.id.last_name)!!
        val send = activity.findViewById<Button>(R.id.send_button)!!
        // The stored name loads asynchronously, so the test polls until it is filled in.
        awaitUntil { firstName.getText().toString() == "Anna" }
        assertEquals("Berg", lastName.getText().toString())

        firstName.setText("")
        // An empty first name keeps the send button disabled.
        assertFalse(send.isEnabled)
        firstName.setText("Anne")
        lastName.setText("Bergmann")
        // With both fields filled, sending is enabled.
        assertTrue(send.isEnabled)
        send.performClick()

        // The form finishes after a successful send, with RESULT_OK.
        awaitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The backend now holds the new first and last names.
        assertEquals("Anne Bergmann", endpoints.personalData.getValue("anna").let { it.getString("firstName") + " " + it.getString("lastName") })
    }

    @Test
    fun thePersonalDataSectionShowsTheStoredValuesAndItsNameRowOpensTheNameForm() {
        val activity = open(SettingSection.PERSONAL_DATA, "Personal data")
        assertEquals("Personal data", activity.supportActionBar?.title)

        val section = activity.supportFragmentManager.findFragmentById(R.id.settings_detail_fragment) as PersonalDataPreferenceFragment
        val name = section.findPreference<Preference>("prefs.personal_data.name")!!
        // Each poll first runs pending main-looper work, so posted updates land before the summary
        // is checked.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); name.summary == "Anna Berg" }
        // The email summary is read once the name has loaded.
        assertEquals("anna@example.org", section.findPreference<Preference>("prefs.personal_data.email")!!.summary)

        name.performClick()
        // Clicking the name row starts another settings screen for the name section, passed in the
        // "setting_section" extra.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(SettingSection.PERSONAL_DATA_NAME, opened.getSerializableExtra("setting_section"))
    }

    @Test
    fun aLanguageTheBackendRefusedIsSentAgainWhenPickedAgain() {
        val activity = open(SettingSection.PERSONAL_DATA, "Personal data")
        val section = activity.supportFragmentManager.findFragmentById(R.id.settings_detail_fragment) as PersonalDataPreferenceFragment
        val language = section.findPreference<ListPreference>("prefs.personal_data.language")!!
        // Polls until the stored language is loaded into the list preference.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); language.value == "de" }
        // A live reference into the backend's data; changes to it alter what later requests see.
        val stored = endpoints.personalData.getValue("anna")

        // The backend no longer offers English when the user picks it: it refuses the change.
        stored.getJSONObject("languages").remove("en")
        // callChangeListener runs the listener with "en" as a pick would; it does not set the
        // preference's value itself.
        language.callChangeListener("en")
        // The refusal is expected to show a dialog.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() != null }
        // The backend kept its old language.
        assertEquals("de", stored.getString("language"))

        // English is offered again and the user picks it again: it is saved.
        stored.getJSONObject("languages").put("en", "English")
        // Picking the same value again must send it again rather than treat it as already chosen.
        language.callChangeListener("en")
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); stored.getString("language") == "en" }
        assertEquals("en", stored.getString("language"))
    }
}
