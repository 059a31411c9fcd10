/*
 * Data binding mapper for the router_ package with no layouts of its own. layoutIds and
 * RouterLayoutIds.layoutIdsByTag start empty, so lookups by layout id or tag find nothing and
 * getLayoutId returns 0. RouterBrIds names only id 0. collectDependencies points the framework at
 * two further mappers: the base adapters mapper and the common router API mapper.
 */
package com.galdatec.router_;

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

    public DataBinderMapperImpl() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A missing key reads as 0, so the tag check below runs only for ids put into layoutIds. A
        // null tag then throws, and any other tag returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (localizedLayoutId) {
                }
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // views[0] is dereferenced only after the null and length checks pass.
        if (views != null && views.length != 0) {
            if (layoutIds.get(layoutId) > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = RouterLayoutIds.layoutIdsByTag.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    public String convertBrIdToString(int localId) {
        String tmpVal = RouterBrIds.brIdNames.get(localId);
        return tmpVal;
    }

    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.melranix.lib_common_router_api.DataBinderMapperImpl());
        return result;
    }

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static class RouterLayoutIds {
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap(0);
    }

    public static class RouterBrIds {
        public static final SparseArray<String> brIdNames = new SparseArray(1);

        static {
            // Id 0 maps to "_all"; convertBrIdToString returns null for every other id.
            brIdNames.put(0, "_all");
        }
    }
}
