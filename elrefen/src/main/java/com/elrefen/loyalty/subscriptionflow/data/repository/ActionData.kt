/*
 * Sealed base for actions; the shown subtype, UrlActionData, holds a URL.
 */
package com.elrefen.loyalty.subscriptionflow.data.repository

sealed class ActionData
