/*
 * An empty class, used as the background report manager type.
 */
package com.dranenor.speedtestengine.reporting.bgreports;

public class BgReportManager {
}
