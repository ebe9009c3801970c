/*
 * Provider with two behaviours selected by variant. 0 builds the set of permission groups to
 * request, and any other value builds a StreamService from the stream source.
 */
package unnamed;

import android.os.Build;

import com.elrefen.messenger.permissions.domain.PermissionCategory;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class PermissionSetFactory implements ObjectFactory {
    public final int variant;

    public final ObjectFactory provider;

    public PermissionSetFactory(Object owner, ObjectFactory provider, int variant) {
        this.variant = variant;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Set set;
        int i = this.variant;
        // The provider's expected type depends on variant: CheckerProvider for 0,
        // StreamSourceProvider otherwise. A mismatch throws ClassCastException.
        ObjectFactory factory = this.provider;
        switch (i) {
            case 0:
                PermissionChecker checker = (PermissionChecker) ((CheckerProvider) factory).get();
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so the set has one
                // notification group there and is empty on older versions. The checker is fetched
                // in either case.
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionType permissionType = PermissionType.NOTIFICATIONS;
                    set = SetsKt.setOf(new PermissionGroup(SetsKt.setOf("android.permission.POST_NOTIFICATIONS"), SetsKt.setOf(PermissionCategory.NOTIFICATIONS), Strings.notifications_disclaimer_detail_title, Strings.notifications_disclaimer_detail_description, checker));
                } else {
                    set = SetsKt.emptySet();
                }
                // Both branches yield a non-null set, so this check always passes.
                ProvisionChecks.checkNotNull(set);
                return set;
            default:
                return new StreamService((StreamSource) ((StreamSourceProvider) factory).get());
        }
    }
}
