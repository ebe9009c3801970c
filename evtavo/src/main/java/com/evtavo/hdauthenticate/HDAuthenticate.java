/*
 * Keeps one process-wide client that signs in to the API on a background thread, then exposes the
 * tokens, configuration and uuids the reply carried. The constructor publishes itself as the
 * shared instance and starts sign-in at once. When sign-in ends, on success or failure, it
 * releases waiters through two channels: the isInitialisingLock monitor and the ReentrantLock
 * condition from getInitialisingLock. Requests go through send, which sets timeouts and the user
 * agent and turns HTTP 400 into BadRequestException and any other status of 300 or above into
 * IOException. URLs are signed by appending a CRC32 of the fragment and credentials.
 */
package com.evtavo.hdauthenticate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.evtavo.hdmeasure.R;
import com.evtavo.shared.entity.Session;
import com.evtavo.shared.network.SBApiShared;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.CRC32;

import kotlin.Pair;

/**
 * Signs in to the measurement API with a customer id, password and application id, keeps the API
 * tokens, configuration and sessions the server hands out, and signs and sends the SDK's requests.
 */
public class HDAuthenticate implements IHDAuthenticate {

    /** The API areas a request can address; all are served under the one domain. */
    public enum SubDomain { API, CONFIG }

    /** The server answered 400: the request itself is refused, so sending it again won't help. */
    public static class BadRequestException extends IOException {
        public BadRequestException(String message) {
            super(message);
        }
    }

    /**
     * Assigned by the constructor, not by getInstance, so any newly built object replaces it.
     */
    private static HDAuthenticate instance;

    public static final Companion Companion = new Companion();

    /**
     * Companion and HDAuthenticateSingleton only delegate to the static getInstance, so all three
     * return the same object.
     */
    public static final class Companion {
        public HDAuthenticate getInstance(Context context) {
            return HDAuthenticate.getInstance(context);
        }
    }

    public static final class HDAuthenticateSingleton {
        public static HDAuthenticate getInstance(Context context) {
            return HDAuthenticate.getInstance(context);
        }
    }

    /** The instance the app made, or one made from the SDK's own settings. */
    public static synchronized HDAuthenticate getInstance(Context context) {
        // The object created here is not kept directly; the constructor stores itself in instance.
        // The constructor's lock on HDAuthenticate.class re-enters the lock this static
        // synchronized method already holds, so it does not deadlock.
        if (instance == null) {
            Context app = context.getApplicationContext();
            new HDAuthenticate(app.getString(R.string.hd_customer_id), app.getString(R.string.hd_password),
                    app.getString(R.string.hd_application_id), app.getString(R.string.Domain), app,
                    app.getString(R.string.app_name), "1.0");
        }
        return instance;
    }

    public String customerID;
    public String password;
    public String applicationID;
    public String domain;
    /**
     * The path segment between the domain and the fragment in getUrlForFragment.
     */
    public String api = "api";
    /**
     * -1 leaves the port out of built URLs; any other value is appended as ":port".
     */
    public int port = -1;
    public String appname;
    public String appversionno;
    public String androidversion = Build.VERSION.RELEASE;
    public int androidAPIversion = Build.VERSION.SDK_INT;
    public String phonemodel = Build.MODEL;
    public String cust_appid_auth;
    public String browser_uuid;
    public String user_uuid;
    public Object signalStrengthObject;
    /**
     * Empty until a sign-in reply is parsed, so isInitialised stays false until then.
     */
    public String[] tokens = new String[0];
    public String configuration;
    public long configTime;
    /**
     * Volatile so that readers on other threads see the sign-in thread's writes without taking a
     * lock.
     */
    public volatile boolean isInitialising;
    /**
     * Callers wait on this monitor while isInitialising is true; authenticate notifies it when it
     * finishes.
     */
    public final Object isInitialisingLock = new Object();

    private final Context context;
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition initialised = lock.newCondition();
    private final SessionManager sessionManager = new SessionManager();
    private final CookieManager cookieManager = new CookieManager();
    private SBApiShared shared;

