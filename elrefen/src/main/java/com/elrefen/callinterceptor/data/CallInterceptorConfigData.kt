/*
 * Maps the call interceptor config between three forms: the API DTO, the stored DO and the Data
 * form the app reads. CallInterceptorRepository turns each fetched DTO into a DO for storage, and
 * turns the stored DO back into Data when read. Device info goes the other way, from the domain
 * Device to the request's DTO.
 */
package com.elrefen.callinterceptor.data

import com.elrefen.callinterceptor.data.api.CallInterceptorConfigDTO
import com.elrefen.callinterceptor.data.api.DeviceDTO
import com.elrefen.callinterceptor.data.api.NumberToInterceptDTO
import com.elrefen.callinterceptor.domain.Device

/** The cached config: the numbers to intercept for signed-in and signed-out users. */
data class CallInterceptorConfigData(
    val loggedInConfig: List<NumberToInterceptData>,
    val loggedOutConfig: List<NumberToInterceptData>,
    val enabled: Boolean,
    val expirationDate: String,
    val collisionApps: List<CollisionAppData>,
    val visualizationRestrictions: VisualizationRestrictionsData
)

fun Device.toDeviceData() = DeviceData(brand, model)

internal fun DeviceData.toDTO() = DeviceDTO(brand, model)

/**
 * Null title, description and call label become empty strings. The number and both option lists
 * pass through, and each option's refNumber becomes its number.
 */
private fun NumberToInterceptDTO.toDO() = NumberToInterceptDO(
    title.orEmpty(), description.orEmpty(), forNumber, callNumberLabel.orEmpty(),
    supportOptions.map { SupportOptionDO(it.title, it.url, it.refNumber) },
    alternativeOptions.map { SupportOptionDO(it.title, it.url, it.refNumber) }
)

/**
 * Every field is carried over, with the nested lists and the visualization restrictions mapped one
 * by one.
 */
internal fun CallInterceptorConfigDTO.toDO() = CallInterceptorConfigDO(
    loggedInConfig.map { it.toDO() },
    loggedOutConfig.map { it.toDO() },
    enabled,
    expirationDate,
    collisionApps.map { CollisionAppsDO(it.appPackageName, it.interceptableNumbers) },
    VisualizationRestrictionsDO(visualizationRestrictions.timeFrame, visualizationRestrictions.maxTimesDismissed, visualizationRestrictions.enabled)
)

/**
 * A null option url or number becomes an empty string. The presenter treats an empty url as an
 * option to call rather than a link to open.
 */
private fun NumberToInterceptDO.toData() = NumberToInterceptData(
    title, description, callNumberLabel, number,
    supportOptions.map { SupportOptionData(it.title, it.url.orEmpty(), it.number.orEmpty()) },
    alternativeOptions.map { SupportOptionData(it.title, it.url.orEmpty(), it.number.orEmpty()) }
)

internal fun CallInterceptorConfigDO.toData() = CallInterceptorConfigData(
    loggedInConfig.map { it.toData() },
    loggedOutConfig.map { it.toData() },
    enabled,
    expirationDate,
    collisionApps.map { CollisionAppData(it.appPackageName, it.interceptableNumbers) },
    VisualizationRestrictionsData(visualizationRestrictions.timeFrame, visualizationRestrictions.maxTimesDismissed, visualizationRestrictions.enabled)
)
