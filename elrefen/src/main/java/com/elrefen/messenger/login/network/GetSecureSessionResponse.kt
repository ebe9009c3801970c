/*
 * Holds the answer to the getSessionInfo request as mutable public fields, each exposed to Java
 * through @JvmField with no getters or setters. Any field the answer leaves out keeps its initial
 * value. That is null for references, false for flags and zero for the number. The zero-limits,
 * MVNO and photo configs start as fresh instances, so they are never null after construction. The
 * nested Default and PhoneDTO classes carry Moshi's generated-adapter annotation, so Moshi reads
 * them through generated adapters.
 */
package com.elrefen.messenger.login.network

import com.elrefen.connectivitydiagnostics.data.api.ConnectivityDiagnosticsConfigDTO
import com.elrefen.adobe.AdobeTrackingData
import com.elrefen.inbox.feed.data.api.InboxConfigDTO
import com.elrefen.messenger.core.operations.apiResponse.common.Server
import com.elrefen.messenger.marketingcloud.MarketingCloudConfigDTO
import com.elrefen.messenger.msisdn.feature.UserToMsisdnConfig
import com.elrefen.messenger.session.MvnoConfig
import com.elrefen.messenger.theme.data.ApplicationThemeNameDTO
import com.squareup.moshi.JsonClass

/**
 * The session info of the logged account (Auth.3.getSessionInfo), with what the session applies
 * to its config stores.
 */
class GetSecureSessionResponse {
    @JvmField var userId: String? = null
    @JvmField var alias: String? = null
    @JvmField var sessionCredential: String? = null
    @JvmField var emailVerificationPending: Boolean = false
    @JvmField var phonesFormattingRegionCode: String? = null
    /**
     * Starts as a new config with its flag false, so readers get a value even when the answer
     * carries none.
     */
    @JvmField var zeroLimitsConfig: ZeroLimitsConfig = ZeroLimitsConfig()
    @JvmField var phones: List<PhoneDTO>? = null
    @JvmField var inboxConfig: InboxConfigDTO? = null
    @JvmField var userToMsisdnConfig: UserToMsisdnConfig? = null
    @JvmField var server: Server? = null
    @JvmField var developmentStatisticsEnabled: Boolean = false
    @JvmField var sendScreenSeenEnabled: Boolean = false
    @JvmField var marketingCloudConfig: MarketingCloudConfigDTO? = null
    @JvmField var fourthPlatformBaseUrl: String? = null
    @JvmField var userProperties: Map<String, String?>? = null
    @JvmField var trackingData: AdobeTrackingData? = null
    @JvmField internal var applicationTheme: ApplicationThemeNameDTO? = null
    @JvmField var mvnoConfig: MvnoConfig = MvnoConfig()
    @JvmField var helpUrl: String? = null
    @JvmField var photoConfig: Default = Default()
    @JvmField var domain: String? = null
    @JvmField var sessionCookie: String? = null
    @JvmField var externalDomain: String? = null
    @JvmField var externalCookieName: String? = null
    @JvmField var externalCookieValue: String? = null
    /**
     * Zero when the answer omits it, so a missing interval and an explicit zero read the same.
     */
    @JvmField var pushSubscriptionRefreshIntervalInMinutes: Long = 0
    @JvmField var assistantEnabled: Boolean = false
    @JvmField var showSetPin: Boolean = false
    @JvmField var pinMandatory: Boolean = false
    @JvmField var admin: Boolean = false
    @JvmField var pushRegistered: Boolean = false
    @JvmField var phoneVerificationEnabled: Boolean = false
    @JvmField var phoneVerificationRequired: Boolean = false
    @JvmField var connectivityDiagnosticsConfig: ConnectivityDiagnosticsConfigDTO? = null

    class ZeroLimitsConfig {
        @JvmField var showZeroLimitsAlertInThirdPartyContent: Boolean = false
    }

    /** The account's limits for groups and photos. */
    @JsonClass(generateAdapter = true)
    class Default {
        /**
         * Every limit starts at zero, so an omitted limit reads as a zero limit.
         */
        var groupCreatedMaxCount: Int = 0
        var groupMemberMaxCount: Int = 0
        var groupTitleMaxLength: Int = 0
        /**
         * Starts as two zeros; a parsed value replaces the whole array with whatever length the
         * answer gives.
         */
        var photoMaxSize: IntArray = intArrayOf(0, 0)
        var sendingMessageRetryTimeoutInSeconds: Int = 0
    }

    /** One of the account's lines. */
    @JsonClass(generateAdapter = true)
    class PhoneDTO {
        /**
         * All three flags start false and both strings null, for a line the answer describes only
         * in part.
         */
        var isMvno: Boolean = false
        var isPrimary: Boolean = false
        var isVerified: Boolean = false
        var msisdn: String? = null
        var ndc: String? = null
    }
}
