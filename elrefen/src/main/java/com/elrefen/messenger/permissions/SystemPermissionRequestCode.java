/*
 * Lists request codes for system permission prompts and maps each one to a number.
 */
package com.elrefen.messenger.permissions;

public enum SystemPermissionRequestCode {

    INITIAL,
    READ_CONTACTS,
    WRITE_CONTACTS,
    VOIP,
    CAMERA,
    LOCATION,
    MICROPHONE,
    EXTERNAL_SHARE,
    GSM_CALLS,
    DROID_AGENT,
    RECORD_SCREEN,
    GET_DEVICE_INFO,
    WRITE_EXTERNAL_STORAGE,
    PHONE_STATE,
    INITIAL_NON_LOCATION,
    INITIAL_LOCATION_FG,
    INITIAL_LOCATION_FG_REJECTED,
    INITIAL_LOCATION_CAN_NOT_ASK_FOR_BACKGROUND,
    ALREADY_GRANTED,
    SPATIAL_BUZZ_SPEED_TEST;

    /**
     * Indexes start at 1, not 0: INITIAL gives 1 and SPATIAL_BUZZ_SPEED_TEST gives 20, and
     * inserting or reordering constants shifts the numbers of all later ones.
     */
    public int getIndex() {
        return ordinal() + 1;
    }
}
