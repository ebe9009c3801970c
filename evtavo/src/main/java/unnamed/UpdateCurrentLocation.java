/*
 * Holds a FusedLocationProvider and a TimerManager, both fixed at construction.
 */
package unnamed;

public class UpdateCurrentLocation {
    final FusedLocationProvider fusedLocationProvider;
    final TimerManager timerManager;

    public UpdateCurrentLocation(FusedLocationProvider fusedLocationProvider, TimerManager timerManager) {
        this.fusedLocationProvider = fusedLocationProvider;
        this.timerManager = timerManager;
    }
}
