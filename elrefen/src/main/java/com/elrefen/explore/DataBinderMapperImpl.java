package com.elrefen.explore;

import telefonica.de.blau.R;
import OKL.StringFormatter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrefen.explore.databinding.ExploreDetailActivityBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailContentBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailDatasheetBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailDatasheetItemBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailFinalErrorBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailHighlightedInfoItemBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailLinkButtonBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailLoadingBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailLongTextBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailLoyaltyHeaderBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailMediaHeaderBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailRetryErrorBindingImpl;
import com.elrefen.explore.databinding.ExploreDetailSubscriptionStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their bindings. It returns null for layouts it does not know, so
 * the mappers listed by collectDependencies() can be tried instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates a layout resource id into a local case number from 1 to 13. SparseIntArray.get
   * returns 0 for a missing key, so 0 must never be a case number and lookups test for > 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    layoutIds.put(R.layout.explore_detail_activity, 1);
    layoutIds.put(R.layout.explore_detail_content, 2);
    layoutIds.put(R.layout.explore_detail_datasheet, 3);
    layoutIds.put(R.layout.explore_detail_datasheet_item, 4);
    layoutIds.put(R.layout.explore_detail_final_error, 5);
    layoutIds.put(R.layout.explore_detail_highlighted_info_item, 6);
    layoutIds.put(R.layout.explore_detail_link_button, 7);
    layoutIds.put(R.layout.explore_detail_loading, 8);
    layoutIds.put(R.layout.explore_detail_long_text, 9);
    layoutIds.put(R.layout.explore_detail_loyalty_header, 10);
    layoutIds.put(R.layout.explore_detail_media_header, 11);
    layoutIds.put(R.layout.explore_detail_retry_error, 12);
    layoutIds.put(R.layout.explore_detail_subscription_status, 13);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module maps to 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the only check that the view matches the requested layout, so a
      // null tag is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the _0 variant of each layout is accepted. A tag for another variant or layout
          // throws instead of returning null, so the mismatch is not handed to another mapper.
          if ("layout/explore_detail_activity_0".equals(tag)) {
            return new ExploreDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_activity is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/explore_detail_content_0".equals(tag)) {
            return new ExploreDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_content is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/explore_detail_datasheet_0".equals(tag)) {
            // Layouts 3, 4 and 11 are built with a View[] constructor. The single root is wrapped
            // in a one-element array so both overloads share that constructor.
            return new ExploreDetailDatasheetBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_datasheet is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/explore_detail_datasheet_item_0".equals(tag)) {
            return new ExploreDetailDatasheetItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_datasheet_item is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/explore_detail_final_error_0".equals(tag)) {
            return new ExploreDetailFinalErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_final_error is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/explore_detail_highlighted_info_item_0".equals(tag)) {
            return new ExploreDetailHighlightedInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_highlighted_info_item is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/explore_detail_link_button_0".equals(tag)) {
            return new ExploreDetailLinkButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_link_button is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/explore_detail_loading_0".equals(tag)) {
            return new ExploreDetailLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_loading is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/explore_detail_long_text_0".equals(tag)) {
            return new ExploreDetailLongTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_long_text is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/explore_detail_loyalty_header_0".equals(tag)) {
            return new ExploreDetailLoyaltyHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_loyalty_header is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/explore_detail_media_header_0".equals(tag)) {
            return new ExploreDetailMediaHeaderBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_media_header is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/explore_detail_retry_error_0".equals(tag)) {
            return new ExploreDetailRetryErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_retry_error is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/explore_detail_subscription_status_0".equals(tag)) {
            return new ExploreDetailSubscriptionStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_subscription_status is invalid. Received: ", tag));
        }
      }
    }
    // Returning null here, rather than throwing, is what lets other mappers handle the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no view to read a tag from, so null is returned before views[0] is
    // touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The rest of the array reaches the binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layouts 3, 4 and 11 are handled here. For the other ten known ids this overload
      // returns null, since they take a single View.
      switch(localizedLayoutId) {
        case  3: {
          if ("layout/explore_detail_datasheet_0".equals(tag)) {
            return new ExploreDetailDatasheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_datasheet is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/explore_detail_datasheet_item_0".equals(tag)) {
            return new ExploreDetailDatasheetItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_datasheet_item is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/explore_detail_media_header_0".equals(tag)) {
            return new ExploreDetailMediaHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for explore_detail_media_header is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same not-found value the layoutIds lookup
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameIds.layoutNameIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

   @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id this map does not name, e.g. 2.
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lordalin.mistica.DataBinderMapperImpl());
    result.add(new com.elrefen.commons.DataBinderMapperImpl());
    result.add(new com.elrefen.palette.DataBinderMapperImpl());
    result.add(new com.elrefen.toolkit.DataBinderMapperImpl());
    result.add(new com.elrefen.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Local id 0 is "_all" and 1 is "viewModel". This map names only these two.
   */
  public static final class BrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "viewModel");
    }
  }

  public static final class LayoutNameIds {
    /**
     * Keys must equal the tag strings tested in getDataBinder. If a key differs, getLayoutId
     * returns 0 for that tag.
     */
    public static final HashMap<String, Integer> layoutNameIds = new HashMap<String, Integer>(13);

    static {
      layoutNameIds.put("layout/explore_detail_activity_0", R.layout.explore_detail_activity);
      layoutNameIds.put("layout/explore_detail_content_0", R.layout.explore_detail_content);
      layoutNameIds.put("layout/explore_detail_datasheet_0", R.layout.explore_detail_datasheet);
      layoutNameIds.put("layout/explore_detail_datasheet_item_0", R.layout.explore_detail_datasheet_item);
      layoutNameIds.put("layout/explore_detail_final_error_0", R.layout.explore_detail_final_error);
      layoutNameIds.put("layout/explore_detail_highlighted_info_item_0", R.layout.explore_detail_highlighted_info_item);
      layoutNameIds.put("layout/explore_detail_link_button_0", R.layout.explore_detail_link_button);
      layoutNameIds.put("layout/explore_detail_loading_0", R.layout.explore_detail_loading);
      layoutNameIds.put("layout/explore_detail_long_text_0", R.layout.explore_detail_long_text);
      layoutNameIds.put("layout/explore_detail_loyalty_header_0", R.layout.explore_detail_loyalty_header);
      layoutNameIds.put("layout/explore_detail_media_header_0", R.layout.explore_detail_media_header);
      layoutNameIds.put("layout/explore_detail_retry_error_0", R.layout.explore_detail_retry_error);
      layoutNameIds.put("layout/explore_detail_subscription_status_0", R.layout.explore_detail_subscription_status);
    }
  }
}
