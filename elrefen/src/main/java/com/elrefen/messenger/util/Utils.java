/*
 * Holds Context-based helpers: a screen density bucket name, conversion between int arrays and
 * separated strings, and creation of file URIs, either through FileProvider or directly from the
 * file path.
 */
package com.elrefen.messenger.util;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.elrefen.messenger.opencamera.UriFromFileAdapter;

import java.io.File;

public class Utils implements UriFromFileAdapter {

  public final Context context;

  public Utils(Context context) {
    this.context = context;
  }

  public String getDeviceScreenDensity() {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getMetrics(metrics);
    int density = metrics.densityDpi;
    String densityFolder;
    // Only the exact LOW, MEDIUM, HIGH and XHIGH dpi values get their own names. Every other
    // value, such as 213, falls to "mdpi".
    switch (density) {
      case DisplayMetrics.DENSITY_LOW:
        densityFolder = "ldpi";
        break;
      case DisplayMetrics.DENSITY_MEDIUM:
        densityFolder = "mdpi";
        break;
      case DisplayMetrics.DENSITY_HIGH:
        densityFolder = "hdpi";
        break;
      case DisplayMetrics.DENSITY_XHIGH:
        densityFolder = "xhdpi";
        break;
      default:
        densityFolder = "mdpi";
        break;
    }
    // Densities above XHIGH (320) are capped at "xhdpi". Example: 480 dpi first maps to "mdpi"
    // through the default case, then returns "xhdpi" here.
    return density <= DisplayMetrics.DENSITY_XHIGH ? densityFolder : "xhdpi";
  }

  /**
   * Example: {1, 2, 3} with "," gives "1,2,3", and an empty array gives "".
   */
  public String intArrayToString(int[] intArray, final String SEPARATOR) {
    StringBuilder stringBuilder = new StringBuilder();
    if (intArray.length > 0) {
      stringBuilder.append(intArray[0]);
      for (int i = 1; i < intArray.length; i++) {
        stringBuilder.append(SEPARATOR);
        stringBuilder.append(intArray[i]);
      }
    }
    return stringBuilder.toString();
  }

  public int[] stringToIntArray(String intArrayString, final String SEPARATOR) {
    // SEPARATOR is used as a regular expression, so characters such as . or | must be escaped.
    String[] strings = intArrayString.split(SEPARATOR);
    int[] intArray = new int[strings.length];
    for (int i = 0; i < intArray.length; i++) {
      // An empty input string splits into one empty piece, which makes Integer.valueOf throw
      // NumberFormatException.
      intArray[i] = Integer.valueOf(strings[i]);
    }
    return intArray;
  }

  public Uri getUriForFile(String authority, File file) {
    return FileProvider.getUriForFile(context, authority, file);
  }

  @Override
  public Uri uriFromFile(File file) {
    return Uri.fromFile(file);
  }
}
