// Stand-in for the Medallia SDK (not served by the registry): listener of form events.
package com.medallia.digital.mobilesdk;

public abstract class MDFormListenerV2 {
    public void onFormClosed(long timestamp, String formId, FormTriggerType formTriggerType) {}

    public void onFormDisplayed(long timestamp, String formId, FormTriggerType formTriggerType, String formNo, String extra2) {}

    public void onFormDismissed(long timestamp, String formId, FormTriggerType formTriggerType) {}

    public void onFormLinkSelected(long timestamp, String formId, FormTriggerType formTriggerType, String link, boolean isBlocked) {}

    public void onFormSubmitted(long timestamp, String formId, FormTriggerType formTriggerType) {}

    public void onFormThankYouPrompt(long timestamp, String formId, FormTriggerType formTriggerType) {}
}
