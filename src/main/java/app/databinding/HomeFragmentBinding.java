/*
 * Gives the home screen code typed access to the twenty views of device_fragment_home and a
 * bindable HomeViewModel. Instances are built either by inflating that layout or by binding a view
 * that is already inflated. Overloads without a component fill in DataBindingUtil's default
 * component and delegate to their twin that takes a component. That twin calls inflateInternal
 * with the layout id, or the base class bind for an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.home.HomeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView imArrow;

  @NonNull
  public final ImageView imCalendar;

  @NonNull
  public final ImageView imMessage;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final LinearLayout llFoodTips;

  @NonNull
  public final LinearLayout llRecords;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlDevices;

  @NonNull
  public final RecyclerView rlLogs;

  @NonNull
  public final RecyclerView rlPets;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvFooter;

  /**
   * Marked bindable so layout expressions can refer to it. It is only written through setViewModel
   * and is null until then.
   */
  @Bindable
  public HomeViewModel viewModel;

  /**
   * Parameters must be passed in exactly this order by the concrete subclass, because each is
   * stored in the field of the same name. Passing two views of the same type in swapped order
   * would compile but bind the wrong views.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnOpen, ConstraintLayout clHeader, ConstraintLayout clBanner,
      ConstraintLayout clContent, TextView imArrow, ImageView imCalendar, ImageView imMessage,
      TextView tvDeviceName, LinearLayout llFoodTips, LinearLayout llRecords, TextView tvMore,
      SmartRefreshLayout refreshLayout, RecyclerView rlDevices, RecyclerView rlLogs,
      RecyclerView rlPets, NestedScrollView scrollView, ConstraintLayout clEmpty,
      TextView tvHint, TextView tvSubtitle, TextView tvFooter) {
    // _localFieldCount sizes the base class's tracking of observable fields and must be set before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.clHeader = clHeader;
    this.clBanner = clBanner;
    this.clContent = clContent;
    this.imArrow = imArrow;
    this.imCalendar = imCalendar;
    this.imMessage = imMessage;
    this.tvDeviceName = tvDeviceName;
    this.llFoodTips = llFoodTips;
    this.llRecords = llRecords;
    this.tvMore = tvMore;
    this.refreshLayout = refreshLayout;
    this.rlDevices = rlDevices;
    this.rlLogs = rlLogs;
    this.rlPets = rlPets;
    this.scrollView = scrollView;
    this.clEmpty = clEmpty;
    this.tvHint = tvHint;
    this.tvSubtitle = tvSubtitle;
    this.tvFooter = tvFooter;
  }

  /**
   * Left abstract so the concrete binding decides whether setting the model also marks bindings
   * dirty.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    // Returns whatever setViewModel last stored, possibly null.
    return viewModel;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attach false give a detached root, so the caller must attach it, for
    // example as a fragment's view.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.device_fragment_home, null, false, bindingComponent);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing attachToRoot true adds the inflated layout to root as well as taking layout
    // parameters from it.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.device_fragment_home, root, attachToRoot, bindingComponent);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast succeeds only when the view's layout is device_fragment_home; otherwise the base
    // bind produces a different binding type.
    return (HomeFragmentBinding)bind(bindingComponent, view, R.layout.device_fragment_home);
  }
}
