/*
 * Holds a StatusCheckResponse in LiveData for a status view. The view model is also a
 * CoroutineScope whose context is the main dispatcher, so coroutines launched from it run on the
 * main thread.
 */
package com.evtavo.hdmobile.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evtavo.hdcovmap.models.StatusCheckResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class StatusViewViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

    private val dispatcher = Dispatchers.Main
    val status = MutableLiveData<StatusCheckResponse>()

    override val coroutineContext: MainCoroutineDispatcher
        get() = dispatcher
}
