package com.elrefen.escreens

import android.app.Activity
import com.elrefen.assistant.data.model.AssistantConversationConfig
import com.elrefen.assistant.domain.usecase.GetAssistantConversationConfig
import com.elrefen.aura.OpenAuraSdk
import com.elrefen.aura.sdk.DisabledAuraSdk
import com.elrefen.aura.view.ErrorLoadingAuraActivity
import com.elrefen.aura.view.OpenLoadingAuraError
import com.elrefen.base.Base
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuraTest {

    @Test
    fun aConversationWithoutItsChannelOrEndpointsOpensTheErrorScreenWithItsReference() {
        val base = Base()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val openAuraSdk = OpenAuraSdk(DisabledAuraSdk(), GetAssistantConversationConfig { base.deferredFactory.build() },
            activity, OpenLoadingAuraError(activity))

        openAuraSdk(AssistantConversationConfig("token", "aura-1", "channel", "prod", "https://cognitive.example", "https://directline.example"),
            "weather", "Ask")
        assertNull(shadowOf(activity).nextStartedActivity)

        openAuraSdk(AssistantConversationConfig("token", "aura-1", null, "prod", "https://cognitive.example", "https://directline.example"),
            "weather", "Ask")
        val error = shadowOf(activity).nextStartedActivity
        assertEquals(ErrorLoadingAuraActivity::class.java.name, error.component?.className)
        assertEquals("#AU002", error.getStringExtra("extra_second_button_as_link"))
        assertEquals("weather", error.getStringExtra("aura_command_extra"))
        assertEquals("The assistant could not open", error.getStringExtra("extra_title"))
    }
}
