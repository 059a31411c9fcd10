/*
 * Data binding mapper for the resource package whose layout tables start empty. getDataBinder
 * looks a layout id up in layoutIds, getLayoutId looks a tag up in ResourceLayoutIds,
 * convertBrIdToString reads ResourceBrIds, and collectDependencies supplies the base adapters
 * mapper. Neither getDataBinder overload ever builds a binding.
 */
package com.galdatec.resource;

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
        // With layoutIds empty, any id looks up as 0 and null is returned. Only an entry put into
        // the public array would reach the tag check, and even then a tagged view gets null.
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
        // Mirrors the single-view overload, checking only views[0] and returning null for null or
        // empty input.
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
            Integer tmpVal = ResourceLayoutIds.layoutIdsByTag.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all"; any other id gives null.
        String tmpVal = ResourceBrIds.brIdNames.get(localId);
        return tmpVal;
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static class ResourceLayoutIds {
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap(0);
    }

    public static class ResourceBrIds {
        public static final SparseArray<String> brIdNames = new SparseArray(1);

        static {
            brIdNames.put(0, "_all");
        }
    }
}
