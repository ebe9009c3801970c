// Stand-in for the Medallia SDK (not served by the registry): kind of an intercepted engagement.
package com.medallia.digital.mobilesdk;

public enum MDEngagementType { form }
