package com.evtavo.hdmeasure.survey

import OKL.SurveyLocationCallback
import OKL.SurveyResponse

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.HDMeasure
import com.evtavo.hdmeasure.location.LocationEnum
import com.evtavo.hdmeasure.location.LocationSingle
import com.evtavo.hdmeasure.models.survey.SurveyEntry
import com.evtavo.hdmeasure.models.survey.SurveyItem
import com.evtavo.hdmeasure.models.survey.SurveyUploadResponse
import com.evtavo.hdmeasure.survey.store.PreferenceStore
import com.evtavo.hdmeasure.survey.store.SurveyStore

import java.io.IOException
import java.util.Arrays
import java.util.HashSet

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * An API client for fetching surveys from the server and marking them for upload.
 * @param mContext The context.
 * @constructor Create an API client.
 */
internal class SurveyApi(mContext: Context) {


    /**
     * Reads go through the same PreferenceStore that the methods below write to.
     */
    val surveyStore : SurveyStore get() = preferenceStore

    private val context = mContext
    private val preferenceStore = PreferenceStore(mContext)

    private fun downloadAll() {
        val config = HDMeasure.getConfig()!!
        val surveyConfig = config.surveyConfig
        val surveyTests = config.surveyTests

        val surveyList = ArrayList<String>()

        if (surveyConfig != null) surveyConfig.list.forEach { survey -> surveyList.add(survey.survey) }

        // A test with a null survey name is skipped and the remaining names are still collected.
        surveyTests?.forEach { test -> surveyList.add(test.survey ?: return@forEach) }

        // getSurvey serves cached entries, so only names missing from the store hit the network. A
        // failure is logged and the remaining names are still tried.
        surveyList.forEach { survey ->
            try {
                getSurvey(survey)
            } catch (e: SurveyException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Fetch a survey from the server.
     * @param surveyName The name of the survey to fetch.
     * @throws IOException If fetching the survey fails or no tokens are available.
     * @return The fetched survey.
     */
    @Throws(IOException::class)
    fun fetchSurvey(surveyName: String): SurveyEntry {
        val store = preferenceStore
        try {
            val analytics = HDAuthenticate.getInstance(context)
            
            val crc = analytics.CRCCheck("POST:{}:POST")
            // Throwing here is caught below, so a missing token also clears any cached entry for
            // this name.
            if (analytics.getTokens().isEmpty()) {
                throw IOException("no tokens for survey fetch")
            }
            // The CRC, app id and token are appended with no separator between them.
            val surveyUrl = "/survey/2010-11-22/survey/$surveyName/check/$crc${analytics.custAppId}${analytics.getTokens()[17]}"

            val response = analytics.writeAPI(analytics.getUrlForFragment(surveyUrl), analytics.sessionManager.measSession, "{}")
            // The entry is written first and then read back, so the caller always gets what the
            // store holds.
            store.updateSurveyEntry(surveyName, Gson().fromJson(response, SurveyEntry::class.java))
            return store.getSurveyEntry(surveyName)!!
        } catch (e: IOException) {
            // Dropping the entry on any IOException makes the next getSurvey go to the network
            // instead of reusing it. The error is still rethrown.
            store.removeSurveyEntry(surveyName)
            throw e
        }
    }

    /**
     * Adds a survey item to the local cache.
     * @param id The Survey ID
     * @param surveyName The Survey Name
     * @param longitude (Optional) The coordinate on the longitude axis at which the survey was completed.
     * @param latitude (Optional) The coordinate on the latitude axis at which the survey was completed.
     * @param response The user's response.
     *
     */
    fun addSurveyItem(id: Int, surveyName: String, longitude: Double?, latitude: Double?, response: SurveyResponse) {
        val store = preferenceStore
        val items = store.items
        // The array grows by one slot for the new item. With 3 stored items the copy has 4 slots
        // and the new item goes at index 3.
        val list = Arrays.copyOf<SurveyItem?>(items, items.size + 1)

        list[items.size] = SurveyItem(id, surveyName, System.currentTimeMillis(), longitude, latitude, response)
        store.items = list
    }

    /**
     * Uploads a stored survey item to the server.
     * @throws IOException If an error occurs.
     * @param item The SurveyItem to upload.
     */
    @Throws(IOException::class)
    fun uploadItem(item: SurveyItem) {
        val store = preferenceStore
        val analytics = HDAuthenticate.getInstance(context)
        try {
            val payload = item.uploadPayload
            val crc = analytics.CRCCheck("POST:$payload:POST")
            val surveyUrl = "/survey/2010-11-22/submission/" + item.id + "/check/" + crc +
                    analytics.custAppId + analytics.getTokens()[17]

            val response = Gson().fromJson(analytics.writeAPI(analytics.getUrlForFragment(surveyUrl), analytics.sessionManager.measSession, payload), SurveyUploadResponse::class.java)
            // The cached entry is dropped whether or not the server reports success. uploadPending
            // re-fetches these names afterwards.
            store.removeSurveyEntry(item.name)
            // An empty response parses to null and fails here; that case is handled below
            val success = response.success
            if (success != true) throw IOException("survey submission was not accepted")
        } catch (e: NullPointerException) {
            e.printStackTrace()
            store.removeSurveyEntry(item.name)
            throw IOException("empty survey upload response", e)
        }
    }

    /**
     * Checks the local cache's version numbers against the version numbers
     * from the server. If there are missing or outdated paper surveys, they will be re-downloaded.
     * @param versions A dictionary that maps the paper survey names to version numbers.
     */
    fun checkAndUpdate(versions: Map<String, Int?>?) {
        // A null map updates nothing.
        versions ?: return
        val store = preferenceStore
        val storedSurveys = store.storedSurveys
        val it = versions.keys.iterator()
        while(it.hasNext()) {
            val key = it.next()
            // A stored survey is re-fetched only if its server version is newer. A null version,
            // or a name stored without an entry, is skipped. Unknown names are always fetched.
            if(storedSurveys.contains(key)) {
                val newVersion = versions[key]
                if(newVersion != null) {
                    val entry = store.getSurveyEntry(key)
                    if(entry != null) {
                        if(newVersion > entry.version) {
                            // The fetch is not awaited. On failure fetchSurvey has already removed
                            // the entry.
                            GlobalScope.launch (Dispatchers.IO){
                                try {
                                    fetchSurvey(key)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }


                    }
                }
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        fetchSurvey(key)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Throws(SurveyException::class)
    internal fun getSurvey(surveyName: String): SurveyEntry {
        // The network is used only when the store has no entry.
        val entry = preferenceStore.getSurveyEntry(surveyName)
        if (entry != null) {
            return entry
        }
        try {
            return fetchSurvey(surveyName)
        } catch (e: IOException) {
            throw SurveyException("could not get survey information", e)
        }
    }

    /**
     * Utility function for saving a survey result to the local cache.
     * @param context The Application or Activity context.
     * @param surveyId The survey ID
     * @param surveyName The survey Name
     * @param response The completed survey to save
     * @param callback A function called once the response is cached, when a last known location is available or location permission is missing.
     */
    fun saveSurveyResults(context: Context, surveyId: Int, surveyName: String, response: SurveyResponse, callback : () -> Unit) {
        Gson().toJson(response.answers)
        // The holder is shared with SurveyLocationCallback, which receives any later location fix.
        val location = Ref.ObjectRef<Location?>()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS is tried first, then the passive provider.
            location.element =
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (location.element == null)
                location.element =
                    locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)

            // With no last known location, saving is left to SurveyLocationCallback, and callback
            // is not called here.
            if (location.element == null) {
                LocationSingle(
                    this.context,
                    LocationEnum.BALANCED,
                    500,
                    10000,
                    SurveyLocationCallback(this, surveyId, surveyName, response, location)
                )
            }
            else {
                addSurveyItem(id = surveyId, surveyName = surveyName, longitude = location.element!!.longitude, latitude = location.element!!.latitude, response = response)
                callback()
            }
        } else {
            // Without location permission the result is saved without coordinates.
            addSurveyItem(
                id = surveyId,
                surveyName = surveyName,
                longitude = null,
                latitude = null,
                response = response
            )
            callback()
        }
    }

    /**
     * Tries to upload any cached survey responses.
     */
    fun uploadPending() {

        val store = preferenceStore
        val items = store.items
        val uploadedIds = ArrayList<Int>()
        val requiresUpdates = HashSet<String>()
        items.forEach { item ->
            item ?: return@forEach
            var success = false
            try {
                uploadItem(item)
                success = true
                requiresUpdates.add(item.name)
            } catch (e: HDAuthenticate.BadRequestException) {
                success = true
                requiresUpdates.add(item.name)
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (success) uploadedIds.add(item.id)
        }
        // When every item succeeded the store is cleared; otherwise only the succeeded ids are
        // removed.
        if (uploadedIds.size == items.size) store.removeItems() else store.removeItems(uploadedIds)

        // uploadItem removed these entries, so they are fetched again here.
        requiresUpdates.forEach { entry ->
            try {
                fetchSurvey(entry)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun downloadAllAsync() {
        // The work is not tied to any lifecycle and runs on an IO thread.
        GlobalScope.launch(Dispatchers.IO) { downloadAll() }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
