/*
 * Optional parameters of one user setting; unlike SettingParamJsonModel, both comms statuses are
 * Booleans here.
 */
package com.elrefen.usersettings.domain

/**
 * Every field defaults to null, so any unset parameter stays null.
 */
data class SettingParam(
        val urlKey: String? = null,
        val nativeKey: String? = null,
        val infoUrl: String? = null,
        val statsScreen: String? = null,
        val contentCategory: String? = null,
        val contentGroup: String? = null,
        val userEventOnTap: String? = null,
        val serviceCommsStatus: Boolean? = null,
        val marketingCommsStatus: Boolean? = null,
        val marketingCommsInfoUrl: String? = null
)
