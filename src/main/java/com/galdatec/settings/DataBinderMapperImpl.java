/*
 * Resolves data binding for the settings package's ten layouts. layoutIds turns an Android layout
 * resource id into a local number from 1 to 10. getDataBinder switches on that number and builds
 * the matching BindingImpl once the root view's tag equals the expected "layout/<name>_0" string.
 * SettingsLayoutIds maps those same tag strings back to resource ids for getLayoutId, and
 * SettingsBrIds names binding-variable ids 0 to 8. All tables are filled in static initializers
 * before any call, and collectDependencies lists fifteen further mappers for the framework to
 * consult as well.
 */
package com.galdatec.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import settings.databinding.ConcreteQuestionDisplayBindingImpl;
import settings.databinding.FeedbackRefactorBindingImpl;
import settings.databinding.FeedbackSuccessBindingImpl;
import settings.databinding.FeedbackTipBindingImpl;
import settings.databinding.HelpAndFeedbackBindingImpl;
import settings.databinding.MatchedQuestionListBindingImpl;
import settings.databinding.SearchQuestionActivityBindingImpl;
import settings.databinding.SystemPermissionsActivityBindingImpl;
import settings.databinding.UnitsSettingActivityBindingImpl;
import settings.databinding.SettingItemSystemPermissionBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats 0 as an unmapped layout. Each value must stay unique and match exactly
     * one case in the switch.
     */
    public static final int LAYOUT_CONCREATE_QUESTION_DISPLAY = 1;

    public static final int LAYOUT_FEEDBACK = 2;

    public static final int LAYOUT_FEEDBACK_SUCCESS = 3;

    public static final int LAYOUT_FEEDBACK_TIP = 4;

    public static final int LAYOUT_HELP_AND_FEEDBACK = 5;

    public static final int LAYOUT_MATCHEDQUESTIONLIST = 6;

    public static final int LAYOUT_SEARCHQUESTION = 7;

    public static final int LAYOUT_SYSTEMPERMISSIONS = 8;

    public static final int LAYOUT_UNITSSETTING = 9;

    public static final int LAYOUT_SETTINGITEMSYSTEMPERMISSION = 10;

    /**
     * Keyed by layout resource id, with the LAYOUT_ constants as values. Adding a layout needs an
     * entry here, a case in getDataBinder and a tag entry in SettingsLayoutIds, or one direction
     * of lookup fails.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Initial capacity 10 matches the ten entries put below.
        layoutIds = new SparseIntArray(10);
        // Order of puts does not matter, since SparseIntArray keeps its keys sorted for lookup.
        layoutIds.put(R.layout.settings_activity_concreate_question_display, LAYOUT_CONCREATE_QUESTION_DISPLAY);
        layoutIds.put(R.layout.settings_activity_feedback_refactor, LAYOUT_FEEDBACK);
        layoutIds.put(R.layout.settings_activity_feedback_success_refactor, LAYOUT_FEEDBACK_SUCCESS);
        layoutIds.put(R.layout.settings_activity_feedback_tip_refactor, LAYOUT_FEEDBACK_TIP);
        layoutIds.put(R.layout.settings_activity_help_and_feedback_refactor, LAYOUT_HELP_AND_FEEDBACK);
        layoutIds.put(R.layout.settings_activity_matched_question_list_display, LAYOUT_MATCHEDQUESTIONLIST);
        layoutIds.put(R.layout.settings_activity_search_question, LAYOUT_SEARCHQUESTION);
        layoutIds.put(R.layout.settings_activity_system_permissions, LAYOUT_SYSTEMPERMISSIONS);
        layoutIds.put(R.layout.settings_activity_units_setting, LAYOUT_UNITSSETTING);
        layoutIds.put(R.layout.settings_item_setting_system_permission, LAYOUT_SETTINGITEMSYSTEMPERMISSION);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id not in layoutIds yields 0, which skips the switch and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is read before the switch, so any mapped layout whose root view lacks a tag
            // fails here with a RuntimeException rather than in a case.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact tag. For example,
            // R.layout.settings_activity_units_setting gives 9, and a root tagged
            // "layout/settings_activity_units_setting_0" then yields a
            // UnitsSettingActivityBindingImpl. Any other tag throws IllegalArgumentException
            // naming the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_CONCREATE_QUESTION_DISPLAY: {
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the comparison and reaches the throw.
                    if ("layout/settings_activity_concreate_question_display_0".equals(tag)) {
                        return new ConcreteQuestionDisplayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_concreate_question_display is invalid. Received: " + tag);
                }
                case  LAYOUT_FEEDBACK: {
                    if ("layout/settings_activity_feedback_refactor_0".equals(tag)) {
                        return new FeedbackRefactorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_feedback_refactor is invalid. Received: " + tag);
                }
                case  LAYOUT_FEEDBACK_SUCCESS: {
                    if ("layout/settings_activity_feedback_success_refactor_0".equals(tag)) {
                        return new FeedbackSuccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_feedback_success_refactor is invalid. Received: " + tag);
                }
                case  LAYOUT_FEEDBACK_TIP: {
                    if ("layout/settings_activity_feedback_tip_refactor_0".equals(tag)) {
                        return new FeedbackTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_feedback_tip_refactor is invalid. Received: " + tag);
                }
                case  LAYOUT_HELP_AND_FEEDBACK: {
                    if ("layout/settings_activity_help_and_feedback_refactor_0".equals(tag)) {
                        return new HelpAndFeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_help_and_feedback_refactor is invalid. Received: " + tag);
                }
                case  LAYOUT_MATCHEDQUESTIONLIST: {
                    if ("layout/settings_activity_matched_question_list_display_0".equals(tag)) {
                        return new MatchedQuestionListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_matched_question_list_display is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHQUESTION: {
                    if ("layout/settings_activity_search_question_0".equals(tag)) {
                        return new SearchQuestionActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_search_question is invalid. Received: " + tag);
                }
                case  LAYOUT_SYSTEMPERMISSIONS: {
                    if ("layout/settings_activity_system_permissions_0".equals(tag)) {
                        return new SystemPermissionsActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_system_permissions is invalid. Received: " + tag);
                }
                case  LAYOUT_UNITSSETTING: {
                    if ("layout/settings_activity_units_setting_0".equals(tag)) {
                        return new UnitsSettingActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_activity_units_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_SETTINGITEMSYSTEMPERMISSION: {
                    if ("layout/settings_item_setting_system_permission_0".equals(tag)) {
                        return new SettingItemSystemPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_item_setting_system_permission is invalid. Received: " + tag);
                }
            }
        }
        // With the table as filled, this is reached only for ids absent from layoutIds, since
        // every number 1 to 10 has a case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. For a mapped layout a missing tag throws,
            // while a present tag falls through the empty switch and returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reverse of the tag check in getDataBinder: "layout/settings_activity_search_question_0"
        // gives R.layout.settings_activity_search_question, and an unknown or null tag gives 0.
        Integer tmpVal = SettingsLayoutIds.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, so ids outside 0 to 8 give null; id 5,
        // for example, gives "questionViewModel".
        String tmpVal = SettingsBrIds.brIdNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 15 equals the number of mappers added below. The list starts with the androidx
        // base adapters mapper and includes the probe, resource and router_ mappers. Their own
        // collectDependencies lists name only mappers already present here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.nortevik.loghelper.DataBinderMapperImpl());
        result.add(new com.galdatec.compose.widget.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.common.config.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.databus.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.widget.DataBinderMapperImpl());
        result.add(new com.galdatec.probe.DataBinderMapperImpl());
        result.add(new com.galdatec.resource.DataBinderMapperImpl());
        result.add(new com.galdatec.router_.DataBinderMapperImpl());
        result.add(new com.melranix.common.framework.DataBinderMapperImpl());
        result.add(new com.melranix.common.storage.DataBinderMapperImpl());
        result.add(new com.melranix.compose.widget.DataBinderMapperImpl());
        result.add(new com.melranix.lib_common_router_api.DataBinderMapperImpl());
        result.add(new com.melranix.util.DataBinderMapperImpl());
        result.add(new com.melranix.widget.DataBinderMapperImpl());
        return result;
    }

    public static class SettingsLayoutIds {

        /**
         * Keys are the same ten strings the getDataBinder cases accept, so a tag that getLayoutId
         * resolves is also one that getDataBinder accepts for that layout. Both places must change
         * together.
         */
        public static final HashMap<String, Integer> layoutIdsByTag;

        static {
            layoutIdsByTag = new HashMap<String, Integer>(10);
            layoutIdsByTag.put("layout/settings_activity_concreate_question_display_0", R.layout.settings_activity_concreate_question_display);
            layoutIdsByTag.put("layout/settings_activity_feedback_refactor_0", R.layout.settings_activity_feedback_refactor);
            layoutIdsByTag.put("layout/settings_activity_feedback_success_refactor_0", R.layout.settings_activity_feedback_success_refactor);
            layoutIdsByTag.put("layout/settings_activity_feedback_tip_refactor_0", R.layout.settings_activity_feedback_tip_refactor);
            layoutIdsByTag.put("layout/settings_activity_help_and_feedback_refactor_0", R.layout.settings_activity_help_and_feedback_refactor);
            layoutIdsByTag.put("layout/settings_activity_matched_question_list_display_0", R.layout.settings_activity_matched_question_list_display);
            layoutIdsByTag.put("layout/settings_activity_search_question_0", R.layout.settings_activity_search_question);
            layoutIdsByTag.put("layout/settings_activity_system_permissions_0", R.layout.settings_activity_system_permissions);
            layoutIdsByTag.put("layout/settings_activity_units_setting_0", R.layout.settings_activity_units_setting);
            layoutIdsByTag.put("layout/settings_item_setting_system_permission_0", R.layout.settings_item_setting_system_permission);
        }
    }
    public static class SettingsBrIds {
        /**
         * Nine names for ids 0 to 8, in alphabetical order after "_all" at 0; capacity 9 matches
         * the entries.
         */
        public static final SparseArray<String> brIdNames;

        static {
            brIdNames = new SparseArray<String>(9);
            brIdNames.put(0, "_all");
            brIdNames.put(1, "categorySelectClick");
            brIdNames.put(2, "dateRangeView");
            brIdNames.put(3, "dateTabView");
            brIdNames.put(4, "purchaseSelectClick");
            brIdNames.put(5, "questionViewModel");
            brIdNames.put(6, "typeSelectClick");
            brIdNames.put(7, "unitsSettingViewModel");
            brIdNames.put(8, "viewModel");
        }
    }
}
