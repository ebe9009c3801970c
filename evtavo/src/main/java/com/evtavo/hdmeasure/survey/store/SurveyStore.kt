/*
 * PreferenceStore keeps everything in one private preferences file. Completed survey items are
 * stored as a JSON array under items, and each survey definition is stored as JSON under survey_
 * plus its name. storedSurveys recovers the names by stripping that prefix from the matching keys.
 * Writes use apply, so later reads see them at once while the disk write happens in the
 * background.
 */
package com.evtavo.hdmeasure.survey.store

import android.content.Context
import com.evtavo.hdmeasure.models.survey.SurveyEntry
import com.evtavo.hdmeasure.models.survey.SurveyItem
import com.google.gson.Gson

/** Where surveys and completed answers are kept between runs. */
interface SurveyStore {
    var items: Array<SurveyItem?>
    val storedSurveys: Set<String>
    fun getSurveyEntry(name: String): SurveyEntry?
    fun updateSurveyEntry(name: String, entry: SurveyEntry)
    fun removeSurveyEntry(name: String)
    fun removeItems()
    fun removeItems(ids: List<Int>)
}

/** A SurveyStore in the app's shared preferences, as JSON. */
class PreferenceStore(context: Context) : SurveyStore {
    private val prefs = context.applicationContext.getSharedPreferences("com.evtavo.hdmeasure.SURVEYS", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Returns an empty array when nothing is stored; every read parses the whole JSON again.
     */
    override var items: Array<SurveyItem?>
        get() = prefs.getString("items", null)?.let { gson.fromJson(it, Array<SurveyItem?>::class.java) } ?: emptyArray()
        set(value) = prefs.edit().putString("items", gson.toJson(value)).apply()

    override val storedSurveys: Set<String>
        get() = prefs.all.keys.filter { it.startsWith(PREFIX) }.map { it.removePrefix(PREFIX) }.toSet()

    override fun getSurveyEntry(name: String): SurveyEntry? =
        prefs.getString(PREFIX + name, null)?.let { gson.fromJson(it, SurveyEntry::class.java) }

    override fun updateSurveyEntry(name: String, entry: SurveyEntry) {
        prefs.edit().putString(PREFIX + name, gson.toJson(entry)).apply()
    }

    override fun removeSurveyEntry(name: String) {
        prefs.edit().remove(PREFIX + name).apply()
    }

    override fun removeItems() {
        prefs.edit().remove("items").apply()
    }

    override fun removeItems(ids: List<Int>) {
        // Rewrites the list without the given ids and drops null entries as well; for example, ids
        // [2] applied to items 1, 2 and 3 leaves 1 and 3.
        items = items.filter { it != null && it.id !in ids }.toTypedArray()
    }

    companion object {
        private const val PREFIX = "survey_"
    }
}
