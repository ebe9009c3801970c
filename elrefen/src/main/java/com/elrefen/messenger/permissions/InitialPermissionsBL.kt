/*
 * Decides which startup runtime permissions still need asking, and records which ones have been
 * asked. bootStrapInitialPermissions migrates persisted data, evaluates each configured entry's
 * optional isEnabled promise and stores the kept entries in the repository list that the other
 * methods read. The query methods combine that stored list with the system's granted state and the
 * per-entry asked sets. saveInitialPermissionsAlreadyRequested adds to those asked sets after a
 * request, so the same permissions drop out of later queries.
 */
package com.elrefen.messenger.permissions

import android.Manifest
import android.os.Build
import com.elrefen.android.AndroidInfo
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.DeferredManager
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.messenger.permissions.data.InitialPermissionsRepository
import com.elrefen.messenger.permissions.domain.InitialPermissionData
import com.elrefen.messenger.permissions.domain.InitialPermissionId
import com.elrefen.messenger.permissions.domain.MigratePersistedDataIfNeeded

open class InitialPermissionsBL(private val requiredInitialPermissions: Set<InitialPermissionData>,
                           private val systemPermissionsManager: SystemPermissionsManager,
                           private val initialPermissionsRepository: InitialPermissionsRepository,
                           private val deferredFactory: DeferredFactory,
                           private val deferredManager: DeferredManager,
                           private val migratePersistedDataIfNeeded: MigratePersistedDataIfNeeded,
                           private val androidInfo: AndroidInfo) {

    /**
     * Unions the filtered permissions of every stored entry, so a permission shared by two entries
     * appears once.
     */
    open fun getPermissionsThatShouldBeAsked(): Set<String> {
        val permissionsToRequest = mutableSetOf<String>()

        for (requiredInitialPermissionsData in initialPermissionsRepository.initialPermissionData) {
            permissionsToRequest.addAll(getPermissionsToRequest(requiredInitialPermissionsData))
        }
        return permissionsToRequest
    }

    /**
     * Filter skipping the [Manifest.permission.ACCESS_BACKGROUND_LOCATION] if the user was already
     * asked for coarse and fine location and granted neither of them
     */
    private fun getPermissionsToRequest(requiredInitialPermissionsData: InitialPermissionData): Set<String> {
        // Asked sets are kept per entry id, so a permission asked only under another entry still
        // passes the asked filter here.
        val askedPermissions = initialPermissionsRepository.getAskedPermissions(requiredInitialPermissionsData.id)
        return requiredInitialPermissionsData
                .permissions
                .filter { !systemPermissionsManager.hasPermission(it) }
                .filter { !askedPermissions.contains(it) }
                .filter { permission ->
                    if (androidInfo.isSDKCompatible(Build.VERSION_CODES.Q) &&
                            permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
                        // Example on Q or later: if coarse and fine were both already requested
                        // and both are denied, neverGrantedLocationPermission is true and
                        // background location is dropped. If either is granted or was never
                        // requested, it stays. The requested set spans all entries, not only this
                        // one.
                        val alreadyRequestedPermissions = getAlreadyRequestedInitialPermissions()
                        val neverGrantedLocationPermission =
                                (!systemPermissionsManager
                                        .hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        && alreadyRequestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
                                        &&
                                        (!systemPermissionsManager
                                                .hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                                                && alreadyRequestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

                        !neverGrantedLocationPermission
                    } else
                        true

                }
                .toSet()
    }

    /**
     * Unlike getInitialPermissionsDataThatShouldBeAsked, this skips the background-location rule,
     * so an entry whose only outstanding permission is background location is still returned here.
     */
    open fun getRequiredPermissionsData(): Set<InitialPermissionData> {
        return initialPermissionsRepository
                .initialPermissionData
                .filter {
                    val askedPermissions = initialPermissionsRepository.getAskedPermissions(it.id)
                    it.permissions.any { permission ->
                        !systemPermissionsManager.hasPermission(permission) &&
                                !askedPermissions.contains(permission)
                    }
                }
                .toSet()
    }

    /**
     * Keeps an entry when at least one of its permissions survives every filter in
     * getPermissionsToRequest.
     */
    open fun getInitialPermissionsDataThatShouldBeAsked(): Set<InitialPermissionData> {
        return initialPermissionsRepository
                .initialPermissionData
                .filter { getPermissionsToRequest(it).isNotEmpty() }
                .toSet()
    }

    /**
     * Migration runs synchronously before any entry is evaluated, and the repository list is
     * written before the returned promise resolves, so code waiting on the promise sees the new
     * list.
     */
    fun bootStrapInitialPermissions(): Promise<*, *, *> {
        migratePersistedDataIfNeeded()
        val promise = deferredFactory.build<Set<InitialPermissionData>, Throwable, Void>()

        initialiseRequiredInitialPermissions().done { requiredPermissionsData ->
            initialPermissionsRepository.initialPermissionData = requiredPermissionsData
            promise.resolve(requiredPermissionsData)
        }
        return promise
    }

    private fun initialiseRequiredInitialPermissions(): Promise<Set<InitialPermissionData>, Throwable, Void> {
        // promises and promiseIds grow together, so position i in the combined results maps back
        // to promiseIds[i].
        val promises = mutableListOf<Promise<*, *, *>>()
        val promiseIds = mutableListOf<InitialPermissionId>()
        // Entries without an isEnabled check are always kept. The copy is mutable so enabled entries
        // can be added to it below.
        val permissionDataSet = requiredInitialPermissions.filter { it.isEnabled == null }.toMutableSet()
        for (requiredInitialPermission in requiredInitialPermissions) {
            requiredInitialPermission.isEnabled?.let {
                promises.add(it())
                promiseIds.add(requiredInitialPermission.id)
            }
        }

        val promise = deferredFactory.build<Set<InitialPermissionData>, Throwable, Void>()
        // With no isEnabled checks the set is already final, so the promise resolves at once
        // without a combined wait.
        if (promises.isEmpty()) {
            promise.resolve(permissionDataSet.toSet())
        } else {
            deferredManager.`when`(promises.toList()).done(PromiseScheduler.Executor.Immediate) { results ->
                for (result in results) {
                    // Each isEnabled promise must resolve to a Boolean for this cast. Example:
                    // entry A has no check, while B and C have checks, so the promises are [B, C];
                    // if B yields true and C false, the result is {A, B}.
                    if (result.result as Boolean) {
                        val id = promiseIds[result.index]
                        val initialPermissionData = requiredInitialPermissions.firstOrNull { it.id == id }
                        if (initialPermissionData != null) {
                            permissionDataSet.add(initialPermissionData)
                        }
                    }
                }
                promise.resolve(permissionDataSet.toSet())
            }
        }
        return promise
    }



    /**
     * Example: an entry with {CAMERA, RECORD_AUDIO} that was previously asked {RECORD_AUDIO},
     * given a request of {CAMERA, ACCESS_FINE_LOCATION}, saves {CAMERA, RECORD_AUDIO}. Entries
     * with no permission in the request keep their saved set untouched.
     */
    open fun saveInitialPermissionsAlreadyRequested(allRequestedPermissions: Set<String>) {
        initialPermissionsRepository
                .initialPermissionData
                .forEach {
                    val requestedInitialPermissions = allRequestedPermissions.intersect(it.permissions).toMutableSet()
                    if (requestedInitialPermissions.isNotEmpty()) {
                        requestedInitialPermissions.addAll(initialPermissionsRepository.getAskedPermissions(it.id))
                        initialPermissionsRepository.saveAskedPermissions(it.id, requestedInitialPermissions)
                    }
                }
    }

    /**
     * Unions the asked sets of every stored entry; the background-location rule in
     * getPermissionsToRequest reads it.
     */
    open fun getAlreadyRequestedInitialPermissions(): Set<String> {
        val alreadyRequestedPermissions =  mutableSetOf<String>()

        initialPermissionsRepository.initialPermissionData.forEach {
            alreadyRequestedPermissions.addAll(initialPermissionsRepository.getAskedPermissions(it.id))
        }

        return alreadyRequestedPermissions.toSet()
    }
}
