/*
 * A mutable holder with a getter and setter pair for each of two uuids, a hash, a timestamp and a
 * jwt string. Nothing checks the values or ties them to each other. Until they are set, the
 * strings stay null and the timestamp stays zero.
 */
package com.evtavo.shared.entity;

/** A login or measurement session: the uuids and hash every SDK request carries. */
public class Session {
    private String browserUuid;
    private String userUuid;
    private String hash;
    private long timestamp;
    private String jwt;

    public String getBrowserUuid() {
        return browserUuid;
    }

    public void setBrowserUuid(String browserUuid) {
        this.browserUuid = browserUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
