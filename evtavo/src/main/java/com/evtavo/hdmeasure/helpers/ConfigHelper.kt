package com.evtavo.hdmeasure.helpers

import android.content.Context
import com.evtavo.hdmeasure.HDMeasure
import org.json.simple.JSONObject

/** Stores a config the server sent, so that HDMeasure.getConfig returns it. */
object ConfigHelper {
    @JvmStatic
    fun updateConfig(context: Context, oldVersion: String, newVersion: String, jsonObject: JSONObject) {
        if (oldVersion == newVersion) return
        context.getSharedPreferences("ConfigStore", Context.MODE_PRIVATE).edit()
            .putString("hdmeasure_config", jsonObject.toJSONString()).commit()
        HDMeasure.reloadConfig()
    }
}
