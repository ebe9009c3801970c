/*
 * NotificationMapper implementation constructed from an Android Context and a channel id string.
 */
package com.elrefen.interactivenotifications.mapper;

import android.content.Context;

public class AndroidNotificationMapper implements NotificationMapper {

    public AndroidNotificationMapper(Context context, String channelId) {
    }
}
