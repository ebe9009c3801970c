package quadalia.myo2.app_utils;

import android.content.Context;

public class UsageMonUtils
{
	/*
	 * Diese Methode liefert den Key für den Usage-monitor
	 * welcher den Hinweis auf fehlende Pakete uebwacht.
	 * Jede App-Version hat ihren eigenen Key.
	 */
	public static String getKeyForNoPacksInfo(Context context)
	{
		return context == null ? "" : PREFS_PREFIX_FOR_NO_PACKS_INFO + SysUtils.getAppVersion(context);
	}

	private static final String PREFS_PREFIX_FOR_NO_PACKS_INFO = "noPacksInfoIsShownForVersion_";
}
