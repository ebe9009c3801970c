package com.evtavo.shared.coverage

import com.evtavo.shared.network.SBApiShared
import com.google.gson.JsonParser

/**
 * The coverage layers that the sign-in configuration lists, each shown unless its entry in
 * coverageOverride is "False".
 */
class CoverageApi(val shared: SBApiShared, configuration: String, coverageOverride: List<String>) {
    class Layer(val name: String, val apiIndex: Int, val barDescription: List<String>)

    val layers: List<Layer> = JsonParser.parseString(configuration).asJsonObject.getAsJsonArray("coverage_layers")
        ?.mapIndexedNotNull { i, it ->
            val o = it.asJsonObject
            if (coverageOverride.getOrNull(i).equals("False", ignoreCase = true)) null
            else Layer(o.get("name").asString, o.get("api_index").asInt, o.getAsJsonArray("bar_description").map { d -> d.asString })
        } ?: emptyList()
}
