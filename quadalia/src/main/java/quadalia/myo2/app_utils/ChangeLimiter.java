/*
 * Limits how often an action may happen within a time window. Its state lives in one persistent
 * JSON string per tag, holding timeRange, maxHits, count, firstHit and lastHit. onHit first counts
 * the hit and then checks the limit; it calls the subclass's onLimit and returns false when the
 * hit is not allowed. A window that has run out is cleared at check time, so counting starts over.
 */
package quadalia.myo2.app_utils;

import android.content.Context;

import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.Validate;

import org.json.JSONObject;

public abstract class ChangeLimiter {

    public ChangeLimiter (Context context, String uniqueTag, TimeBase timeBase, int timeRange, int maxHits) {
        Validate.notNull(context, "view must not be null!");

        mDataStorage = DataStorage.getInstance(context);
        // The key depends only on the tag's hashCode, so two tags with the same hash share one
        // limiter.
        mSettingsKey = LIMITER_SETTINGS_PREFIX + String.valueOf(uniqueTag.hashCode());

        // Every construction overwrites timeRange and maxHits but keeps the stored count and hit
        // times.
        putLimit(timeBase, timeRange, maxHits);
    }

    // convert the time range to the system base MILLISECONDS
    private long toSystemTimeBase(TimeBase timeBase, int time) {
        long systemTimeRange = 0L;

        switch (timeBase) {
            case MINUTES:
                // E.g. 5 MINUTES gives 60 * 1000 * 5 = 300000 ms.
                systemTimeRange = 60L * 1000L * (long)time;
                break;
            case HOURS:
                systemTimeRange = 60L * 60L * 1000L * (long)time;
                break;
            case DAYS:
                systemTimeRange = 24L * 60L * 60L * 1000L * (long)time;
                break;
        }

        return systemTimeRange;
    }

    private boolean hasLimit() {
        return mDataStorage.HasPersistentKey(mSettingsKey);
    }

    private void putLimit(TimeBase timeBase, int timeRange, int maxHits) {
        try {
            final JSONObject jSettings = getSettings();
            jSettings.put("timeRange", toSystemTimeBase(timeBase, timeRange));
            jSettings.put("maxHits", maxHits);

            putSettings(jSettings);
        }
        catch (Exception ex) {
            L.e(ex);
        }
    }

    /**
     * Returns true when the hit is allowed.
     */
    public boolean onHit() {
        countHit();

        boolean isLimited = isLimited();
        if (isLimited) {
            onLimit();
        }

        return !isLimited;
    }

    private void countHit() {
        try {
            final JSONObject jSettings = getSettings();
            int count = jSettings.optInt("count", 0);

            // The first hit sets firstHit and later hits update lastHit, so the window runs from
            // the first to the latest hit.
            if (count == 0) {
                jSettings.put("firstHit", SysUtils.GetNowMillis());
            }
            else {
                jSettings.put("lastHit", SysUtils.GetNowMillis());
            }

            jSettings.put("count", ++count);
            putSettings(jSettings);
        }
        catch (Exception ex) {
            L.e(ex);
        }
    }

    /**
     * Keeps timeRange and maxHits, so the limit still applies after a reset.
     */
    public void resetLimit() {
        try {
            final JSONObject jSettings = getSettings();
            jSettings.remove("count");
            jSettings.remove("firstHit");
            jSettings.remove("lastHit");

            putSettings(jSettings);
        }
        catch (Exception ex) {
            L.e(ex);
        }
    }

    private boolean isLimited() {
        if (hasLimit()) {
            try {
                final JSONObject jSettings = getSettings();
                final int count = jSettings.optInt("count", 0);
                final int maxHits = jSettings.optInt("maxHits", -1);

                // E.g. maxHits 3 and 1 hour: a third hit 10 minutes after the first gives 600000 <
                // 3600000, so it is limited; if it comes 2 hours later, the counters are reset and
                // the hit is allowed. With only one hit, lastHit is 0 and never greater than
                // firstHit, so it is not limited.
                if (count >= maxHits) {
                    final long timeRange = jSettings.optLong("timeRange", 0L);
                    final long firstHit = jSettings.optLong("firstHit", 0L);
                    final long lastHit = jSettings.optLong("lastHit", 0L);

                    if (lastHit > firstHit) {
                        final long changeRange = lastHit - firstHit;

                        if (changeRange < timeRange) {
                            return true;
                        }
                        else {
                            resetLimit();
                        }
                    }
                }
            }
            catch (Exception ex) {
                L.e(ex);
            }
        }

        return false;
    }

    private void putSettings(JSONObject jSettings) {
        if (jSettings != null) {
            mDataStorage.PutPersistentString(mSettingsKey, jSettings.toString(), false, true);
        }
    }

    private JSONObject getSettings() {
        try {
            if (hasLimit()) {
                // A missing key or JSON that fails to parse gives an empty object, which resets
                // all values to their opt defaults.
                return new JSONObject(mDataStorage.GetPersistentString(mSettingsKey));
            }
        }
        catch (Exception ex) {
            L.e(ex);
        }

        return new JSONObject();
    }

    protected abstract void onLimit();

    private final String LIMITER_SETTINGS_PREFIX = "CTL";
    private DataStorage mDataStorage;
    private String mSettingsKey;

    // time unit of the limit's time range
    public enum TimeBase {
        MINUTES,
        HOURS,
        DAYS
    }
}
