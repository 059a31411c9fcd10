/*
 * Maps this module's layout resources to their data binding classes. At class load, static blocks
 * fill three tables: layout resource id to a local constant, binding property id to its name, and
 * layout tag to layout resource id. getDataBinder turns the layout id into its constant, checks
 * the root view's tag against the expected tag string and builds the matching binding. getLayoutId
 * does the reverse lookup from tag to resource id, and convertBrIdToString names a property id.
 * collectDependencies returns the mappers of the modules this one depends on.
 */
package com.galdatec.pet.network.config;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.netconfig.binding.AddDeviceListBindingImpl;
import app.netconfig.binding.BleConnectingFragmentBinding;
import app.netconfig.binding.DeviceItemBinding;
import app.netconfig.binding.DeviceResetFragmentBinding;
import app.netconfig.binding.DoneFragmentBinding;
import app.netconfig.binding.FaqListItemBindingImpl;
import app.netconfig.binding.ManualWifiBindingImpl;
import app.netconfig.binding.NetworkConfigActivityBinding;
import app.netconfig.binding.NetworkConfigDeviceStatusBinding;
import app.netconfig.binding.NotFindDeviceFaqBindingImpl;
import app.netconfig.binding.PermissionStatusBinding;
import app.netconfig.binding.PlugInGuideBindingImpl;
import app.netconfig.binding.StatusProgressBindingImpl;
import app.netconfig.binding.SupportedModelListFooterItemBinding;
import app.netconfig.binding.SupportedModelListItemBindingImpl;
import app.netconfig.binding.TroubleshootBindingImpl;
import app.netconfig.binding.WifiConfiguraingFragmentBinding;
import app.netconfig.binding.WifiListFooterItemBindingImpl;
import app.netconfig.binding.WifiListFragmentBindingImpl;
import app.netconfig.binding.WifiListItemBindingImpl;
import app.netconfig.binding.WifiNoPasswordFragmentBindingImpl;
import app.netconfig.binding.WifiPasswordInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One mapper per module. Every layout here needs a constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder and an entry in InnerLayoutIdLookup,
 * and all four must agree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 22 and never use 0, because SparseIntArray.get returns 0 for
   * a missing key. getDataBinder reads 0 as "not a layout of this module", so a constant of 0
   * would make its layout impossible to bind. Each constant must be distinct, or two layouts would
   * fall into one switch case.
   */
  public static final int LAYOUT_NETWORK_CONFIG_ACTIVITY = 1;

  public static final int LAYOUT_AUTODISCOVERYDEVICELISTITEM = 2;

  public static final int LAYOUT_FAQLISTITEM = 3;

  public static final int LAYOUT_NETWORKCONFIGADAPTERSUPPORTEDMODELLISTFOOTERITEM = 4;

  public static final int LAYOUT_NETWORKCONFIGADAPTERSUPPORTEDMODELLISTITEM = 5;

  public static final int LAYOUT_NETWORKCONFIGADAPTERWIFILISTFOOTERITEM = 6;

  public static final int LAYOUT_NETWORKCONFIGADAPTERWIFILISTITEM = 7;

  public static final int LAYOUT_NETWORKCONFIGDIALOGENABLEBLESCAN = 8;

  public static final int LAYOUT_NETWORKCONFIGDIALOGNOTFINDDEVICEFAQ = 9;

  public static final int LAYOUT_ACTIVATEBLEGUIDEFRAGMENT = 10;

  public static final int LAYOUT_ADDDEVICELISTFRAGMENT = 11;

  public static final int LAYOUT_BLECONNECTINGFRAGMENT = 12;

  public static final int LAYOUT_DEVICERESETFRAGMENT = 13;

  public static final int LAYOUT_DONEFRAGMENT = 14;

  public static final int LAYOUT_MANUALLYSETWIFIFRAGMENT = 15;

  public static final int LAYOUT_PLUGINGUIDEFRAGMENT = 16;

  public static final int LAYOUT_WIFICONFIGURAINGFRAGMENT = 17;

  public static final int LAYOUT_WIFILISTFRAGMENT = 18;

  public static final int LAYOUT_WIFINOPASSWORDFRAGMENT = 19;

  public static final int LAYOUT_WIFINOTFINDFRAGMENT = 20;

  public static final int LAYOUT_WIFIPSDINPUTFRAGMENT = 21;

  public static final int LAYOUT_VIEWSTATUSPROGRESS = 22;

  /**
   * Keyed by R.layout resource id, with the local constant as the value. The initial capacity of
   * 22 matches the 22 entries put below, so the array never grows.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Insertion order does not matter because SparseIntArray keeps its keys sorted. A second put
    // for the same resource id would replace the first constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_activity, LAYOUT_NETWORK_CONFIG_ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_adapter_auto_discovery_device_list_item, LAYOUT_AUTODISCOVERYDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_adapter_faq_list_item, LAYOUT_FAQLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_adapter_supported_model_list_footer_item, LAYOUT_NETWORKCONFIGADAPTERSUPPORTEDMODELLISTFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_adapter_supported_model_list_item, LAYOUT_NETWORKCONFIGADAPTERSUPPORTEDMODELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_adapter_wifi_list_footer_item, LAYOUT_NETWORKCONFIGADAPTERWIFILISTFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_adapter_wifi_list_item, LAYOUT_NETWORKCONFIGADAPTERWIFILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_dialog_enable_ble_scan, LAYOUT_NETWORKCONFIGDIALOGENABLEBLESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_dialog_not_find_device_faq, LAYOUT_NETWORKCONFIGDIALOGNOTFINDDEVICEFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_activate_ble_guide, LAYOUT_ACTIVATEBLEGUIDEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_add_device_list, LAYOUT_ADDDEVICELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_ble_connecting, LAYOUT_BLECONNECTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_device_reset, LAYOUT_DEVICERESETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_done, LAYOUT_DONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_manually_set_wifi, LAYOUT_MANUALLYSETWIFIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_plug_in_guide, LAYOUT_PLUGINGUIDEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_wifi_configuraing, LAYOUT_WIFICONFIGURAINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_wifi_list, LAYOUT_WIFILISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_wifi_no_password, LAYOUT_WIFINOPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_wifi_not_find, LAYOUT_WIFINOTFINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_fragment_wifi_psd_input, LAYOUT_WIFIPSDINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_config_view_status_progress, LAYOUT_VIEWSTATUSPROGRESS);
  }

  /**
   * Builds the binding for a layout that has a single root view. For example,
   * R.layout.network_config_fragment_done maps to 14. When the root's tag equals
   * "layout/network_config_fragment_done_0", the result is a new DoneFragmentBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // If layoutId is unknown, the lookup gives 0, the switch is skipped and the method returns
    // null. A caller can then try another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts that belong to this module. An unknown layout with an
      // untagged view therefore returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag is an error, not a null result. The binding
        // cannot be checked against its layout without the tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NETWORK_CONFIG_ACTIVITY: {
          // equals is called on the literal, so a tag that is not a String, or is a different
          // string, fails the test without a ClassCastException. A wrong tag for a known layout
          // throws IllegalArgumentException and quotes the tag it received.
          if ("layout/network_config_activity_0".equals(tag)) {
            return new NetworkConfigActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_activity is invalid. Received: " + tag);
        }
        // Several binding classes here do not follow their layout file names (for example
        // DeviceItemBinding, FaqListItemBindingImpl and PermissionStatusBinding). The pairing in each
        // case is the only link between the layout and its class, so a case must not be renamed or
        // reordered to match names without also changing the class it builds.
        case  LAYOUT_AUTODISCOVERYDEVICELISTITEM: {
          // The tag names the auto-discovery list item, yet the class built is DeviceItemBinding.
          if ("layout/network_config_adapter_auto_discovery_device_list_item_0".equals(tag)) {
            return new DeviceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_adapter_auto_discovery_device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQLISTITEM: {
          if ("layout/network_config_adapter_faq_list_item_0".equals(tag)) {
            return new FaqListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_adapter_faq_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKCONFIGADAPTERSUPPORTEDMODELLISTFOOTERITEM: {
          if ("layout/network_config_adapter_supported_model_list_footer_item_0".equals(tag)) {
            return new SupportedModelListFooterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_adapter_supported_model_list_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKCONFIGADAPTERSUPPORTEDMODELLISTITEM: {
          if ("layout/network_config_adapter_supported_model_list_item_0".equals(tag)) {
            return new SupportedModelListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_adapter_supported_model_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKCONFIGADAPTERWIFILISTFOOTERITEM: {
          if ("layout/network_config_adapter_wifi_list_footer_item_0".equals(tag)) {
            return new WifiListFooterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_adapter_wifi_list_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKCONFIGADAPTERWIFILISTITEM: {
          if ("layout/network_config_adapter_wifi_list_item_0".equals(tag)) {
            return new WifiListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_adapter_wifi_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKCONFIGDIALOGENABLEBLESCAN: {
          if ("layout/network_config_dialog_enable_ble_scan_0".equals(tag)) {
            // The enable-BLE-scan dialog layout is bound with PermissionStatusBinding.
            return new PermissionStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_dialog_enable_ble_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKCONFIGDIALOGNOTFINDDEVICEFAQ: {
          if ("layout/network_config_dialog_not_find_device_faq_0".equals(tag)) {
            return new NotFindDeviceFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_dialog_not_find_device_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVATEBLEGUIDEFRAGMENT: {
          if ("layout/network_config_fragment_activate_ble_guide_0".equals(tag)) {
            // The activate-BLE-guide fragment layout is bound with
            // NetworkConfigDeviceStatusBinding.
            return new NetworkConfigDeviceStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_activate_ble_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDDEVICELISTFRAGMENT: {
          if ("layout/network_config_fragment_add_device_list_0".equals(tag)) {
            return new AddDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_add_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BLECONNECTINGFRAGMENT: {
          if ("layout/network_config_fragment_ble_connecting_0".equals(tag)) {
            return new BleConnectingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_ble_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICERESETFRAGMENT: {
          if ("layout/network_config_fragment_device_reset_0".equals(tag)) {
            return new DeviceResetFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_device_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_DONEFRAGMENT: {
          if ("layout/network_config_fragment_done_0".equals(tag)) {
            return new DoneFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_done is invalid. Received: " + tag);
        }
        case  LAYOUT_MANUALLYSETWIFIFRAGMENT: {
          if ("layout/network_config_fragment_manually_set_wifi_0".equals(tag)) {
            return new ManualWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_manually_set_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_PLUGINGUIDEFRAGMENT: {
          if ("layout/network_config_fragment_plug_in_guide_0".equals(tag)) {
            return new PlugInGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_plug_in_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFICONFIGURAINGFRAGMENT: {
          if ("layout/network_config_fragment_wifi_configuraing_0".equals(tag)) {
            return new WifiConfiguraingFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_wifi_configuraing is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFILISTFRAGMENT: {
          if ("layout/network_config_fragment_wifi_list_0".equals(tag)) {
            return new WifiListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_wifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFINOPASSWORDFRAGMENT: {
          if ("layout/network_config_fragment_wifi_no_password_0".equals(tag)) {
            return new WifiNoPasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_wifi_no_password is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFINOTFINDFRAGMENT: {
          if ("layout/network_config_fragment_wifi_not_find_0".equals(tag)) {
            // The wifi-not-find fragment layout is bound with TroubleshootBindingImpl.
            return new TroubleshootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_wifi_not_find is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIPSDINPUTFRAGMENT: {
          if ("layout/network_config_fragment_wifi_psd_input_0".equals(tag)) {
            return new WifiPasswordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_fragment_wifi_psd_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATUSPROGRESS: {
          if ("layout/network_config_view_status_progress_0".equals(tag)) {
            return new StatusProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_config_view_status_progress is invalid. Received: " + tag);
        }
      }
    }
    // Only layouts missing from INTERNAL_LAYOUT_ID_LOOKUP reach this line. Every case above either
    // returns a binding or throws.
    return null;
  }

  /**
   * The overload for a layout with several root views builds no binding. A null or empty array
   * returns null at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and a missing tag throws. After
    // that check the method returns null, just as it does for an unknown layout. Callers get a
    // binding only through the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id. For example,
   * "layout/network_config_fragment_wifi_list_0" gives R.layout.network_config_fragment_wifi_list.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here instead of reaching HashMap.get. The result is 0, meaning "no
    // layout", for a null tag and also for a tag the map does not hold.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed value is checked for null before unboxing, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding property id in InnerBrLookup. Ids outside 0 to 6 give null,
   * since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one new mapper instance for each dependency module, so that their layouts and property
   * ids can be resolved alongside this module's. Each call builds a fresh list and fresh mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Fifteen mappers are added into a list with initial capacity 16, so the list does not grow. A
    // module that is missing from this list would have its layouts go unresolved through this
    // mapper set.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    // The androidx base adapters mapper comes first. The remaining entries are the mappers of the
    // other modules, each created with its no-argument constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nortevik.loghelper.DataBinderMapperImpl());
    result.add(new com.galdatec.pet.common.config.DataBinderMapperImpl());
    result.add(new com.galdatec.pet.databus.DataBinderMapperImpl());
    result.add(new com.galdatec.pet.widget.DataBinderMapperImpl());
    result.add(new com.galdatec.probe.DataBinderMapperImpl());
    result.add(new com.galdatec.resource.DataBinderMapperImpl());
    result.add(new com.galdatec.router_.DataBinderMapperImpl());
    result.add(new com.melranix.DataBinderMapperImpl());
    result.add(new com.melranix.ble.protocol.vsv2.DataBinderMapperImpl());
    result.add(new com.melranix.ble.protocol.vsv3.DataBinderMapperImpl());
    result.add(new com.melranix.common.framework.DataBinderMapperImpl());
    result.add(new com.melranix.lib_common_router_api.DataBinderMapperImpl());
    result.add(new com.melranix.util.DataBinderMapperImpl());
    result.add(new com.melranix.widget.DataBinderMapperImpl());
    return result;
  }

  // Binding property ids mapped to their names.
  public static class InnerBrLookup {
    /**
     * Keyed by binding property id, with the property's name as the value. The capacity of 7 fits
     * ids 0 to 6 exactly.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // In data binding, id 0 stands for every property at once, named "_all". The named
      // properties take ids 1 to 6 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "configUIViewModel");
      sKeys.put(2, "configViewModel");
      sKeys.put(3, "dateRangeView");
      sKeys.put(4, "dateTabView");
      sKeys.put(5, "networkConfigMainViewModel");
      sKeys.put(6, "viewModel");
    }
  }

  // Layout tags mapped to their layout resource ids.
  public static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag strings that getDataBinder compares. HashMap(22) rounds its capacity
     * up to 32, and with the default load factor of 0.75 its resize threshold is 24. All 22
     * entries therefore fit without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key must match, character for character, the literal in the matching getDataBinder
      // case. If one is edited without the other, getLayoutId and getDataBinder disagree about
      // that layout.
      sKeys.put("layout/network_config_activity_0", R.layout.network_config_activity);
      sKeys.put("layout/network_config_adapter_auto_discovery_device_list_item_0", R.layout.network_config_adapter_auto_discovery_device_list_item);
      sKeys.put("layout/network_config_adapter_faq_list_item_0", R.layout.network_config_adapter_faq_list_item);
      sKeys.put("layout/network_config_adapter_supported_model_list_footer_item_0", R.layout.network_config_adapter_supported_model_list_footer_item);
      sKeys.put("layout/network_config_adapter_supported_model_list_item_0", R.layout.network_config_adapter_supported_model_list_item);
      sKeys.put("layout/network_config_adapter_wifi_list_footer_item_0", R.layout.network_config_adapter_wifi_list_footer_item);
      sKeys.put("layout/network_config_adapter_wifi_list_item_0", R.layout.network_config_adapter_wifi_list_item);
      sKeys.put("layout/network_config_dialog_enable_ble_scan_0", R.layout.network_config_dialog_enable_ble_scan);
      sKeys.put("layout/network_config_dialog_not_find_device_faq_0", R.layout.network_config_dialog_not_find_device_faq);
      sKeys.put("layout/network_config_fragment_activate_ble_guide_0", R.layout.network_config_fragment_activate_ble_guide);
      sKeys.put("layout/network_config_fragment_add_device_list_0", R.layout.network_config_fragment_add_device_list);
      sKeys.put("layout/network_config_fragment_ble_connecting_0", R.layout.network_config_fragment_ble_connecting);
      sKeys.put("layout/network_config_fragment_device_reset_0", R.layout.network_config_fragment_device_reset);
      sKeys.put("layout/network_config_fragment_done_0", R.layout.network_config_fragment_done);
      sKeys.put("layout/network_config_fragment_manually_set_wifi_0", R.layout.network_config_fragment_manually_set_wifi);
      sKeys.put("layout/network_config_fragment_plug_in_guide_0", R.layout.network_config_fragment_plug_in_guide);
      sKeys.put("layout/network_config_fragment_wifi_configuraing_0", R.layout.network_config_fragment_wifi_configuraing);
      sKeys.put("layout/network_config_fragment_wifi_list_0", R.layout.network_config_fragment_wifi_list);
      sKeys.put("layout/network_config_fragment_wifi_no_password_0", R.layout.network_config_fragment_wifi_no_password);
      sKeys.put("layout/network_config_fragment_wifi_not_find_0", R.layout.network_config_fragment_wifi_not_find);
      sKeys.put("layout/network_config_fragment_wifi_psd_input_0", R.layout.network_config_fragment_wifi_psd_input);
      // The last of the 22 entries. A new layout added to this module needs its tag here as well
      // as a constant, a lookup entry and a switch case.
      sKeys.put("layout/network_config_view_status_progress_0", R.layout.network_config_view_status_progress);
    }
  }
}
