/*
 * Notified of a config change with both versions, and of completion.
 */
package com.evtavo.hdmeasure.interfaces

import org.json.simple.JSONObject

interface IConfigListener {
    fun configUpdated(oldVersion: String, newVersion: String, jsonObject: JSONObject)

    fun complete()
}
