/*
 * Collects the rows of a bottom sheet menu (title, icon, text colour and click callback) and turns
 * them into a BottomSheetMenu. Each addItem call resolves a theme colour attribute against the
 * builder's context and appends a BottomSheetItem. build then passes the accumulated list to a new
 * menu. Calls are meant to be chained, with build last.
 */
package com.elrefen.ui.common.component.feedback.bottomsheetmenu;

import telefonica.de.blau.R;

import android.content.Context;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.elrefen.ui.utils.ColorUtilsKt;

import java.util.ArrayList;

public class BottomSheetItemListDialogBuilder {

  public final Context context;
  /**
   * Rows are stored in the order they were added, and the same row may be added twice. The list is
   * never cleared.
   */
  public final ArrayList<BottomSheetItem> items = new ArrayList<>();

  public BottomSheetItemListDialogBuilder(Context context) {
    this.context = context;
  }

  /**
   * Add a item with text color colorTextPrimary.
   */
  public BottomSheetItemListDialogBuilder addItem(@StringRes int titleRes,
                                                  @DrawableRes int icon,
                                                  OnClickListener listener) {
    // The default colour comes from the theme of the builder's context at the moment the item is
    // added, not when the menu is shown.
    int color = ColorUtilsKt.getThemeColor(context, R.attr.colorTextPrimary);
    items.add(new BottomSheetItem(titleRes, icon, color, listener));
    return this;
  }

  public BottomSheetItemListDialogBuilder addItem(@StringRes int titleRes,
                                                  @DrawableRes int icon,
                                                  @AttrRes int textColor,
                                                  OnClickListener listener) {
    // textColor is a theme attribute id, not a colour. It is resolved here to an actual colour
    // int, which is what BottomSheetItem stores.
    int color = ColorUtilsKt.getThemeColor(context, textColor);
    items.add(new BottomSheetItem(titleRes, icon, color, listener));
    return this;
  }

  public BottomSheetMenu build() {
    // Every call creates a new menu from the current list. Items added after one build therefore
    // also appear in any later build.
    return new BottomSheetMenu(context).addItems(items);
  }

  /**
   * Value holder for one row. The resource ids and the already-resolved colour are fixed once the
   * row is constructed.
   */
  public static final class BottomSheetItem {

    @StringRes
    public final int titleRes;

    @DrawableRes
    public final int iconRes;

    @ColorInt
    public final int textColor;

    public final OnClickListener listener;

    public BottomSheetItem(@StringRes int titleRes,
                           @DrawableRes int iconRes,
                           @ColorInt int textColor,
                           OnClickListener listener) {
      this.titleRes = titleRes;
      this.iconRes = iconRes;
      this.textColor = textColor;
      this.listener = listener;
    }
  }

  public interface OnClickListener {
    /** The row at position (counted from 1, in the order the items were added) was tapped. */
    void onClick(int position);
  }
}
