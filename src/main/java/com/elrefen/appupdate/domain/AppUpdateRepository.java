package com.elrefen.appupdate.domain;

import OKL.OutdatedCheckFallback;
import OKL.OutdatedCheckMapper;
import OKL.RepositoryPipe;
import OKL.ResetCallback;
import OKL.StorageSource;
import OKL.TweakIntervalMapper;

import com.elrefen.appupdate.domain.mapper.AppUpdateResponseToAppUpdateDataMapper;
import com.elrefen.appupdate.domain.model.AppUpdateData;
import com.elrefen.appupdate.network.AppUpdateApiClient;
import com.elrefen.appupdate.storage.AppUpdateDataStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.deferred.DonePipe;
import com.elrefen.deferred.FailPipe;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.tweaks.domain.TweakId;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import java.util.Objects;

public class AppUpdateRepository {
    public final AppUpdateDataStorage storage;
    public final AppUpdateDataStorage secondaryStorage;
    public final AppUpdateResponseToAppUpdateDataMapper dataMapper;
    public final DeferredManager deferredManager;
    public final DeferredFactory deferredFactory;
    public final TimeProvider timeProvider;
    public final int networkRequestInterval;
    public final TweakRepository tweakRepository;
    public final AppUpdateApiClient apiClient;

    public AppUpdateRepository( final AppUpdateApiClient apiClient,
                                final AppUpdateDataStorage storage,
                                final AppUpdateDataStorage secondaryStorage,
                                final AppUpdateResponseToAppUpdateDataMapper dataMapper,
                                final DeferredManager deferredManager,
                                final DeferredFactory deferredFactory,
                                final TimeProvider timeProvider,
                                final int networkRequestInterval,
                                final TweakRepository tweakRepository) {
        this.apiClient = apiClient;
        this.storage = storage;
        this.secondaryStorage = secondaryStorage;
        this.dataMapper = dataMapper;
        this.deferredManager = deferredManager;
        this.deferredFactory = deferredFactory;
        this.timeProvider = timeProvider;
        this.networkRequestInterval = networkRequestInterval;
        this.tweakRepository = tweakRepository;
    }

    /**
     * Gives access to app update data from the storage and as fallback to the network.
     *
     * @return a promise that might resolve to a new AppUpdate or fail if one is not found.
     */
    public Promise<AppUpdateData, AppUpdateDataNotFound, Void> getAppUpdate() {
        AppUpdateDataStorage storage = this.storage;
        // Fails here with NullPointerException when storage is null, instead of later inside the
        // source chain.
        Objects.requireNonNull(storage);
        // The three sources run in the order given, and the first one that resolves wins, so
        // reordering them changes which data is returned. The combined result then always passes
        // through OutdatedCheckFallback.
        return deferredManager.sequentiallyRunUntilFirstDone(new StorageSource(storage, 2),
                        new StorageSource(this, 0),
                        new StorageSource(this, 1))
                .then((DonePipe) new OutdatedCheckFallback(this, 0));
    }

    /**
     * Gets a new AppUpdate from the network API.
     *
     * @return a promise that might resolve to a new AppUpdate or fail if it is not available.
     */
    public Promise<AppUpdateData, AppUpdateDataNotFound, Void> getAppUpdateFromAPI() {
        // The API result goes through the done mapper on success and through the fail pipe on
        // failure.
        return apiClient.getAppUpdate()
                .then(new OutdatedCheckMapper(this, 0),
                        new RepositoryPipe(this, 1));
    }

    public Promise<Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void>
    getAppVersionCodeSinceLastNetworkRequest() {
        // A failed storage read is routed through the fail pipe rather than returned as is.
        return storage.getVersionOfAppUpdateData()
                .then((FailPipe) new RepositoryPipe(this, 0));
    }

    public Promise<Long, Void, Void> getTimeSinceLastNetworkRequest() {
        return storage.getTimeOfLastNetworkRequest()
                .then((FailPipe) new RepositoryPipe(this, 2));
    }

    public Promise<Void, Void, Void> reset() {
        // Both resets start at once and neither waits for the other. when() joins them.
        @SuppressWarnings({"unchecked", "RedundantSuppression"}) Promise[] promises = {
                resetLastAppUpdate(),
                storage.resetLastUpdateRelatedInfo()
                    .always(new ResetCallback(this, 0))};
        // Only completion is exposed. The individual reset values are discarded.
        return deferredManager.getVoidPromise(deferredManager.when(promises));
    }

    public Promise<Void, Void, Void> resetLastAppUpdate() {
        return storage.resetAppUpdate()
                .always(new ResetCallback(this, 1));
    }

    /**
     * Falls back to 86400000 ms, which is 24 h, when the tweak is absent. The cast relies on the
     * mapper producing a Long.
     */
    public long getMinTimeBetweenRequests() {
        return (Long) tweakRepository.get(TweakId.APP_UPDATE_CHECK_INTERVAL)
                .map(new TweakIntervalMapper(0))
                .orElse(86400000L);
    }
}
