/*
 * Maps layouts and binding-variable ids for data binding, but registers no layouts of its own. The
 * layoutIds array and the tag table start empty, so binding lookups fall through to null and tag
 * lookups fall through to 0. collectDependencies names five other modules' mappers, and the
 * variable-name table holds only index 0, "_all".
 */
package com.galdatec.compose.widget;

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
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key. While the public layoutIds array stays
        // empty, the value stays 0 and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
                }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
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
        // The tag table is empty, so any non-null tag maps to 0, the same result as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for unknown ids, so only id 0 resolves, to "_all".
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below, and each call builds fresh
        // instances of them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.nortevik.loghelper.DataBinderMapperImpl());
        result.add(new com.galdatec.resource.DataBinderMapperImpl());
        result.add(new com.melranix.compose.widget.DataBinderMapperImpl());
        result.add(new com.melranix.util.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
