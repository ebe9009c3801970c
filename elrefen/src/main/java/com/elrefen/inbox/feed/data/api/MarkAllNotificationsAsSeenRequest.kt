/*
 * Describes the markAllNotificationsAsSeen call on NotificationInboxAgent as a request whose
 * success carries an empty result.
 */
package com.elrefen.inbox.feed.data.api

import OKL.ApiRequestMarker
import com.elrefen.apiclient.core.requestsender.EmptyResultApiRequest

class MarkAllNotificationsAsSeenRequest :
        EmptyResultApiRequest("NotificationInboxAgent", "1", "markAllNotificationsAsSeen"),
        ApiRequestMarker
