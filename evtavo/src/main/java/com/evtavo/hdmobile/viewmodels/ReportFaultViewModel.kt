/*
 * Collects the parts of a fault report and saves them as feedback, then schedules a follow-up run
 * of RunTestReceiver. The number of feedback questions sets the size of each progress step, and
 * the screen moves currentProgress up or down one step at a time. getLocation and setMobile store
 * values that submit reads later, so they must happen before submit for those values to be
 * included. Work that waits on the network or storage runs in coroutines on the IO dispatcher.
 */
package com.evtavo.hdmobile.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdmeasure.helpers.ReceiverHelper
import com.evtavo.hdmeasure.receivers.RunTestReceiver
import com.evtavo.shared.feedback.Feedback
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportFaultViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

    /**
     * Every coroutine started by launch in this class runs on Dispatchers.IO, because
     * coroutineContext is just this dispatcher.
     */
    private val dispatcher = Dispatchers.IO
    override val coroutineContext: CoroutineDispatcher
        get() = dispatcher

    val options = MutableLiveData<List<Feedback.Options>>()
    val currentProgress = MutableLiveData(0.0)
    val title = MutableLiveData<String>()
    private val location = MutableLiveData<Pair<Double, Double>>()
    private val mobile = MutableLiveData<String>()

    val feedback = Feedback(HDAuthenticate.getInstance(getApplication()).shared)

    /**
     * Percentage moved per step: with 5 questions the step is 100 / (5 + 3) = 12.5, so eight
     * increases reach 100.
     */
    private val progressStep: Double

    init {
        val configuration = HDAuthenticate.getInstance(getApplication()).configuration!!
        // The first element of the feedback data pair holds the question count, and the second
        // holds the options that getData publishes.
        val feedbackCount = feedback.getFeedbackData(configuration).first.toInt()
        // Three extra steps on top of the feedback questions
        progressStep = 100.0 / (feedbackCount + 3)
    }

    fun getData() {
        val configuration = HDAuthenticate.getInstance(getApplication()).configuration!!
        val data = feedback.getFeedbackData(configuration)
        // Uses value rather than postValue, so getData must be called on the main thread.
        options.value = data.second
    }

    fun getLocation(address: String) {
        val mCoordinates = HDAuthenticate.getInstance(getApplication()).shared.apiGeocode
        launch {
            try {
                val coordinates = mCoordinates.geocode(address)
                // postValue is needed because this runs on an IO thread.
                location.postValue(Pair(coordinates.lat, coordinates.lon))
            } catch (e: Exception) {
                // On failure the stored location is left unchanged, so submit falls back to its
                // placeholder coordinates.
                e.printStackTrace()
            }
        }
    }

    fun setMobile(mobile: String) {
        this.mobile.value = mobile
    }

    fun setTitle(title: String) {
        this.title.value = title
    }

    fun submit(answers: Map<String, String>, comments: String, reference: String?) {
        launch {
            val feedbackUuid = UUID.randomUUID()
            val loginSession = HDAuthenticate.getInstance(getApplication()).sessionManager.loginSession
            val browserUuid = loginSession.browserUuid!!
            val userUuid = loginSession.userUuid!!

            val currentLocation = location.value
            // Without a geocoded location, both coordinates are saved as -999999.0.
            val lat = currentLocation?.first ?: -999999.0
            val lon = currentLocation?.second ?: -999999.0
            val mobile = mobile.value

            feedback.saveFeedback(
                mobile = mobile, mobileNetworkId = 0, lon = lon, lat = lat,
                comments = comments, browserUuid = browserUuid, uuid = userUuid,
                feedbackUuid = feedbackUuid.toString(), answers = answers,
                reference = reference
            )

            // feedback_uuid is always in the bundle, but lat and lon are added only when a
            // location exists; the placeholder is never passed to the receiver.
            val bundle = Bundle()
            bundle.putString("feedback_uuid", feedbackUuid.toString())
            location.value?.let {
                bundle.putDouble("lat", it.first)
                bundle.putDouble("lon", it.second)
            }

            // Runs only after saveFeedback returns, so the scheduled receiver gets the uuid of
            // feedback that is already saved.
            ReceiverHelper.registerExactAlarm(
                getApplication(), RunTestReceiver::class.java, 10, 0L, "test - feedback", 180, bundle
            )
        }
    }

    fun updateProgress(increase: Boolean) {
        val progress = progressStep
        if (increase) {
            // currentProgress starts at 0.0. Each call sets the value at once, so the next call
            // reads the updated base value.
            currentProgress.value = currentProgress.value!! + progress
        } else {
            // Moves down by the same step; nothing here keeps the value within 0 to 100.
            currentProgress.value = currentProgress.value!! - progress
        }
    }
}
