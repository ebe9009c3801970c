/*
 * Tests for fetching CMS content and for what the CMS cache, the Box7 cache and DataStorage keep
 * on disk. The persistence tests write values, drop the singleton instances through restart so
 * that the next getInstance builds a new instance from the stored data, and then read the values
 * back. The CMS test calls the provider twice, first with an older version and then with the
 * current one, and uses the backend's recorded requests to count the resource fetches.
 */
package quadalia.myo2.app_requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.CMSCacheProvider;
import quadalia.myo2.app_requests._base.CMSRequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;

/** CMS content versions, and what the caches and DataStorage keep across a restart. */
@RunWith(RobolectricTestRunner.class)
public class CmsAndStorageTest {
    @Rule public BackendRule rule = new BackendRule();

    /** Drops a singleton, as a restart of the app does; its data stays in the preferences. */
    private static void restart(Class<?> singleton) throws Exception {
        // Each class must keep its singleton in a static field named mInstance; if that field is
        // renamed, getDeclaredField throws NoSuchFieldException at run time.
        Field instance = singleton.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Setting a static field by reflection takes null as the target object.
        instance.set(null, null);
    }

    @Test
    public void cms_followsANewerVersion_andSkipsTheBodyOfACachedOne() {
        CMSRequestProvider cms = CMSRequestProvider.getInstance(rule.context);
        // Asking with known version 6 yields what 1, content version 7 and the body, which is
        // fetched from the v=7 resources path.
        RequestResult fresh = cms.GetCMSData(rule.context, RequestUrls.getRESOURCE_URL(), null, 6);
        assertEquals(1, fresh.getWhat());
        assertEquals(7, fresh.getContentVersion());
        assertTrue(fresh.getContent().contains("0800 123"));
        // An index of 1 makes this fetch the second recorded request.
        assertEquals(1, rule.backend.requests().indexOf("GET /mobile_apps/blau/de/v=7/resources"));

        RequestResult current = cms.GetCMSData(rule.context, RequestUrls.getRESOURCE_URL(), null, 7);
        // With version 7 already known, the result has what 3, and a lastIndexOf that is still 1
        // shows that the body was not fetched again.
        assertEquals(3, current.getWhat());
        assertEquals(1, rule.backend.requests().lastIndexOf("GET /mobile_apps/blau/de/v=7/resources"));
    }

    @Test
    public void caches_keepContentVersionAndAge_acrossARestart() throws Exception {
        // Both singletons are also dropped before the writes, so the writes go through freshly
        // created instances.
        restart(CMSCacheProvider.class);
        restart(Box7CacheProvider.class);
        // The non-ASCII ü checks that the text comes back unchanged from storage.
        CMSCacheProvider.getInstance(rule.context).CacheData("res", "{\"a\":\"ü\"}", 7);
        Box7CacheProvider.getInstance(rule.context).CacheData("sub", "{\"id\":\"S1\"}");
        restart(CMSCacheProvider.class);
        restart(Box7CacheProvider.class);

        CMSCacheProvider cms = CMSCacheProvider.getInstance(rule.context);
        assertEquals("{\"a\":\"ü\"}", cms.GetCachedData("res"));
        assertEquals(7, cms.GetCachedDataVersion("res"));
        // The entry was just written, so it lies within a 60000 ms age limit in both caches.
        assertFalse(cms.IsCachedDataExpired("res", 60000));

        Box7CacheProvider box7 = Box7CacheProvider.getInstance(rule.context);
        assertEquals("{\"id\":\"S1\"}", box7.GetCachedData("sub", 60000));
        assertTrue(box7.IsCachedDataFresh("sub", 60000));
        // With a maximum age of -1, the same fresh entry is returned as null.
        assertNull(box7.GetCachedData("sub", -1));
        box7.ClearCache();
        assertFalse(box7.HasCachedData("sub"));
    }

    @Test
    public void dataStorage_readsBackEachStoredForm_afterARestart() throws Exception {
        restart(DataStorage.class);
        DataStorage storage = DataStorage.getInstance(rule.context);
        // The two flags choose compression and encoding; all four combinations are stored, and
        // each has to read back through the same GetPersistentString.
        storage.PutPersistentString("plain", "eins", false, false);
        storage.PutPersistentString("compressed", "zwei", true, false);
        storage.PutPersistentString("encoded", "drei", false, true);
        storage.PutPersistentString("both", "vier", true, true);
        storage.PutPersistentLong("time", 1234567L);
        restart(DataStorage.class);

        storage = DataStorage.getInstance(rule.context);
        assertEquals("eins", storage.GetPersistentString("plain"));
        assertEquals("zwei", storage.GetPersistentString("compressed"));
        assertEquals("drei", storage.GetPersistentString("encoded"));
        assertEquals("vier", storage.GetPersistentString("both"));
        // A long stored through PutPersistentLong reads back intact after the restart.
        assertEquals(1234567L, storage.GetPersistentLong("time"));
    }
}
