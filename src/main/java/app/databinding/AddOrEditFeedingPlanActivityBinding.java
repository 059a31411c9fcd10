/*
 * Holds typed references to every view of the feeding-plan add/edit screen layout, plus a slot for
 * that screen's view model. The static inflate overloads build the view tree from
 * device_activity_add_or_edit_feeding_plan, and the bind overloads attach to an existing tree of
 * that layout. Both paths go through ViewDataBinding, which finds each view and hands it to the
 * constructor. Three of the fields are themselves bindings of included layouts, so their inner
 * views are reached through them, for example layoutCalculate.sbAmount. The concrete subclass
 * implements setViewModel.
 */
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

public abstract class AddOrEditFeedingPlanActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btDelete;

  @NonNull
  public final LinearLayoutCompat planLayout;

  @NonNull
  public final ConstraintLayout layoutPlanEmpty;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgClear;

  /**
   * Nested binding of an included switch-row layout; includeFirst has the same type, so the two
   * rows are told apart only by field, not by class.
   */
  @NonNull
  public final SettingSwitchItemBinding includeSecond;

  /**
   * Nested binding of the calculation panel defined by PlanCalculateBinding, which is also in this
   * package; its seek bar, result text and other views are reached through this field rather than
   * directly on this class.
   */
  @NonNull
  public final PlanCalculateBinding layoutCalculate;

  @NonNull
  public final SettingSwitchItemBinding includeFirst;

  @NonNull
  public final RecyclerView rvMeal;

  @NonNull
  public final RecyclerView rvRepeat;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvAgeLabel;

  @NonNull
  public final AppCompatTextView tvMealTotal;

  @NonNull
  public final AppCompatTextView tvWeightUnit;

  @NonNull
  public final AppCompatTextView tvMealAdd;

  @NonNull
  public final AppCompatTextView tvMealCount;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final AppCompatTextView tvWeekdayTitle;

  @NonNull
  public final AppCompatTextView tvWeight;

  @Bindable
  public AddOrEditFeedingPlanViewModel mViewModel;

  /**
   * Only stores the views located by the library; _localFieldCount tells the base class how many
   * observable fields the layout watches.
   */
  public AddOrEditFeedingPlanActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btDelete, LinearLayoutCompat planLayout,
      ConstraintLayout layoutPlanEmpty, AppCompatEditText etName, ImageView imgAvatar,
      AppCompatImageView imgClear, SettingSwitchItemBinding includeSecond,
      PlanCalculateBinding layoutCalculate, SettingSwitchItemBinding includeFirst,
      RecyclerView rvMeal, RecyclerView rvRepeat, PetToolBar toolbar,
      AppCompatTextView tvAgeLabel, AppCompatTextView tvMealTotal, AppCompatTextView tvWeightUnit,
      AppCompatTextView tvMealAdd, AppCompatTextView tvMealCount,
      AppCompatTextView tvUnit, AppCompatTextView tvNameTitle,
      AppCompatTextView tvWeekdayTitle, AppCompatTextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDelete = btDelete;
    this.planLayout = planLayout;
    this.layoutPlanEmpty = layoutPlanEmpty;
    this.etName = etName;
    this.imgAvatar = imgAvatar;
    this.imgClear = imgClear;
    this.includeSecond = includeSecond;
    this.layoutCalculate = layoutCalculate;
    this.includeFirst = includeFirst;
    this.rvMeal = rvMeal;
    this.rvRepeat = rvRepeat;
    this.toolbar = toolbar;
    this.tvAgeLabel = tvAgeLabel;
    this.tvMealTotal = tvMealTotal;
    this.tvWeightUnit = tvWeightUnit;
    this.tvMealAdd = tvMealAdd;
    this.tvMealCount = tvMealCount;
    this.tvUnit = tvUnit;
    this.tvNameTitle = tvNameTitle;
    this.tvWeekdayTitle = tvWeekdayTitle;
    this.tvWeight = tvWeight;
  }

  /**
   * Left abstract so the concrete binding decides how storing the model schedules a rebind of the
   * layout's expressions.
   */
  public abstract void setViewModel(@Nullable AddOrEditFeedingPlanViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before the first call; it never creates a
   * model.
   */
  @Nullable
  public AddOrEditFeedingPlanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortcut that uses the app-wide default binding component and produces a tree with no parent.
   */
  @NonNull
  public static AddOrEditFeedingPlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddOrEditFeedingPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means layout params from a parent are not
    // applied; the caller must add the returned root view to a container itself.
    return ViewDataBinding.<AddOrEditFeedingPlanActivityBinding>inflateInternal(inflater, R.layout.device_activity_add_or_edit_feeding_plan, null, false, component);
  }

  @NonNull
  public static AddOrEditFeedingPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true, the
    // inflated tree is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddOrEditFeedingPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddOrEditFeedingPlanActivityBinding>inflateInternal(inflater, R.layout.device_activity_add_or_edit_feeding_plan, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static AddOrEditFeedingPlanActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOrEditFeedingPlanActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding class registered for this layout id.
    return (AddOrEditFeedingPlanActivityBinding)bind(component, view, R.layout.device_activity_add_or_edit_feeding_plan);
  }
}
