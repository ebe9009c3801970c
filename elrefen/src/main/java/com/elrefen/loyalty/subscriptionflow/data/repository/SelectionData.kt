/*
 * Selection mode of an experience flow, copied one-to-one from SelectionDto.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

enum class SelectionData {
    NONE, SINGLE, MULTIPLE
}
