/*
 * Turns a layout resource id and its inflated root view into the matching data-binding object for
 * the account screens, and answers the reverse questions of which layout a tag string names and
 * which name a binding id has. getDataBinder first maps the resource id to a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the one string
 * expected for that layout before constructing the binding class. getLayoutId and
 * convertBrIdToString read the two nested static tables. collectDependencies hands back the
 * mappers of other modules so that their layouts can be resolved as well.
 */
package com.galdatec.pet.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pet.account.databinding.AccountAndSecurityActivityBindingImpl;
import pet.account.databinding.AccountLockBindingImpl;
import pet.account.databinding.ChangeAccountEmailBindingImpl;
import pet.account.databinding.CountrySearchBindingImpl;
import pet.account.databinding.CountrySelectBindingImpl;
import pet.account.databinding.CountrySelectItemBindingImpl;
import pet.account.databinding.DeleteAccountBindingImpl;
import pet.account.databinding.DeviceManageDetailBindingImpl;
import pet.account.databinding.ForgetPasswordBindingImpl;
import pet.account.databinding.GuideActivityBindingImpl;
import pet.account.databinding.LoginActivityBindingImpl;
import pet.account.databinding.LoginManageBindingImpl;
import pet.account.databinding.ResetPasswordBindingImpl;
import pet.account.databinding.SignUpBindingImpl;
import pet.account.databinding.ToolBarBindingImpl;
import pet.account.databinding.VerifyEmailActivityBindingImpl;
import pet.account.databinding.VerifyTipActivityBindingImpl;

