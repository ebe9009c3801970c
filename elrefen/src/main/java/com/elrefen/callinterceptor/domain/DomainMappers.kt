/*
 * Maps cached support options and collision apps to their domain types, field by field.
 */
package com.elrefen.callinterceptor.domain

import com.elrefen.callinterceptor.data.CollisionAppData
import com.elrefen.callinterceptor.data.SupportOptionData

fun SupportOptionData.toSupportOption() = SupportOption(title, url, number)

fun CollisionAppData.toCollisionApp() = CollisionApp(packageName, interceptableNumbers)
