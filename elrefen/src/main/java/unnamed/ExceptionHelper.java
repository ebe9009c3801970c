package unnamed;

public final class ExceptionHelper {

	/**
	 * Always throws. The arguments are appended after the message with no separators, so the
	 * message "bad: " with the arguments 1, 2, 3 and 4 gives "bad: 1234". A null argument prints
	 * as "null".
	 */
	public static void throwIllegalState(Object arg0, Object arg1, Object arg2, Object arg3, String message) {
		StringBuilder sb = new StringBuilder(message)
				.append(arg0)
				.append(arg1)
				.append(arg2)
				.append(arg3);
		throw new IllegalStateException(sb.toString());
	}

}
