/*
 * Every method synchronizes on the session, so concurrent get/destroy pairs see a consistent count
 * and component. Callers must pair each get() with exactly one destroy().
 */
package com.elrefen.messenger.global.novum.ioc;

import com.elrefen.commons.log.Logger;

/* Reference-counted holder of the login component: built on first get(), dropped when the last user destroys it. */
public class LoginSession {
    public final LoginComponent.Builder componentBuilder;
    public LoginComponent component;
    public int refCount = 0;

    public LoginSession(LoginComponent.Builder componentBuilder) {
        this.componentBuilder = componentBuilder;
    }

    public synchronized LoginComponent get() {
        if (this.component == null) {
            Logger.i("LoginSession", "Starting new login session...");
            // The count restarts from zero whenever a new component is built, so a stale count
            // from an earlier session cannot carry over.
            this.refCount = 0;
            this.component = this.componentBuilder.build();
        }
        this.refCount++;
        return this.component;
    }

    public synchronized void destroy() {
        this.refCount--;
        // The component is dropped only when the count reaches exactly zero. For example, after
        // two gets the first destroy leaves 1 and the second clears the component.
        if (this.refCount == 0) {
            this.component = null;
            Logger.i("LoginSession", "Login session destroyed");
        }
    }

    public synchronized boolean isActive() {
        return this.component != null;
    }
}
