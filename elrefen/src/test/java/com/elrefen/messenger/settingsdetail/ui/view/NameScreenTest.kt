package com.elrefen.messenger.settingsdetail.ui.view

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.elrefen.base.awaitUntil
import com.elrefen.econsent.SignedInApi
import com.elrefen.esettings.settingsDetailGraph
import com.elrefen.esettings.PersonalDataTest
import com.elrefen.messenger.settings.domain.SettingSection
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
import stubs.elrefen.SettingsEndpoints
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class NameScreenTest {

    private val api = PersonalDataTest.signedIn()
    private val endpoints = SettingsEndpoints(JSONObject().put("personalData", JSONObject().put("anna",
        JSONObject().put("firstName", "Anna").put("lastName", "Berg")))).register(api.backend)
    private val repository = PersonalDataTest.repository(api)

    @After
    fun tearDown() = api.close()

    @Test
    fun theNameFormShowsTheStoredNameAndSendsTheNewOne() {
        val intent = Intent(api.base.app, SettingsDetailActivity::class.java).putExtra("setting_section", SettingSection.PERSONAL_DATA_NAME)
        val controller = Robolectric.buildActivity(SettingsDetailActivity::class.java, intent)
        controller.get().injector = settingsDetailGraph(api, repository)
        val activity = controller.setup().get()
        assertEquals("Name", activity.supportActionBar?.title)

        val firstName = activity.findViewById<TextInput>(R.id.first_name)!!
        val lastName = activity.findViewById<TextInput>(R.id.last_name)!!
        val send = activity.findViewById<Button>(R.id.send_button)!!
        awaitUntil { firstName.getText().toString() == "Anna" }
        assertEquals("Berg", lastName.getText().toString())

        firstName.setText("")
        assertFalse(send.isEnabled)
        firstName.setText("Anne")
        lastName.setText("Bergmann")
        assertTrue(send.isEnabled)
        send.performClick()

        awaitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Anne Bergmann", endpoints.personalData.getValue("anna").let { it.getString("firstName") + " " + it.getString("lastName") })
    }
}
