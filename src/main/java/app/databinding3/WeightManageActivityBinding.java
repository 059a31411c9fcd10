/*
 * Describes the weight management screen. Its constructor stores every part as a final field: text
 * fields for weight, target, BMI, date and goal, a date selector, tabs, a list with an empty tip,
 * a pager, a save button and an included no-goal layout. Two bindable variables, a
 * WeightManageViewModel and a click listener, sit in public fields that their getters return
 * directly, while their setters are abstract and left to a subclass. The static inflate and bind
 * overloads create instances from pet_activity_weight_manage, using DataBindingUtil's default
 * component when none is passed.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.weight.WeightManageViewModel;
import com.galdatec.pet.pet.widget.DateSelectView;

public abstract class WeightManageActivityBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.galdatec.pet.pet.ui.chart.view.CustomTextView weightText;
  @NonNull
  public final com.galdatec.pet.pet.ui.chart.view.CustomTextView targetText;
  @NonNull
  public final com.galdatec.pet.pet.ui.chart.view.CustomTextView bmiText;
  @NonNull
  public final com.galdatec.pet.pet.ui.chart.view.CustomTextView dateText;
  @NonNull
  public final com.galdatec.pet.pet.ui.chart.view.CustomTextView goalText;
  @NonNull
  public final DateSelectView dateSelectView;
  @NonNull
  public final com.melranix.widget.VsTabLayout tabLayout;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  /**
   * The included layout is held as its own binding object rather than as a view, so its views are
   * reached through includedItem's fields.
   */
  @NonNull
  public final WeightNoGoalBinding includedItem;
  @NonNull
  public final com.galdatec.pet.pet.widget.PetListRecycleView recyclerView;
  @NonNull
  public final TextView emptyTip;
  @NonNull
  public final com.galdatec.pet.widget.PetToolBar toolBar;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;
  @NonNull
  public final Button saveButton;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;
  @Bindable
  public WeightManageViewModel mViewModel;
  @Bindable
  public View.OnClickListener mClickHandler;

  /**
   * Takes sixteen views in a fixed order; several share a type, such as the five CustomTextView
   * fields and the two ConstraintLayout fields, so swapped arguments would compile yet tie fields
   * to the wrong views.
   */
  public WeightManageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.galdatec.pet.pet.ui.chart.view.CustomTextView weightText
      , com.galdatec.pet.pet.ui.chart.view.CustomTextView targetText
      , com.galdatec.pet.pet.ui.chart.view.CustomTextView bmiText
      , com.galdatec.pet.pet.ui.chart.view.CustomTextView dateText
      , com.galdatec.pet.pet.ui.chart.view.CustomTextView goalText
      , DateSelectView dateSelectView
      , com.melranix.widget.VsTabLayout tabLayout
      , androidx.constraintlayout.widget.ConstraintLayout contentLayout
      , WeightNoGoalBinding includedItem
      , com.galdatec.pet.pet.widget.PetListRecycleView recyclerView
      , TextView emptyTip
      , com.galdatec.pet.widget.PetToolBar toolBar
      , androidx.viewpager2.widget.ViewPager2 viewPager
      , Button saveButton
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , androidx.core.widget.NestedScrollView scrollView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weightText = weightText;
    this.targetText = targetText;
    this.bmiText = bmiText;
    this.dateText = dateText;
    this.goalText = goalText;
    this.dateSelectView = dateSelectView;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.includedItem = includedItem;
    this.recyclerView = recyclerView;
    this.emptyTip = emptyTip;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
    this.saveButton = saveButton;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  /**
   * Abstract, so the subclass decides how the model is stored and whether setting it triggers a
   * rebind; getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable WeightManageViewModel viewModel);

  @Nullable
  public WeightManageViewModel getViewModel() {
    // Returns null until a model has been set or the field assigned.
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    // Returns the listener as last stored, or null if none was set.
    return mClickHandler;
  }

  @NonNull
  public static WeightManageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static WeightManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static WeightManageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and no attachment, so the returned root has no parent layout parameters
    // until a caller adds it somewhere.
    return (WeightManageActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_weight_manage, null, false, bindingComponent);
  }
  @NonNull
  @Deprecated
  public static WeightManageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (WeightManageActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_weight_manage, root, attachToRoot, bindingComponent);
  }
  public static WeightManageActivityBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static WeightManageActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds view against pet_activity_weight_manage and casts the result, so view must be the root
    // of that layout.
    return (WeightManageActivityBinding)bind(bindingComponent, view, R.layout.pet_activity_weight_manage);
  }
}
