/*
 * Maps this module's two data-binding layouts to their generated binding classes and back, and
 * lists the mappers of the modules it depends on. A layout resource id is first turned into a
 * small local code through INTERNAL_LAYOUT_ID_LOOKUP, and then the root view's tag picks the
 * binding class. The tag-to-layout-id table and the BR-id-to-name table serve the reverse lookups.
 */
package com.elrefen.optinout;

import telefonica.de.blau.R;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrefen.optinout.databinding.OptInOutFragmentBindingImpl;
import com.elrefen.optinout.databinding.SdkItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and callers
   * read 0 as a layout that is not listed here.
   */
  private static final int LAYOUT_OPTINOUTFRAGMENT = 1;

  private static final int LAYOUT_SDKITEM = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opt_in_out_fragment, LAYOUT_OPTINOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_item, LAYOUT_SDKITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Generated layouts carry a tag on the root view that names the layout and its variant, so
      // an untagged view cannot be matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_OPTINOUTFRAGMENT: {
          // Only the _0 tag is accepted for each layout; any other tag throws an
          // IllegalArgumentException.
          if ("layout/opt_in_out_fragment_0".equals(tag)) {
            return new OptInOutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opt_in_out_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKITEM: {
          if ("layout/sdk_item_0".equals(tag)) {
            return new SdkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_item is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids that are not in the lookup give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. A known layout still needs a tag on its first view, but no
    // binding is built from several roots here, so the result is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags map to 0, the same "not listed" value the layout lookup above uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lordalin.mistica.DataBinderMapperImpl());
    result.add(new com.elrefen.commons.DataBinderMapperImpl());
    result.add(new com.elrefen.palette.DataBinderMapperImpl());
    result.add(new com.elrefen.toolkit.DataBinderMapperImpl());
    result.add(new com.elrefen.ui.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/opt_in_out_fragment_0", R.layout.opt_in_out_fragment);
      sKeys.put("layout/sdk_item_0", R.layout.sdk_item);
    }
  }
}
