/*
 * Keeps the latest maintenance state in a BehaviorSubject and re-emits it after layering boolean
 * tweak overrides on top. init seeds the subject from the repository's stored value, starts
 * collecting navigable sections and registers the process lifecycle listeners. Moving to the
 * foreground starts a polling chain in which each repository refresh passes through
 * applyTweakOverrides and then schedules the next refresh after a randomized delay. stop removes
 * the listeners, cancels the pending job and bumps the generation so in-flight refresh callbacks
 * do nothing.
 */
package com.elrefen.maintenance.domain

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.lifecycle.AppToBackgroundListener
import com.elrefen.lifecycle.AppToForegroundListener
import com.elrefen.lifecycle.LifecycleProvider
import com.elrefen.maintenance.data.MaintenanceRepository
import com.elrefen.maintenance.domain.util.RandomGenerator
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal open class MaintenanceBL(
    private val applicationCoroutineScope: CancellableScope,
    private val maintenanceRepository: MaintenanceRepository,
    private val tweakRepository: TweakRepository,
    private val lifecycleProvider: LifecycleProvider,
    private val jobDispatcher: JobDispatcher,
    private val randomGenerator: RandomGenerator,
    private val getNavigableSections: GetNavigableSections
) {
    /**
     * Replays the last emitted value to new subscribers; it stays empty until init calls
     * applyTweakOverrides.
     */
    private val infoSubject = BehaviorSubject.create<MaintenanceInfo>()
    private var appInForeground = false
    /**
     * Non-null means the delayed job for the next refresh is already scheduled, and it blocks
     * scheduleRefresh from starting a second chain.
     */
    private var refreshPromise: Promise<Void, Throwable, Void>? = null
    /**
     * Each chain start and each stop increments this; a refresh callback compares it with its
     * captured copy, so stale callbacks do not schedule.
     */
    private var refreshGeneration = 0
    private var sectionsJob: Job? = null
    private var navigableSections: List<MaintenanceSection>? = null

    private val foregroundListener = AppToForegroundListener {
        appInForeground = true
        scheduleRefresh()
    }

    private val backgroundListener = AppToBackgroundListener {
        appInForeground = false
    }

    open val maintenanceInfo: Observable<MaintenanceInfo> get() = infoSubject

    /**
     * Read this only after init, because before that the subject has no value and the !! throws.
     */
    open val maintenanceInfoSync: MaintenanceInfo get() = infoSubject.value!!

    /**
     * Returns info unchanged when section is null (fewer navigable sections than the tab index) or
     * the tweak is unset. Otherwise it sets that section's flag to the tweak value, creating an
     * entry when none exists: an empty map plus tweak true for "home" gives {"home": enabled}.
     */
    private fun applySectionTweakOverride(
        info: MaintenanceInfo,
        id: TweakId,
        section: MaintenanceSection?
    ) = section
        ?.sectionName
        ?.let {
            tweakRepository
                .getBoolean(id)
                .map { enabled ->
                    val sectionInfo = info.sectionsInfo[it] ?: MaintenanceSectionInfo(enabled)
                    val updatedSections = info.sectionsInfo + (it to sectionInfo.copy(maintenanceEnabled = enabled))

                    info.copy(sectionsInfo = updatedSections)
                }
                .orElse(info)
        } ?: info

    private fun scheduleRefresh() {
        // The null check and the generation keep a single polling chain. While the app is in background the chain
        // stops and the foreground listener restarts it.
        if (appInForeground && refreshPromise == null) {
            // Captured before the asynchronous refresh so the later callback can detect a stop or
            // a newer chain.
            val generation = ++refreshGeneration
            maintenanceRepository
                .refresh()
                .done(PromiseScheduler.Executor.Immediate) { info: MaintenanceInfo -> applyTweakOverrides(info) }
                .done(PromiseScheduler.Executor.Immediate) { info: MaintenanceInfo ->
                    if (generation != refreshGeneration) return@done
                    val delayConfig = info.generalInfo.pollingConfig
                    // The delay is base seconds plus randomGenerator.nextInt(variable) seconds;
                    // base 60 with a random 12 gives 72000 ms.
                    val delayAsMillis = TimeUnit.SECONDS.toMillis(
                        (delayConfig.baseDelaySeconds + randomGenerator.nextInt(
                            delayConfig.variableDelaySeconds
                        )).toLong()
                    )

                    refreshPromise = jobDispatcher.execute(
                        JobConfig.newInstance()
                            .afterMillis(delayAsMillis)
                            .withTag("MainenanceInfoChecker")
                    ) {
                        // Cleared first so the null check in scheduleRefresh passes; if the app
                        // has gone to the background, the chain ends here.
                        refreshPromise = null
                        scheduleRefresh()
                    }
                }
        }
    }

    /**
     * Applies the general tweak, then tabs 1 to 5 by their position in navigableSections, then the
     * profile and login sections, and finally derives general maintenance from the navigable
     * sections before emitting the result.
     */
    private fun applyTweakOverrides(info: MaintenanceInfo) {
        info
            .let { maintenanceInfo ->
                tweakRepository.getBoolean(TweakId.MAINTENANCE_MODE_GENERAL).map {
                    maintenanceInfo.copy(generalInfo = maintenanceInfo.generalInfo.copy(maintenanceEnabled = it))
                }.orElse(maintenanceInfo)!!
            }
            .let { applySectionTweakOverride(it, TweakId.MAINTENANCE_MODE_TAB_1, navigableSections?.getOrNull(0)) }
            .let { applySectionTweakOverride(it, TweakId.MAINTENANCE_MODE_TAB_2, navigableSections?.getOrNull(1)) }
            .let { applySectionTweakOverride(it, TweakId.MAINTENANCE_MODE_TAB_3, navigableSections?.getOrNull(2)) }
            .let { applySectionTweakOverride(it, TweakId.MAINTENANCE_MODE_TAB_4, navigableSections?.getOrNull(3)) }
            .let { applySectionTweakOverride(it, TweakId.MAINTENANCE_MODE_TAB_5, navigableSections?.getOrNull(4)) }
            .let { applySectionTweakOverride(it, TweakId.MAINTENANCE_MODE_PROFILE, MaintenanceSection.ProfileSection) }
            .let { applySectionTweakOverride(it, TweakId.MAINTENANCE_MODE_LOGIN, MaintenanceSection.LoginSection) }
            .let {
                // Every navigable section under maintenance means general maintenance
                if (navigableSections?.all { section -> it.sectionsInfo[section.sectionName]?.maintenanceEnabled == true } == true) {
                    // This can only switch general maintenance on: with sections A and B both
                    // enabled, general becomes true even when the refresh said false. A null list
                    // leaves the value unchanged, while an empty list makes all() true.
                    it.copy(
                        generalInfo = it.generalInfo.copy(maintenanceEnabled = true)
                    )
                } else {
                    it
                }
            }
            .also(infoSubject::onNext)
    }

    /**
     * Drops any pending delay and, when in the foreground, refreshes immediately, restarting the
     * polling cycle.
     */
    open fun forceRefreshMaintenanceInfo() {
        refreshPromise?.let(jobDispatcher::cancel)
        refreshPromise = null
        scheduleRefresh()
    }

    open fun init() {
        // Duplicate and empty lists are skipped; new sections take effect only at the next
        // applyTweakOverrides call, without an immediate re-emission.
        sectionsJob = applicationCoroutineScope.launch {
            getNavigableSections()
                .distinctUntilChanged()
                .filter { it.isNotEmpty() }
                .collect {
                    setNavigableSections(it.map(MaintenanceSection::Section))
                }
        }
        // Runs synchronously, so the subject already holds a value when init returns.
        applyTweakOverrides(maintenanceRepository.get())

        lifecycleProvider.processLifecycle.addObserver(foregroundListener)
        lifecycleProvider.processLifecycle.addObserver(backgroundListener)
    }

    open fun setNavigableSections(navigableSections: List<MaintenanceSection>) {
        this.navigableSections = navigableSections
    }

    open fun stop() {
        lifecycleProvider.processLifecycle.removeObserver(foregroundListener)
        lifecycleProvider.processLifecycle.removeObserver(backgroundListener)
        refreshPromise?.let(jobDispatcher::cancel)
        refreshPromise = null
        // Invalidates any refresh still in flight so its callback won't reschedule after stop.
        refreshGeneration++
        sectionsJob?.cancel()
        sectionsJob = null
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
