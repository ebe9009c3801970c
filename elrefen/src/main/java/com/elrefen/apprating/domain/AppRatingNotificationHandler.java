/*
 * Decides whether an incoming app-rating notification opens the rating prompt now, is saved as
 * pending, or is ignored. onAppRatingNotification drops any timestamp that is not newer than the
 * stored last one. Otherwise it marks the storage pending when the app is in the background. In
 * the foreground it asks ShouldDisplayAppRating and, when the answer says to show, calls the
 * listener or marks the notification pending if none is set. setListener consumes a pending flag
 * by calling the new listener at once, and the storage behind storageLazy is the state shared by
 * all these paths.
 */
package com.elrefen.apprating.domain;

import com.annimon.stream.Optional;
import com.elrefen.apprating.adapter.InForeground;
import com.elrefen.apprating.data.AppRatingStorage;
import com.elrefen.commons.log.Logger;

import dagger.Lazy;

import java.util.concurrent.TimeUnit;

public class AppRatingNotificationHandler {

    public final Lazy<AppRatingStorage> storageLazy;
    public final ShouldDisplayAppRating shouldDisplayAppRating;
    public final InForeground inForeground;
    /**
     * Empty until setListener is called; setListener(null) sets it back to empty.
     */
    public Optional<AppRatingNotificationListener> listener = Optional.empty();

    public AppRatingNotificationHandler(Lazy<AppRatingStorage> storageLazy,
                                        ShouldDisplayAppRating shouldDisplayAppRating,
                                        InForeground inForeground) {
        this.storageLazy = storageLazy;
        this.shouldDisplayAppRating = shouldDisplayAppRating;
        this.inForeground = inForeground;
    }

    /**
     * Synchronized so concurrent notifications compare and update the last timestamp one at a
     * time; e.g. with 5000 ms stored, a call (5, SECONDS) gives 5000, which is not greater, and is
     * ignored, while (6, SECONDS) is handled and stores 6000.
     */
    public synchronized void onAppRatingNotification(long timestamp, TimeUnit timeUnit) {
        long timestampInMillis = timeUnit.toMillis(timestamp);
        final AppRatingStorage storage = storageLazy.get();

        if (timestampInMillis > storage.getLastAppRatingTimestamp()) {
            // Outside the foreground the notification is kept pending until a listener is set
            if (!inForeground.invoke()) {
                storageLazy.get().setNotificationPending();
            } else {
                shouldDisplayAppRating.invoke()
                        .done(this::onAppRatingChecked);
            }
            // Recorded in both branches, so a repeat of the same notification is ignored later
            // whether it was deferred or checked.
            storage.setLastAppRatingTimestamp(timestampInMillis);
        } else {
            Logger.i("AppRatingNotificationHandler", "AppRating notification ignored!");
        }
    }

    public void setListener(AppRatingNotificationListener listener) {
        AppRatingStorage storage = storageLazy.get();

        // The flag is reset before the listener is called, so one pending notification opens the
        // prompt at most once.
        if (listener != null && storage.isNotificationPending()) {
            storage.resetNotification();
            listener.onOpenAppRatingNotification();
        }

        this.listener = Optional.ofNullable(listener);
    }

    /**
     * A due rating opens at once when a listener is set, and is kept pending for the next one
     * otherwise.
     */
    private void onAppRatingChecked(AppRating appRating) {
        if (appRating.getShouldShow()) {
            if (listener.isPresent()) {
                listener.get().onOpenAppRatingNotification();
            } else {
                storageLazy.get().setNotificationPending();
            }
        }
    }

    public interface AppRatingNotificationListener {

        void onOpenAppRatingNotification();
    }
}
