/*
 * Relays each Medallia form lifecycle callback to the matching method of enabledSdk.formListener.
 * Only the form id is passed on, so the timestamp, trigger type and any callback-specific
 * arguments are dropped. The class keeps no state of its own.
 */
package com.elrefen.medallia.sdk

import com.medallia.digital.mobilesdk.FormTriggerType
import com.medallia.digital.mobilesdk.MDFormListenerV2

internal class MedalliaFormListener(private val enabledSdk: EnabledMedalliaSdk) : MDFormListenerV2() {

    override fun onFormClosed(timestamp: Long, formId: String, formTriggerType: FormTriggerType?) {
        enabledSdk.formListener.onFormClosed(formId)
    }

    /**
     * formNo and extra2 are not forwarded; the listener sees only formId.
     */
    override fun onFormDisplayed(timestamp: Long, formId: String, formTriggerType: FormTriggerType?, formNo: String?, extra2: String?) {
        enabledSdk.formListener.onFormDisplayed(formId)
    }

    override fun onFormDismissed(timestamp: Long, formId: String, formTriggerType: FormTriggerType?) {
        enabledSdk.formListener.onFormDismissed(formId)
    }

    /**
     * The selected link and its isBlocked flag are not forwarded; the listener receives only the
     * form id.
     */
    override fun onFormLinkSelected(timestamp: Long, formId: String, formTriggerType: FormTriggerType?, link: String?, isBlocked: Boolean) {
        enabledSdk.formListener.onFormLinkSelected(formId)
    }

    override fun onFormSubmitted(timestamp: Long, formId: String, formTriggerType: FormTriggerType?) {
        enabledSdk.formListener.onFormSubmitted(formId)
    }

    override fun onFormThankYouPrompt(timestamp: Long, formId: String, formTriggerType: FormTriggerType?) {
        enabledSdk.formListener.onFormThankYouPrompt(formId)
    }
}
