/*
 * Channels a callback reminder can go by: MAIL, PUSH_NOTIFICATION, or SMS.
 */
package quadalia.myo2.app_datamodels.callback_engine;

public enum CallbackRemindingType
{
    MAIL,
    PUSH_NOTIFICATION,
    SMS
}
