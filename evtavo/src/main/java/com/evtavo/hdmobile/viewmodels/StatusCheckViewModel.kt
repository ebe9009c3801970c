/*
 * Turns a typed query or the device's location into an address, then fetches that address's outage
 * status and coverage for the status check screen. Results go out through the status, coverage and
 * address LiveData fields. Every coroutine runs on the IO dispatcher, so all updates use
 * postValue. In getStatus, the status is fetched first and a follow-up check alarm is scheduled;
 * the coverage lookup then runs even if the status request failed.
 */
package com.evtavo.hdmobile.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdcovmap.HDCovMap
import com.evtavo.hdmeasure.helpers.ReceiverHelper
import com.evtavo.hdmeasure.receivers.RunTestReceiver
import com.evtavo.hdmobile.HDMobileInit
import com.evtavo.shared.coverage.CoverageApi
import com.evtavo.shared.entity.AddressSearchResult
import com.evtavo.shared.entity.Point
import com.evtavo.shared.entity.SearchResult
import com.evtavo.shared.network.SBApiCare

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatusCheckViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
	private val ioDispatcher = Dispatchers.IO
	/**
	 * The scope's context is just the IO dispatcher, so each launch below runs off the main
	 * thread.
	 */
	override val coroutineContext: CoroutineDispatcher get() = ioDispatcher

	/**
	 * Stays null until a check succeeds, and is set back to null when the status request throws.
	 */
	val status     = MutableLiveData<Status?>()
	/**
	 * Starts as an empty list; null means the coverage lookup failed.
	 */
	val coverage   = MutableLiveData<List<Coverage>?>(listOf())
	val address    = MutableLiveData<SearchResults?>()

	private val locationClient = LocationServices.getFusedLocationProviderClient(application)

	fun search(input: String) {
		val apiCoverage = HDAuthenticate.getInstance(getApplication<Application>()).shared.apiCoverage

		launch {
			val result = try {
				apiCoverage.getSearchResults(input)
			} catch (ex: Throwable) {
				ex.printStackTrace()
				address.postValue(SearchResults.Error)
				return@launch
			}

			// The result count picks the case: zero gives None, one gives Single, two or more give
			// Multiple.
			if (result.searchResults.isEmpty())
				address.postValue(SearchResults.None)
			else if (result.searchResults.count() == 1)
				address.postValue(SearchResults.Single(result.searchResults[0]))
			else
				address.postValue(SearchResults.Multiple(result.searchResults))
		}
	}

	@SuppressLint("MissingPermission")
	fun updateLocation() {
		// Requests a single fix at balanced accuracy with no cancellation token. The lint check is
		// suppressed, so location permission must already be granted.
		locationClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
				.addOnSuccessListener { location -> onLocationSuccess(location) }
				.addOnFailureListener { ex -> onLocationFailure(ex) }
	}

	@SuppressLint("MissingPermission")
	private fun onLocationSuccess(location: Location?) {
		val apiGeocode = HDAuthenticate.getInstance(getApplication<Application>()).shared.apiGeocode

		launch {
			try {
				// The provider can report success with a null location when no fix is available;
				// this is posted as Error.
				if (location == null) {
					address.postValue(SearchResults.Error)
					return@launch
				}

				val result = apiGeocode.geocodeReverse(
						longitude = location.longitude,
						latitude = location.latitude
				)

				if (result.searchResults.any()) {
					withContext(Dispatchers.Main) {
						// Only the first reverse-geocode hit is used. Its label is paired with the
						// device's own coordinates, longitude first. If that hit is not an
						// AddressSearchResult, the cast throws and the catch below posts Error.
						address.postValue(SearchResults.Single(
								SearchResult(
										0L,
										(result.searchResults[0] as AddressSearchResult).location,
										Point(location.longitude, location.latitude),
										null,
										""
								))
						)
					}
				} else {
					address.postValue(SearchResults.None)
				}
			} catch (ex: Throwable) {
				address.postValue(SearchResults.Error)
				ex.printStackTrace()
			}
		}
	}

	/**
	 * A failure is logged and posted to address as an error.
	 */
	private fun onLocationFailure(exception: Exception) {
		exception.printStackTrace()
		address.postValue(SearchResults.Error)
	}

	fun getStatus(address: String, lat: Double, lon: Double) {
		val authenticate = HDAuthenticate.getInstance(getApplication<Application>())

		launch {
			// Get the outage status
			val status = try {
				authenticate.shared.apiCare.getStatus(
					SBApiCare.StatusPayload(
						instance = address,
						longitude = lon.toString(),
						latitude = lat.toString()
					),
					authenticate.sessionManager.measSession)
			} catch (ex: Throwable) {
				ex.printStackTrace()
				null
			}

			if (status != null) {
				// The response destructures into the check's UUID and the parsed JSON body.
				val (statusCheckUuid, json) = status
				val (message, updated) = HDCovMap.getOutageMessage(json.outageMessageHTML)
				val statusResult = Status(
					json.outageHeadingTxt,
					message = message,
					updated = updated,
					statusIdx = json.covLEDStatus?.toInt() ?: json.ledStatus,
					statusCheckUuid = statusCheckUuid,
					lat,
					lon
				)

				// Schedule a follow-up outage check test
				val data = Bundle()
				// check_id is added only when the response carries one. The other three keys are
				// always set.
				json.checkID?.let { data.putInt("check_id", it.toInt()) }
				data.putString("check_uuid", statusCheckUuid)
				data.putDouble("check_lat", lat)
				data.putDouble("check_lon", lon)

				ReceiverHelper.registerExactAlarm(
						getApplication(),
						RunTestReceiver::class.java,
						10,
						0L,
						"test - outage check",
						160,
						data
				)

				// The qualifier is needed because the local val status shadows the LiveData field.
				this@StatusCheckViewModel.status.postValue(statusResult)
			} else {
				this@StatusCheckViewModel.status.postValue(null)
			}

			// The coverage search reuses the address text, not the coordinates.
			val coverageResult = try {
				authenticate.shared.apiCoverage.getSearchResults(address)
			} catch (ex: Throwable) {
				ex.printStackTrace()
				coverage.postValue(null)
				return@launch
			}

			// Requires authenticate.configuration to be loaded; the !! throws otherwise.
			val coverageApi = CoverageApi(authenticate.shared, authenticate.configuration!!, HDMobileInit.coverageOverride)

			// Each layer takes the first raster value whose layer equals its apiIndex, and layers
			// with no match are dropped. The category indexes barDescription: cat 2 with three
			// descriptions gives the third, while cat 5 gives an empty string.
			coverage.postValue(coverageApi.layers.mapNotNull { layer ->
				val rasterValue = coverageResult.rasterValues.firstOrNull { it.layer == layer.apiIndex }
				if (rasterValue != null) {
					val cat  = rasterValue.cat.toInt()
					val desc = layer.barDescription.getOrNull(cat) ?: ""
					Coverage(name = layer.name, description = desc, cat = cat)
				} else null
			})
		}
	}

	data class Status(
			val heading: String,
			val message: String,
			val updated: String,
			val statusIdx: Int,
			val statusCheckUuid: String,
			val lat: Double,
			val lon: Double
	)

	data class Coverage(
			val name: String,
			val description: String,
			val cat: Int
	)

	/**
	 * None and Error are kept apart, so the screen can tell "no matches" from a failed request or
	 * missing location.
	 */
	sealed class SearchResults {
		data class Single(val searchResult: SearchResult) : SearchResults()
		data class Multiple(val searchResults: List<SearchResult>): SearchResults()
		object None : SearchResults()
		object Error : SearchResults()
	}

}
