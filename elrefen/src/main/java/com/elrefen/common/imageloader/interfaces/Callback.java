package com.elrefen.common.imageloader.interfaces;

/** Hears whether an image load succeeded. */
public interface Callback {
    void onSuccess();

    void onError();
}
