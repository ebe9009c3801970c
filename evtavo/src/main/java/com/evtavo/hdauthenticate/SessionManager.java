package com.evtavo.hdauthenticate;

import com.evtavo.shared.entity.Session;

/** Holds the login and measurement sessions that the authentication hands out. */
public class SessionManager {
    private final Session loginSession = new Session();
    private final Session measSession = new Session();

    public Session getLoginSession() {
        return loginSession;
    }

    public Session getMeasSession() {
        return measSession;
    }

    /** Both sessions take the uuids the server gave; the hash signs them with the time. */
    void update(String browserUuid, String userUuid, String jwt, String hash, long timestamp) {
        for (Session s : new Session[]{loginSession, measSession}) {
            s.setBrowserUuid(browserUuid);
            s.setUserUuid(userUuid);
            s.setHash(hash);
            s.setTimestamp(timestamp);
        }
        loginSession.setJwt(jwt);
    }
}
