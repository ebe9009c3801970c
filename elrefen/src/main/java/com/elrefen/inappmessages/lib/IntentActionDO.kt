/*
 * Action holding an intent type string; passes "intent" to ActionDO.
 */
package com.elrefen.inappmessages.lib

data class IntentActionDO(
    val intentType: String
) : ActionDO("intent")
