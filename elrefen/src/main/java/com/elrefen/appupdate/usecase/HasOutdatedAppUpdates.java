/*
 * Asynchronous yes-or-no check whose promise carries no failure detail.
 */
package com.elrefen.appupdate.usecase;

import com.elrefen.deferred.Promise;

public interface HasOutdatedAppUpdates {
  Promise<Boolean, Void, Void> execute();
}
