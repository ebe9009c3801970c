/*
 * Lists the graph kinds a Graph subclass can declare, including UNKNOWN.
 */
package com.elrefen.assistant.data.model.cards

enum class GraphType {
    ALLOWANCE,
    REMAINING,
    REMAINING_CIRCULAR,
    ALLOWANCE_ACCOUNT_V2_CIRCULAR,
    REMAINING_ACCOUNT_V2_CIRCULAR,
    UNKNOWN
}