    public HDAuthenticate(String customerID, String password, String applicationID, String domain, Context context,
                          String appName, String appVersion) {
        this.customerID = customerID;
        this.password = password;
        this.applicationID = applicationID;
        this.domain = domain;
        this.context = context.getApplicationContext();
        this.appname = appName;
        this.appversionno = appVersion;
        // For application id 42 this gives "/customer/42/auth/", which is used as the auth
        // fragment and returned by getCustAppId.
        this.cust_appid_auth = "/customer/" + applicationID + "/auth/";
        SharedPreferences prefs = prefs();
        // Null on the first run, so the first sign-in sends no browser_uuid query.
        browser_uuid = prefs.getString("browser_uuid", null);
        user_uuid = prefs.getString("user_uuid", null);
        synchronized (HDAuthenticate.class) {
            instance = this;
        }
        // Sign-in starts as soon as the object exists, so the fields below are not filled yet when
        // the constructor returns.
        invalidateSettings(this.context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("com.evtavo.hdauthenticate", Context.MODE_PRIVATE);
    }

    /** Signs in again in the background; until it ends, isInitialising holds. */
    public void invalidateSettings(Context context) {
        // The flag is set before the thread starts, so a caller that checks right after this call
        // already sees it as true.
        isInitialising = true;
        // Each call starts a new thread; authenticate is synchronized, so overlapping sign-ins run
        // one after another.
        new Thread(this::authenticate, "HDAuthenticate").start();
    }

    private synchronized void authenticate() {
        try {
            String fragment = "/core/2010-11-22/auth" + cust_appid_auth;
            String url = getUrlForFragment(fragment);
            if (browser_uuid != null) {
                url += "?browser_uuid=" + tidyup(browser_uuid);
            }
            // send throws on a refused status, and a reply without a "tokens" array fails the cast
            // or the size call; both cases land in the catch, and the earlier tokens stay.
            JSONObject reply = (JSONObject) new JSONParser().parse(send("GET", url, null));
            JSONArray list = (JSONArray) reply.get("tokens");
            String[] received = new String[list.size()];
            for (int i = 0; i < received.length; i++) {
                received[i] = String.valueOf(list.get(i));
            }
            browser_uuid = (String) reply.get("browser_uuid");
            user_uuid = (String) reply.get("uuid");
            Object config = reply.get("configuration");
            configuration = config == null ? null : config.toString();
            configTime = System.currentTimeMillis();
            // Tokens are published after the configuration and timestamp, so a caller that sees
            // tokens also finds the configuration set.
            tokens = received;
            // Seconds, not milliseconds: this value is passed to the sessions and also goes into
            // the hash.
            long now = System.currentTimeMillis() / 1000;
            sessionManager.update(browser_uuid, user_uuid, (String) reply.get("jwt"),
                    CRCCheck(browser_uuid + ":" + user_uuid + ":" + now), now);
            prefs().edit().putString("browser_uuid", browser_uuid).putString("user_uuid", user_uuid).apply();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on every path, so waiters are released even when sign-in fails; without it
            // they would block forever.
            synchronized (isInitialisingLock) {
                isInitialising = false;
                isInitialisingLock.notifyAll();
            }
            // signalAll needs the lock to be held, or it throws IllegalMonitorStateException.
            lock.lock();
            try {
                initialised.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }

    /** True once the server has handed out tokens. */
    public boolean isInitialised() {
        // During a re-sign-in this is false even if earlier tokens are still held.
        return !isInitialising && tokens.length > 0;
    }

    @Override
    public boolean isInitialising() {
        return isInitialising;
    }

    @Override
    public Pair<ReentrantLock, Condition> getInitialisingLock() {
        // Each call returns a new Pair, but it always holds the same lock and condition that
        // authenticate signals.
        return new Pair<>(lock, initialised);
    }

    public SBApiShared getShared() {
        // Created on the first call and reused afterwards.
        if (shared == null) {
            shared = new SBApiShared(context, this);
        }
        return shared;
    }

    public String getConfiguration() {
        return configuration;
    }

    @Override
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    public String getAppVersionNumber() {
        return appversionno;
    }

    @Override
    public String getAndroidVersion() {
        return androidversion;
    }

    @Override
    public int getAndroidApiVersion() {
        return androidAPIversion;
    }

    @Override
    public String getPhoneModel() {
        return phonemodel;
    }

    @Override
    public String getUserAgentString() {
        // send puts this string in the User-Agent header of every request.
        return "HDMeasure v6.1.78 " + appname + " v" + appversionno + " Android v" + androidversion + " " + phonemodel;
    }

    public String getApplicationId() {
        return applicationID;
    }

    public String getCustomerId() {
        return customerID;
    }

    @Override
    public String getCustAppId() {
        return cust_appid_auth;
    }

    @Override
    public String[] getTokens() {
        return tokens;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getApiString() {
        return api;
    }

    public void setApiString(String api) {
        this.api = api;
    }

    /** The eight-digit upper-case hex CRC32 of the text, as the API checks it. */
    @Override
    public String CRCCheck(String input) {
        // The hex is padded to eight digits, so a CRC value of 0x1A2B prints as "00001A2B".
        CRC32 crc = new CRC32();
        byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
        crc.update(bytes, 0, bytes.length);
        return String.format(Locale.ENGLISH, "%08X", crc.getValue());
    }

    @Override
    public String tidyup(String phrase) {
        try {
            // URLEncoder turns spaces into "+" and leaves ".", "*" and "-" as they are; the
            // replacements encode all four, so "a b.c" becomes "a%20b%2Ec".
            return URLEncoder.encode(phrase, "UTF-8").replace("+", "%20").replace(".", "%2E")
                    .replace("*", "%2A").replace("-", "%2D");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so in practice this fallback is not reached.
            return phrase;
        }
    }

    public String getUrlForFragment(String fragment) {
        // Uses the API subdomain and a signed URL.
        return getUrlForFragment(SubDomain.API, fragment, true);
    }

    /** domain[:port]/api/fragment, signed with "::" and the CRC of the fragment, customer and password. */
    @Override
    public String getUrlForFragment(SubDomain subDomain, String fragment, boolean signed) {
        // With domain D, port 8443, api "api" and fragment "/f", this builds "D:8443/api/f".
        String url = domain + (port != -1 ? ":" + port : "") + "/" + api + fragment;
        if (signed) {
            // The signature covers the fragment, customer id and password joined by "::", so it
            // changes whenever any of them changes.
            url += "::" + CRCCheck("::" + fragment + "::" + customerID + "::" + password + "::");
        }
        return url;
    }

    /** POSTs the body with the session's uuids and returns the reply. */
    @Override
    public String writeAPI(String url, Session session, String body) throws IOException {
        // The uuids are added only when the URL has no query yet, and they are not
        // percent-encoded.
        if (!url.contains("?") && session.getBrowserUuid() != null) {
            url += "?browser_uuid=" + session.getBrowserUuid() + "&uuid=" + session.getUserUuid();
        }
        return send("POST", url, body);
    }

    public String readAPI(String url) throws IOException {
        return send("GET", url, null);
    }

    private String send(String method, String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            // Seven seconds to connect and fifteen to read; hitting either throws an IOException
            // to the caller.
            conn.setConnectTimeout(7000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("User-Agent", getUserAgentString());
            // Only POSTs carry a body, sent as UTF-8 JSON; GETs pass null here.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the status sends the request and waits for the reply headers.
            int status = conn.getResponseCode();
            // 400 gets its own exception type so callers can tell a refused request from a
            // transient failure.
            if (status == 400) {
                throw new BadRequestException("bad request: " + url);
            } else if (status >= 300) {
                throw new IOException("HTTP " + status + ": " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            // The connection is released on every path, including the throws above.
            conn.disconnect();
        }
    }
}
