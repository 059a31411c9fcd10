/*
 * Maps this package's layout resource ids to ViewDataBinding objects for the androidx data binding
 * library, and answers the library's reverse lookups. getDataBinder turns a resource id into a
 * dense local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * one string expected for that layout, and builds the matching binding in one of two block
 * methods. getLayoutId goes the other way, from a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id into its name through
 * InnerBrLookup. All tables are static, filled in static initialisers when each class is first
 * used, and collectDependencies hands the library the mappers of thirteen other packages.
 */
package com.galdatec.pet.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.FoodRecordActivityBindingImpl;
import app.databinding.WaterUsageActivityBindingImpl;
import app.databinding.DeviceLogBinding;
import app.databinding.FeederItemsBinding;
import app.databinding.MealCalculatorBinding;
import app.databinding.FountainZeroingBindingImpl;
import app.databinding.WifiSettingBindingImpl;
import app.databinding.DeviceItemDeviceModeBindingImpl;
import app.databinding.DeviceSettingItemBlankBindingImpl;
import app.databinding.DeviceViewRecycleDialogItemBindingImpl;
import app.databinding.AddOrEditScheduleBindingImpl;
import app.databinding.ActivityFountainTankZeroingBindingImpl;
import app.databinding.ActivityZeroResultBindingImpl;
import app.databinding.ItemDrinkStatusBindingImpl;
import app.databinding.TitleItemBindingImpl;
import app.databinding.VolumeScaleBindingImpl;
import app.databinding.AlertListBindingImpl;
import app.databinding.FountainZeroingFailedBindingImpl;
import app.databinding.DeviceMainBindingImpl;
import app.databinding.DeviceRecordDateBindingImpl;
import app.databinding.DeviceSettingItemBindingImpl;
import app.databinding.AttractionModeBindingImpl;
import app.databinding.LogAssignBindingImpl;
import app.databinding.DeviceMainBinding;
import app.databinding.FeederStatusBinding;
import app.databinding.DeviceItemFeederOperationBindingImpl;
import app.databinding.FeedingPlanMealBindingImpl;
import app.databinding.DeviceItemTextBinding;
import app.databinding.DeviceItemFlexListWithLabelBinding;
import app.databinding.DeviceItemFlexListWithLabelBindingImpl;
import app.databinding.DeviceStatusBindingImpl;
import app.databinding.InputBoxBinding;
import app.databinding.InputBoxBindingImpl;
import app.databinding.ContentBindingImpl;
import app.databinding.ItemSubSwitchBindingImpl;
import app.databinding.DeviceSettingIconItemBinding;
import app.databinding.DeviceSettingIconItemBindingImpl;
import app.databinding.DeviceSettingItemSubSwitchBindingImpl;
import app.databinding.SwitchItemBindingImpl;
import app.databinding.DeviceItemContentBinding;
import app.databinding.DeviceItemFeederBinding;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.LogDateItemBinding;
import app.databinding.LogItemBindingImpl;
import app.databinding.PetCardItemBindingImpl;
import app.databinding.AddOrEditFeedingPlanBinding;
import app.databinding.FilterBindingImpl;
import app.databinding.FountainMainBindingImpl;
import app.databinding.DeviceFeederBindingImpl;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.DeviceItemAddBindingImpl;
import app.databinding.StartIconTextBindingImpl;
import app.databinding.BannerAlertBinding;
import app.databinding.BannerAlertBindingImpl;
import app.databinding.CircleBorderBindingImpl;
import app.databinding.DeviceImageItemBindingImpl;
import app.databinding.BaseSettingContentBinding;
import app.databinding.DeviceActivityDesiccantBindingImpl;
import app.databinding.FeederSetupBindingImpl;
import app.databinding.FeederSetupResultBindingImpl;
import app.databinding.FeedingPlanBinding;
import app.databinding.FeedingPlanConfirmBindingImpl;
import app.databinding.FountainIntroBinding;
import app.databinding.FoodManagementActivityBindingImpl;
import app.databinding.DeviceLogBindingImpl;
import app.databinding.InputBarBindingImpl;
import app.databinding.NotifyRecalibrationBindingImpl;
import app.databinding.FountainRunningModeBinding;
import app.databinding.FountainScheduleBindingImpl;
import app.databinding.SetupIntroduceBindingImpl;
import app.databinding.VoiceRecordingBindingImpl;
import app.databinding.VoiceSettingsActivityBindingImpl;

