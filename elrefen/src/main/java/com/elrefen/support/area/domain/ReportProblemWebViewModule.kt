/*
 * Another URL-only support-area module, with equality based on that URL.
 */
package com.elrefen.support.area.domain

data class ReportProblemWebViewModule(
        val url: String
) : SupportAreaModule()
