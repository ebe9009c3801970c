package quadalia.myo2.order;

import quadalia.myo2.app_datamodels.order.OrderInfo;

import java.util.List;

/**
 * Implemented by the activity that hosts OrderFragment; onAttach throws otherwise.
 */
public interface OrderCommunicator {
    public void showEmptyStateFragment();

    /**
     * This is the mapping
     * Open orders:     IN_PROGRESS
     * Closed orders:   FINISHED
     */
    List<OrderInfo> getOrders();
}