/**
 * Holds no instance state: every method reads only the static tables below, so any number of
 * instances behave identically. The constants, the two lookup tables and the switch cases must be
 * kept in step by hand whenever a layout is added or removed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dense local ids, numbered 1 to 68 with no gaps, one per layout. They are the keys of the
   * switch statements and the values of INTERNAL_LAYOUT_ID_LOOKUP. Zero is deliberately left
   * unused because SparseIntArray.get answers 0 for a missing key, and getDataBinder treats 0 as
   * "not my layout".
   */
  public static final int LAYOUT_ADDOREDITFEEDINGPLAN = 1;
  public static final int LAYOUT_ADDOREDITSCHEDULE = 2;
  public static final int LAYOUT_ALERT = 3;
  public static final int LAYOUT_ATTRACTIONMODE = 4;
  public static final int LAYOUT_BASESETTING = 5;
  public static final int LAYOUT_DESICCANT = 6;
  public static final int LAYOUT_FEEDERSETUP = 7;
  public static final int LAYOUT_FEEDERSETUPRESULT = 8;
  public static final int LAYOUT_FEEDINGPLAN = 9;
  public static final int LAYOUT_FEEDINGPLANCONFIRM = 10;
  public static final int LAYOUT_FILLFOUNTAINTANK = 11;
  public static final int LAYOUT_FILTER = 12;
  public static final int LAYOUT_FOODMANAGEMENT = 13;
  public static final int LAYOUT_FOODRECORD = 14;
  public static final int LAYOUT_FOUNTAINBASEZEORING = 15;
  public static final int LAYOUT_FOUNTAINTANKZEROING = 16;
  public static final int LAYOUT_FOUNTAINZEROINGFAILED = 17;
  public static final int LAYOUT_LOG = 18;
  public static final int LAYOUT_LOGASSIGN = 19;
  public static final int LAYOUT_NAMECHANGE = 20;
  public static final int LAYOUT_NOTIFYRECALIBRATION = 21;
  public static final int LAYOUT_RUNNINGMODE = 22;
  public static final int LAYOUT_SCHEDULELIST = 23;
  public static final int LAYOUT_SETUPINTRODUCE = 24;
  public static final int LAYOUT_VOICERECORDING = 25;
  public static final int LAYOUT_VOICESETTINGS = 26;
  public static final int LAYOUT_ACTIVITYWATERUSAGE = 27;
  public static final int LAYOUT_ACTIVITYWIFISETTING = 28;
  public static final int LAYOUT_ACTIVITYZERORESULT = 29;
  public static final int LAYOUT_FRAGMENTDEVICEMAIN = 30;
  public static final int LAYOUT_FRAGMENTDEVICESETTING = 31;
  public static final int LAYOUT_FRAGMENTFEEDERMAIN = 32;
  public static final int LAYOUT_FRAGMENTFOUNTAINMAIN = 33;
  public static final int LAYOUT_FRAGMENTHOME = 34;
  public static final int LAYOUT_ITEMADD = 35;
  public static final int LAYOUT_ITEMALERT = 36;
  public static final int LAYOUT_ITEMBANNERALERT = 37;
  public static final int LAYOUT_ITEMCIRCLE = 38;
  public static final int LAYOUT_ITEMDEVICE = 39;
  public static final int LAYOUT_ITEMDEVICELOG = 40;
  public static final int LAYOUT_ITEMDEVICEMODE = 41;
  public static final int LAYOUT_ITEMDRINKSTATUS = 42;
  public static final int LAYOUT_ITEMFEEDRECORD = 43;
  public static final int LAYOUT_ITEMFEEDERBASEINFO = 44;
  public static final int LAYOUT_ITEMFEEDEROPERATION = 45;
  public static final int LAYOUT_ITEMFEEDINGPLANMEAL = 46;
  public static final int LAYOUT_ITEMFLEXLIST = 47;
  public static final int LAYOUT_ITEMFLEXLISTWITHLABEL = 48;
  public static final int LAYOUT_ITEMFOUNTAINBASEINFO = 49;
  public static final int LAYOUT_ITEMINPUTBOX = 50;
  /**
   * Id 51 is the first value that lands in getDataBinderBlock1: (51 - 1) / 50 = 1. Ids 1 to 50
   * fall in block 0, so moving a layout across this boundary means moving its case to the other
   * block method.
   */
  public static final int LAYOUT_ITEMNOPLAN = 51;
  public static final int LAYOUT_ITEMSUBSWITCH = 52;
  public static final int LAYOUT_POPWINDOWHOMEGO = 53;
  public static final int LAYOUT_SETTINGITEMBLANK = 54;
  public static final int LAYOUT_SETTINGITEMDELETE = 55;
  public static final int LAYOUT_SETTINGITEMGENERAL = 56;
  public static final int LAYOUT_SETTINGITEMICON = 57;
  public static final int LAYOUT_SETTINGITEMSUBSWITCH = 58;
  public static final int LAYOUT_SETTINGITEMSWITCH = 59;
  public static final int LAYOUT_SETTINGITEMTEXT = 60;
  public static final int LAYOUT_VIEWDEVICECARDITEM = 61;
  public static final int LAYOUT_VIEWFLEXLIST = 62;
  public static final int LAYOUT_VIEWLOGDATE = 63;
  public static final int LAYOUT_VIEWLOGITEM = 64;
  public static final int LAYOUT_VIEWPETCARDITEM = 65;
  public static final int LAYOUT_VIEWPLANCALCULATE = 66;
  public static final int LAYOUT_VIEWRECYCLEDIALOGITEM = 67;
  /**
   * The highest local id, 68, gives (68 - 1) / 50 = 1, so only blocks 0 and 1 are reachable today.
   * Growing the list past 100 would produce block index 2, which getDataBinder has no branch for,
   * and such layouts would silently get null.
   */
  public static final int LAYOUT_VIEWSELECTGRAIN = 68;

  /**
   * Keyed by the R.layout resource id and holding the local id from the constants above. The
   * capacity of 68 matches the number of put calls in the static block, so the array never has to
   * grow during initialisation.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Each put pairs one R.layout id with one local id. A layout missing here is unknown to
    // getDataBinder even if it has a case in a block method, because the lookup returns 0 and the
    // method returns null before reaching any switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_add_or_edit_feeding_plan, LAYOUT_ADDOREDITFEEDINGPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_add_or_edit_schedule, LAYOUT_ADDOREDITSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_alert, LAYOUT_ALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_attraction_mode, LAYOUT_ATTRACTIONMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_base_setting, LAYOUT_BASESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_desiccant, LAYOUT_DESICCANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_feeder_setup, LAYOUT_FEEDERSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_feeder_setup_result, LAYOUT_FEEDERSETUPRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_feeding_plan, LAYOUT_FEEDINGPLAN);
    // The resource name is spelled comfirm here, in the tag literal of the
    // LAYOUT_FEEDINGPLANCONFIRM case and in InnerLayoutIdLookup. All three must stay
    // character-for-character identical for both the forward and the reverse lookup to succeed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_feeding_plan_comfirm, LAYOUT_FEEDINGPLANCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_fill_fountain_tank, LAYOUT_FILLFOUNTAINTANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_filter, LAYOUT_FILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_food_management, LAYOUT_FOODMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_food_record, LAYOUT_FOODRECORD);
    // Spelled zeoring in the resource name, the tag literal of its case and the
    // InnerLayoutIdLookup key. Renaming one without the others makes the tag comparison fail with
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_fountain_base_zeoring, LAYOUT_FOUNTAINBASEZEORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_fountain_tank_zeroing, LAYOUT_FOUNTAINTANKZEROING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_fountain_zeroing_failed, LAYOUT_FOUNTAINZEROINGFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_log, LAYOUT_LOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_log_assign, LAYOUT_LOGASSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_name_change, LAYOUT_NAMECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_notify_recalibration, LAYOUT_NOTIFYRECALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_running_mode, LAYOUT_RUNNINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_schedule_list, LAYOUT_SCHEDULELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_setup_introduce, LAYOUT_SETUPINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_voice_recording, LAYOUT_VOICERECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_voice_settings, LAYOUT_VOICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_water_usage, LAYOUT_ACTIVITYWATERUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_wifi_setting, LAYOUT_ACTIVITYWIFISETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_activity_zero_result, LAYOUT_ACTIVITYZERORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_fragment_device_main, LAYOUT_FRAGMENTDEVICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_fragment_device_setting, LAYOUT_FRAGMENTDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_fragment_feeder_main, LAYOUT_FRAGMENTFEEDERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_fragment_fountain_main, LAYOUT_FRAGMENTFOUNTAINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_add, LAYOUT_ITEMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_alert, LAYOUT_ITEMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_banner_alert, LAYOUT_ITEMBANNERALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_circle, LAYOUT_ITEMCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_device_log, LAYOUT_ITEMDEVICELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_device_mode, LAYOUT_ITEMDEVICEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_drink_status, LAYOUT_ITEMDRINKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_feed_record, LAYOUT_ITEMFEEDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_feeder_base_info, LAYOUT_ITEMFEEDERBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_feeder_operation, LAYOUT_ITEMFEEDEROPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_feeding_plan_meal, LAYOUT_ITEMFEEDINGPLANMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_flex_list, LAYOUT_ITEMFLEXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_flex_list_with_label, LAYOUT_ITEMFLEXLISTWITHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_fountain_base_info, LAYOUT_ITEMFOUNTAINBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_input_box, LAYOUT_ITEMINPUTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_no_plan, LAYOUT_ITEMNOPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_item_sub_switch, LAYOUT_ITEMSUBSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_popwindow_home_go, LAYOUT_POPWINDOWHOMEGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_item_blank, LAYOUT_SETTINGITEMBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_item_delete, LAYOUT_SETTINGITEMDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_item_general, LAYOUT_SETTINGITEMGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_item_icon, LAYOUT_SETTINGITEMICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_item_sub_switch, LAYOUT_SETTINGITEMSUBSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_item_switch, LAYOUT_SETTINGITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_item_text, LAYOUT_SETTINGITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_view_device_card_item, LAYOUT_VIEWDEVICECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_view_flex_list, LAYOUT_VIEWFLEXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_view_log_date, LAYOUT_VIEWLOGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_view_log_item, LAYOUT_VIEWLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_view_pet_card_item, LAYOUT_VIEWPETCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_view_plan_calculate, LAYOUT_VIEWPLANCALCULATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_view_recycle_dialog_item, LAYOUT_VIEWRECYCLEDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_view_select_grain, LAYOUT_VIEWSELECTGRAIN);
  }

  /**
   * Takes nothing and initialises nothing, since all data lives in static fields that are filled
   * the first time the class is used.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Single-root entry point. It maps layoutId to a local id, rejects a root view without a tag,
   * then delegates by block to build the binding. For example, a device_item_add layout gives
   * local id 35, block (35 - 1) / 50 = 0, and getDataBinderBlock0 returns a
   * DeviceItemAddBindingImpl after its tag check. An unknown layoutId returns null without
   * touching the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was never put, and no constant equals 0.
    // So the test below is the only filter that separates this package's layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of foreign layouts
      // are never inspected. A null tag is treated as a hard error rather than a miss, because a
      // known layout is expected to carry its identifying tag.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 per lookup method
      int blockIndex = (localizedLayoutId - 1) / 50;
      // Worked numbers: local id 1 gives 0 / 50 = 0 and id 50 gives 49 / 50 = 0, both handled by
      // block 0. Id 51 gives 50 / 50 = 1 and id 68 gives 67 / 50 = 1, both handled by block 1.
      // Integer division truncates, which is what keeps each block exactly 50 ids wide.
      if (blockIndex == 0) {
        return getDataBinderBlock0(bindingComponent, view, localizedLayoutId, tag);
      }
      if (blockIndex == 1) {
        return getDataBinderBlock1(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a block index has
    // no branch. Callers receive null rather than an exception in both cases.
    return null;
  }

  /**
   * Covers local ids 1 to 50, each with a case. Every case follows the same pattern: compare the
   * tag with the single literal expected for that layout, construct the binding on a match,
   * otherwise throw IllegalArgumentException naming the layout and echoing the tag received. The
   * binding class names do not follow the layout names (device_activity_base_setting builds
   * BaseSettingContentBinding), so the case label, not the class name, tells which layout a
   * binding serves.
   */
  public final ViewDataBinding getDataBinderBlock0(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ADDOREDITFEEDINGPLAN: {
        // The literal is the receiver of equals, so a tag that is not a String, or a String that
        // differs by even one character, simply fails the match and reaches the throw below rather
        // than causing a ClassCastException.
        if ("layout/device_activity_add_or_edit_feeding_plan_0".equals(tag)) {
          return new AddOrEditFeedingPlanBinding(bindingComponent, view);
        }
        // The received tag is appended to the message so a mismatch shows which layout's tag
        // actually arrived. After a failed match control never falls through to the next case,
        // because the throw ends the case.
        throw new IllegalArgumentException("The tag for device_activity_add_or_edit_feeding_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDOREDITSCHEDULE: {
        if ("layout/device_activity_add_or_edit_schedule_0".equals(tag)) {
          return new AddOrEditScheduleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_add_or_edit_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERT: {
        if ("layout/device_activity_alert_0".equals(tag)) {
          return new AlertListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTRACTIONMODE: {
        if ("layout/device_activity_attraction_mode_0".equals(tag)) {
          return new AttractionModeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_attraction_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_BASESETTING: {
        if ("layout/device_activity_base_setting_0".equals(tag)) {
          return new BaseSettingContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_base_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DESICCANT: {
        if ("layout/device_activity_desiccant_0".equals(tag)) {
          return new DeviceActivityDesiccantBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_desiccant is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDERSETUP: {
        if ("layout/device_activity_feeder_setup_0".equals(tag)) {
          return new FeederSetupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_feeder_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDERSETUPRESULT: {
        if ("layout/device_activity_feeder_setup_result_0".equals(tag)) {
          return new FeederSetupResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_feeder_setup_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDINGPLAN: {
        if ("layout/device_activity_feeding_plan_0".equals(tag)) {
          return new FeedingPlanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_feeding_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDINGPLANCONFIRM: {
        if ("layout/device_activity_feeding_plan_comfirm_0".equals(tag)) {
          return new FeedingPlanConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_feeding_plan_comfirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FILLFOUNTAINTANK: {
        if ("layout/device_activity_fill_fountain_tank_0".equals(tag)) {
          // This layout, device_activity_fill_fountain_tank, is bound by FountainIntroBinding; the
          // pairing is fixed by this case alone, not by any naming rule.
          return new FountainIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_fill_fountain_tank is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTER: {
        if ("layout/device_activity_filter_0".equals(tag)) {
          return new FilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FOODMANAGEMENT: {
        if ("layout/device_activity_food_management_0".equals(tag)) {
          return new FoodManagementActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_food_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FOODRECORD: {
        if ("layout/device_activity_food_record_0".equals(tag)) {
          return new FoodRecordActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_food_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FOUNTAINBASEZEORING: {
        if ("layout/device_activity_fountain_base_zeoring_0".equals(tag)) {
          return new FountainZeroingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_fountain_base_zeoring is invalid. Received: " + tag);
      }
      case  LAYOUT_FOUNTAINTANKZEROING: {
        if ("layout/device_activity_fountain_tank_zeroing_0".equals(tag)) {
          return new ActivityFountainTankZeroingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_fountain_tank_zeroing is invalid. Received: " + tag);
      }
      case  LAYOUT_FOUNTAINZEROINGFAILED: {
        if ("layout/device_activity_fountain_zeroing_failed_0".equals(tag)) {
          return new FountainZeroingFailedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_fountain_zeroing_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_LOG: {
        if ("layout/device_activity_log_0".equals(tag)) {
          return new DeviceLogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_log is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGASSIGN: {
        if ("layout/device_activity_log_assign_0".equals(tag)) {
          return new LogAssignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_log_assign is invalid. Received: " + tag);
      }
      case  LAYOUT_NAMECHANGE: {
        if ("layout/device_activity_name_change_0".equals(tag)) {
          // device_activity_name_change builds an InputBarBindingImpl, another case where the
          // binding name differs from the layout name.
          return new InputBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_name_change is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFYRECALIBRATION: {
        if ("layout/device_activity_notify_recalibration_0".equals(tag)) {
          return new NotifyRecalibrationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_notify_recalibration is invalid. Received: " + tag);
      }
      case  LAYOUT_RUNNINGMODE: {
        if ("layout/device_activity_running_mode_0".equals(tag)) {
          return new FountainRunningModeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_running_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_SCHEDULELIST: {
        if ("layout/device_activity_schedule_list_0".equals(tag)) {
          return new FountainScheduleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_schedule_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SETUPINTRODUCE: {
        if ("layout/device_activity_setup_introduce_0".equals(tag)) {
          return new SetupIntroduceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_setup_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICERECORDING: {
        if ("layout/device_activity_voice_recording_0".equals(tag)) {
          return new VoiceRecordingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_voice_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICESETTINGS: {
        if ("layout/device_activity_voice_settings_0".equals(tag)) {
          return new VoiceSettingsActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_voice_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATERUSAGE: {
        if ("layout/device_activity_water_usage_0".equals(tag)) {
          return new WaterUsageActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_water_usage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFISETTING: {
        if ("layout/device_activity_wifi_setting_0".equals(tag)) {
          return new WifiSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_wifi_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZERORESULT: {
        if ("layout/device_activity_zero_result_0".equals(tag)) {
          return new ActivityZeroResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_zero_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEMAIN: {
        if ("layout/device_fragment_device_main_0".equals(tag)) {
          return new DeviceMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_device_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESETTING: {
        if ("layout/device_fragment_device_setting_0".equals(tag)) {
          // device_fragment_device_setting builds DeviceMainBinding, while
          // device_fragment_device_main at local id 30 builds DeviceMainBindingImpl, so the two
          // fragment layouts map to distinct binding classes despite the similar names.
          return new DeviceMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_device_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDERMAIN: {
        if ("layout/device_fragment_feeder_main_0".equals(tag)) {
          return new DeviceFeederBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_feeder_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOUNTAINMAIN: {
        if ("layout/device_fragment_fountain_main_0".equals(tag)) {
          return new FountainMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_fountain_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/device_fragment_home_0".equals(tag)) {
          return new HomeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADD: {
        if ("layout/device_item_add_0".equals(tag)) {
          return new DeviceItemAddBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALERT: {
        if ("layout/device_item_alert_0".equals(tag)) {
          return new StartIconTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNERALERT: {
        if ("layout/device_item_banner_alert_0".equals(tag)) {
          return new BannerAlertBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_banner_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCIRCLE: {
        if ("layout/device_item_circle_0".equals(tag)) {
          return new CircleBorderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICE: {
        if ("layout/device_item_device_0".equals(tag)) {
          return new DeviceImageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICELOG: {
        if ("layout/device_item_device_log_0".equals(tag)) {
          // This binding's constructor takes an array of root views, so the single view is wrapped
          // in a one-element array. The same constructor is used by the View[] overload of
          // getDataBinder, which passes all roots it receives.
          return new DeviceLogBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for device_item_device_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEMODE: {
        if ("layout/device_item_device_mode_0".equals(tag)) {
          return new DeviceItemDeviceModeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_device_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRINKSTATUS: {
        if ("layout/device_item_drink_status_0".equals(tag)) {
          return new ItemDrinkStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_drink_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDRECORD: {
        if ("layout/device_item_feed_record_0".equals(tag)) {
          return new DeviceRecordDateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_feed_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDERBASEINFO: {
        if ("layout/device_item_feeder_base_info_0".equals(tag)) {
          // Same wrapping as the device log item: FeederStatusBinding is built from an array of
          // roots, here holding only the single view passed in.
          return new FeederStatusBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for device_item_feeder_base_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDEROPERATION: {
        if ("layout/device_item_feeder_operation_0".equals(tag)) {
          return new DeviceItemFeederOperationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_feeder_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDINGPLANMEAL: {
        if ("layout/device_item_feeding_plan_meal_0".equals(tag)) {
          return new FeedingPlanMealBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_feeding_plan_meal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLEXLIST: {
        if ("layout/device_item_flex_list_0".equals(tag)) {
          return new DeviceItemTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_flex_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLEXLISTWITHLABEL: {
        if ("layout/device_item_flex_list_with_label_0".equals(tag)) {
          return new DeviceItemFlexListWithLabelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_flex_list_with_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOUNTAINBASEINFO: {
        if ("layout/device_item_fountain_base_info_0".equals(tag)) {
          // Third of the three layouts whose binding takes an array of roots. The single-view path
          // wraps the view, and the array overload handles the multi-root case for this same
          // layout.
          return new DeviceStatusBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for device_item_fountain_base_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINPUTBOX: {
        if ("layout/device_item_input_box_0".equals(tag)) {
          return new InputBoxBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_input_box is invalid. Received: " + tag);
      }
    }
    // Reached only when this method is called directly with an id that has no case here, such as
    // 51. getDataBinder never sends such ids because its block arithmetic routes 51 to 68 to block
    // 1.
    return null;
  }

  /**
   * Covers local ids 51 to 68 with the same tag-check-then-construct pattern as block 0. Because
   * it is public and final, it can also be called directly, in which case the caller must supply a
   * non-null tag already read from the view.
   */
  public final ViewDataBinding getDataBinderBlock1(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMNOPLAN: {
        if ("layout/device_item_no_plan_0".equals(tag)) {
          // device_item_no_plan builds ContentBindingImpl; as in block 0, the class name gives no
          // hint of the layout it binds.
          return new ContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_no_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSWITCH: {
        if ("layout/device_item_sub_switch_0".equals(tag)) {
          return new ItemSubSwitchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_item_sub_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWHOMEGO: {
        if ("layout/device_popwindow_home_go_0".equals(tag)) {
          // device_popwindow_home_go builds FeederItemsBinding.
          return new FeederItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_popwindow_home_go is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEMBLANK: {
        if ("layout/device_setting_item_blank_0".equals(tag)) {
          return new DeviceSettingItemBlankBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_item_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEMDELETE: {
        if ("layout/device_setting_item_delete_0".equals(tag)) {
          // device_setting_item_delete builds TitleItemBindingImpl.
          return new TitleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_item_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEMGENERAL: {
        if ("layout/device_setting_item_general_0".equals(tag)) {
          return new DeviceSettingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_item_general is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEMICON: {
        if ("layout/device_setting_item_icon_0".equals(tag)) {
          return new DeviceSettingIconItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_item_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEMSUBSWITCH: {
        if ("layout/device_setting_item_sub_switch_0".equals(tag)) {
          return new DeviceSettingItemSubSwitchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_item_sub_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEMSWITCH: {
        if ("layout/device_setting_item_switch_0".equals(tag)) {
          return new SwitchItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEMTEXT: {
        if ("layout/device_setting_item_text_0".equals(tag)) {
          // device_setting_item_text builds DeviceItemContentBinding.
          return new DeviceItemContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDEVICECARDITEM: {
        if ("layout/device_view_device_card_item_0".equals(tag)) {
          // device_view_device_card_item builds DeviceItemFeederBinding.
          return new DeviceItemFeederBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_view_device_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLEXLIST: {
        if ("layout/device_view_flex_list_0".equals(tag)) {
          return new RecyclerListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_view_flex_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGDATE: {
        if ("layout/device_view_log_date_0".equals(tag)) {
          return new LogDateItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_view_log_date is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGITEM: {
        if ("layout/device_view_log_item_0".equals(tag)) {
          return new LogItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_view_log_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPETCARDITEM: {
        if ("layout/device_view_pet_card_item_0".equals(tag)) {
          return new PetCardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_view_pet_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLANCALCULATE: {
        if ("layout/device_view_plan_calculate_0".equals(tag)) {
          // device_view_plan_calculate builds MealCalculatorBinding.
          return new MealCalculatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_view_plan_calculate is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECYCLEDIALOGITEM: {
        if ("layout/device_view_recycle_dialog_item_0".equals(tag)) {
          return new DeviceViewRecycleDialogItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_view_recycle_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSELECTGRAIN: {
        if ("layout/device_view_select_grain_0".equals(tag)) {
          // device_view_select_grain builds VolumeScaleBindingImpl.
          return new VolumeScaleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_view_select_grain is invalid. Received: " + tag);
      }
    }
    // Reached only for ids without a case in this block, for example a direct call with an id from
    // 1 to 50.
    return null;
  }

  /**
   * Multi-root entry point. It has a switch only for the three layouts whose bindings accept an
   * array of roots: device item log, feeder base info and fountain base info. Any other layout
   * known to INTERNAL_LAYOUT_ID_LOOKUP still returns null here, even though the single-view
   * overload would build a binding for it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also protects the views[0]
    // access below from an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first root's tag is read and checked. The remaining roots are passed to the
      // binding constructor unexamined, so their tags do not affect whether a binding is created.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids not listed here fall out of the switch to the final return null. Adding a new
      // multi-root layout needs a case both here and in the matching single-view block method.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMDEVICELOG: {
          if ("layout/device_item_device_log_0".equals(tag)) {
            return new DeviceLogBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for device_item_device_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDERBASEINFO: {
          if ("layout/device_item_feeder_base_info_0".equals(tag)) {
            return new FeederStatusBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for device_item_feeder_base_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOUNTAINBASEINFO: {
          if ("layout/device_item_fountain_base_info_0".equals(tag)) {
            return new DeviceStatusBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for device_item_fountain_base_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: it turns a tag string such as the one in the device_item_add case
   * into that layout's R.layout id. A null tag or a string not in InnerLayoutIdLookup gives 0, so
   * callers must treat 0 as "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The null check below stops that null from being
    // auto-unboxed into an int, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id back into the variable name registered in InnerBrLookup, for
   * example 23 into homeViewModel. An id outside 0 to 34 is not in the table, and SparseArray.get
   * then returns null, which is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call with the mappers of thirteen other packages, starting with
   * the androidx baseAdapters mapper. Each entry is a new instance, so nothing is shared between
   * calls. The order is the insertion order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 13 equals the number of add calls that follow, so the list is filled
    // without resizing.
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
   * Table from numeric variable id to variable name, holding 35 entries numbered 0 to 34 without
   * gaps. The names are listed in alphabetical order, which is the order the ids were given in.
   */
  public static class  InnerBrLookup {
    /**
     * SparseArray keyed by int avoids boxing the id. The capacity of 35 matches the number of put
     * calls in the static block below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Id 0 is the name _all rather than a view model. It sits at the bottom of the numbering,
      // and every other id names one specific variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "addOrEditFeedingPlanViewModel");
      sKeys.put(2, "addOrEditScheduleViewModel");
      sKeys.put(3, "alertViewModel");
      sKeys.put(4, "attractionModeViewModel");
      sKeys.put(5, "baseSettingViewModel");
      sKeys.put(6, "commonViewModel");
      sKeys.put(7, "dateRangeView");
      sKeys.put(8, "dateTabView");
      sKeys.put(9, "desiccantViewModel");
      sKeys.put(10, "deviceMainViewModel");
      sKeys.put(11, "deviceSettingViewModel");
      sKeys.put(12, "feederMainViewModel");
      sKeys.put(13, "feederSetupResultViewModel");
      sKeys.put(14, "feederSetupViewModel");
      sKeys.put(15, "feedingPlanConfirmViewModel");
      sKeys.put(16, "feedingPlanViewModel");
      sKeys.put(17, "fillFountainTankViewModel");
      sKeys.put(18, "filterViewModel");
      sKeys.put(19, "foodManagementViewModel");
      sKeys.put(20, "fountainMainViewModel");
      sKeys.put(21, "fountainZeroingFailedViewModel");
      sKeys.put(22, "fountainZeroingViewModel");
      sKeys.put(23, "homeViewModel");
      sKeys.put(24, "logAssignViewModel");
      sKeys.put(25, "logViewModel");
      sKeys.put(26, "notifyRecalibrationViewModel");
      sKeys.put(27, "runningModeViewModel");
      sKeys.put(28, "scheduleListViewModel");
      sKeys.put(29, "setupIntroduceViewModel");
      sKeys.put(30, "voiceRecordingViewModel");
      sKeys.put(31, "voiceSettingsViewModel");
      sKeys.put(32, "waterUsageViewModel");
      sKeys.put(33, "wifiSettingViewModel");
      sKeys.put(34, "zeroResultViewModel");
    }
  }

  /**
   * Inverse of the tag checks in the block methods: maps each expected tag string to its R.layout
   * id, and is used only by getLayoutId. It has one entry per layout, 68 in all, matching
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class  InnerLayoutIdLookup {
    /**
     * A HashMap is used because the key is a String; a SparseArray only takes int keys. The
     * capacity of 68 is the entry count, not a size that prevents rehashing, since HashMap resizes
     * at its load factor.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key here must equal, character for character, the literal compared in the
      // corresponding case of getDataBinderBlock0 or getDataBinderBlock1. Otherwise getLayoutId
      // and getDataBinder disagree about which tag belongs to which layout.
      sKeys.put("layout/device_activity_add_or_edit_feeding_plan_0", R.layout.device_activity_add_or_edit_feeding_plan);
      sKeys.put("layout/device_activity_add_or_edit_schedule_0", R.layout.device_activity_add_or_edit_schedule);
      sKeys.put("layout/device_activity_alert_0", R.layout.device_activity_alert);
      sKeys.put("layout/device_activity_attraction_mode_0", R.layout.device_activity_attraction_mode);
      sKeys.put("layout/device_activity_base_setting_0", R.layout.device_activity_base_setting);
      sKeys.put("layout/device_activity_desiccant_0", R.layout.device_activity_desiccant);
      sKeys.put("layout/device_activity_feeder_setup_0", R.layout.device_activity_feeder_setup);
      sKeys.put("layout/device_activity_feeder_setup_result_0", R.layout.device_activity_feeder_setup_result);
      sKeys.put("layout/device_activity_feeding_plan_0", R.layout.device_activity_feeding_plan);
      sKeys.put("layout/device_activity_feeding_plan_comfirm_0", R.layout.device_activity_feeding_plan_comfirm);
      sKeys.put("layout/device_activity_fill_fountain_tank_0", R.layout.device_activity_fill_fountain_tank);
      sKeys.put("layout/device_activity_filter_0", R.layout.device_activity_filter);
      sKeys.put("layout/device_activity_food_management_0", R.layout.device_activity_food_management);
      sKeys.put("layout/device_activity_food_record_0", R.layout.device_activity_food_record);
      sKeys.put("layout/device_activity_fountain_base_zeoring_0", R.layout.device_activity_fountain_base_zeoring);
      sKeys.put("layout/device_activity_fountain_tank_zeroing_0", R.layout.device_activity_fountain_tank_zeroing);
      sKeys.put("layout/device_activity_fountain_zeroing_failed_0", R.layout.device_activity_fountain_zeroing_failed);
      sKeys.put("layout/device_activity_log_0", R.layout.device_activity_log);
      sKeys.put("layout/device_activity_log_assign_0", R.layout.device_activity_log_assign);
      sKeys.put("layout/device_activity_name_change_0", R.layout.device_activity_name_change);
      sKeys.put("layout/device_activity_notify_recalibration_0", R.layout.device_activity_notify_recalibration);
      sKeys.put("layout/device_activity_running_mode_0", R.layout.device_activity_running_mode);
      sKeys.put("layout/device_activity_schedule_list_0", R.layout.device_activity_schedule_list);
      sKeys.put("layout/device_activity_setup_introduce_0", R.layout.device_activity_setup_introduce);
      sKeys.put("layout/device_activity_voice_recording_0", R.layout.device_activity_voice_recording);
      sKeys.put("layout/device_activity_voice_settings_0", R.layout.device_activity_voice_settings);
      sKeys.put("layout/device_activity_water_usage_0", R.layout.device_activity_water_usage);
      sKeys.put("layout/device_activity_wifi_setting_0", R.layout.device_activity_wifi_setting);
      sKeys.put("layout/device_activity_zero_result_0", R.layout.device_activity_zero_result);
      sKeys.put("layout/device_fragment_device_main_0", R.layout.device_fragment_device_main);
      sKeys.put("layout/device_fragment_device_setting_0", R.layout.device_fragment_device_setting);
      sKeys.put("layout/device_fragment_feeder_main_0", R.layout.device_fragment_feeder_main);
      sKeys.put("layout/device_fragment_fountain_main_0", R.layout.device_fragment_fountain_main);
      sKeys.put("layout/device_fragment_home_0", R.layout.device_fragment_home);
      sKeys.put("layout/device_item_add_0", R.layout.device_item_add);
      sKeys.put("layout/device_item_alert_0", R.layout.device_item_alert);
      sKeys.put("layout/device_item_banner_alert_0", R.layout.device_item_banner_alert);
      sKeys.put("layout/device_item_circle_0", R.layout.device_item_circle);
      sKeys.put("layout/device_item_device_0", R.layout.device_item_device);
      sKeys.put("layout/device_item_device_log_0", R.layout.device_item_device_log);
      sKeys.put("layout/device_item_device_mode_0", R.layout.device_item_device_mode);
      sKeys.put("layout/device_item_drink_status_0", R.layout.device_item_drink_status);
      sKeys.put("layout/device_item_feed_record_0", R.layout.device_item_feed_record);
      sKeys.put("layout/device_item_feeder_base_info_0", R.layout.device_item_feeder_base_info);
      sKeys.put("layout/device_item_feeder_operation_0", R.layout.device_item_feeder_operation);
      sKeys.put("layout/device_item_feeding_plan_meal_0", R.layout.device_item_feeding_plan_meal);
      sKeys.put("layout/device_item_flex_list_0", R.layout.device_item_flex_list);
      sKeys.put("layout/device_item_flex_list_with_label_0", R.layout.device_item_flex_list_with_label);
      sKeys.put("layout/device_item_fountain_base_info_0", R.layout.device_item_fountain_base_info);
      sKeys.put("layout/device_item_input_box_0", R.layout.device_item_input_box);
      sKeys.put("layout/device_item_no_plan_0", R.layout.device_item_no_plan);
      sKeys.put("layout/device_item_sub_switch_0", R.layout.device_item_sub_switch);
      sKeys.put("layout/device_popwindow_home_go_0", R.layout.device_popwindow_home_go);
      sKeys.put("layout/device_setting_item_blank_0", R.layout.device_setting_item_blank);
      sKeys.put("layout/device_setting_item_delete_0", R.layout.device_setting_item_delete);
      sKeys.put("layout/device_setting_item_general_0", R.layout.device_setting_item_general);
      sKeys.put("layout/device_setting_item_icon_0", R.layout.device_setting_item_icon);
      sKeys.put("layout/device_setting_item_sub_switch_0", R.layout.device_setting_item_sub_switch);
      sKeys.put("layout/device_setting_item_switch_0", R.layout.device_setting_item_switch);
      sKeys.put("layout/device_setting_item_text_0", R.layout.device_setting_item_text);
      sKeys.put("layout/device_view_device_card_item_0", R.layout.device_view_device_card_item);
      sKeys.put("layout/device_view_flex_list_0", R.layout.device_view_flex_list);
      sKeys.put("layout/device_view_log_date_0", R.layout.device_view_log_date);
      sKeys.put("layout/device_view_log_item_0", R.layout.device_view_log_item);
      sKeys.put("layout/device_view_pet_card_item_0", R.layout.device_view_pet_card_item);
      sKeys.put("layout/device_view_plan_calculate_0", R.layout.device_view_plan_calculate);
      sKeys.put("layout/device_view_recycle_dialog_item_0", R.layout.device_view_recycle_dialog_item);
      sKeys.put("layout/device_view_select_grain_0", R.layout.device_view_select_grain);
    }
  }
}
