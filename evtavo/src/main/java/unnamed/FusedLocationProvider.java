/*
 * A public class with no fields or methods, held by UpdateCurrentLocation.
 */
package unnamed;

public class FusedLocationProvider {
}
