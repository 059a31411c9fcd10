/*
 * Declares the typed views and variables of the feed-detail chart screen, split into an amount
 * section and a speed section. Each section carries a title, a date selector, a tab layout, a
 * ViewPager2 and a LinearLayout holding included chart bindings. Three bindable variables are
 * stored here: a view model and two click listeners. Their setters are abstract;
 * FeedDetailChartBindingImpl implements them, marks the matching dirty bits and applies the
 * listeners in executeBindings. The static inflate and bind overloads resolve a default component
 * when none is passed, and all of them use the same layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.feed.FeedDetailChartViewModel;
import com.galdatec.pet.pet.widget.DateSelectView;
import com.galdatec.pet.widget.PetToolBar;
import com.melranix.widget.VsTabLayout;

public abstract class FeedDetailChartBinding extends ViewDataBinding {

  /**
   * Returned by getViewModel; the executeBindings of FeedDetailChartBindingImpl takes no value
   * from it.
   */
  @Bindable
  public FeedDetailChartViewModel mViewModel;

  /**
   * Applied to speedDateSelect during executeBindings; a null here removes any listener set
   * before.
   */
  @Bindable
  public View.OnClickListener mSpeedClickListener;

  /**
   * Counterpart of mSpeedClickListener, applied to amountDateSelect.
   */
  @Bindable
  public View.OnClickListener mAmountClickListener;

  @NonNull
  public final ConstraintLayout amountLayout;

  @NonNull
  public final ConstraintLayout speedLayout;

  @NonNull
  public final DateSelectView amountDateSelect;

  @NonNull
  public final DateSelectView speedDateSelect;

  @NonNull
  public final VsTabLayout amountTabLayout;

  @NonNull
  public final VsTabLayout speedTabLayout;

  /**
   * Nested bindings of the included chart item. amountChartFirst to amountChartThird sit inside
   * amountContainer and speedChart inside speedContainer. The subclass keeps each of them in step
   * with this binding for invalidation, lifecycle and execution.
   */
  @NonNull
  public final PetItemChartDataBinding amountChartFirst;

  @NonNull
  public final PetItemChartDataBinding amountChartSecond;

  @NonNull
  public final PetItemChartDataBinding amountChartThird;

  @NonNull
  public final PetItemChartDataBinding speedChart;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final LinearLayout speedContainer;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView amountTitle;

  @NonNull
  public final AppCompatTextView speedTitle;

  @NonNull
  public final ViewPager2 amountViewPager;

  @NonNull
  public final ViewPager2 speedViewPager;

  /**
   * Views arrive in the order the subclass constructor reads them out of its bindings array, so
   * the parameter order must match that call exactly.
   */
  public FeedDetailChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout amountLayout, ConstraintLayout speedLayout, DateSelectView amountDateSelect,
      DateSelectView speedDateSelect, VsTabLayout amountTabLayout, VsTabLayout speedTabLayout,
      PetItemChartDataBinding amountChartFirst, PetItemChartDataBinding amountChartSecond,
      PetItemChartDataBinding amountChartThird, PetItemChartDataBinding speedChart,
      LinearLayout amountContainer, LinearLayout speedContainer, PetToolBar toolbar,
      AppCompatTextView amountTitle, AppCompatTextView speedTitle, ViewPager2 amountViewPager,
      ViewPager2 speedViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.speedLayout = speedLayout;
    this.amountDateSelect = amountDateSelect;
    this.speedDateSelect = speedDateSelect;
    this.amountTabLayout = amountTabLayout;
    this.speedTabLayout = speedTabLayout;
    this.amountChartFirst = amountChartFirst;
    this.amountChartSecond = amountChartSecond;
    this.amountChartThird = amountChartThird;
    this.speedChart = speedChart;
    this.amountContainer = amountContainer;
    this.speedContainer = speedContainer;
    this.toolbar = toolbar;
    this.amountTitle = amountTitle;
    this.speedTitle = speedTitle;
    this.amountViewPager = amountViewPager;
    this.speedViewPager = speedViewPager;
  }

  /**
   * FeedDetailChartBindingImpl only stores the value here, without setting a dirty bit or
   * requesting a rebind.
   */
  public abstract void setViewModel(@Nullable FeedDetailChartViewModel viewModel);

  @Nullable
  public FeedDetailChartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the listener, sets its dirty bit and requests a rebind. The view picks the
   * listener up on the next binding pass rather than at once.
   */
  public abstract void setSpeedClickListener(@Nullable View.OnClickListener speedClickListener);

  @Nullable
  public View.OnClickListener getSpeedClickListener() {
    return mSpeedClickListener;
  }

  public abstract void setAmountClickListener(@Nullable View.OnClickListener amountClickListener);

  @Nullable
  public View.OnClickListener getAmountClickListener() {
    return mAmountClickListener;
  }

  @NonNull
  public static FeedDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload with a null parent, so the result is not attached to any
    // container.
    return FeedDetailChartBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FeedDetailChartBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the chart screen's layout id; inflateInternal
    // returns the binding for that layout.
    return ViewDataBinding.<FeedDetailChartBinding>inflateInternal(inflater, R.layout.pet_activity_feed_detail_chart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedDetailChartBinding>inflateInternal(inflater, R.layout.pet_activity_feed_detail_chart, null, false, component);
  }

  public static FeedDetailChartBinding bind(@NonNull View view) {
    return FeedDetailChartBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedDetailChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere and casts the binding found for the layout id to
    // this type.
    return (FeedDetailChartBinding)bind(component, view, R.layout.pet_activity_feed_detail_chart);
  }
}
