/*
 * Maps this module's two data-binding layouts to their generated binding classes, and converts
 * between layout tags, layout resource ids and BR ids. A layout resource id is first translated to
 * a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the
 * expected tag string before the binding is built. getLayoutId inverts the tag lookup,
 * convertBrIdToString names BR ids, and collectDependencies hands the data binding library the
 * mappers of other modules to consult.
 */
package com.galdatec.pet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.layout.binding.ActivityMainBindingImpl;
import app.layout.binding.ViewBubblePopupBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must mean a
   * layout this mapper does not know.
   */
  public static final int LAYOUT_ACTIVITYMAIN = 1;

  public static final int LAYOUT_VIEWBUBBLEPOPUP = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Static initialization fills the table once per class load, before any lookup; both entries
    // pair an R.layout id with its local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bubble_popup, LAYOUT_VIEWBUBBLEPOPUP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main gives 1 and reaches the activity_main case;
    // R.layout.activity_splash is not in the table, gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so it fails loudly instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match exactly; a known layout with any other tag throws
          // IllegalArgumentException rather than falling through.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUBBLEPOPUP: {
          if ("layout/view_bubble_popup_0".equals(tag)) {
            return new ViewBubblePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bubble_popup is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Neither layout has a multi-root case here, so even a known, tagged layout ends in null after
    // the tag check on the first view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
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
    // Inverse of the tag check: "layout/view_bubble_popup_0" gives R.layout.view_bubble_popup; a
    // null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 72.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers of the modules that are in the build; a module's mapper is added here once the
    // module compiles. Update the capacity with the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galdatec.pet.account.DataBinderMapperImpl());
    result.add(new com.galdatec.resource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for BR ids 0 to 72, one entry per id with no gaps; the capacity 73 equals the entry
   * count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(73);

    static {
      // Id 0 is the data binding library's _all id, which stands for every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "addOrEditFeedingPlanViewModel");
      sKeys.put(2, "addOrEditScheduleViewModel");
      sKeys.put(3, "addPetGuideViewModel");
      sKeys.put(4, "addTagViewModel");
      sKeys.put(5, "alertViewModel");
      sKeys.put(6, "amountDateClickListener");
      sKeys.put(7, "assignViewModel");
      sKeys.put(8, "attractionModeViewModel");
      sKeys.put(9, "baseSettingViewModel");
      sKeys.put(10, "categorySelectClick");
      sKeys.put(11, "commonViewModel");
      sKeys.put(12, "communityViewModel");
      sKeys.put(13, "configUIViewModel");
      sKeys.put(14, "configViewModel");
      sKeys.put(15, "customDrinkingGoalViewModel");
      sKeys.put(16, "dateClickListener");
      sKeys.put(17, "dateRangeView");
      sKeys.put(18, "dateTabView");
      sKeys.put(19, "desiccantViewModel");
      sKeys.put(20, "deviceMainViewModel");
      sKeys.put(21, "deviceSettingViewModel");
      sKeys.put(22, "deviceViewModel");
      sKeys.put(23, "drinkDetailChartViewModel");
      sKeys.put(24, "editTagViewModel");
      sKeys.put(25, "editTrendsViewModel");
      sKeys.put(26, "feedDetailChartVm");
      sKeys.put(27, "feederMainViewModel");
      sKeys.put(28, "feederSetupResultViewModel");
      sKeys.put(29, "feederSetupViewModel");
      sKeys.put(30, "feedingPlanConfirmViewModel");
      sKeys.put(31, "feedingPlanViewModel");
      sKeys.put(32, "fillFountainTankViewModel");
      sKeys.put(33, "filterViewModel");
      sKeys.put(34, "foodManagementViewModel");
      sKeys.put(35, "fountainMainViewModel");
      sKeys.put(36, "fountainZeroingFailedViewModel");
      sKeys.put(37, "fountainZeroingViewModel");
      sKeys.put(38, "frequencyDateClickListener");
      sKeys.put(39, "homeViewModel");
      sKeys.put(40, "logAssignViewModel");
      sKeys.put(41, "logViewModel");
      sKeys.put(42, "mainViewModel");
      sKeys.put(43, "networkConfigMainViewModel");
      sKeys.put(44, "notifyRecalibrationViewModel");
      sKeys.put(45, "galdatecViewModel");
      sKeys.put(46, "petDrinkingGoalViewModel");
      sKeys.put(47, "petHomeViewModel");
      sKeys.put(48, "petInfoCollectViewModel");
      sKeys.put(49, "petReportViewModel");
      sKeys.put(50, "petWeightManageViewModel");
      sKeys.put(51, "purchaseSelectClick");
      sKeys.put(52, "questionViewModel");
      sKeys.put(53, "runningModeViewModel");
      sKeys.put(54, "scheduleListViewModel");
      sKeys.put(55, "setupIntroduceViewModel");
      sKeys.put(56, "speedDateClickListener");
      sKeys.put(57, "tagViewModel");
      sKeys.put(58, "typeSelectClick");
      sKeys.put(59, "unitsSettingViewModel");
      sKeys.put(60, "verifyTipViewModel");
      sKeys.put(61, "vetAddOrEditViewModel");
      sKeys.put(62, "vetMainViewModel");
      sKeys.put(63, "viewModel");
      sKeys.put(64, "visitAddOrEditViewModel");
      sKeys.put(65, "voiceRecordingViewModel");
      sKeys.put(66, "voiceSettingsViewModel");
      sKeys.put(67, "waterUsageViewModel");
      sKeys.put(68, "weighManualInputViewModel");
      sKeys.put(69, "weighRecordViewModel");
      sKeys.put(70, "weightManualInputViewModel");
      sKeys.put(71, "wifiSettingViewModel");
      sKeys.put(72, "zeroResultViewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Capacity 2 matches the two tags added below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys are the same strings getDataBinder compares tags against, so a tag that passes
      // there also resolves here.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/view_bubble_popup_0", R.layout.view_bubble_popup);
    }
  }
}
