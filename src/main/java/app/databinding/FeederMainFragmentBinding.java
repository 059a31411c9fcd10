/*
 * Declares the abstract data-binding holder for the device_fragment_feeder_main layout. It holds a
 * root ConstraintLayout, a NestedScrollView, and nested bindings for a banner, the feeder
 * base-info block and four FeederOperationItemBinding rows. It also holds battery and desiccant
 * panels, an action bar, a log RecyclerView and two text views. A concrete subclass builds the
 * nested bindings and views and passes them to the constructor, which keeps each in a final field,
 * and it implements setViewModel for the bindable FeederMainViewModel. The static inflate and bind
 * overloads resolve the binding through ViewDataBinding with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.FeederMainViewModel;

public abstract class FeederMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds a binding object rather than a view; the views inside it are reached through that
   * binding.
   */
  @NonNull
  public final BannerAlertBinding tankInfo;

  @NonNull
  public final DeviceFeederBaseInfoBinding layoutFeederBaseInfo;

  /**
   * One of four rows of the same FeederOperationItemBinding type. Each row is its own binding with
   * its own clOperation, iconView and labelText, so text and icons are set per row through that
   * row's fields.
   */
  @NonNull
  public final FeederOperationItemBinding llExtraMeal;

  @NonNull
  public final FeederOperationItemBinding llFeedingPlan;

  @NonNull
  public final ConstraintLayout batteryPanel;

  @NonNull
  public final ConstraintLayout desiccantPanel;

  @NonNull
  public final FeederOperationItemBinding llMealCall;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final FeederOperationItemBinding llZeroOut;

  @NonNull
  public final RecyclerView rvLog;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final AppCompatTextView tvLogAll;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The four FeederOperationItemBinding parameters share a type, as do the ConstraintLayouts and
   * the two text views. Argument order is the only thing tying each field to its view, so a swap
   * compiles and binds the wrong one.
   */
  public FeederMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, BannerAlertBinding tankInfo, DeviceFeederBaseInfoBinding layoutFeederBaseInfo,
      FeederOperationItemBinding llExtraMeal, FeederOperationItemBinding llFeedingPlan,
      ConstraintLayout batteryPanel, ConstraintLayout desiccantPanel, FeederOperationItemBinding llMealCall,
      LinearLayout actionBar, FeederOperationItemBinding llZeroOut, RecyclerView rvLog,
      NestedScrollView scrollContainer, AppCompatTextView tvLogAll, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tankInfo = tankInfo;
    this.layoutFeederBaseInfo = layoutFeederBaseInfo;
    this.llExtraMeal = llExtraMeal;
    this.llFeedingPlan = llFeedingPlan;
    this.batteryPanel = batteryPanel;
    this.desiccantPanel = desiccantPanel;
    this.llMealCall = llMealCall;
    this.actionBar = actionBar;
    this.llZeroOut = llZeroOut;
    this.rvLog = rvLog;
    this.scrollContainer = scrollContainer;
    this.tvLogAll = tvLogAll;
    this.subtitleText = subtitleText;
  }

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  public FeederMainViewModel mViewModel;

  public abstract void setViewModel(@Nullable FeederMainViewModel viewModel);

  @Nullable
  public FeederMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeederMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeederMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<FeederMainFragmentBinding>inflateInternal(inflater, R.layout.device_fragment_feeder_main, root, attachToRoot, component);
  }

  @NonNull
  public static FeederMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeederMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to resolve the root's layout parameters.
    return ViewDataBinding.<FeederMainFragmentBinding>inflateInternal(inflater, R.layout.device_fragment_feeder_main, null, false, component);
  }

  public static FeederMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeederMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from device_fragment_feeder_main for the cast to hold.
    return (FeederMainFragmentBinding)bind(component, view, R.layout.device_fragment_feeder_main);
  }
}
