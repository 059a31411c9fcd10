/*
 * Maps each of 62 layout resource ids to the ViewDataBinding subclass built for it, and checks the
 * inflated root's tag before constructing anything. LAYOUT_INDEX_BY_RES_ID turns an R.layout id
 * into a local index from 1 to 62. getDataBinder then sends that index to one of two switch
 * methods, each holding at most fifty cases. A binding is constructed only when the root's tag
 * equals the exact string expected for that layout. LayoutTags does the reverse, from tag string
 * to R.layout id, and BrIds maps numeric binding-variable ids to names. collectDependencies lists
 * the mappers of other packages that are consulted alongside this one.
 */
package com.galdatec.pet.pet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.AssignDeviceActivityBindingImpl;
import app.databinding3.FeedingCalculatorIntroduceBindingImpl;
import app.databinding3.CustomTextBindingImpl;
import app.databinding3.DataChangeLabelBindingImpl;
import app.databinding3.VetExpandBindingImpl;
import app.databinding3.CalculatorReportActivityBindingImpl;
import app.databinding3.PetHomeBinding;
import app.databinding3.ChartLayeredBinding;
import app.databinding3.PetDataItemBinding;
import app.databinding3.AssignPetBinding;
import app.databinding3.PetReportBindingImpl;
import app.databinding3.PetItemTagBindingImpl;
import app.databinding3.PetItemIntakeSpeedBindingImpl;
import app.databinding3.PetItemVisitDividerBindingImpl;
import app.databinding3.AddPetBindingImpl;
import app.databinding3.TagActivityBindingImpl;
import app.databinding3.NoDataBinding;
import app.databinding3.SwitchItemBinding;
import app.databinding3.WeightChartBinding;
import app.databinding3.AddPetGuideBindingImpl;
import app.databinding3.VetAddOrEditActivityBinding;
import app.databinding3.PetWeightProgressBinding;
import app.databinding3.PetDailyGoalBinding;
import app.databinding3.TagSearchBinding;
import app.databinding3.AddTagDateBinding;
import app.databinding3.ActivityVetMainBindingImpl;
import app.databinding3.IncludeWeightRuleBindingImpl;
import app.databinding3.ItemHabitInfoBindingImpl;
import app.databinding3.ViewBrandItemBindingImpl;
import app.databinding3.BrandSelectBinding;
import app.databinding3.VisitAddOrEditBinding;
import app.databinding3.PetInfoBinding;
import app.databinding3.EditInputBinding;
import app.databinding3.DateSelectItemBinding;
import app.databinding3.DrinkingGoalBinding;
import app.databinding3.WeightChartBindingImpl;
import app.databinding3.EditNameBindingImpl;
import app.databinding3.PetItemBindingImpl;
import app.databinding3.DatePickerBindingImpl;
import app.databinding3.DrinkDetailChartBindingImpl;
import app.databinding3.WeightManualInputBindingImpl;
import app.databinding3.AddPetGuidePurposeItemBindingImpl;
import app.databinding3.PetBadgeInfoItemBindingImpl;
import app.databinding3.WeightGroupViewBindingImpl;
import app.databinding3.PetDrinkingGoalBindingImpl;
import app.databinding3.ActivityWeightRecordBindingImpl;
import app.databinding3.ItemAddPetGuideSpeciesBindingImpl;
import app.databinding3.ItemTagAddBindingImpl;
import app.databinding3.PetSummaryBindingImpl;
import app.databinding3.ActivityEditTagBindingImpl;
import app.databinding3.WeightRecordListActivityBindingImpl;
import app.databinding3.AddPetGuideSpeciesChildBindingImpl;
import app.databinding3.TagItemBindingImpl;
import app.databinding3.EditTrendsActivityBindingImpl;
import app.databinding3.RemindItemBindingImpl;
import app.databinding3.NameItemBindingImpl;
import app.databinding3.TagDetailBindingImpl;
import app.databinding3.FeedDetailChartBindingImpl;
import app.databinding3.CaloriesBannerBindingImpl;
import app.databinding3.PetItemChartDataBindingImpl;
import app.databinding3.PetItemTagTextBindingImpl;
import app.databinding3.PetActivityFeedingCalculatorFoodBindingImpl;

