/*
 * Gathers the background report manager, a permissions checker, a motion monitor and a location
 * monitor in one object. Only the constructor is shown; nothing here registers listeners or starts
 * reports.
 */
package com.dranenor.speedtestengine.reporting;

import OKL.PermissionsChecker;
import OKL.SignificantMotionMonitor;
import com.dranenor.speedtestengine.reporting.bgreports.BgReportManager;

public class BgReportTriggerManager {
    final BgReportManager bgReportManager;
    final PermissionsChecker permissionsChecker;
    final SignificantMotionMonitor significantMotionMonitor;
    final LocationMonitor passiveLocationMonitor;

    /**
     * Each argument is stored as given, in final fields, with no null checks.
     */
    public BgReportTriggerManager(BgReportManager bgReportManager, PermissionsChecker permissionsChecker, SignificantMotionMonitor significantMotionMonitor, LocationMonitor passiveLocationMonitor) {
        this.bgReportManager = bgReportManager;
        this.permissionsChecker = permissionsChecker;
        this.significantMotionMonitor = significantMotionMonitor;
        this.passiveLocationMonitor = passiveLocationMonitor;
    }
}
