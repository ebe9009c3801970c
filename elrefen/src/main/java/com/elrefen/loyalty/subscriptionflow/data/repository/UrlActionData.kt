/*
 * Action holding a URL; the mappers build every action as this type.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

data class UrlActionData(val url : String) : ActionData()
