/*
 * Used by Android data binding to turn an inflated view and its layout id into the matching
 * generated binding, after checking the view's tag. LAYOUTS, NAMES and the switch cases in
 * getDataBinder run in parallel: index i in each names the same layout, so entries must be added
 * or moved in all three together. checkedIndex is the shared gate that both getDataBinder
 * overloads pass through, and getLayoutId uses the same tag format in the other direction, from
 * tag to layout id.
 */
package com.melranix.widget;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import widget.databinding.*;

/**
 * Maps the widget module's bound layouts to their binding classes. A view's tag must be
 * "layout/<name>_0" for the layout it was inflated from. The schedule layout is left out: its
 * view (scheduleview) does not compile yet.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Position here is the case number used in getDataBinder; for example, widget_tool_bar at 17
     * is the tool bar binding.
     */
    private static final int[] LAYOUTS = {
            R.layout.widget_view_brightness,
            R.layout.widget_view_date_range,
            R.layout.widget_item_calendar_day,
            R.layout.widget_item_calendar_day_info,
            R.layout.widget_item_calendar_day_show,
            R.layout.widget_item_calendar_month_info,
            R.layout.widget_item_calendar_month,
            R.layout.widget_item_calendar_month_show,
            R.layout.widget_view_calendar_pop,
            R.layout.widget_view_calandar,
            R.layout.widget_item_calendar_week,
            R.layout.widget_item_calendar_week_info,
            R.layout.widget_view_date,
            R.layout.widget_view_recycle,
            R.layout.widget_view_smart_tab_layout,
            R.layout.widget_view_tab_layout,
            R.layout.widget_fragment_select_time,
            R.layout.widget_tool_bar,
            R.layout.widget_item_calendar_week_show,
            R.layout.widget_dialog_permission_enable_bluetooth,
            R.layout.widget_dialog_permission_nearby_devices,
            R.layout.widget_item_icon_switch,
            R.layout.widget_item_week_info,
            R.layout.widget_item_calendar_year
    };

    /**
     * Each name builds the tag that a bound root must carry, e.g. "layout/widget_tool_bar_0".
     */
    private static final String[] NAMES = {
            "widget_view_brightness",
            "widget_view_date_range",
            "widget_item_calendar_day",
            "widget_item_calendar_day_info",
            "widget_item_calendar_day_show",
            "widget_item_calendar_month_info",
            "widget_item_calendar_month",
            "widget_item_calendar_month_show",
            "widget_view_calendar_pop",
            "widget_view_calandar",
            "widget_item_calendar_week",
            "widget_item_calendar_week_info",
            "widget_view_date",
            "widget_view_recycle",
            "widget_view_smart_tab_layout",
            "widget_view_tab_layout",
            "widget_fragment_select_time",
            "widget_tool_bar",
            "widget_item_calendar_week_show",
            "widget_dialog_permission_enable_bluetooth",
            "widget_dialog_permission_nearby_devices",
            "widget_item_icon_switch",
            "widget_item_week_info",
            "widget_item_calendar_year"
    };

    /**
     * A linear scan; -1 means the layout does not belong to this mapper.
     */
    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return -1;
    }

    private static int checkedIndex(Object tag, int layoutId) {
        // The layout is matched before the tag is read, so views from layouts outside this list
        // never throw here, whatever their tag.
        int index = indexOf(layoutId);
        if (index < 0) {
            return -1;
        }
        // A known layout with a missing tag, or with a tag for another name, is an error rather
        // than a null result.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + NAMES[index] + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + NAMES[index] + " is invalid. Received: " + tag);
        }
        return index;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of -1 falls to default and returns null, which lets the data binding framework
        // try its other mappers.
        switch (checkedIndex(view.getTag(), layoutId)) {
            case 0:
                return new BrightnessBindingImpl(component, view);
            case 1:
                return new CalendarDateRangeBindingImpl(component, view);
            case 2:
                return new CalendarDayBindingImpl(component, view);
            case 3:
                return new CalendarDayInfoBindingImpl(component, view);
            case 4:
                return new CalendarDayShowBindingImpl(component, view);
            case 5:
                return new CalendarMonthInfoBindingImpl(component, view);
            case 6:
                return new CalendarMonthItemBindingImpl(component, view);
            case 7:
                return new CalendarMonthShowBindingImpl(component, view);
            case 8:
                return new CalendarPopBindingImpl(component, view);
            case 9:
                return new CalendarRangePagerBindingImpl(component, view);
            case 10:
                return new CalendarWeekBindingImpl(component, view);
            case 11:
                return new CalendarWeekInfoBindingImpl(component, view);
            case 12:
                return new DateViewBindingImpl(component, view);
            case 13:
                return new RecycleViewBindingImpl(component, view);
            case 14:
                return new SmartTabLayoutBindingImpl(component, view);
            case 15:
                return new TabLayoutBindingImpl(component, view);
            case 16:
                return new TimePickerBindingImpl(component, view);
            case 17:
                // The tool bar binding takes an array of roots, so a single root is wrapped in a
                // one-element array.
                return new ToolBarBindingImpl(component, new View[]{view});
            case 18:
                return new WeekItemBindingImpl(component, view);
            case 19:
                return new WidgetDialogPermissionEnableBluetoothBindingImpl(component, view);
            case 20:
                return new WidgetDialogPermissionNearbyDevicesBindingImpl(component, view);
            case 21:
                return new WidgetItemIconSwitchBindingImpl(component, view);
            case 22:
                return new WidgetItemWeekInfoBindingImpl(component, view);
            case 23:
                return new YearItemBindingImpl(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before any tag is checked.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the tool bar layout has more than one root.
        if (checkedIndex(views[0].getTag(), layoutId) == 17) {
            // Reached only when the first root's tag matched the tool bar layout; the other roots'
            // tags are not checked, and any other known layout gets null.
            return new ToolBarBindingImpl(component, views);
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the base adapters mapper so the framework loads it together with this one.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name here; any other id gives null.
        return id == 0 ? "_all" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for no match, both for a null tag and for a tag that matches no name.
        if (tag == null) {
            return 0;
        }
        for (int i = 0; i < NAMES.length; i++) {
            // Example: "layout/widget_view_date_0" returns R.layout.widget_view_date.
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }
}
