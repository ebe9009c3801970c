package com.elrefen.common.imageloader.interfaces;

/** How soon an image load runs against the others. */
public enum Priority {
    HIGH, NORMAL, LOW
}
