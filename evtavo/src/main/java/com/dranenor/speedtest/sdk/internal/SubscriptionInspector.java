/*
 * Keeps only the Context it is constructed with, in a package-visible field.
 */
package com.dranenor.speedtest.sdk.internal;

import android.content.Context;

public class SubscriptionInspector {
    final Context context;

    public SubscriptionInspector(Context context) {
        this.context = context;
    }
}
