/*
 * Describes a progress indicator: a Double progress, optional footer text and a color.
 */
package com.elrefen.accountwidget.data

data class ProgressDataData(
    val progress: Double,
    val footerText: String?,
    val color: ColorData
)
