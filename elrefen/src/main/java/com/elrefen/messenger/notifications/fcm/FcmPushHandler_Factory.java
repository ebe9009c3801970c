/*
 * Turns eight providers into FcmPushHandler instances without resolving any of them up front: the
 * constructor and create() only store the providers, and get() resolves them and passes the values
 * to newInstance. newInstance can also be called on its own by code that already holds all eight
 * dependencies. It forwards them to the FcmPushHandler constructor in exactly the parameter order
 * it receives.
 */
package com.elrefen.messenger.notifications.fcm;

import dagger.internal.Factory;

import com.elrefen.axiros.Axiros;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.core.push.PushParser;
import com.elrefen.liveperson.LivePerson;
import com.elrefen.marketingcloud.MarketingCloud;
import com.elrefen.messenger.session.UserInfo;
import com.elrefen.evtavo.EvtaVo;
import com.elrefen.statistics.analytics.PushReceivedPerformanceAnalyticsTracker;

import javax.inject.Provider;

/**
 * Wires FcmPushHandler to the push parser, user info, a push-received tracker, a job dispatcher
 * and the EvtaVo, MarketingCloud, Axiros and LivePerson integrations. A new handler is built
 * on each get().
 */
public final class FcmPushHandler_Factory implements Factory<FcmPushHandler> {
    public final Provider<PushParser> pushParserProvider;

    public final Provider<UserInfo> userInfoProvider;

    public final Provider<PushReceivedPerformanceAnalyticsTracker> pushReceivedTrackerProvider;

    public final Provider<EvtaVo> evtaVoProvider;

    public final Provider<JobDispatcher> jobDispatcherProvider;

    public final Provider<MarketingCloud> marketingCloudProvider;

    public final Provider<Axiros> axirosProvider;

    public final Provider<LivePerson> livePersonProvider;

    /**
     * All eight parameter types differ, so any reordering that pairs a provider with the wrong
     * field fails to compile rather than wiring the wrong dependency.
     */
    public FcmPushHandler_Factory(Provider<PushParser> pushParserProvider,
            Provider<UserInfo> userInfoProvider,
            Provider<PushReceivedPerformanceAnalyticsTracker> pushReceivedTrackerProvider,
            Provider<EvtaVo> evtaVoProvider, Provider<JobDispatcher> jobDispatcherProvider,
            Provider<MarketingCloud> marketingCloudProvider, Provider<Axiros> axirosProvider,
            Provider<LivePerson> livePersonProvider) {
        this.pushParserProvider = pushParserProvider;
        this.userInfoProvider = userInfoProvider;
        this.pushReceivedTrackerProvider = pushReceivedTrackerProvider;
        this.evtaVoProvider = evtaVoProvider;
        this.jobDispatcherProvider = jobDispatcherProvider;
        this.marketingCloudProvider = marketingCloudProvider;
        this.axirosProvider = axirosProvider;
        this.livePersonProvider = livePersonProvider;
    }

    @Override
    public FcmPushHandler get() {
        return newInstance(pushParserProvider.get(), userInfoProvider.get(), pushReceivedTrackerProvider.get(), evtaVoProvider.get(), jobDispatcherProvider.get(), marketingCloudProvider.get(), axirosProvider.get(), livePersonProvider.get());
    }

    /**
     * Only wraps the providers in a new factory. Nothing is resolved yet, so a provider that
     * cannot deliver a value fails later, at get().
     */
    public static FcmPushHandler_Factory create(Provider<PushParser> pushParserProvider,
            Provider<UserInfo> userInfoProvider,
            Provider<PushReceivedPerformanceAnalyticsTracker> pushReceivedTrackerProvider,
            Provider<EvtaVo> evtaVoProvider, Provider<JobDispatcher> jobDispatcherProvider,
            Provider<MarketingCloud> marketingCloudProvider, Provider<Axiros> axirosProvider,
            Provider<LivePerson> livePersonProvider) {
        return new FcmPushHandler_Factory(pushParserProvider, userInfoProvider, pushReceivedTrackerProvider, evtaVoProvider, jobDispatcherProvider, marketingCloudProvider, axirosProvider, livePersonProvider);
    }

    public static FcmPushHandler newInstance(PushParser pushParser, UserInfo userInfo,
            PushReceivedPerformanceAnalyticsTracker pushReceivedTracker,
            EvtaVo evtaVo, JobDispatcher jobDispatcher,
            MarketingCloud marketingCloud, Axiros axiros, LivePerson livePerson) {
        return new FcmPushHandler(pushParser, userInfo, pushReceivedTracker, evtaVo, jobDispatcher, marketingCloud, axiros, livePerson);
    }
}
