package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanViewModel;
import com.galdatec.pet.widget.PetToolBar;

/**
 * Screen for adding or editing a feeding plan; it embeds two switch-item bindings and a plan
 * calculation binding as nested includes.
 */
public abstract class AddOrEditFeedingPlanActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LinearLayoutCompat clPlan;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText etTotalAmount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView imgAdd;

  /**
   * Nested bindings are separate objects; their own views are reached through them, not through
   * this class.
   */
  @NonNull
  public final SettingSwitchItemBinding includeFoodDisplay;

  @NonNull
  public final PlanCalculateBinding includeOutputCalculate;

  @NonNull
  public final SettingSwitchItemBinding includeTimeSetting;

  @NonNull
  public final RecyclerView rvAgeList;

  @NonNull
  public final RecyclerView rvWeekday;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvAgeLabel;

  @NonNull
  public final AppCompatTextView tvAgeList;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  @NonNull
  public final AppCompatTextView tvTotalAmountTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvWeekdayLabel;

  @NonNull
  public final AppCompatTextView tvWeekdayTitle;

  @NonNull
  public final AppCompatTextView tvWeight;

  /**
   * Null until setViewModel is called; the implementation decides whether setting it schedules a
   * rebind.
   */
  @Bindable
  public AddOrEditFeedingPlanViewModel mViewModel;

  /**
   * Twenty-one view and include arguments follow the base three; keep their order aligned with the
   * field list.
   */
  public AddOrEditFeedingPlanActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSave, LinearLayoutCompat clPlan,
      ConstraintLayout rootLayout, AppCompatEditText etTotalAmount, ImageView icon,
      AppCompatImageView imgAdd, SettingSwitchItemBinding includeFoodDisplay,
      PlanCalculateBinding includeOutputCalculate, SettingSwitchItemBinding includeTimeSetting,
      RecyclerView rvAgeList, RecyclerView rvWeekday, PetToolBar toolbar,
      AppCompatTextView tvAgeLabel, AppCompatTextView tvAgeList, AppCompatTextView tvTitle,
      AppCompatTextView tvTotalAmount, AppCompatTextView tvTotalAmountTitle,
      AppCompatTextView tvUnit, AppCompatTextView tvWeekdayLabel,
      AppCompatTextView tvWeekdayTitle, AppCompatTextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clPlan = clPlan;
    this.rootLayout = rootLayout;
    this.etTotalAmount = etTotalAmount;
    this.icon = icon;
    this.imgAdd = imgAdd;
    this.includeFoodDisplay = includeFoodDisplay;
    this.includeOutputCalculate = includeOutputCalculate;
    this.includeTimeSetting = includeTimeSetting;
    this.rvAgeList = rvAgeList;
    this.rvWeekday = rvWeekday;
    this.toolbar = toolbar;
    this.tvAgeLabel = tvAgeLabel;
    this.tvAgeList = tvAgeList;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
    this.tvUnit = tvUnit;
    this.tvWeekdayLabel = tvWeekdayLabel;
    this.tvWeekdayTitle = tvWeekdayTitle;
    this.tvWeight = tvWeight;
  }

  public abstract void setViewModel(@Nullable AddOrEditFeedingPlanViewModel viewModel);

  @Nullable
  public AddOrEditFeedingPlanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddOrEditFeedingPlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddOrEditFeedingPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root layout parameters from the XML are ignored.
    return ViewDataBinding.<AddOrEditFeedingPlanActivityBinding>inflateInternal(inflater, R.layout.device_activity_add_or_edit_feeding_plan, null, false, component);
  }

  @NonNull
  public static AddOrEditFeedingPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching requires a non-null root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddOrEditFeedingPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddOrEditFeedingPlanActivityBinding>inflateInternal(inflater, R.layout.device_activity_add_or_edit_feeding_plan, root, attachToRoot, component);
  }

  /**
   * The view must come from device_activity_add_or_edit_feeding_plan.
   */
  public static AddOrEditFeedingPlanActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOrEditFeedingPlanActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AddOrEditFeedingPlanActivityBinding)bind(component, view, R.layout.device_activity_add_or_edit_feeding_plan);
  }
}
