/*
 * Writes a consents manager straight into an activity's field by assignment rather than through a
 * constructor.
 */
package com.elrefen.appconsents.ui;

import com.elrefen.appconsents.AppConsentsManager;

public final class AppConsentsActivity_MembersInjector {
    public static void injectConsentsManager(AppConsentsActivity activity, AppConsentsManager consentsManager) {
        activity.consentsManager = consentsManager;
    }
}
