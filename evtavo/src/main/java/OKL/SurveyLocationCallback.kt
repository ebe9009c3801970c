package OKL

import android.location.Location
import com.evtavo.hdmeasure.location.LocationSingle
import com.evtavo.hdmeasure.survey.SurveyApi
import kotlin.jvm.internal.Ref

/** Saves a completed survey once a location fix came, or without one if none did. */
internal class SurveyLocationCallback(
    private val api: SurveyApi,
    private val surveyId: Int,
    private val surveyName: String,
    private val response: SurveyResponse,
    private val location: Ref.ObjectRef<Location?>,
) : LocationSingle.LocationSingleCallbacks {
    override fun onFinished(success: Boolean, result: Location?) {
        location.element = result
        api.addSurveyItem(surveyId, surveyName, result?.longitude, result?.latitude, response)
    }
}
