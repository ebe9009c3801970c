// Stand-in for the Medallia SDK (not served by the registry): listener of intercept events.
package com.medallia.digital.mobilesdk;

public interface MDInterceptV3Listener {
    void onInterceptAccepted(long timestamp, String engagementId, MDEngagementType engagementType);

    void onInterceptDeclined(long timestamp, String engagementId, MDEngagementType engagementType);

    void onInterceptDeferred(long timestamp, String engagementId, String reason, MDEngagementType engagementType);

    void onInterceptDisplayed(long timestamp, String engagementId, MDEngagementType engagementType);
}
