/*
 * Returns a new ReactRawTextManager on every get() call, never a cached instance.
 */
package unnamed;

import com.facebook.react.views.text.ReactRawTextManager;

import javax.inject.Provider;

public final class RawTextManagerProvider implements Provider {
    @Override
    public final Object get() {
        return new ReactRawTextManager();
    }
}
