/*
 * Maps layout ids and tags to data binding objects for this module and gives names to its binding
 * ids. collectDependencies adds the base adapters mapper. Every lookup reads one of three static
 * tables: tagRequiredIds, LayoutIdMap.layoutIds or BrIdStrings.brIds. The first two are empty, so
 * getLayoutId answers 0 for every tag and both getDataBinder overloads return null.
 */
package com.lordalin.mistica;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // SparseIntArray.get yields 0 for an absent key, so with the empty table this tag check is
      // skipped for every layoutId.
      if (tagRequiredIds.get(layoutId) > 0) {
        if (view.getTag() == null) {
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
    // An unknown tag maps to 0, the same answer a null tag gets.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // The null or empty array is tested first because views[0] is read below.
      if (views == null || views.length == 0) {
          return null;
      }
      if (tagRequiredIds.get(layoutId) > 0) {
          if (views[0].getTag() == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
      return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other localId gets null from SparseArray.get.
    return BrIdStrings.brIds.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static final class BrIdStrings {
    public static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

}
