/*
 * Data binding mapper for the probe package that knows no layouts: layoutIds and
 * ProbeLayoutIds.layoutIdsByTag start empty, and ProbeBrIds holds only id 0. Neither getDataBinder
 * overload builds a binding. Each returns null, or throws when a mapped layout's view has no tag.
 * getLayoutId returns 0, and collectDependencies returns just the base adapters mapper.
 */
package com.galdatec.probe;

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
        // SparseIntArray.get yields 0 for an absent key, so an id not in layoutIds skips the tag
        // check and returns null.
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
        // Null or empty arrays return null before views[0] is read.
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
            Integer tmpVal = ProbeLayoutIds.layoutIdsByTag.get(tag);
            // Unknown tags map to 0, the same value used for an unmapped layout id.
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    public String convertBrIdToString(int localId) {
        String tmpVal = ProbeBrIds.brIdNames.get(localId);
        return tmpVal;
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static class ProbeLayoutIds {
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap(0);
    }

    public static class ProbeBrIds {
        public static final SparseArray<String> brIdNames = new SparseArray(1);

        static {
            // Id 0 is the only name registered, so convertBrIdToString returns null for any other
            // id.
            brIdNames.put(0, "_all");
        }
    }
}
