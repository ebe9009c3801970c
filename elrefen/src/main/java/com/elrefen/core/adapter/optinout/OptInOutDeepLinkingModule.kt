/*
 * Gives the opt-in/out feature the app's list of switchable SDKs.
 */
package com.elrefen.core.adapter.optinout

import com.elrefen.optinout.GetManagedSdks

class OptInOutDeepLinkingModule {
    fun provideGetManagedSdksAdapter(getManagedSdksAdapter: GetManagedSdksAdapter): GetManagedSdks = getManagedSdksAdapter
}
