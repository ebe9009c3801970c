package quadalia.myo2.contract.cancellation;

import quadalia.myo2.app_datamodels.contract.cancellation.ReserveCancellationReason;

/**
 * The cancellation screen that hosts its steps: a step asks it to show the next one.
 */
public interface ReserveCancellationCommunicator {
    void onShowDescription();

    void onShowReason();

    void onShowOverview(ReserveCancellationReason reason);

    void onShowFinish();
}
