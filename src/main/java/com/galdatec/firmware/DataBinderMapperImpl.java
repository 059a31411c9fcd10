/*
 * Lets the data binding runtime turn an inflated firmware-update layout into its binding class. A
 * layout resource id is first translated through layoutIds into a local constant from 1 to 7. The
 * root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is constructed. getLayoutId runs the other way, from tag string to resource id,
 * and convertBrIdToString names binding variables by index. collectDependencies lists the mappers
 * of thirteen other modules.
 */
package com.galdatec.firmware;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import firmware.databinding.FirmwareUpdateActivityBindingImpl;
import firmware.databinding.FirmwareUpdateGuideBindingImpl;
import firmware.databinding.FirmwareUpdateItemUpdateErrorInfoBindingImpl;
import firmware.databinding.FirmwareUpdateItemUpdateNoteInfoBindingImpl;
import firmware.databinding.FirmwareUpdateNoteBindingImpl;
import firmware.databinding.FirmwareUpdateUpdateBindingImpl;
import firmware.databinding.FirmwareUpdateViewUpdateAnimBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local keys start at 1 because SparseIntArray.get returns 0 for an unknown resource id. In
     * getDataBinder, 0 therefore means the layout does not belong to this module.
     */
    public static final int LAYOUT_ACTIVITY = 1;
    public static final int LAYOUT_FRAGMENTGUIDE = 2;
    public static final int LAYOUT_FRAGMENTNOTE = 3;
    public static final int LAYOUT_FRAGMENTUPDATE = 4;
    public static final int LAYOUT_ITEMERRORINFO = 5;
    public static final int LAYOUT_ITEMNOTEINFO = 6;
    public static final int LAYOUT_VIEWUPDATEANIM = 7;

    /**
     * Maps R.layout resource ids to the LAYOUT_ constants. Its seven entries must stay in step
     * with the switch cases in getDataBinder and with the tags in InnerLayoutIdLookup.
     */
    public static final SparseIntArray layoutIds;
    static {
        layoutIds = new SparseIntArray(7);
        layoutIds.put(R.layout.firmware_update_activity, LAYOUT_ACTIVITY);
        layoutIds.put(R.layout.firmware_update_fragment_guide, LAYOUT_FRAGMENTGUIDE);
        layoutIds.put(R.layout.firmware_update_fragment_note, LAYOUT_FRAGMENTNOTE);
        layoutIds.put(R.layout.firmware_update_fragment_update, LAYOUT_FRAGMENTUPDATE);
        layoutIds.put(R.layout.firmware_update_item_update_error_info, LAYOUT_ITEMERRORINFO);
        layoutIds.put(R.layout.firmware_update_item_update_note_info, LAYOUT_ITEMNOTEINFO);
        layoutIds.put(R.layout.firmware_update_view_update_anim, LAYOUT_VIEWUPDATEANIM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.firmware_update_fragment_note maps to 3, which selects the
        // LAYOUT_FRAGMENTNOTE case. A layout from another module gives 0, and the method returns
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is what ties the view to the expected layout, so a missing tag throws
            // instead of returning null.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITY: {
                    // equals is called on the literal, so a null-safe comparison is made. A tag of
                    // another type or with other text fails the match and reaches the
                    // IllegalArgumentException below.
                    if ("layout/firmware_update_activity_0".equals(tag)) {
                        return new FirmwareUpdateActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for firmware_update_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGUIDE: {
                    if ("layout/firmware_update_fragment_guide_0".equals(tag)) {
                        return new FirmwareUpdateGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for firmware_update_fragment_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOTE: {
                    if ("layout/firmware_update_fragment_note_0".equals(tag)) {
                        return new FirmwareUpdateNoteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for firmware_update_fragment_note is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUPDATE: {
                    // The binding class name leaves out the word fragment: this layout yields
                    // FirmwareUpdateUpdateBindingImpl.
                    if ("layout/firmware_update_fragment_update_0".equals(tag)) {
                        return new FirmwareUpdateUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for firmware_update_fragment_update is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMERRORINFO: {
                    if ("layout/firmware_update_item_update_error_info_0".equals(tag)) {
                        return new FirmwareUpdateItemUpdateErrorInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for firmware_update_item_update_error_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNOTEINFO: {
                    if ("layout/firmware_update_item_update_note_info_0".equals(tag)) {
                        return new FirmwareUpdateItemUpdateNoteInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for firmware_update_item_update_note_info is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWUPDATEANIM: {
                    if ("layout/firmware_update_view_update_anim_0".equals(tag)) {
                        return new FirmwareUpdateViewUpdateAnimBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for firmware_update_view_update_anim is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only when the layout id is not in layoutIds, because each of the seven
        // cases either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // No case here builds a binding from several root views, so after the tag check every path
        // ends in null.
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
        // Example: "layout/firmware_update_activity_0" gives R.layout.firmware_update_activity. A
        // tag not listed gives 0, the same value returned for a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids 0 to 3 resolve to the names in InnerBrLookup, and any other id gives null.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 13 equals the number of mappers added below, and each call builds new
        // instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.nortevik.loghelper.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.common.config.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.databus.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.widget.DataBinderMapperImpl());
        result.add(new com.galdatec.probe.DataBinderMapperImpl());
        result.add(new com.galdatec.resource.DataBinderMapperImpl());
        result.add(new com.galdatec.router_.DataBinderMapperImpl());
        result.add(new com.melranix.common.framework.DataBinderMapperImpl());
        result.add(new com.melranix.common.storage.DataBinderMapperImpl());
        result.add(new com.melranix.lib_common_router_api.DataBinderMapperImpl());
        result.add(new com.melranix.util.DataBinderMapperImpl());
        result.add(new com.melranix.widget.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds binding-variable names indexed by id, with index 0 as "_all". The table is read
     * through convertBrIdToString.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "dateRangeView");
            sKeys.put(2, "dateTabView");
            sKeys.put(3, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Works in the reverse direction of layoutIds, at the tag level. Each key is the exact tag
         * string that getDataBinder accepts for a layout, mapped to that layout's resource id.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            sKeys.put("layout/firmware_update_activity_0", R.layout.firmware_update_activity);
            sKeys.put("layout/firmware_update_fragment_guide_0", R.layout.firmware_update_fragment_guide);
            sKeys.put("layout/firmware_update_fragment_note_0", R.layout.firmware_update_fragment_note);
            sKeys.put("layout/firmware_update_fragment_update_0", R.layout.firmware_update_fragment_update);
            sKeys.put("layout/firmware_update_item_update_error_info_0", R.layout.firmware_update_item_update_error_info);
            sKeys.put("layout/firmware_update_item_update_note_info_0", R.layout.firmware_update_item_update_note_info);
            sKeys.put("layout/firmware_update_view_update_anim_0", R.layout.firmware_update_view_update_anim);
        }
    }
}
