/*
 * Kinds of order: SIM card orders and all others.
 */
package quadalia.myo2.app_datamodels.activationorder;

public enum OrderType {
    SIM_CARD_ORDER,
    OTHERS
}
