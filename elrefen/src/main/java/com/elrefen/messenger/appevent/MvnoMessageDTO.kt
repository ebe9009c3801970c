package com.elrefen.messenger.appevent

/**
 * An operator communication (its push type is mvno_comm_2): what its notification shows, where a
 * tap and each of its two buttons lead, and how it is tracked.
 */
data class MvnoMessageDTO(
    val token: String?,
    val title: String?,
    val normalText: String?,
    val summary: String?,
    val image: String?,
    val action: String?,
    val action1: ActionDTO?,
    val action2: ActionDTO?,
    val channel: String?,
    val privacy: String?,
    val trackingLabel: String?,
    val iconBadge: Long?,
    val appBrand: String?
) : MessageDTO()

/** A button of an operator communication: its text, the link it opens and its icon's name. */
data class ActionDTO(val title: String, val action: String, val icon: String?)