/**
 * Holds no instance state beyond the static tables. Those are filled once in static blocks when
 * the class loads, and the methods here only read them, so any instance serves any lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout indexes. Each value from 1 to 62 appears exactly once. Values follow the order
     * of the static puts below, which are sorted by layout file name, not the order of these
     * declarations. For example, LAYOUT_ALERT_ITEM is 25 although it is declared sixth.
     */
    public static final int LAYOUT_ACT_ASSIGIN_DEVICE = 1;
    public static final int LAYOUT_ACT_ASSIGIN_PET = 2;
    public static final int LAYOUT_ADD_OR_EDIT_PET = 3;
    public static final int LAYOUT_ADD_PET_GUIDE = 4;
    public static final int LAYOUT_ADD_TAG = 5;
    /**
     * The value 25 is what the pet_alert_item put and the bare "case 25" in
     * createFirstGroupBinding depend on. Changing it here alone would leave the case unmatched by
     * name.
     */
    public static final int LAYOUT_ALERT_ITEM = 25;
    public static final int LAYOUT_BRAND_SELECT = 6;
    public static final int LAYOUT_CUSTOM_DRINKING_GOAL = 7;
    public static final int LAYOUT_CUSTOM_RECYCLEVIEW = 26;
    public static final int LAYOUT_CUSTOM_TEXT = 27;
    public static final int LAYOUT_DRINKING_GOAL = 9;
    public static final int LAYOUT_DRINK_DETAIL_CHART = 8;
    public static final int LAYOUT_EDIT_TAG = 10;
    public static final int LAYOUT_EDIT_TRENDS = 11;
    public static final int LAYOUT_FEEDING_CALCULATOR_FOOD = 13;
    public static final int LAYOUT_FEEDING_CALCULATOR_INTRODUCE = 14;
    /**
     * Indexes 15 to 24, and 25 above, appear as bare numbers in createFirstGroupBinding rather
     * than by these names. The constant, the static put and the case literal must all keep the
     * same value.
     */
    public static final int LAYOUT_FEEDING_CALCULATOR_REPORT = 15;
    /**
     * Declared after 13 to 15, but 12 is correct for its sort position. "feed_detail" sorts before
     * "feeding" because '_' precedes 'i'.
     */
    public static final int LAYOUT_FEED_DETAIL_CHART = 12;
    public static final int LAYOUT_FMG_HOME = 28;
    public static final int LAYOUT_INCLUDE_HOME_VET = 29;
    public static final int LAYOUT_INCLUDE_NO_PET_VIEW = 30;
    public static final int LAYOUT_INCLUDE_WEIGHT_NOGOAL = 31;
    public static final int LAYOUT_INCLUDE_WEIGHT_RULE = 32;
    public static final int LAYOUT_ITEM_ADD_PET_GUIDE_MORE_DETAILS = 33;
    public static final int LAYOUT_ITEM_ADD_PET_GUIDE_NAMES = 34;
    public static final int LAYOUT_ITEM_ADD_PET_GUIDE_PURPOSE = 35;
    public static final int LAYOUT_ITEM_ADD_PET_GUIDE_SPECIES = 36;
    public static final int LAYOUT_ITEM_ADD_PET_GUIDE_SPECIES_CHILD = 37;
    public static final int LAYOUT_ITEM_CALCULATOR_REPORT_INFO = 38;
    public static final int LAYOUT_ITEM_CHART_DATA = 39;
    public static final int LAYOUT_ITEM_DATA_CHANGE_LABEL = 40;
    public static final int LAYOUT_ITEM_DATA_GRAPHS_CHART = 41;
    public static final int LAYOUT_ITEM_DATA_SPEED_GRAPHS_CHART = 42;
    public static final int LAYOUT_ITEM_EDIT_TRENDS_SORT = 43;
    public static final int LAYOUT_ITEM_GOAL_CARD = 44;
    /**
     * Indexes 45 and 48 are the only layouts whose bindings are constructed from a View array.
     * They are also the only cases the View[] overload of getDataBinder accepts.
     */
    public static final int LAYOUT_ITEM_HABIT_INFO = 45;
    public static final int LAYOUT_ITEM_INPUT_BOX = 46;
    public static final int LAYOUT_ITEM_LIST_01 = 47;
    public static final int LAYOUT_ITEM_PET_BADE_INFO = 48;
    public static final int LAYOUT_ITEM_TAG = 49;
    /**
     * 50 is the highest index handled by createFirstGroupBinding, since (50 - 1) / 50 = 0.
     */
    public static final int LAYOUT_ITEM_TAG_ADD = 50;
    /**
     * 51 is the first index routed to createSecondGroupBinding, since (51 - 1) / 50 = 1.
     */
    public static final int LAYOUT_ITEM_TAG_DETAIL = 51;
    public static final int LAYOUT_ITEM_TAG_TEXT = 52;
    public static final int LAYOUT_ITEM_VET_EXPAND = 53;
    public static final int LAYOUT_ITEM_VISIT = 54;
    public static final int LAYOUT_ITEM_VISIT_DIVIDER = 55;
    public static final int LAYOUT_ITEM_WEIGHT_DATA_GRAPHS_CHART = 56;
    public static final int LAYOUT_PET_REPORT = 16;
    public static final int LAYOUT_TAG = 17;
    public static final int LAYOUT_VET_ADD_OR_EDIT = 18;
    public static final int LAYOUT_VET_MAIN = 19;
    public static final int LAYOUT_VIEW_ADD_TAG = 57;
    public static final int LAYOUT_VIEW_BRAND_ITEM = 58;
    public static final int LAYOUT_VIEW_DATE = 59;
    public static final int LAYOUT_VIEW_PICKER_DATE = 60;
    public static final int LAYOUT_VIEW_WEIGHT_GROUP = 61;
    public static final int LAYOUT_VIEW_WEIGHT_ITEM = 62;
    public static final int LAYOUT_VISIT_ADD_OR_EDIT = 20;
    public static final int LAYOUT_WEIGHT_MANAGE = 21;
    public static final int LAYOUT_WEIGHT_MANUAL_INPUT = 22;
    public static final int LAYOUT_WEIGHT_RECORD = 23;
    public static final int LAYOUT_WEIGHT_RECORDLIST = 24;
    /**
     * Keys are R.layout resource ids, which are large integers, and values are the small indexes.
     * SparseIntArray.get returns 0 for a missing key. That is why indexes start at 1 and why
     * callers treat 0 or less as a layout not listed here. The capacity 62 equals the number of
     * puts.
     */
    public static final SparseIntArray LAYOUT_INDEX_BY_RES_ID = new SparseIntArray(62);

    static {
        // The index is written as a literal rather than the matching constant. If a constant is
        // renumbered without updating its put, the lookup lands on a different case, or on none
        // and returns null.
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_act_assigin_device, 1);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_act_assigin_pet, 2);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_add_or_edit_pet, 3);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_add_pet_guide, 4);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_add_tag, 5);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_brand_select, 6);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_custom_drinking_goal, 7);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_drink_detail_chart, 8);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_drinking_goal, 9);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_edit_tag, 10);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_edit_trends, 11);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_feed_detail_chart, 12);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_feeding_calculator_food, 13);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_feeding_calculator_introduce, 14);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_feeding_calculator_report, 15);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_pet_report, 16);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_tag, 17);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_vet_add_or_edit, 18);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_vet_main, 19);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_visit_add_or_edit, 20);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_weight_manage, 21);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_weight_manual_input, 22);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_weight_record, 23);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_activity_weight_recordlist, 24);
        // From here on, the puts cover layouts not prefixed pet_activity_. They continue the same
        // file-name order, so each index equals the entry's position in this block.
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_alert_item, 25);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_custom_recycleview, 26);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_custom_text, 27);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_fmg_home, 28);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_include_home_vet, 29);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_include_no_pet_view, 30);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_include_weight_nogoal, 31);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_include_weight_rule, 32);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_add_pet_guide_more_details, 33);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_add_pet_guide_names, 34);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_add_pet_guide_purpose, 35);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_add_pet_guide_species, 36);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_add_pet_guide_species_child, 37);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_calculator_report_info, 38);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_chart_data, 39);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_data_change_label, 40);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_data_graphs_chart, 41);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_data_speed_graphs_chart, 42);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_edit_trends_sort, 43);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_goal_card, 44);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_habit_info, 45);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_input_box, 46);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_list_01, 47);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_pet_bade_info, 48);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_tag, 49);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_tag_add, 50);
        // The first entry whose index exceeds 50. It and every later entry are dispatched to
        // createSecondGroupBinding.
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_tag_detail, 51);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_tag_text, 52);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_vet_expand, 53);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_visit, 54);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_visit_divider, 55);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_item_weight_data_graphs_chart, 56);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_view_add_tag, 57);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_view_brand_item, 58);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_view_date, 59);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_view_picker_date, 60);
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_view_weight_group, 61);
        // 62 is the largest index stored, and (62 - 1) / 50 = 1. So for any id in this table,
        // getDataBinder's default branch is never taken.
        LAYOUT_INDEX_BY_RES_ID.put(R.layout.pet_view_weight_item, 62);
    }

    /**
     * Builds the binding for a single inflated root view. It returns null when layoutId is not in
     * this table. For a listed layout it throws RuntimeException on a missing tag, and the group
     * method throws IllegalArgumentException when the tag does not match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        // An unlisted id yields 0 here, which fails the positive check that follows.
        int localizedLayoutId = LAYOUT_INDEX_BY_RES_ID.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag comes from the root view passed in. Comparing it with the layout's expected
            // string, inside the group method, rejects a view whose tag names a different layout.
            Object tag = view.getTag();
            if (tag == null) {
                // A listed layout whose root has no tag cannot be checked. It fails at once
                // instead of returning null, which would be indistinguishable from an unlisted
                // layout.
                throw new RuntimeException("view must have a tag");
            }
            // Splits indexes into blocks of fifty: 1 to 50 give 0 and 51 to 100 give 1. For
            // example, index 45 gives 44 / 50 = 0 and index 57 gives 56 / 50 = 1. Subtracting 1
            // first keeps 50 in the first block, since 50 / 50 alone would give 1.
            switch ((localizedLayoutId - 1) / 50) {
                case 0:
                    return createFirstGroupBinding(mapperComponent, view, localizedLayoutId, tag);
                case 1:
                    return createSecondGroupBinding(mapperComponent, view, localizedLayoutId, tag);
                // Only reachable for an index above 100, which LAYOUT_INDEX_BY_RES_ID never holds.
                default:
                    return null;
            }
        }
        // Reached when the SparseIntArray lookup found nothing, that is, the id is not one of the
        // 62 layouts.
        return null;
    }

    /**
     * Variant taking several root views for one layout. Only indexes 45 and 48 build a binding
     * here. Every other listed layout returns null from this overload, even though the single-view
     * overload handles it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
        // Guards the views[0] access below. A null or empty array returns null instead of
        // throwing.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_INDEX_BY_RES_ID.get(layoutId);
        // Every stored index is between 1 and 62, so the only non-positive result is the 0
        // returned for an unlisted id.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Only the first view's tag is read and checked. Tags on the remaining views are not
        // examined.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Switches on the full index with no fifty-per-block split, because just two cases exist.
        switch (localizedLayoutId) {
            case LAYOUT_ITEM_HABIT_INFO /* 45 */:
                // The whole array, not only the first view, is passed to the constructor.
                if ("layout/pet_item_habit_info_0".equals(tag)) {
                    return new ItemHabitInfoBindingImpl(mapperComponent, views);
                }
                // Same tag string and exception text as the index 45 case in
                // createFirstGroupBinding. A tag rejected by one overload is rejected by the
                // other.
                throw new IllegalArgumentException("The tag for pet_item_habit_info is invalid. Received: " + tag);
            case LAYOUT_ITEM_PET_BADE_INFO /* 48 */:
                if ("layout/pet_item_pet_bade_info_0".equals(tag)) {
                    return new PetBadgeInfoItemBindingImpl(mapperComponent, views);
                }
                throw new IllegalArgumentException("The tag for pet_item_pet_bade_info is invalid. Received: " + tag);
            // Every listed layout other than 45 and 48 ends up here, along with any index this
            // overload does not know.
            default:
                return null;
        }
    }

    /**
     * Handles indexes 1 to 50, each case with the same shape. It compares the tag to the layout's
     * exact string and constructs the binding on a match. Otherwise it throws
     * IllegalArgumentException naming the layout and the received tag. Because equals is called on
     * the literal, a null tag reaches the throw rather than a NullPointerException. Called
     * directly, though, the method skips getDataBinder's earlier null check.
     */
    public final ViewDataBinding createFirstGroupBinding(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case LAYOUT_ACT_ASSIGIN_DEVICE /* 1 */:
                if ("layout/pet_activity_act_assigin_device_0".equals(tag)) {
                    return new AssignDeviceActivityBindingImpl(mapperComponent, view);
                }
                // The message includes the received tag, so a mismatch shows which tag string the
                // root actually carried.
                throw new IllegalArgumentException("The tag for pet_activity_act_assigin_device is invalid. Received: " + tag);
            case LAYOUT_ACT_ASSIGIN_PET /* 2 */:
                if ("layout/pet_activity_act_assigin_pet_0".equals(tag)) {
                    return new AssignPetBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_act_assigin_pet is invalid. Received: " + tag);
            case LAYOUT_ADD_OR_EDIT_PET /* 3 */:
                if ("layout/pet_activity_add_or_edit_pet_0".equals(tag)) {
                    return new AddPetBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_add_or_edit_pet is invalid. Received: " + tag);
            case LAYOUT_ADD_PET_GUIDE /* 4 */:
                if ("layout/pet_activity_add_pet_guide_0".equals(tag)) {
                    return new AddPetGuideBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_add_pet_guide is invalid. Received: " + tag);
            case LAYOUT_ADD_TAG /* 5 */:
                if ("layout/pet_activity_add_tag_0".equals(tag)) {
                    return new AddTagDateBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_add_tag is invalid. Received: " + tag);
            case LAYOUT_BRAND_SELECT /* 6 */:
                if ("layout/pet_activity_brand_select_0".equals(tag)) {
                    return new BrandSelectBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_brand_select is invalid. Received: " + tag);
            case LAYOUT_CUSTOM_DRINKING_GOAL /* 7 */:
                if ("layout/pet_activity_custom_drinking_goal_0".equals(tag)) {
                    return new DrinkingGoalBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_custom_drinking_goal is invalid. Received: " + tag);
            case LAYOUT_DRINK_DETAIL_CHART /* 8 */:
                if ("layout/pet_activity_drink_detail_chart_0".equals(tag)) {
                    return new DrinkDetailChartBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_drink_detail_chart is invalid. Received: " + tag);
            case LAYOUT_DRINKING_GOAL /* 9 */:
                if ("layout/pet_activity_drinking_goal_0".equals(tag)) {
                    return new PetDrinkingGoalBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_drinking_goal is invalid. Received: " + tag);
            case LAYOUT_EDIT_TAG /* 10 */:
                if ("layout/pet_activity_edit_tag_0".equals(tag)) {
                    return new ActivityEditTagBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_edit_tag is invalid. Received: " + tag);
            case LAYOUT_EDIT_TRENDS /* 11 */:
                if ("layout/pet_activity_edit_trends_0".equals(tag)) {
                    return new EditTrendsActivityBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_edit_trends is invalid. Received: " + tag);
            case LAYOUT_FEED_DETAIL_CHART /* 12 */:
                if ("layout/pet_activity_feed_detail_chart_0".equals(tag)) {
                    return new FeedDetailChartBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_feed_detail_chart is invalid. Received: " + tag);
            case LAYOUT_FEEDING_CALCULATOR_FOOD /* 13 */:
                if ("layout/pet_activity_feeding_calculator_food_0".equals(tag)) {
                    return new PetActivityFeedingCalculatorFoodBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_feeding_calculator_food is invalid. Received: " + tag);
            case LAYOUT_FEEDING_CALCULATOR_INTRODUCE /* 14 */:
                if ("layout/pet_activity_feeding_calculator_introduce_0".equals(tag)) {
                    return new FeedingCalculatorIntroduceBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_feeding_calculator_introduce is invalid. Received: " + tag);
            // Cases 15 through 25 are bare numbers. They correspond in order to
            // LAYOUT_FEEDING_CALCULATOR_REPORT, LAYOUT_PET_REPORT, LAYOUT_TAG,
            // LAYOUT_VET_ADD_OR_EDIT, LAYOUT_VET_MAIN, LAYOUT_VISIT_ADD_OR_EDIT,
            // LAYOUT_WEIGHT_MANAGE, LAYOUT_WEIGHT_MANUAL_INPUT, LAYOUT_WEIGHT_RECORD,
            // LAYOUT_WEIGHT_RECORDLIST and LAYOUT_ALERT_ITEM.
            case 15:
                if ("layout/pet_activity_feeding_calculator_report_0".equals(tag)) {
                    return new CalculatorReportActivityBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_feeding_calculator_report is invalid. Received: " + tag);
            case 16:
                if ("layout/pet_activity_pet_report_0".equals(tag)) {
                    return new PetReportBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_pet_report is invalid. Received: " + tag);
            case 17:
                if ("layout/pet_activity_tag_0".equals(tag)) {
                    return new TagActivityBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_tag is invalid. Received: " + tag);
            case 18:
                if ("layout/pet_activity_vet_add_or_edit_0".equals(tag)) {
                    return new VetAddOrEditActivityBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_vet_add_or_edit is invalid. Received: " + tag);
            case 19:
                if ("layout/pet_activity_vet_main_0".equals(tag)) {
                    return new ActivityVetMainBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_vet_main is invalid. Received: " + tag);
            case 20:
                if ("layout/pet_activity_visit_add_or_edit_0".equals(tag)) {
                    return new VisitAddOrEditBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_visit_add_or_edit is invalid. Received: " + tag);
            case 21:
                if ("layout/pet_activity_weight_manage_0".equals(tag)) {
                    // Index 21 builds WeightChartBindingImpl, while index 56 in the second group
                    // builds WeightChartBinding. They are separate classes, so editing one case
                    // does not change the other.
                    return new WeightChartBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_weight_manage is invalid. Received: " + tag);
            case 22:
                if ("layout/pet_activity_weight_manual_input_0".equals(tag)) {
                    return new WeightManualInputBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_weight_manual_input is invalid. Received: " + tag);
            case 23:
                if ("layout/pet_activity_weight_record_0".equals(tag)) {
                    return new ActivityWeightRecordBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_weight_record is invalid. Received: " + tag);
            case 24:
                if ("layout/pet_activity_weight_recordlist_0".equals(tag)) {
                    return new WeightRecordListActivityBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_activity_weight_recordlist is invalid. Received: " + tag);
            case 25:
                if ("layout/pet_alert_item_0".equals(tag)) {
                    return new RemindItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_alert_item is invalid. Received: " + tag);
            case LAYOUT_CUSTOM_RECYCLEVIEW /* 26 */:
                if ("layout/pet_custom_recycleview_0".equals(tag)) {
                    return new CaloriesBannerBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_custom_recycleview is invalid. Received: " + tag);
            case LAYOUT_CUSTOM_TEXT /* 27 */:
                if ("layout/pet_custom_text_0".equals(tag)) {
                    return new CustomTextBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_custom_text is invalid. Received: " + tag);
            case LAYOUT_FMG_HOME /* 28 */:
                if ("layout/pet_fmg_home_0".equals(tag)) {
                    return new PetHomeBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_fmg_home is invalid. Received: " + tag);
            case LAYOUT_INCLUDE_HOME_VET /* 29 */:
                if ("layout/pet_include_home_vet_0".equals(tag)) {
                    return new PetItemTagBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_include_home_vet is invalid. Received: " + tag);
            case LAYOUT_INCLUDE_NO_PET_VIEW /* 30 */:
                if ("layout/pet_include_no_pet_view_0".equals(tag)) {
                    return new NoDataBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_include_no_pet_view is invalid. Received: " + tag);
            case LAYOUT_INCLUDE_WEIGHT_NOGOAL /* 31 */:
                if ("layout/pet_include_weight_nogoal_0".equals(tag)) {
                    return new PetWeightProgressBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_include_weight_nogoal is invalid. Received: " + tag);
            case LAYOUT_INCLUDE_WEIGHT_RULE /* 32 */:
                if ("layout/pet_include_weight_rule_0".equals(tag)) {
                    return new IncludeWeightRuleBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_include_weight_rule is invalid. Received: " + tag);
            case LAYOUT_ITEM_ADD_PET_GUIDE_MORE_DETAILS /* 33 */:
                if ("layout/pet_item_add_pet_guide_more_details_0".equals(tag)) {
                    return new PetInfoBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_add_pet_guide_more_details is invalid. Received: " + tag);
            case LAYOUT_ITEM_ADD_PET_GUIDE_NAMES /* 34 */:
                if ("layout/pet_item_add_pet_guide_names_0".equals(tag)) {
                    return new EditNameBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_add_pet_guide_names is invalid. Received: " + tag);
            case LAYOUT_ITEM_ADD_PET_GUIDE_PURPOSE /* 35 */:
                if ("layout/pet_item_add_pet_guide_purpose_0".equals(tag)) {
                    return new AddPetGuidePurposeItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_add_pet_guide_purpose is invalid. Received: " + tag);
            case LAYOUT_ITEM_ADD_PET_GUIDE_SPECIES /* 36 */:
                if ("layout/pet_item_add_pet_guide_species_0".equals(tag)) {
                    return new ItemAddPetGuideSpeciesBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_add_pet_guide_species is invalid. Received: " + tag);
            case LAYOUT_ITEM_ADD_PET_GUIDE_SPECIES_CHILD /* 37 */:
                if ("layout/pet_item_add_pet_guide_species_child_0".equals(tag)) {
                    return new AddPetGuideSpeciesChildBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_add_pet_guide_species_child is invalid. Received: " + tag);
            case LAYOUT_ITEM_CALCULATOR_REPORT_INFO /* 38 */:
                if ("layout/pet_item_calculator_report_info_0".equals(tag)) {
                    return new NameItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_calculator_report_info is invalid. Received: " + tag);
            case LAYOUT_ITEM_CHART_DATA /* 39 */:
                if ("layout/pet_item_chart_data_0".equals(tag)) {
                    return new PetItemChartDataBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_chart_data is invalid. Received: " + tag);
            case LAYOUT_ITEM_DATA_CHANGE_LABEL /* 40 */:
                if ("layout/pet_item_data_change_label_0".equals(tag)) {
                    return new DataChangeLabelBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_data_change_label is invalid. Received: " + tag);
            case LAYOUT_ITEM_DATA_GRAPHS_CHART /* 41 */:
                if ("layout/pet_item_data_graphs_chart_0".equals(tag)) {
                    return new ChartLayeredBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_data_graphs_chart is invalid. Received: " + tag);
            case LAYOUT_ITEM_DATA_SPEED_GRAPHS_CHART /* 42 */:
                if ("layout/pet_item_data_speed_graphs_chart_0".equals(tag)) {
                    return new PetItemIntakeSpeedBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_data_speed_graphs_chart is invalid. Received: " + tag);
            case LAYOUT_ITEM_EDIT_TRENDS_SORT /* 43 */:
                if ("layout/pet_item_edit_trends_sort_0".equals(tag)) {
                    return new SwitchItemBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_edit_trends_sort is invalid. Received: " + tag);
            case LAYOUT_ITEM_GOAL_CARD /* 44 */:
                if ("layout/pet_item_goal_card_0".equals(tag)) {
                    return new PetDailyGoalBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_goal_card is invalid. Received: " + tag);
            case LAYOUT_ITEM_HABIT_INFO /* 45 */:
                if ("layout/pet_item_habit_info_0".equals(tag)) {
                    // The single-view path reaches this multi-root binding by wrapping the view in
                    // a one-element array. So pet_item_habit_info binds through either overload
                    // after the same tag check.
                    return new ItemHabitInfoBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for pet_item_habit_info is invalid. Received: " + tag);
            case LAYOUT_ITEM_INPUT_BOX /* 46 */:
                if ("layout/pet_item_input_box_0".equals(tag)) {
                    return new EditInputBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_input_box is invalid. Received: " + tag);
            case LAYOUT_ITEM_LIST_01 /* 47 */:
                if ("layout/pet_item_list_01_0".equals(tag)) {
                    return new PetItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_list_01 is invalid. Received: " + tag);
            case LAYOUT_ITEM_PET_BADE_INFO /* 48 */:
                if ("layout/pet_item_pet_bade_info_0".equals(tag)) {
                    // Same one-element wrapping as index 45. The View[] overload passes the
                    // caller's full array to this constructor instead.
                    return new PetBadgeInfoItemBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for pet_item_pet_bade_info is invalid. Received: " + tag);
            case LAYOUT_ITEM_TAG /* 49 */:
                if ("layout/pet_item_tag_0".equals(tag)) {
                    return new TagItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_tag is invalid. Received: " + tag);
            // Last case of this group. A case numbered above 50 added here would never be reached
            // from getDataBinder, which sends such indexes to createSecondGroupBinding.
            case LAYOUT_ITEM_TAG_ADD /* 50 */:
                if ("layout/pet_item_tag_add_0".equals(tag)) {
                    return new ItemTagAddBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_tag_add is invalid. Received: " + tag);
            // Returns null for any index not listed, including 51 and above when this method is
            // called directly.
            default:
                return null;
        }
    }

    /**
     * Handles indexes 51 to 62 with the same match-then-construct-or-throw pattern as the first
     * group. A new layout numbered 63 to 100 needs a case here, a constant, a put in
     * LAYOUT_INDEX_BY_RES_ID and an entry in LayoutTags.
     */
    public final ViewDataBinding createSecondGroupBinding(DataBindingComponent mapperComponent, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case LAYOUT_ITEM_TAG_DETAIL /* 51 */:
                if ("layout/pet_item_tag_detail_0".equals(tag)) {
                    return new TagDetailBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_tag_detail is invalid. Received: " + tag);
            case LAYOUT_ITEM_TAG_TEXT /* 52 */:
                if ("layout/pet_item_tag_text_0".equals(tag)) {
                    return new PetItemTagTextBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_tag_text is invalid. Received: " + tag);
            case LAYOUT_ITEM_VET_EXPAND /* 53 */:
                if ("layout/pet_item_vet_expand_0".equals(tag)) {
                    return new VetExpandBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_vet_expand is invalid. Received: " + tag);
            case LAYOUT_ITEM_VISIT /* 54 */:
                if ("layout/pet_item_visit_0".equals(tag)) {
                    return new PetDataItemBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_visit is invalid. Received: " + tag);
            case LAYOUT_ITEM_VISIT_DIVIDER /* 55 */:
                if ("layout/pet_item_visit_divider_0".equals(tag)) {
                    return new PetItemVisitDividerBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_visit_divider is invalid. Received: " + tag);
            case LAYOUT_ITEM_WEIGHT_DATA_GRAPHS_CHART /* 56 */:
                if ("layout/pet_item_weight_data_graphs_chart_0".equals(tag)) {
                    return new WeightChartBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_item_weight_data_graphs_chart is invalid. Received: " + tag);
            case LAYOUT_VIEW_ADD_TAG /* 57 */:
                if ("layout/pet_view_add_tag_0".equals(tag)) {
                    return new TagSearchBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_view_add_tag is invalid. Received: " + tag);
            case LAYOUT_VIEW_BRAND_ITEM /* 58 */:
                if ("layout/pet_view_brand_item_0".equals(tag)) {
                    return new ViewBrandItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_view_brand_item is invalid. Received: " + tag);
            case LAYOUT_VIEW_DATE /* 59 */:
                if ("layout/pet_view_date_0".equals(tag)) {
                    return new DateSelectItemBinding(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_view_date is invalid. Received: " + tag);
            case LAYOUT_VIEW_PICKER_DATE /* 60 */:
                if ("layout/pet_view_picker_date_0".equals(tag)) {
                    return new DatePickerBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_view_picker_date is invalid. Received: " + tag);
            case LAYOUT_VIEW_WEIGHT_GROUP /* 61 */:
                if ("layout/pet_view_weight_group_0".equals(tag)) {
                    return new WeightGroupViewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_view_weight_group is invalid. Received: " + tag);
            // 62 is the highest index the table produces, so this is the last reachable case.
            case LAYOUT_VIEW_WEIGHT_ITEM /* 62 */:
                if ("layout/pet_view_weight_item_0".equals(tag)) {
                    return new PetSummaryBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for pet_view_weight_item is invalid. Received: " + tag);
            // Reached for indexes 1 to 50 if this method is called directly, since none of them
            // are listed here.
            default:
                return null;
        }
    }

    /**
     * Reverse lookup from a root's tag string to its R.layout id through LayoutTags. It returns 0
     * for a null tag or a tag not in the map, the same "not listed here" value that
     * LAYOUT_INDEX_BY_RES_ID gives for unknown ids.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Because || short-circuits, the map lookup and assignment run only for a non-null tag. A
        // missing key leaves tmpVal null and also returns 0.
        if (tag == null || (tmpVal = LayoutTags.tagToLayoutId.get(tag)) == null) {
            return 0;
        }
        // Auto-unboxing here only ever sees a non-null Integer, so it cannot throw
        // NullPointerException. For example, "layout/pet_item_tag_0" returns
        // R.layout.pet_item_tag.
        return tmpVal;
    }

    /**
     * Looks up the variable name for a binding id in BrIds. SparseArray.get returns null for ids
     * outside 0 to 28. For example, 16 returns "petHomeViewModel" and 29 returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrIds.brIdToName.get(localId);
    }

    /**
     * Builds a fresh list with thirteen fresh mapper instances on every call. These are the
     * androidx base-adapters mapper and one mapper from each of twelve other packages. The list
     * order is the order of the adds, and the capacity 13 equals their count.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(13);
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
     * Names for numeric binding-variable ids, read only through convertBrIdToString. Ids run from
     * 0 to 28 without gaps, one name each, which matches the capacity 29.
     */
    public static class BrIds {
        public static final SparseArray<String> brIdToName = new SparseArray<>(29);

        static {
            // Id 0 is "_all", the name the data binding library uses for the id that stands for
            // every property.
            brIdToName.put(0, "_all");
            // Ids 1 to 28 follow case-sensitive sorted order of the names, so an id is the name's
            // position in that order. That is why "viewModel" sits between "vetMainViewModel" and
            // "visitAddOrEditViewModel".
            brIdToName.put(1, "addPetGuideViewModel");
            brIdToName.put(2, "addTagViewModel");
            brIdToName.put(3, "amountDateClickListener");
            brIdToName.put(4, "assignViewModel");
            brIdToName.put(5, "customDrinkingGoalViewModel");
            brIdToName.put(6, "dateClickListener");
            brIdToName.put(7, "dateRangeView");
            brIdToName.put(8, "dateTabView");
            brIdToName.put(9, "deviceViewModel");
            brIdToName.put(10, "drinkDetailChartViewModel");
            brIdToName.put(11, "editTagViewModel");
            brIdToName.put(12, "editTrendsViewModel");
            brIdToName.put(13, "feedDetailChartVm");
            brIdToName.put(14, "frequencyDateClickListener");
            brIdToName.put(15, "petDrinkingGoalViewModel");
            brIdToName.put(16, "petHomeViewModel");
            brIdToName.put(17, "petInfoCollectViewModel");
            brIdToName.put(18, "petReportViewModel");
            brIdToName.put(19, "petWeightManageViewModel");
            brIdToName.put(20, "speedDateClickListener");
            brIdToName.put(21, "tagViewModel");
            brIdToName.put(22, "vetAddOrEditViewModel");
            brIdToName.put(23, "vetMainViewModel");
            brIdToName.put(24, "viewModel");
            brIdToName.put(25, "visitAddOrEditViewModel");
            // "weighManualInputViewModel" (26) and "weightManualInputViewModel" (28) are distinct
            // names with distinct ids. Looking up one id never returns the other name.
            brIdToName.put(26, "weighManualInputViewModel");
            brIdToName.put(27, "weighRecordViewModel");
            brIdToName.put(28, "weightManualInputViewModel");
        }
    }

    /**
     * Each key is exactly the string a switch case compares the tag against. Each value is the
     * R.layout id that LAYOUT_INDEX_BY_RES_ID maps to that same layout's index. A tag accepted by
     * a case but missing here makes getLayoutId return 0 for it.
     */
    public static class LayoutTags {
        /**
         * A round trip goes from tag through this map, then through LAYOUT_INDEX_BY_RES_ID, to the
         * case whose string equals the tag. For example, "layout/pet_item_tag_0" goes to
         * R.layout.pet_item_tag, then to 49, then to TagItemBindingImpl.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(62);

        static {
            // Entries follow the same order as the puts into LAYOUT_INDEX_BY_RES_ID, so the nth
            // entry here and the nth put there describe the same layout.
            tagToLayoutId.put("layout/pet_activity_act_assigin_device_0", R.layout.pet_activity_act_assigin_device);
            tagToLayoutId.put("layout/pet_activity_act_assigin_pet_0", R.layout.pet_activity_act_assigin_pet);
            tagToLayoutId.put("layout/pet_activity_add_or_edit_pet_0", R.layout.pet_activity_add_or_edit_pet);
            tagToLayoutId.put("layout/pet_activity_add_pet_guide_0", R.layout.pet_activity_add_pet_guide);
            tagToLayoutId.put("layout/pet_activity_add_tag_0", R.layout.pet_activity_add_tag);
            tagToLayoutId.put("layout/pet_activity_brand_select_0", R.layout.pet_activity_brand_select);
            tagToLayoutId.put("layout/pet_activity_custom_drinking_goal_0", R.layout.pet_activity_custom_drinking_goal);
            tagToLayoutId.put("layout/pet_activity_drink_detail_chart_0", R.layout.pet_activity_drink_detail_chart);
            tagToLayoutId.put("layout/pet_activity_drinking_goal_0", R.layout.pet_activity_drinking_goal);
            tagToLayoutId.put("layout/pet_activity_edit_tag_0", R.layout.pet_activity_edit_tag);
            tagToLayoutId.put("layout/pet_activity_edit_trends_0", R.layout.pet_activity_edit_trends);
            tagToLayoutId.put("layout/pet_activity_feed_detail_chart_0", R.layout.pet_activity_feed_detail_chart);
            tagToLayoutId.put("layout/pet_activity_feeding_calculator_food_0", R.layout.pet_activity_feeding_calculator_food);
            tagToLayoutId.put("layout/pet_activity_feeding_calculator_introduce_0", R.layout.pet_activity_feeding_calculator_introduce);
            tagToLayoutId.put("layout/pet_activity_feeding_calculator_report_0", R.layout.pet_activity_feeding_calculator_report);
            tagToLayoutId.put("layout/pet_activity_pet_report_0", R.layout.pet_activity_pet_report);
            tagToLayoutId.put("layout/pet_activity_tag_0", R.layout.pet_activity_tag);
            tagToLayoutId.put("layout/pet_activity_vet_add_or_edit_0", R.layout.pet_activity_vet_add_or_edit);
            tagToLayoutId.put("layout/pet_activity_vet_main_0", R.layout.pet_activity_vet_main);
            tagToLayoutId.put("layout/pet_activity_visit_add_or_edit_0", R.layout.pet_activity_visit_add_or_edit);
            tagToLayoutId.put("layout/pet_activity_weight_manage_0", R.layout.pet_activity_weight_manage);
            tagToLayoutId.put("layout/pet_activity_weight_manual_input_0", R.layout.pet_activity_weight_manual_input);
            tagToLayoutId.put("layout/pet_activity_weight_record_0", R.layout.pet_activity_weight_record);
            tagToLayoutId.put("layout/pet_activity_weight_recordlist_0", R.layout.pet_activity_weight_recordlist);
            tagToLayoutId.put("layout/pet_alert_item_0", R.layout.pet_alert_item);
            tagToLayoutId.put("layout/pet_custom_recycleview_0", R.layout.pet_custom_recycleview);
            tagToLayoutId.put("layout/pet_custom_text_0", R.layout.pet_custom_text);
            tagToLayoutId.put("layout/pet_fmg_home_0", R.layout.pet_fmg_home);
            tagToLayoutId.put("layout/pet_include_home_vet_0", R.layout.pet_include_home_vet);
            tagToLayoutId.put("layout/pet_include_no_pet_view_0", R.layout.pet_include_no_pet_view);
            tagToLayoutId.put("layout/pet_include_weight_nogoal_0", R.layout.pet_include_weight_nogoal);
            tagToLayoutId.put("layout/pet_include_weight_rule_0", R.layout.pet_include_weight_rule);
            tagToLayoutId.put("layout/pet_item_add_pet_guide_more_details_0", R.layout.pet_item_add_pet_guide_more_details);
            tagToLayoutId.put("layout/pet_item_add_pet_guide_names_0", R.layout.pet_item_add_pet_guide_names);
            tagToLayoutId.put("layout/pet_item_add_pet_guide_purpose_0", R.layout.pet_item_add_pet_guide_purpose);
            tagToLayoutId.put("layout/pet_item_add_pet_guide_species_0", R.layout.pet_item_add_pet_guide_species);
            tagToLayoutId.put("layout/pet_item_add_pet_guide_species_child_0", R.layout.pet_item_add_pet_guide_species_child);
            tagToLayoutId.put("layout/pet_item_calculator_report_info_0", R.layout.pet_item_calculator_report_info);
            tagToLayoutId.put("layout/pet_item_chart_data_0", R.layout.pet_item_chart_data);
            tagToLayoutId.put("layout/pet_item_data_change_label_0", R.layout.pet_item_data_change_label);
            tagToLayoutId.put("layout/pet_item_data_graphs_chart_0", R.layout.pet_item_data_graphs_chart);
            tagToLayoutId.put("layout/pet_item_data_speed_graphs_chart_0", R.layout.pet_item_data_speed_graphs_chart);
            tagToLayoutId.put("layout/pet_item_edit_trends_sort_0", R.layout.pet_item_edit_trends_sort);
            tagToLayoutId.put("layout/pet_item_goal_card_0", R.layout.pet_item_goal_card);
            tagToLayoutId.put("layout/pet_item_habit_info_0", R.layout.pet_item_habit_info);
            tagToLayoutId.put("layout/pet_item_input_box_0", R.layout.pet_item_input_box);
            tagToLayoutId.put("layout/pet_item_list_01_0", R.layout.pet_item_list_01);
            tagToLayoutId.put("layout/pet_item_pet_bade_info_0", R.layout.pet_item_pet_bade_info);
            tagToLayoutId.put("layout/pet_item_tag_0", R.layout.pet_item_tag);
            tagToLayoutId.put("layout/pet_item_tag_add_0", R.layout.pet_item_tag_add);
            tagToLayoutId.put("layout/pet_item_tag_detail_0", R.layout.pet_item_tag_detail);
            tagToLayoutId.put("layout/pet_item_tag_text_0", R.layout.pet_item_tag_text);
            tagToLayoutId.put("layout/pet_item_vet_expand_0", R.layout.pet_item_vet_expand);
            tagToLayoutId.put("layout/pet_item_visit_0", R.layout.pet_item_visit);
            tagToLayoutId.put("layout/pet_item_visit_divider_0", R.layout.pet_item_visit_divider);
            tagToLayoutId.put("layout/pet_item_weight_data_graphs_chart_0", R.layout.pet_item_weight_data_graphs_chart);
            tagToLayoutId.put("layout/pet_view_add_tag_0", R.layout.pet_view_add_tag);
            tagToLayoutId.put("layout/pet_view_brand_item_0", R.layout.pet_view_brand_item);
            tagToLayoutId.put("layout/pet_view_date_0", R.layout.pet_view_date);
            tagToLayoutId.put("layout/pet_view_picker_date_0", R.layout.pet_view_picker_date);
            tagToLayoutId.put("layout/pet_view_weight_group_0", R.layout.pet_view_weight_group);
            // Last of the 62 tags. Its layout is the one stored as index 62 in the forward table.
            tagToLayoutId.put("layout/pet_view_weight_item_0", R.layout.pet_view_weight_item);
        }
    }
}
