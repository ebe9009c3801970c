/*
 * A public class with no members, held by UpdateCurrentLocation.
 */
package unnamed;

public class TimerManager {
}
