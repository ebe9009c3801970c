/*
 * Passes lifecycle, push-token and push-payload calls to EvtaVoSdk only when two checks both hold:
 * the feature flag from isPresent() and the isSDKAccepted() check. Otherwise it only logs, or does
 * nothing at all when the feature is absent. init and start set up the SDK and turn measurements
 * on if permissions allow. update brings the SDK's measurement state in line with the current
 * permission state. stop turns measurements off. handles reports whether a push payload was taken
 * by the SDK.
 */
package com.elrefen.evtavo

import com.elrefen.commons.log.Logger
import com.elrefen.evtavo.adapter.IsSDKAccepted
import com.elrefen.evtavo.sdk.EvtaVoSdk

open class EvtaVo(private val isSDKAccepted: IsSDKAccepted, private val evtaVoSdk: EvtaVoSdk) {

    open fun init() {
        Logger.d(TAG_SPATIAL_BUZZ, "init - feature present? ${isPresent()}")

        // The feature flag is checked before acceptance, so isSDKAccepted() is never called while
        // the feature is absent.
        if (isPresent()) {
            if (isSDKAccepted()) {
                Logger.d(TAG_SPATIAL_BUZZ, "init sb sdk")
                evtaVoSdk.init()
                // Runs right after SDK init so measurement state matches the permissions granted
                // at this moment.
                update()
            } else {
                Logger.d(TAG_SPATIAL_BUZZ, "DONT init sb sdk, SDK REJECTED")
            }
        }
    }

    open fun setPushToken(token: String) {
        if (isPresent()) {
            if (isSDKAccepted()) {
                evtaVoSdk.setToken(token)
            } else {
                Logger.d(TAG_SPATIAL_BUZZ, "DONT setToken sb sdk, SDK REJECTED")
            }
        }
    }

    /**
     * Makes at most one change per call: it enables when permissions are granted but measurements
     * are off, and disables when permissions are missing but measurements are on.
     */
    open fun update() {
        Logger.d(TAG_SPATIAL_BUZZ, "update - feature present? ${isPresent()}")

        if (isPresent()) {
            if (isSDKAccepted()) {
                // There is no else branch, so granted with enabled, or not granted with disabled,
                // leaves the SDK untouched.
                when {
                    shouldEnableBackgroundMeasurements() -> {
                        Logger.d(TAG_SPATIAL_BUZZ, "permissions enabled with bg measurements currently disabled, enabling them")
                        evtaVoSdk.enableMeasurements()
                    }
                    shouldDisableBackgroundMeasurements() -> {
                        Logger.d(TAG_SPATIAL_BUZZ, "permissions revoked with bg measurements currently enabled, disabling them")
                        evtaVoSdk.disableMeasurements()
                    }
                }
            } else {
                Logger.d(TAG_SPATIAL_BUZZ, "DONT update, SDK REJECTED")
            }
        }
    }

    /**
     * Unlike update, start can only turn measurements on; a revoked permission is not acted on
     * here.
     */
    open fun start() {
        Logger.d(TAG_SPATIAL_BUZZ, "start - feature present? ${isPresent()}")

        if (isPresent()) {
            if (isSDKAccepted()) {
                evtaVoSdk.init()
                Logger.d(TAG_SPATIAL_BUZZ, "enableMeasurementsIfNeeded")

                if (shouldEnableBackgroundMeasurements()) {
                    Logger.d(TAG_SPATIAL_BUZZ, "enabling bg measurements")
                    evtaVoSdk.enableMeasurements()
                }
            } else {
                Logger.d(TAG_SPATIAL_BUZZ, "Don't start, SDK REJECTED")
            }
        }
    }

    open fun stop() {
        Logger.d(TAG_SPATIAL_BUZZ, "stop - feature present? ${isPresent()}")

        if (isPresent()) {
            if (isSDKAccepted()) {
                Logger.d(TAG_SPATIAL_BUZZ, "stop")
                evtaVoSdk.disableMeasurements()
            } else {
                Logger.d(TAG_SPATIAL_BUZZ, "Don't stop, SDK REJECTED")
            }
        }
    }

    /**
     * Each SDK query runs once for logging and again for the result, so every call asks the SDK
     * twice per value.
     */
    private fun shouldEnableBackgroundMeasurements(): Boolean {
        Logger.d(TAG_SPATIAL_BUZZ, "shouldEnableBackgroundMeasurements?")
        Logger.d(TAG_SPATIAL_BUZZ, "permissionsChecker.requiredPermissionsAreGranted()? ${evtaVoSdk.requiredPermissionsAreGranted()}")
        Logger.d(TAG_SPATIAL_BUZZ, "HDMeasure.isMeasurementsEnabled? ${evtaVoSdk.isMeasurementsEnabled()}")
        return evtaVoSdk.requiredPermissionsAreGranted() && !evtaVoSdk.isMeasurementsEnabled()
    }

    private fun shouldDisableBackgroundMeasurements(): Boolean {
        Logger.d(TAG_SPATIAL_BUZZ, "shouldDisableBackgroundMeasurements?")
        Logger.d(TAG_SPATIAL_BUZZ, "permissionsChecker.requiredPermissionsAreGranted()? ${evtaVoSdk.requiredPermissionsAreGranted()}")
        Logger.d(TAG_SPATIAL_BUZZ, "HDMeasure.isMeasurementsEnabled? ${evtaVoSdk.isMeasurementsEnabled()}")
        return !evtaVoSdk.requiredPermissionsAreGranted() && evtaVoSdk.isMeasurementsEnabled()
    }

    /**
     * Returns true only if the feature is present, the SDK is accepted and the payload is
     * recognised. The measure check comes first, so a payload matching both kinds goes only to
     * handleMeasurePush.
     */
    open fun handles(data: Map<String, String>): Boolean {
        Logger.d(TAG_SPATIAL_BUZZ, "handles - feature present? ${isPresent()}")
        var isSBPush = false

        if (isPresent()) {
            if (isSDKAccepted()) {
                when {
                    evtaVoSdk.isHdMeasurePush(data) -> {
                        evtaVoSdk.handleMeasurePush(data)
                        isSBPush = true
                    }
                    evtaVoSdk.isHdAuthPush(data) -> {
                        evtaVoSdk.handleAuthPush(data)
                        isSBPush = true
                    }
                }
            }

            // This is logged only when the feature is present; an absent feature returns false
            // silently.
            Logger.d(TAG_SPATIAL_BUZZ, "handles? $isSBPush")
        }

        return isSBPush
    }

    /**
     * Reads the flag on every call rather than caching it, so each public method sees its current
     * value.
     */
    open fun isPresent(): Boolean {
        return EvtaVoFeatureStatus.isEnabled()
    }

    companion object {
        const val TAG_SPATIAL_BUZZ: String = "EvtaVo"
    }

}
