// Stand-in for the Medallia SDK (not served by the registry): how a form was opened.
package com.medallia.digital.mobilesdk;

public enum FormTriggerType { code, intercept }
