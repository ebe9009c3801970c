package quadalia.myo2.app_navigation;

import quadalia.myo2.app_datamodels.subscription.SubscriptionCoreModel;

/**
 * Told by BaseSubSelector when another subscription was selected.
 */
public interface SubscriptionSelectedEventHandler {
    void onSubscriptionSelected(SubscriptionCoreModel subModel);
}
