package shared;

/**
 * Marks a promise callback, filter or pipe that runs on the network executor rather than on the
 * thread that settles the promise.
 */
public interface NetworkJob {
}
