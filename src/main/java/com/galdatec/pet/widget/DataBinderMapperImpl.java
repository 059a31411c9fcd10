/*
 * Maps this module's layout resource IDs to their generated data binding classes. A lookup turns
 * the R.layout ID into a local constant. The root view's tag is then checked against the one
 * expected string for that layout, and the matching binding is built. Layouts it does not know get
 * null, and collectDependencies names the other mappers that can handle them. LayoutTagMap gives
 * the reverse path from tag to layout ID, and BrIdMap turns binding resource IDs into variable
 * names.
 */
package com.galdatec.pet.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.layout.binding.ViewBubblePopupBindingImpl;
import pet.widget.databinding.CalendarBottomPopBinding;
import pet.widget.databinding.CalendarSelectViewBindingImpl;
import pet.widget.databinding.LoadStateFooterBinding;
import pet.widget.databinding.ToolBarBindingImpl;
import pet.widget.databinding.ViewCalendarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats anything not above 0 as unknown.
     */
    public static final int LAYOUT_ITEM_VIEW_LOAD_MORE = 1;
    public static final int LAYOUT_VIEW_CALENDAR_BOTTOM_POP = 2;
    public static final int LAYOUT_WIDGET_BUBBLE_POPUP = 3;
    public static final int LAYOUT_WIDGET_CALENDAR_SELECT_VIEW = 4;
    public static final int LAYOUT_WIDGET_TOOL_BAR = 5;
    public static final int LAYOUT_WIDGET_VIEW_CALANDAR = 6;

    /**
     * Sized for the six entries put in the static block below; adding a layout means adding it
     * here, to the switch, and to LayoutTagMap.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(
            6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.pet_item_view_load_more,
                LAYOUT_ITEM_VIEW_LOAD_MORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.pet_view_calendar_bottom_pop,
                LAYOUT_VIEW_CALENDAR_BOTTOM_POP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.pet_widget_bubble_popup,
                LAYOUT_WIDGET_BUBBLE_POPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.pet_widget_calendar_select_view,
                LAYOUT_WIDGET_CALENDAR_SELECT_VIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.pet_widget_tool_bar,
                LAYOUT_WIDGET_TOOL_BAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
                R.layout.pet_widget_view_calandar,
                LAYOUT_WIDGET_VIEW_CALANDAR);
    }

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent component, View view, int layoutId) {
        // For example, a layout ID that is not in the table makes get yield 0, so the if is
        // skipped and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag fails with RuntimeException before any layout is checked; a non-null tag
            // that differs from the expected string fails with IllegalArgumentException instead.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ITEM_VIEW_LOAD_MORE: {
                    // The comparison is exact, and the string literal is the receiver, so a tag of
                    // another type simply fails equals and reaches the throw.
                    if ("layout/pet_item_view_load_more_0".equals(tag)) {
                        return new LoadStateFooterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pet_item_view_load_more is invalid. Received: " + tag);
                }
                case LAYOUT_VIEW_CALENDAR_BOTTOM_POP: {
                    if ("layout/pet_view_calendar_bottom_pop_0".equals(tag)) {
                        return new CalendarBottomPopBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pet_view_calendar_bottom_pop is invalid. Received: " + tag);
                }
                case LAYOUT_WIDGET_BUBBLE_POPUP: {
                    if ("layout/pet_widget_bubble_popup_0".equals(tag)) {
                        return new ViewBubblePopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pet_widget_bubble_popup is invalid. Received: " + tag);
                }
                case LAYOUT_WIDGET_CALENDAR_SELECT_VIEW: {
                    if ("layout/pet_widget_calendar_select_view_0".equals(tag)) {
                        return new CalendarSelectViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pet_widget_calendar_select_view is invalid. Received: " + tag);
                }
                case LAYOUT_WIDGET_TOOL_BAR: {
                    if ("layout/pet_widget_tool_bar_0".equals(tag)) {
                        // The tool bar binding takes an array of views, so the single root is
                        // wrapped in a one-element array.
                        return new ToolBarBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for pet_widget_tool_bar is invalid. Received: " + tag);
                }
                case LAYOUT_WIDGET_VIEW_CALANDAR: {
                    if ("layout/pet_widget_view_calandar_0".equals(tag)) {
                        return new ViewCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pet_widget_view_calandar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is always
        // present.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views are passed to the binding
            // unchecked.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the tool bar layout is handled here; any other known layout falls out of the
            // switch and gets null.
            switch (localizedLayoutId) {
                case LAYOUT_WIDGET_TOOL_BAR: {
                    if ("layout/pet_widget_tool_bar_0".equals(tag)) {
                        return new ToolBarBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for pet_widget_tool_bar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Six mappers from other modules and libraries are returned in a new list on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.nortevik.loghelper.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.databus.DataBinderMapperImpl());
        result.add(new com.galdatec.resource.DataBinderMapperImpl());
        result.add(new com.melranix.util.DataBinderMapperImpl());
        result.add(new com.melranix.widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpBrIdString = null;
        // SparseArray.get returns null for an ID not in BrIdMap, so unknown IDs give null.
        tmpBrIdString = BrIdMap.brIdNames.get(localId);
        return tmpBrIdString;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag missing from the map both return 0, the same value used elsewhere
        // to mean no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Keys must match the strings compared in getDataBinder character for character, or
     * getLayoutId and getDataBinder disagree.
     */
    public static class LayoutTagMap {

        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(6);

        static {
            layoutTags.put(
                    "layout/pet_item_view_load_more_0",
                    com.galdatec.pet.widget.R.layout.pet_item_view_load_more);
            layoutTags.put(
                    "layout/pet_view_calendar_bottom_pop_0",
                    com.galdatec.pet.widget.R.layout.pet_view_calendar_bottom_pop);
            layoutTags.put(
                    "layout/pet_widget_bubble_popup_0",
                    com.galdatec.pet.widget.R.layout.pet_widget_bubble_popup);
            layoutTags.put("layout/pet_widget_calendar_select_view_0",
                    com.galdatec.pet.widget.R.layout.pet_widget_calendar_select_view);
            layoutTags.put("layout/pet_widget_tool_bar_0",
                    com.galdatec.pet.widget.R.layout.pet_widget_tool_bar);
            layoutTags.put("layout/pet_widget_view_calandar_0",
                    com.galdatec.pet.widget.R.layout.pet_widget_view_calandar);
        }
    }

    public static class BrIdMap {

        /**
         * ID 0 maps to _all, IDs 1 and 2 map to the two binding variable names, and any other ID
         * is absent.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(3);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "dateRangeView");
            brIdNames.put(2, "dateTabView");
        }
    }
}
