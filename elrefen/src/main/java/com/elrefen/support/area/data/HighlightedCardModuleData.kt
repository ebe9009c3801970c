/*
 * Card module values with button text and style; imageType and imageStyle may be null, and every
 * other field is required.
 */
package com.elrefen.support.area.data

data class HighlightedCardModuleData(
    val type: SupportAreaModuleType,
    val title: String,
    val subtitle: String,
    val button: String,
    val buttonStyle: String,
    val imageType: String?,
    val imageStyle: String?,
    val url: String
) : SupportAreaModuleData()
