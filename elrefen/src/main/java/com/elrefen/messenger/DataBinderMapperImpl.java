/*
 * Chooses the data-binding class for an inflated messenger view and maps layout tags back to
 * layout resources. The chat screen is found by layout id through a one-entry lookup. Every other
 * binding is picked by the view's tag alone, checked in a fixed order where the first match wins.
 * A view that matches nothing gets null, and the multi-view and BR-name queries always answer
 * null.
 */
package com.elrefen.messenger;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.databinding.ManageSessionFragmentBindingImpl;
import com.elrefen.messenger.databinding.ManageSessionItemBindingImpl;
import com.elrefen.messenger.databinding.ScreenChatLivePersonBindingImpl;
import com.elrefen.messenger.databinding.TopBarIconBindingImpl;
import com.elrefen.messenger.databinding.UserAccountSwitcherAccountItemBindingImpl;
import com.elrefen.messenger.databinding.UserAccountSwitcherMaxLinesItemBindingImpl;
import com.elrefen.messenger.databinding.UserAccountSwitcherNewAccountItemBindingImpl;
import com.elrefen.messenger.databinding.UserAccountSwitcherTitleItemBindingImpl;

import com.elrefen.messenger.databinding.SettingsFragmentBindingImpl;
import com.elrefen.messenger.databinding.SettingsFragmentItemFooterBindingImpl;
import com.elrefen.messenger.databinding.SettingsFragmentItemHeaderBindingImpl;
import com.elrefen.messenger.databinding.SettingsFragmentItemOptionRowBindingImpl;
import com.elrefen.messenger.databinding.SettingsFragmentItemSectionBindingImpl;

import telefonica.de.blau.R;

/** The messenger screens' generated bindings, by layout. */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The value the lookup returns for the chat layout. It must stay non-zero, because
   * SparseIntArray.get returns 0 for any id it does not hold.
   */
  private static final int LAYOUT_SCREENCHATLIVEPERSON = 1;

  /**
   * Holds a single entry, so every layout id except the chat screen's maps to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_chat_live_person, LAYOUT_SCREENCHATLIVEPERSON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.settings_fragment is not in the lookup, so get gives 0, which is
    // not 1, and the tag checks below decide.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_SCREENCHATLIVEPERSON) {
      // Tags take the form layout/<name>_0. Calling equals on the literal means a null tag simply
      // fails to match.
      if ("layout/screen_chat_live_person_0".equals(view.getTag())) {
        return new ScreenChatLivePersonBindingImpl(component, view);
      }
      // Only the chat layout throws on a mismatched tag, null included. The other layouts fall
      // through to null instead.
      throw new IllegalArgumentException("The tag for screen_chat_live_person is invalid. Received: " + view.getTag());
    }
    // From here on the layoutId is ignored and the first matching tag wins. A settings view
    // reached with any layout id other than the chat screen's still gets its settings binding.
    if ("layout/top_bar_icon_0".equals(view.getTag())) {
      return new TopBarIconBindingImpl(component, view);
    }
    if ("layout/manage_session_fragment_0".equals(view.getTag())) {
      return new ManageSessionFragmentBindingImpl(component, view);
    }
    if ("layout/manage_session_item_0".equals(view.getTag())) {
      return new ManageSessionItemBindingImpl(component, view);
    }
    if ("layout/settings_fragment_0".equals(view.getTag())) {
      return new SettingsFragmentBindingImpl(component, view);
    }
    if ("layout/settings_fragment_item_header_0".equals(view.getTag())) {
      return new SettingsFragmentItemHeaderBindingImpl(component, view);
    }
    if ("layout/settings_fragment_item_option_row_0".equals(view.getTag())) {
      return new SettingsFragmentItemOptionRowBindingImpl(component, view);
    }
    if ("layout/settings_fragment_item_section_0".equals(view.getTag())) {
      return new SettingsFragmentItemSectionBindingImpl(component, view);
    }
    if ("layout/settings_fragment_item_footer_0".equals(view.getTag())) {
      return new SettingsFragmentItemFooterBindingImpl(component, view);
    }
    if ("layout/user_account_switcher_account_item_0".equals(view.getTag())) {
      return new UserAccountSwitcherAccountItemBindingImpl(component, view);
    }
    if ("layout/user_account_switcher_title_item_0".equals(view.getTag())) {
      return new UserAccountSwitcherTitleItemBindingImpl(component, view);
    }
    if ("layout/user_account_switcher_new_account_item_0".equals(view.getTag())) {
      return new UserAccountSwitcherNewAccountItemBindingImpl(component, view);
    }
    if ("layout/user_account_switcher_max_lines_item_0".equals(view.getTag())) {
      return new UserAccountSwitcherMaxLinesItemBindingImpl(component, view);
    }
    // No tag matched, a null tag included, so the caller receives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout is bound across several root views, so this is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup by tag. The chat layout is tested last, after the other twelve.
    if ("layout/top_bar_icon_0".equals(tag)) return R.layout.top_bar_icon;
    if ("layout/manage_session_fragment_0".equals(tag)) return R.layout.manage_session_fragment;
    if ("layout/manage_session_item_0".equals(tag)) return R.layout.manage_session_item;
    if ("layout/settings_fragment_0".equals(tag)) return R.layout.settings_fragment;
    if ("layout/settings_fragment_item_header_0".equals(tag)) return R.layout.settings_fragment_item_header;
    if ("layout/settings_fragment_item_option_row_0".equals(tag)) return R.layout.settings_fragment_item_option_row;
    if ("layout/settings_fragment_item_section_0".equals(tag)) return R.layout.settings_fragment_item_section;
    if ("layout/settings_fragment_item_footer_0".equals(tag)) return R.layout.settings_fragment_item_footer;
    if ("layout/user_account_switcher_account_item_0".equals(tag)) return R.layout.user_account_switcher_account_item;
    if ("layout/user_account_switcher_title_item_0".equals(tag)) return R.layout.user_account_switcher_title_item;
    if ("layout/user_account_switcher_new_account_item_0".equals(tag)) return R.layout.user_account_switcher_new_account_item;
    if ("layout/user_account_switcher_max_lines_item_0".equals(tag)) return R.layout.user_account_switcher_max_lines_item;
    // An unknown tag, such as layout/top_bar_icon_1, yields 0, which is never a layout resource
    // id.
    return "layout/screen_chat_live_person_0".equals(tag) ? R.layout.screen_chat_live_person : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are named here, so every id gives null.
    return null;
  }
}
