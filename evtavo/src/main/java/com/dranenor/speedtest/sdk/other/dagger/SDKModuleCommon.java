/*
 * Builds the reporting, telephony, location and VPN collaborators. Each method passes its
 * parameters unchanged, and in the same order, to one constructor and returns the new object, so
 * every call yields a fresh instance and nothing is cached or started here. Context goes to six of
 * the ten constructors and PermissionsChecker to three. When a built class's constructor changes,
 * the method that calls it must change with it.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import OKL.PermissionsChecker;
import OKL.SignificantMotionMonitor;
import OKL.StorageReports;

import android.content.Context;

import com.dranenor.speedtest.sdk.internal.SubscriptionInspector;
import com.dranenor.speedtestengine.reporting.BgReportTriggerManager;
import com.dranenor.speedtestengine.reporting.LocationMonitor;
import com.dranenor.speedtestengine.reporting.bgreports.BgReportManager;

import unnamed.ConnectivityChangeCoordinator;
import unnamed.FusedLocationProvider;
import unnamed.OverrideDispatcher5G;
import unnamed.PermissionsManager;
import unnamed.ServiceStateMonitor;
import unnamed.ServiceStateReportFactory;
import unnamed.SparseArrayHolder;
import unnamed.SubscriptionManagerReportFactory;
import unnamed.TelephonyDisplayInfoMonitor;
import unnamed.TelephonyManagerReportFactory;
import unnamed.TelephonyNetworkTypeOverride;
import unnamed.TimerManager;
import unnamed.UpdateCurrentLocation;
import unnamed.UpdateLocationConfigTransformer;
import unnamed.VpnStatusProvider;

/** The module whose provides-methods the SDKModuleCommon_* factories call. */
public class SDKModuleCommon {

    /**
     * The trigger manager gets the report manager, permission checker, motion monitor and location
     * monitor in that order; nothing here starts it.
     */
    public BgReportTriggerManager providesBGReportTriggerManager(BgReportManager bgReportManager, PermissionsChecker permissionsChecker,
            SignificantMotionMonitor significantMotionMonitor, LocationMonitor passiveLocationMonitor) {
        return new BgReportTriggerManager(bgReportManager, permissionsChecker, significantMotionMonitor, passiveLocationMonitor);
    }

    /**
     * Returns a StorageReports.Report, which only holds the given Context.
     */
    public StorageReports.Report providesStorageReport_Factory(Context context) {
        return new StorageReports.Report(context);
    }

    public SubscriptionInspector providesSubscriptionInspector(Context context) {
        return new SubscriptionInspector(context);
    }

    public SubscriptionManagerReportFactory providesSubscriptionManagerReportFactory(Context context) {
        return new SubscriptionManagerReportFactory(context);
    }

    /**
     * Needs both a PermissionsManager and a PermissionsChecker, passed after the Context in that
     * order.
     */
    public TelephonyDisplayInfoMonitor providesTelephonyDisplayInfoMonitor(Context context, PermissionsManager permissionsManager,
            PermissionsChecker permissionsChecker) {
        return new TelephonyDisplayInfoMonitor(context, permissionsManager, permissionsChecker);
    }

    /**
     * The SparseArrayHolder is passed third, between the permission checker and the
     * ServiceStateReportFactory.
     */
    public TelephonyManagerReportFactory providesTelephonyManagerReportFactory(Context context, PermissionsChecker permissionChecker,
            SparseArrayHolder signalStrengthMonitor, ServiceStateReportFactory serviceStateReportFactory) {
        return new TelephonyManagerReportFactory(context, permissionChecker, signalStrengthMonitor, serviceStateReportFactory);
    }

    /**
     * Both the OverrideDispatcher5G and the ServiceStateMonitor come from the caller rather than
     * being made here.
     */
    public TelephonyNetworkTypeOverride providesTelephonyNetworkTypeOverride(Context context, OverrideDispatcher5G overrideDispatcher5G,
            ServiceStateMonitor serviceStateMonitor) {
        return new TelephonyNetworkTypeOverride(context, overrideDispatcher5G, serviceStateMonitor);
    }

    /**
     * Needs no Context. The location updater is built only from a FusedLocationProvider and a
     * TimerManager.
     */
    public UpdateCurrentLocation providesUpdateCurrentLocationFactory(FusedLocationProvider fusedLocationProvider, TimerManager timerManager) {
        return new UpdateCurrentLocation(fusedLocationProvider, timerManager);
    }

    /**
     * Takes no parameters, so its result depends on nothing the caller supplies.
     */
    public UpdateLocationConfigTransformer providesUpdateLocationConfigTransformer() {
        return new UpdateLocationConfigTransformer();
    }

    /**
     * The VPN status provider is built only from the ConnectivityChangeCoordinator it is given.
     */
    public VpnStatusProvider providesVpnStatusProvider(ConnectivityChangeCoordinator connectivityChangeCoordinator) {
        return new VpnStatusProvider(connectivityChangeCoordinator);
    }
}
