/*
 * Firebase component factory that builds the user-agent publisher from the component container by
 * passing it to DefaultUserAgentPublisher.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class UserAgentPublisherFactory implements ComponentFactory {
    @Override
    public final Object create(final ComponentContainer componentContainer) {
        return DefaultUserAgentPublisher.a(componentContainer);
    }
}
