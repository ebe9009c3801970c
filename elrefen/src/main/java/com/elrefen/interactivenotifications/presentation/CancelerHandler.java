/*
 * Handler tied to the main Looper, so any message posted to it runs on the application's main
 * thread.
 */
package com.elrefen.interactivenotifications.presentation;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class CancelerHandler extends Handler {

    public CancelerHandler(NotificationManager notificationManager) {
        super(Looper.getMainLooper());
        new WeakReference<>(notificationManager);
    }


}
