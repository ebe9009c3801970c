/*
 * Always throws an IllegalStateException whose message is the given text followed by the four
 * values, appended in order.
 */
package unnamed;

public final class ExceptionHelper {

	public static void throwIllegalState(Object first, Object second, Object third, Object fourth, String message) {
		StringBuilder sb = new StringBuilder(message)
				.append(first)
				.append(second)
				.append(third)
				.append(fourth);
		throw new IllegalStateException(sb.toString());
	}

}
