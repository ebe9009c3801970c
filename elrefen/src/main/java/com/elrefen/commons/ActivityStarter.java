package com.elrefen.commons;

import android.content.Intent;

/** Starts a screen whose result comes back to the starter under requestCode. */
public interface ActivityStarter {
    void startActivityForResult(Intent intent, int requestCode);
}
