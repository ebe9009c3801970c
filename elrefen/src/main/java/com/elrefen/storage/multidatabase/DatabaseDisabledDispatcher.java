package com.elrefen.storage.multidatabase;

import com.elrefen.core.dispatcher.dispatcher.UpdateDispatcher;

/** Tells the wrapped storages that the current database was disabled, so they drop their daos. */
public class DatabaseDisabledDispatcher extends UpdateDispatcher<Void> {
}
