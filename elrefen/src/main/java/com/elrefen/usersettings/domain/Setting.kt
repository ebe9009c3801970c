/*
 * Holds one setting for the domain layer, with a Type value instead of raw text and a non-null
 * activation timestamp.
 */
package com.elrefen.usersettings.domain

data class Setting(
    val id: String,
    val settingKey: String?,
    val type: Type,
    val title: String?,
    val icon: String?,
    val children: List<String>,
    val params: SettingParam,
    val isHighlighted: Boolean,
    val activationTimestamp: Long,
    val position: Int?,
    val section: String?
)
