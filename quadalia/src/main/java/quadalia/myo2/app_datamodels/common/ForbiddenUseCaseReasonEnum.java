/*
 * Two reason constants, NOT_AUTHORIZED and DISABLED; the trailing comma is legal Java.
 */
package quadalia.myo2.app_datamodels.common;

public enum ForbiddenUseCaseReasonEnum {

    /** NOT_AUTHORIZED */
    NOT_AUTHORIZED,
    /** DISABLED */
    DISABLED,


}
