package OKL

import com.evtavo.hdmeasure.config.ConfigHandler
import org.json.simple.JSONObject

/** Tells the config handler's listener, on the thread it is posted to, that a new config came. */
class ConfigUpdateNotifier(
    private val handler: ConfigHandler,
    private val oldVersion: String,
    private val newVersion: String,
    private val json: JSONObject,
) : Runnable {
    override fun run() {
        handler.configListener?.configUpdated(oldVersion, newVersion, json)
    }
}
