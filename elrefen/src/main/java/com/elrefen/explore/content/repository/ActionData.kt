package com.elrefen.explore.content.repository

/** What a card or a link of the feed does when tapped. */
sealed class ActionData {
    data class UrlActionData(val url: String, val title: String?) : ActionData()
    data class ResolveUrlActionData(val params: String, val title: String?) : ActionData()

    /** Opens the explore detail of the item [type]/[id]. */
    data class DetailActionData(val type: String, val id: String, val title: String) : ActionData()
    data class TermsAndConditionsActionData(val title: String, val summary: String, val url: String) : ActionData()
    object NoneActionData : ActionData()
    object UnknownActionData : ActionData()
}
