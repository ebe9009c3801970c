/*
 * Stand-in for the design-system library (see button/Button.kt): how long a snackbar shows.
 */
package com.lordalin.mistica.feedback;

public enum SnackbarLength {
    SHORT, LONG
}
