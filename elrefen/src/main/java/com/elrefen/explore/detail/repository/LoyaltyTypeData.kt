/*
 * Lists the kinds of loyalty detail that a content item can be.
 */
package com.elrefen.explore.detail.repository

enum class LoyaltyTypeData {
    EXPERIENCE,
    VOUCHER,
    INFORMATIVE,
    DISCOUNT_CODE
}
