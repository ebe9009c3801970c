/*
 * Turns an optional SMS autofill DTO into its model, copying the script and capture pattern, or
 * gives null when no DTO came.
 */
package com.elrefen.messenger.global.novum.domain.mapper

import com.elrefen.messenger.global.novum.domain.model.SmsAutoFill
import com.elrefen.messenger.global.novum.network.domain.SmsAutoFillDTO

class SmsAutoFillDTOToModelMapper {
    fun map(dto: SmsAutoFillDTO?): SmsAutoFill? = dto?.let { SmsAutoFill(it.fillerJs, it.captureRegEx) }
}
