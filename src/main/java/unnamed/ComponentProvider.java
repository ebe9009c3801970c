/*
 * Firebase component factory that ignores the container and returns a new RegisteredComponent on
 * every create call.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentProvider implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new RegisteredComponent();
    }
}
