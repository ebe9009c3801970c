/*
 * Converts user settings between JSON models and the domain UserSettings. The API path takes the
 * "userSettings" entry from the response map and drops settings whose type names no Type constant.
 * The JSON-model path converts every setting and fails on an unknown type. The reverse path
 * rebuilds JSON models, inlining the inverse of the companion's parameter conversion.
 */
package com.elrefen.usersettings.data.api.mapper

import com.elrefen.usersettings.data.api.domain.GetUserSettingsResponse
import com.elrefen.usersettings.domain.Setting
import com.elrefen.usersettings.domain.SettingJsonModel
import com.elrefen.usersettings.domain.SettingParam
import com.elrefen.usersettings.domain.SettingParamJsonModel
import com.elrefen.usersettings.domain.Type
import com.elrefen.usersettings.domain.UserSettings
import com.elrefen.usersettings.domain.UserSettingsJsonModel
import java.util.Locale

open class SettingsMapper {
    companion object {
        /**
         * Copies the parameter fields one to one, except the two status strings, which become true
         * only for exactly "enabled"; any other text, such as "disabled" or "Enabled", gives
         * false, and null stays null.
         */
        @JvmStatic
        fun toSettingParam(setting: SettingParamJsonModel):
                SettingParam {
            return with(setting) {
                SettingParam(
                    urlKey = urlKey,
                    nativeKey = nativeKey,
                    infoUrl = infoUrl,
                    statsScreen = statsScreen,
                    userEventOnTap = userEventOnTap,
                    serviceCommsStatus = serviceCommsStatus?.let { it == "enabled" },
                    marketingCommsStatus = marketingCommsStatus?.let { it == "enabled" },
                    marketingCommsInfoUrl = marketingCommsInfoUrl,
                    contentCategory = contentCategory,
                    contentGroup = contentGroup
                )
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the map has no "userSettings" entry or that entry has
     * no root. Settings whose type, uppercased with Locale.ROOT, matches no Type constant name are
     * filtered out first, so valueOf below cannot throw; map keys are kept.
     */
    open fun mapApiResponseToDomain(source: GetUserSettingsResponse): UserSettings {
        val jsonModel = source.userSettingsConfig["userSettings"]
            ?: throw IllegalArgumentException("missing userSettings")
        // A missing activationTimestamp becomes 0L, and the last two Setting arguments are always
        // null.
        return UserSettings(
            root = jsonModel.root ?: throw IllegalArgumentException("missing root"),
            userSettings = jsonModel.settings.filterValues { jsonModel ->
                Type.values().any { it.name == jsonModel.type.uppercase(Locale.ROOT) }
            }.map { (key, value) ->
                key to Setting(
                    id = value.id,
                    settingKey = value.settingKey,
                    type = Type.valueOf(value.type.uppercase(Locale.ROOT)),
                    title = value.title,
                    icon = value.icon,
                    children = value.children,
                    params = toSettingParam(value.params),
                    isHighlighted = value.isHighlighted,
                    activationTimestamp = value.activationTimestamp ?: 0L,
                    null,
                    null
                )
            }.toMap()
        )
    }

    /**
     * Nothing is filtered here: a type that uppercases to no Type constant makes Type.valueOf
     * throw IllegalArgumentException and the whole mapping fails. A missing activationTimestamp
     * again becomes 0L.
     */
    open fun mapJsonModelToDomain(jsonModel: UserSettingsJsonModel): UserSettings {
        return UserSettings(
            root = jsonModel.root,
            userSettings = jsonModel.settings.mapValues { (_, value) ->
                Setting(
                    id = value.id,
                    settingKey = value.settingKey,
                    type = Type.valueOf(value.type.uppercase(Locale.ROOT)),
                    title = value.title,
                    icon = value.icon,
                    children = value.children,
                    params = toSettingParam(value.params),
                    isHighlighted = value.isHighlighted,
                    activationTimestamp = value.activationTimestamp ?: 0L,
                    null,
                    null
                )
            }
        )
    }

    /**
     * Type is written with toString(), so mapping back works only while that text uppercases to a
     * constant name. activationTimestamp is copied as is, so one defaulted to 0L on read is
     * written out as 0.
     */
    @Suppress("LongMethod")
    open fun mapDomainToJsonModel(domainModel: UserSettings): UserSettingsJsonModel {
        return UserSettingsJsonModel(
            root = domainModel.root,
            settings = domainModel.userSettings.mapValues { (_, value) ->
                SettingJsonModel(
                    id = value.id,
                    settingKey = value.settingKey,
                    type = value.type.toString(),
                    title = value.title,
                    icon = value.icon,
                    children = value.children,
                    params = with(value.params) {
                        SettingParamJsonModel(
                            urlKey = urlKey,
                            nativeKey = nativeKey,
                            infoUrl = infoUrl,
                            statsScreen = statsScreen,
                            userEventOnTap = userEventOnTap,
                            serviceCommsStatus = serviceCommsStatus?.let {
                                // Inverse of toSettingParam: true becomes "enabled", false
                                // "disabled", null stays null, so reading the result back gives
                                // the same Boolean.
                                when (it) {
                                    true -> "enabled"
                                    false -> "disabled"
                                }
                            },
                            marketingCommsStatus =
                            marketingCommsStatus?.let {
                                when (it) {
                                    true -> "enabled"
                                    false -> "disabled"
                                }
                            },
                            marketingCommsInfoUrl = marketingCommsInfoUrl,
                            contentCategory = contentCategory,
                            contentGroup = contentGroup
                        )
                    },
                    isHighlighted = value.isHighlighted,
                    activationTimestamp = value.activationTimestamp
                )
            }
        )
    }
}
