/*
 * Asynchronous action whose promise reports only that it is done.
 */
package com.elrefen.appupdate.usecase;

import com.elrefen.deferred.Promise;

public interface RemoveLastAppUpdate {
  Promise<Void, Void, Void> execute();
}
