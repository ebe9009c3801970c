/*
 * Helpers for test runs: building the settings object for a named test on a server, formatting
 * timestamps, and turning a transfer's duration and byte count into a bitrate. The three are
 * independent and keep no state.
 */
package com.evtavo.hdmeasure.testrun;

import com.evtavo.hdmeasure.models.Config;
import com.evtavo.hdmeasure.settings.BaseSettings;
import com.evtavo.hdmeasure.settings.ConnectionSettings;
import com.evtavo.hdmeasure.settings.DownloadSettings;
import com.evtavo.hdmeasure.settings.PingSettings;
import com.evtavo.hdmeasure.settings.PingTwampSettings;
import com.evtavo.hdmeasure.settings.UploadSettings;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * utils class for testing functions
 */

public class Utils {

    /**
     * Resolves a test name to a settings instance. ping_twamp is built directly without looking at
     * the server. Any other name must appear among the server's available tests, or a
     * RuntimeException is thrown. A listed test whose type has no entry in the map below returns
     * null.
     */
    public static BaseSettings createTestSettings(Config.TestServer server, String testName) throws RuntimeException {
        if (testName.equals("ping_twamp")) {
            return new PingTwampSettings();
        }

        // Test names to settings class map
        Map<String, Class> testNameToSettingsClass = new HashMap<String, Class>();
        testNameToSettingsClass.put("httptimeget", DownloadSettings.class);
        testNameToSettingsClass.put("httptimeput", UploadSettings.class);
        testNameToSettingsClass.put("httpsizeget", DownloadSettings.class);
        testNameToSettingsClass.put("httpsizeput", UploadSettings.class);
        testNameToSettingsClass.put("ping", PingSettings.class);
        testNameToSettingsClass.put("connectivity", ConnectionSettings.class);

        List<Config.AvailableTest> availableTests = server.getTestsAvailable();
        // Only the first available test with a matching type is used; later duplicates are
        // ignored.
        for (int i = 0; i < availableTests.size(); i++) {
            Config.AvailableTest _test = availableTests.get(i);
            if (_test.getTestType().equals(testName)) {
                Class testSettingsClass = testNameToSettingsClass.get(testName);
                if (testSettingsClass != null) {
                    try {
                        // Initialize settings object from subclass and test data
                        Class settingsClass = testSettingsClass;
                        // Each mapped settings class needs a public constructor taking (String,
                        // AvailableTest, TestServer). A missing constructor, or a failure inside
                        // it, is printed and rethrown wrapped in a RuntimeException.
                        Constructor c = settingsClass.getConstructor(new Class[]{
                                String.class,
                                Config.AvailableTest.class,
                                Config.TestServer.class
                        });
                        BaseSettings ts = (BaseSettings) c.newInstance(
                                testName,
                                _test,
                                server);
                        return ts;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        throw new RuntimeException(ex);
                    }
                }
                return null;
            }
        }

        throw new RuntimeException("could not get test settings");
    }

    public static String getDateTime(boolean getUTC) {
        return getDateTime(getUTC, null);
    }

    /**
     * Formats the given epoch milliseconds, or the current time when null, as yyyy-MM-dd HH:mm:ss.
     * It uses UTC or the device's default zone. Each call builds its own formatter, so no
     * formatter state is shared between callers.
     */
    public static String getDateTime(boolean getUTC, Long getTime) {
        long now = System.currentTimeMillis();
        long time = (getTime != null) ? getTime : now;
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        if (getUTC) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return dateFormat.format(date);
    }

    public static long calculateBitrate(long getTotalMS, long getTotalBytes) {
        // Bytes per second is truncated to whole kilobytes per second, then multiplied by 8,
        // giving kilobits per second. Example: 2,500,000 bytes in 2000 ms gives 1,250,000 B/s,
        // then 1250 kB/s, then 10000. Because of truncation, 1999 B/s gives 8. A zero or negative
        // time or byte count returns 0.
        double bitrate = (getTotalMS > 0 && getTotalBytes > 0) ? ((int) ((long) (getTotalBytes / (getTotalMS / (float) 1000)) / (long) 1000) * 8.0) : 0;
        return (long) bitrate;
    }
}
