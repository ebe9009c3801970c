package com.evtavo.hdmobile.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.evtavo.hdcovmap.HDCovMapCallBack
import com.evtavo.hdcovmap.models.Coverage
import com.evtavo.shared.entity.SearchResult

/**
 *
 * An [AndroidViewModel] which provides access to the contexts and also implements
 * the HDCovMap callbacks. HDCovMap SDK will call the callbacks directly
 * which allows the UI to update based on this - observing/livedata pattern.
 */
class CoverageFragmentViewModel(
    application: Application
) : AndroidViewModel(application),
    HDCovMapCallBack {

    enum class ViewState {
        STATUS,
        MAP
    }

    /**
     * These are open to subtypes, so a when over them needs an else branch.
     */
    abstract class NetworkMode {
        object Ok: NetworkMode()
        object Error: NetworkMode()
    }

    abstract class SearchResults {
        data class Multiple(val searchResults: List<SearchResult>): SearchResults()
        data class Single(val searchResult: SearchResult): SearchResults()
        object Error: SearchResults()
    }

    /**
     * Current "main" screen. Main is the Status/Map Screen
     */
    val screenVersion = MutableLiveData(ViewState.STATUS)

    /**
     * Holds the list of coverage results which we then style on the maps
     */
    val coverageList = MutableLiveData<List<Coverage>>()

    /**
     * Holds the list of Search Results
     */
    val searchResults = MutableLiveData<SearchResults>()

    /**
     * current "search string" that was entered by user
     */
    val searchInput = MutableLiveData<Pair<Pair<Double, Double>, String>>()

    /**
     * Current location of the coverage checks
     */
    val location = MutableLiveData<Pair<Double, Double>>()

    /**
     * current status
     */
    val status = MutableLiveData<Status>()

    /**
     * Holds info on Network connectivity
     */
    val networkMode = MutableLiveData<NetworkMode>(NetworkMode.Ok)

    /**
     * Starts false, while inProgress and locationUpdateInProgress hold no value until first set.
     */
    val consentRequired = MutableLiveData(false)
    val inProgress = MutableLiveData<Boolean>()
    val locationUpdateInProgress = MutableLiveData<Boolean>()

    val selectedLayer = MutableLiveData<Pair<Boolean, Int>>()


    /**
     * postValue lets the SDK call back from any thread; observers see the value later, on the main
     * thread.
     */
    override fun multipleSearchResults(results: List<SearchResult>) {
        searchResults.postValue(SearchResults.Multiple(results))
    }
    override fun searchComplete(result: SearchResult) {
        searchResults.postValue(SearchResults.Single(result))
    }
    override fun searchFailed() {
        searchResults.postValue(SearchResults.Error)
    }
    override fun noResultsFound() {
        // No results is posted as Error, so observers cannot tell it from a failed search.
        searchResults.postValue(SearchResults.Error)
    }
    override fun coverageCheckFailed() {
        // Only the network mode changes; coverageList keeps its last posted list.
        networkMode.postValue(NetworkMode.Error)
    }
    override fun updateCoverage(coverage: List<Coverage>) {
        coverageList.postValue(coverage)
    }
    override fun mapMovedToNewPosition(newCoords: Pair<Double, Double>, zoomLevel: Int) {

    }
    override fun cameraStoppedMove() {

    }
    override fun cameraStartMove() {
        // setValue, unlike the posting callbacks, must run on the main thread or LiveData throws.
        inProgress.value = true
    }

    override fun statusCheckComplete(id: Int) {

    }
    /**
     * status becomes null here, so its observers must accept a null Status.
     */
    override fun statusCheckFailed(inProgress: Boolean) {
        // clear status card
        status.value = null
    }
    override fun updateCoverageStrength(layerIdx: Int, strengthIdx: Int) {

    }

    data class Status(
        val title: String,
        val htmlMessage: String,
        val statusIdx: Int,
        val hasCoverage: Boolean
    )

    override fun updateStatusWithTitle(
        title: String,
        htmlMessage: String,
        statusIDX: Int,
        hasCoverageThere: Boolean
    ) {
        /**
         * setValue: a call from a background thread throws.
         */
        status.value = Status(title, htmlMessage, statusIDX, hasCoverageThere)
    }


}
