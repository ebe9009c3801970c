/*
 * Wraps one NotificationSource. The constructor dereferences the source first, so null throws
 * NullPointerException before the field is set.
 */
package unnamed;

import com.elrefen.messenger.notifications.domain.NotificationSource;

public final class NotificationSourceHolder {
    public final NotificationSource notificationSource;

    public NotificationSourceHolder(NotificationSource source) {
        source.getClass();
        this.notificationSource = source;
    }
}
