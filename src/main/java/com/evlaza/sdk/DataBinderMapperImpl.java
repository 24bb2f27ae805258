/*
 * Maps this module's two data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * root view's tag must then match the expected layout tag before a binding is built. getLayoutId
 * goes the other way, from tag string to resource id. The base adapters mapper is declared as the
 * only dependency.
 */
package com.evlaza.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlaza.sdk.databinding.ActivityDeveloperBindingImpl;
import com.evlaza.sdk.databinding.GameWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYDEVELOPER = 1;

  public static final int LAYOUT_GAMEWINDOW = 2;

  /**
   * SparseIntArray.get returns 0 for an absent key, which is why the local constants start at 1
   * and a value above 0 means "layout of this module".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_developer, LAYOUT_ACTIVITYDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_window, LAYOUT_GAMEWINDOW);
  }

  @Override public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.game_window maps to 2, and then the view's tag must equal
    // "layout/game_window_0" or an IllegalArgumentException is thrown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVELOPER: {
          if("layout/activity_developer_0".equals(tag)) {
            return new ActivityDeveloperBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_developer is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEWINDOW: {
          if("layout/game_window_0".equals(tag)) {
            return new GameWindowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for game_window is invalid. Received: " + tag);
        }
      }
    }
    // Layouts that are not in the lookup table yield null.
    return null;
  }

  @Override public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The multi-view variant never builds a binding: it returns null or, for a known layout whose
    // first view has no tag, throws.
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

  @Override public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0 rather than unboxing a null Integer.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override public String convertBrIdToString(int localId) {
    // Only BR id 0 ("_all") is registered, so any other id yields null.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);
    static {
      layoutIds.put("layout/activity_developer_0", com.evlaza.sdk.R.layout.activity_developer);
      layoutIds.put("layout/game_window_0", com.evlaza.sdk.R.layout.game_window);
    }
  }
}
