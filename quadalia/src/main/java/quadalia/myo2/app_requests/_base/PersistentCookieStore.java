package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.app_globals.DataStorage;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Persistent store for cookies.
 */
public class PersistentCookieStore implements CookieStore {
    /**
     * Static state shared by the singleton; every change is written to DataStorage under
     * "FIELD02".
     */
    private static Context mContext;
    private static List<Cookie> mCookies;

    private static PersistentCookieStore mInstance = null;
    /**
     * Cookies are loaded first, then expired ones are dropped, which rewrites the storage if any
     * were removed.
     */
    private PersistentCookieStore(Context context) {
        mContext = context.getApplicationContext();

        mCookies = new ArrayList<Cookie>();
        loadCookies(); // Load cookies from persistent storage
        clearExpired(new Date()); // Clear old cookies
    }

    public static PersistentCookieStore getInstance(Context context) {
        if (mInstance == null){
            mInstance = new PersistentCookieStore(context);
        }
        return mInstance;
    }

    @Override
    public void addCookie(Cookie cookie) {
        if (cookie != null) {
            // Find cookie match in existing cookies
            Cookie old = getCookie(cookie.getName());

            if (!cookie.isExpired(new Date())) {
                // Cookie is not expired. Set/Add cookie and update cookie store
                if (old != null) {
                    mCookies.set(mCookies.indexOf(old), cookie);
                } else {
                    mCookies.add(cookie);
                }

                saveCookies();
            } else {
                // Cookie is expired. Remove from cookie store
                removeCookie(old);
            }
        }
    }

    public void removeCookie(Cookie cookie) {
        if (cookie != null) {
            mCookies.remove(cookie);
            saveCookies();
        }
    }

    @Override
    public void clear() {
        clearCookies();
    }

    @Override
    public boolean clearExpired(Date date) {
        boolean isClear = false;

        if (date != null && mCookies != null) { // Find cookies needing removal
            // The loop runs over a copy so that removing from mCookies does not break the
            // iteration.
            for (Cookie thisCookie : new ArrayList<Cookie>(mCookies)) {
                if (thisCookie != null && thisCookie.isExpired(date)) {
                    mCookies.remove(thisCookie);
                    isClear = true; // Clear cookie
                }
            }

            if (isClear) { // Update cookie store if cleared
                saveCookies();
            }
        }

        return isClear;
    }

    @Override
    public List<Cookie> getCookies() {
        // Returns the live list, so changes made through it are not saved.
        return mCookies;
    }

    public Cookie getCookie(String cookieName) {
        // Get particular cookie from store
        for (Cookie thisCookie : mCookies) {
            if (thisCookie.getName().equalsIgnoreCase(cookieName)){ // Cookie is found, return it
                return thisCookie;
            }
        }

        return null; // No cookie found, return null
    }

    // Saves all the cookies from cookie store to persistent store
    private void saveCookies() {
        DataStorage storage = DataStorage.getInstance(mContext);
        storage.PutPersistentObject("FIELD02", mCookies);
    }

    // Load saves cookies.
    @SuppressWarnings("unchecked")
    private void loadCookies() {
        DataStorage storage = DataStorage.getInstance(mContext);
        List<Cookie> cookies = (List<Cookie>) storage.GetPersistentObject("FIELD02");

        if (cookies != null) { // Update cookie store for later use
            mCookies = cookies;
        }
    }

    /**
     * Removes the stored key as well, so the next load starts with an empty list.
     */
    private void clearCookies() {
        mCookies.clear();
        DataStorage storage = DataStorage.getInstance(mContext);
        storage.RemovePersistentKey("FIELD02");
    }

}
