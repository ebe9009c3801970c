package com.elrefen.appupdate.domain;

import com.elrefen.appupdate.domain.mapper.AppUpdateResponseToAppUpdateDataMapper;
import com.elrefen.appupdate.domain.model.AppUpdateData;
import com.elrefen.appupdate.network.AppUpdateApiClient;
import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.appupdate.network.operation.AppUpdateResponse;
import com.elrefen.appupdate.storage.AppUpdateDataStorage;
import com.elrefen.deferred.Deferred;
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
    public final int appVersionCode;
    public final TweakRepository tweakRepository;
    public final AppUpdateApiClient apiClient;

    public AppUpdateRepository( final AppUpdateApiClient apiClient,
                                final AppUpdateDataStorage storage,
                                final AppUpdateDataStorage secondaryStorage,
                                final AppUpdateResponseToAppUpdateDataMapper dataMapper,
                                final DeferredManager deferredManager,
                                final DeferredFactory deferredFactory,
                                final TimeProvider timeProvider,
                                final int appVersionCode,
                                final TweakRepository tweakRepository) {
        this.apiClient = apiClient;
        this.storage = storage;
        this.secondaryStorage = secondaryStorage;
        this.dataMapper = dataMapper;
        this.deferredManager = deferredManager;
        this.deferredFactory = deferredFactory;
        this.timeProvider = timeProvider;
        this.appVersionCode = appVersionCode;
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
        // through availableOnly.
        return deferredManager.sequentiallyRunUntilFirstDone(storage::get,
                        secondaryStorage::get,
                        this::getAppUpdateFromAPIWhenDue)
                .then((DonePipe<AppUpdateData, AppUpdateData, AppUpdateDataNotFound, Void>) this::availableOnly);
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
                .then((DonePipe<AppUpdateResponse, AppUpdateData, AppUpdateDataNotFound, Void>) this::storeAppUpdate,
                        (FailPipe<ApiError, AppUpdateData, AppUpdateDataNotFound, Void>) error -> notFound());
    }

    public Promise<Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void>
    getAppVersionCodeSinceLastNetworkRequest() {
        // A failed storage read is routed through the fail pipe rather than returned as is.
        return storage.getVersionOfAppUpdateData()
                .then((DonePipe<Integer, Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void>) deferredFactory::resolved,
                        (FailPipe<AppVersionCodeSinceLastNetworkRequestNotFound, Integer, AppVersionCodeSinceLastNetworkRequestNotFound, Void>)
                                notFound -> secondaryStorage.getVersionOfAppUpdateData());
    }

    public Promise<Long, Void, Void> getTimeSinceLastNetworkRequest() {
        return storage.getTimeOfLastNetworkRequest()
                .then((DonePipe<Long, Long, Void, Void>) deferredFactory::resolved,
                        (FailPipe<TimeSinceLastNetworkRequestNotFound, Long, Void, Void>) notFound -> secondaryStorage.getTimeOfLastNetworkRequest()
                                .then((DonePipe<Long, Long, Void, Void>) deferredFactory::resolved,
                                        (FailPipe<TimeSinceLastNetworkRequestNotFound, Long, Void, Void>) neverRequested -> deferredFactory.resolved(0L)));
    }

    public Promise<Void, Void, Void> reset() {
        // Both resets start at once and neither waits for the other. when() joins them.
        @SuppressWarnings({"unchecked", "RedundantSuppression"}) Promise[] promises = {
                resetLastAppUpdate(),
                storage.resetLastUpdateRelatedInfo()
                    .always((state, done, failed) -> secondaryStorage.resetLastUpdateRelatedInfo())};
        // Only completion is exposed. The individual reset values are discarded.
        return deferredManager.getVoidPromise(deferredManager.when(promises));
    }

    public Promise<Void, Void, Void> resetLastAppUpdate() {
        return storage.resetAppUpdate()
                .always((state, done, failed) -> secondaryStorage.resetAppUpdate());
    }

    /**
     * Falls back to 86400000 ms, which is 24 h, when the tweak is absent.
     */
    public long getMinTimeBetweenRequests() {
        return tweakRepository.get(TweakId.APP_UPDATE_CHECK_INTERVAL)
                .map(interval -> Long.parseLong(String.valueOf(interval)))
                .orElse(86400000L);
    }

    /** Asks the API only when the minimum time between requests has passed since the last one. */
    private Promise<AppUpdateData, AppUpdateDataNotFound, Void> getAppUpdateFromAPIWhenDue() {
        return getTimeSinceLastNetworkRequest().then((DonePipe<Long, AppUpdateData, AppUpdateDataNotFound, Void>) lastRequest ->
                timeProvider.getSystemCurrentTimeMillis() - lastRequest >= getMinTimeBetweenRequests()
                        ? getAppUpdateFromAPI()
                        : notFound());
    }

    private Promise<AppUpdateData, AppUpdateDataNotFound, Void> notFound() {
        return deferredFactory.<AppUpdateData, AppUpdateDataNotFound, Void>build().reject(new AppUpdateDataNotFound());
    }

    /** Keeps the API's answer, with the time and the app version it was asked for, in both storages. */
    private Promise<AppUpdateData, AppUpdateDataNotFound, Void> storeAppUpdate(AppUpdateResponse response) {
        AppUpdateData data = dataMapper.map(response, appVersionCode);
        long now = timeProvider.getSystemCurrentTimeMillis();
        for (AppUpdateDataStorage target : new AppUpdateDataStorage[]{storage, secondaryStorage}) {
            target.put(data);
            target.putTimeOfLastNetworkRequest(now);
            target.putVersionOfAppUpdateData(appVersionCode);
        }
        return deferredFactory.resolved(data);
    }

    /** Update data that offers no update counts as none. */
    private Promise<AppUpdateData, AppUpdateDataNotFound, Void> availableOnly(AppUpdateData data) {
        Deferred<AppUpdateData, AppUpdateDataNotFound, Void> deferred = deferredFactory.build();
        return deferred.resolveOrReject(data.isAvailable(), data, new AppUpdateDataNotFound());
    }
}
