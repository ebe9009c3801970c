/*
 * Supplies the Dagger bindings for the opt-in/out interfaces. Each provider reads
 * OptInOutFeatureStatus.isEnabled() when Dagger calls it and returns either the enabled
 * implementation or a fallback. Because the enabled implementations are plain parameters, Dagger
 * builds them even when the feature is off, and then discards them.
 */
package com.elrefen.optinout.ioc

import com.elrefen.optinout.AcceptManagedSdk
import com.elrefen.optinout.IsManagedSdkAccepted
import com.elrefen.optinout.ManagedSdkId
import com.elrefen.optinout.OptInOut
import com.elrefen.optinout.OptInOutFeatureStatus
import com.elrefen.optinout.RejectManagedSdk
import com.elrefen.optinout.disabled.DisabledOptInOut
import com.elrefen.optinout.enabled.EnabledAcceptManagedSdk
import com.elrefen.optinout.enabled.EnabledIsManagedSdkAccepted
import com.elrefen.optinout.enabled.EnabledOptInOut
import com.elrefen.optinout.enabled.EnabledRejectManagedSdk
import dagger.Module
import dagger.Provides

// When the opt-in/out feature is disabled, inline fallback implementations are provided.
@Module
class OptInOutModule {

    /**
     * Only OptInOut has a disabled class of its own; the other three interfaces get anonymous
     * fallbacks below. The flag is read on each call, so the binding follows its value at
     * provision time.
     */
    @Provides
    @JvmName("provideOptInOut\$opt_in_out_blauDERelease")
    internal fun provideOptInOut(
        enabled: EnabledOptInOut,
        disabled: DisabledOptInOut
    ): OptInOut = when (OptInOutFeatureStatus.isEnabled()) {
        true -> enabled
        false -> disabled
    }

    @Provides
    @JvmName("provideOptInManagedSdk\$opt_in_out_blauDERelease")
    internal fun provideOptInManagedSdk(enabled: EnabledAcceptManagedSdk): AcceptManagedSdk {
        return when (OptInOutFeatureStatus.isEnabled()) {
            true -> enabled
            // With the feature off, accepting an SDK does nothing, because the body is empty.
            false -> object : AcceptManagedSdk {
                override fun invoke(id: ManagedSdkId) {}
            }
        }
    }

    @Provides
    @JvmName("provideOptOutManagedSdk\$opt_in_out_blauDERelease")
    internal fun provideOptOutManagedSdk(enabled: EnabledRejectManagedSdk): RejectManagedSdk {
        return when (OptInOutFeatureStatus.isEnabled()) {
            true -> enabled
            // Likewise, rejecting an SDK does nothing when the feature is off.
            false -> object : RejectManagedSdk {
                override fun invoke(id: ManagedSdkId) {}
            }
        }
    }

    @Provides
    @JvmName("provideIsManagedSdkAccepted\$opt_in_out_blauDERelease")
    internal fun provideIsManagedSdkAccepted(enabled: EnabledIsManagedSdkAccepted): IsManagedSdkAccepted {
        return when (OptInOutFeatureStatus.isEnabled()) {
            true -> enabled
            // With the feature off, every SDK counts as accepted, so any check that depends on
            // this answer passes.
            false -> object : IsManagedSdkAccepted {
                override fun invoke(id: ManagedSdkId): Boolean = true
            }
        }
    }
}
