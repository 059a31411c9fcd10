/*
 * Declares the typed view references and the bindable view model for the feeding-plan confirmation
 * screen, plus static ways to inflate or attach to its layout. Callers get an instance through
 * inflate, inflateWithParent or bind; each simple overload supplies DataBindingUtil's default
 * component and delegates to a deprecated overload that passes the layout resource to
 * ViewDataBinding. The concrete subclass returned there resolves the views for the constructor and
 * decides what setViewModel does beyond keeping the model that getViewModel reads back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanConfirmViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FeedingPlanConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clRecommend;

  /**
   * Typed as a plain View, so callers get only generic View operations on the loading-failed
   * layout.
   */
  @NonNull
  public final View layoutLoadingFailed;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView feedingPlanList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PetToolBar toolBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView confirmTipText;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final TextView tvRecommendFeed;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  public FeedingPlanConfirmViewModel viewModel;

  public FeedingPlanConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clConfirm, ConstraintLayout clRecommend, View layoutLoadingFailed,
      SmartRefreshLayout refreshLayout, RecyclerView feedingPlanList, NestedScrollView scrollView,
      PetToolBar toolBar, TextView tvConfirm, TextView confirmTipText, TextView notifyText,
      TextView tvRecommendFeed) {
    // The local field count lets the base class size its slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clConfirm = clConfirm;
    this.clRecommend = clRecommend;
    this.layoutLoadingFailed = layoutLoadingFailed;
    this.refreshLayout = refreshLayout;
    this.feedingPlanList = feedingPlanList;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.tvConfirm = tvConfirm;
    this.confirmTipText = confirmTipText;
    this.notifyText = notifyText;
    this.tvRecommendFeed = tvRecommendFeed;
  }

  /**
   * Abstract so the concrete binding controls how a new model is stored and whether views refresh.
   */
  public abstract void setViewModel(@Nullable FeedingPlanConfirmViewModel viewModel);

  @Nullable
  public FeedingPlanConfirmViewModel getViewModel() {
    // Returns null before any model is set or after setViewModel is called with null.
    return viewModel;
  }

  @NonNull
  public static FeedingPlanConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedingPlanConfirmBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflateWithParent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedingPlanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root view to a
    // hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_feeding_plan_comfirm, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FeedingPlanConfirmBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With a non-null root and attachToParent true, the inflated view is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_feeding_plan_comfirm, root, attachToParent, component);
  }

  public static FeedingPlanConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedingPlanConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view hierarchy rather than inflating; the view must be the root of this
    // layout for the lookup to yield this binding type.
    return ViewDataBinding.bind(component, view, R.layout.device_activity_feeding_plan_comfirm);
  }
}
