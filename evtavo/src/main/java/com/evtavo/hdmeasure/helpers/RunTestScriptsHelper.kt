package com.evtavo.hdmeasure.helpers

import android.telephony.CellInfo
import org.json.simple.JSONArray
import org.json.simple.JSONObject

object RunTestScriptsHelper {
    /** The cells the phone sees, each as its type, registration and printed identity and signal. */
    @JvmStatic
    fun processCellInfo(cellInfo: List<CellInfo>?): JSONObject {
        val cells = JSONArray()
        cellInfo?.forEach { cell ->
            val json = JSONObject()
            json["type"] = cell.javaClass.simpleName
            json["registered"] = cell.isRegistered
            json["identity"] = cell.cellIdentity.toString()
            json["signal"] = cell.cellSignalStrength.toString()
            cells.add(json)
        }
        val result = JSONObject()
        result["cells"] = cells
        return result
    }
}