/**
 * All lookup state is static and filled in static initializers, so every instance answers the same
 * way and the class keeps no per-instance fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 to 17 rather than from 0. SparseIntArray.get returns 0 for a missing
   * key, so 0 can only mean "not one of these layouts", which is what the > 0 checks in both
   * getDataBinder overloads rely on.
   */
  public static final int LAYOUT_ACTIVITYACCOUNTANDSECURITY = 1;

  public static final int LAYOUT_ACTIVITYACCOUNTLOCK = 2;

  public static final int LAYOUT_ACTIVITYCOUNTRYSEARCH = 3;

  public static final int LAYOUT_ACTIVITYCOUNTRYSELECT = 4;

  public static final int LAYOUT_ACTIVITYFORGETPASSWORD = 5;

  public static final int LAYOUT_ACTIVITYGUIDE = 6;

  public static final int LAYOUT_ACTIVITYLOGIN = 7;

  public static final int LAYOUT_ACTIVITYLOGINMANAGE = 8;

  public static final int LAYOUT_ACTIVITYLOGINMANAGEDETAIL = 9;

  public static final int LAYOUT_ACTIVITYPROFILEACCOUNTDELETE = 10;

  public static final int LAYOUT_ACTIVITYPROFILECHANGEACCOUNTEMAIL = 11;

  public static final int LAYOUT_ACTIVITYRESETPASSWORD = 12;

  public static final int LAYOUT_ACTIVITYSIGNUP = 13;

  public static final int LAYOUT_ACTIVITYVERIFYEMAIL = 14;

  public static final int LAYOUT_ACTIVITYVERIFYTIP = 15;

  public static final int LAYOUT_TOOLBAR = 16;

  public static final int LAYOUT_VIEWCOUNTRYSELECTITEM = 17;

  /**
   * Keys are R.layout resource ids and values are the constants above. The capacity of 17 matches
   * the 17 entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Adding a layout needs four matching edits: a new constant, a put here, a case in
    // getDataBinder and an entry in LayoutIdLookup. With any one of them missing, the layout
    // either resolves to null or fails the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_account_and_security, LAYOUT_ACTIVITYACCOUNTANDSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_account_lock, LAYOUT_ACTIVITYACCOUNTLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_country_search, LAYOUT_ACTIVITYCOUNTRYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_country_select, LAYOUT_ACTIVITYCOUNTRYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_login_manage, LAYOUT_ACTIVITYLOGINMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_login_manage_detail, LAYOUT_ACTIVITYLOGINMANAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_profile_account_delete, LAYOUT_ACTIVITYPROFILEACCOUNTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_profile_change_account_email, LAYOUT_ACTIVITYPROFILECHANGEACCOUNTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_verify_email, LAYOUT_ACTIVITYVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_activity_verify_tip, LAYOUT_ACTIVITYVERIFYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_tool_bar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pet_account_view_country_select_item, LAYOUT_VIEWCOUNTRYSELECTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids that were never put, such as pet_account_common_change_dialog from the R class,
    // come back as 0 here and end at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of foreign layouts
      // never reach the null-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Trace: layoutId R.layout.pet_account_activity_login gives 7, case LAYOUT_ACTIVITYLOGIN is
      // taken, and only the exact tag "layout/pet_account_activity_login_0" yields a
      // LoginActivityBindingImpl; any other non-null tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTANDSECURITY: {
          if("layout/pet_account_activity_account_and_security_0".equals(tag)) {
            return new AccountAndSecurityActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_account_and_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTLOCK: {
          if("layout/pet_account_activity_account_lock_0".equals(tag)) {
            return new AccountLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_account_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYSEARCH: {
          if("layout/pet_account_activity_country_search_0".equals(tag)) {
            return new CountrySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_country_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYSELECT: {
          if("layout/pet_account_activity_country_select_0".equals(tag)) {
            return new CountrySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_country_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if("layout/pet_account_activity_forget_password_0".equals(tag)) {
            return new ForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if("layout/pet_account_activity_guide_0".equals(tag)) {
            return new GuideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/pet_account_activity_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMANAGE: {
          if("layout/pet_account_activity_login_manage_0".equals(tag)) {
            return new LoginManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_login_manage is invalid. Received: " + tag);
        }
        // This layout builds a DeviceManageDetailBindingImpl, whose class name does not follow the
        // layout name the way most cases do.
        case  LAYOUT_ACTIVITYLOGINMANAGEDETAIL: {
          if("layout/pet_account_activity_login_manage_detail_0".equals(tag)) {
            return new DeviceManageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_login_manage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEACCOUNTDELETE: {
          if("layout/pet_account_activity_profile_account_delete_0".equals(tag)) {
            return new DeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_profile_account_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILECHANGEACCOUNTEMAIL: {
          if("layout/pet_account_activity_profile_change_account_email_0".equals(tag)) {
            return new ChangeAccountEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_profile_change_account_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if("layout/pet_account_activity_reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if("layout/pet_account_activity_sign_up_0".equals(tag)) {
            return new SignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYEMAIL: {
          if("layout/pet_account_activity_verify_email_0".equals(tag)) {
            return new VerifyEmailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_verify_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYTIP: {
          if("layout/pet_account_activity_verify_tip_0".equals(tag)) {
            return new VerifyTipActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_activity_verify_tip is invalid. Received: " + tag);
        }
        // The toolbar binding is constructed from a View array, so the single view is wrapped in a
        // one-element array, matching what the array overload passes.
        case  LAYOUT_TOOLBAR: {
          if("layout/pet_account_tool_bar_0".equals(tag)) {
            return new ToolBarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for pet_account_tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOUNTRYSELECTITEM: {
          if("layout/pet_account_view_country_select_item_0".equals(tag)) {
            return new CountrySelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pet_account_view_country_select_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. Every known layout either returns a binding or throws
    // inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard keeps views[0] below from throwing on a null or empty array. Such input simply
    // yields null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are passed to the
      // binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Known layouts other than the toolbar find no case here and fall through to return null,
      // even though the single-view overload would bind them.
      switch(localizedLayoutId) {
        case  LAYOUT_TOOLBAR: {
          if("layout/pet_account_tool_bar_0".equals(tag)) {
            return new ToolBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pet_account_tool_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = DataBinderMapperImpl.LayoutIdLookup.LAYOUT_IDS_BY_TAG.get(tag);
    // The null test must come before unboxing; returning the Integer directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return DataBinderMapperImpl.BrIdLookup.BR_NAMES.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers of the modules that are in the build; a module's mapper is added here once the
    // module compiles. Update the capacity with the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galdatec.resource.DataBinderMapperImpl());
    result.add(new com.melranix.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class, so the table is filled only when convertBrIdToString first
   * touches BrIdLookup, not when the outer class loads.
   */
  public static class BrIdLookup {
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(5);

    static {
      // Id 0 is named "_all"; the remaining ids 1 to 4 are the variable names listed below.
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "dateRangeView");
      BR_NAMES.put(2, "dateTabView");
      BR_NAMES.put(3, "verifyTipViewModel");
      BR_NAMES.put(4, "viewModel");
    }
  }

  /**
   * Initialized lazily like BrIdLookup, on the first getLayoutId call. Its keys must stay
   * character-for-character equal to the tag strings compared in getDataBinder, or getLayoutId and
   * getDataBinder will disagree about which tags are valid.
   */
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(17);

    static {
      // Each entry maps a tag to the same resource id that INTERNAL_LAYOUT_ID_LOOKUP uses as its
      // key. Feeding getLayoutId's result back into getDataBinder with a view carrying that tag
      // therefore returns the matching binding.
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_account_and_security_0", R.layout.pet_account_activity_account_and_security);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_account_lock_0", R.layout.pet_account_activity_account_lock);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_country_search_0", R.layout.pet_account_activity_country_search);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_country_select_0", R.layout.pet_account_activity_country_select);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_forget_password_0", R.layout.pet_account_activity_forget_password);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_guide_0", R.layout.pet_account_activity_guide);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_login_0", R.layout.pet_account_activity_login);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_login_manage_0", R.layout.pet_account_activity_login_manage);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_login_manage_detail_0", R.layout.pet_account_activity_login_manage_detail);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_profile_account_delete_0", R.layout.pet_account_activity_profile_account_delete);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_profile_change_account_email_0", R.layout.pet_account_activity_profile_change_account_email);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_reset_password_0", R.layout.pet_account_activity_reset_password);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_sign_up_0", R.layout.pet_account_activity_sign_up);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_verify_email_0", R.layout.pet_account_activity_verify_email);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_activity_verify_tip_0", R.layout.pet_account_activity_verify_tip);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_tool_bar_0", R.layout.pet_account_tool_bar);
      LAYOUT_IDS_BY_TAG.put("layout/pet_account_view_country_select_item_0", R.layout.pet_account_view_country_select_item);
    }
  }
}
