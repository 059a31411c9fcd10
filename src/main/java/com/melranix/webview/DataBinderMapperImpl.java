/*
 * Resolves data-binding requests for the two webview layouts to their generated binding classes.
 * layoutCodes maps each R.layout id to a local code, 1 or 2, and getDataBinder checks that the
 * root view's tag equals "layout/<name>_0" before constructing the binding. getLayoutId performs
 * the reverse lookup from tag to layout id, and convertBrIdToString maps binding-variable ids to
 * names. collectDependencies lists the mappers of the other modules, which cover layouts this
 * class does not own.
 */
package com.melranix.webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.WebviewActivityBaseWebViewBindingImpl;
import databinding.WebviewFragmentBaseWebViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so layouts from other modules skip the
        // switch and yield null. A missing tag throws RuntimeException, and a tag that does not
        // match throws IllegalArgumentException.
        int id = layoutCodes.get(layoutId);
        if (id > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (id) {
                case LAYOUT_ACTIVITYBASEWEBVIEW: {
                    if ("layout/webview_activity_base_web_view_0".equals(tag)) {
                        return new WebviewActivityBaseWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_activity_base_web_view is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTBASEWEBVIEW: {
                    if ("layout/webview_fragment_base_web_view_0".equals(tag)) {
                        return new WebviewFragmentBaseWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for webview_fragment_base_web_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout here has several root views, so after the tag check this variant returns
        // null on every path.
        if (views == null || views.length == 0) {
            return null;
        }
        int id = layoutCodes.get(layoutId);
        if (id > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Four mappers are added, matching the initial capacity.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.nortevik.loghelper.DataBinderMapperImpl());
        result.add(new com.melranix.util.DataBinderMapperImpl());
        result.add(new com.melranix.widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag return 0, the value used above for "not this module's
        // layout".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 2 are known; any other id returns null from SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The codes start at 1 because 0 is the value layoutCodes returns for a missing layout.
     */
    public static final int LAYOUT_ACTIVITYBASEWEBVIEW = 1;

    public static final int LAYOUT_FRAGMENTBASEWEBVIEW = 2;

    public static final SparseIntArray layoutCodes = new SparseIntArray(2);

    static {
        layoutCodes.put(R.layout.webview_activity_base_web_view, LAYOUT_ACTIVITYBASEWEBVIEW);
        layoutCodes.put(R.layout.webview_fragment_base_web_view, LAYOUT_FRAGMENTBASEWEBVIEW);
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "dateRangeView");
            sKeys.put(2, "dateTabView");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/webview_activity_base_web_view_0", R.layout.webview_activity_base_web_view);
            sKeys.put("layout/webview_fragment_base_web_view_0", R.layout.webview_fragment_base_web_view);
        }
    }
}
