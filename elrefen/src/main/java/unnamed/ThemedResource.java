package unnamed;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

// Holds resource ids for the light and dark theme; resolve() yields 0 while flag is 0.
public final class ThemedResource {

	public final int lightValue;

	public final int darkValue;

	public final int flag;

	public final Function1<Resources, Boolean> condition;

	public ThemedResource(int lightValue, int darkValue, int flag, Function1 condition) {
		this.lightValue = lightValue;
		this.darkValue = darkValue;
		this.flag = flag;
		this.condition = condition;
	}

	/**
	 * Any nonzero flag enables the lookup, negative values included. The condition field is not
	 * consulted here; the caller supplies darkTheme.
	 */
	public final int resolve(boolean darkTheme) {
		return flag == 0 ? 0 : darkTheme ? darkValue : lightValue;
	}
}
