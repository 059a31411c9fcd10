/*
 * Holds the views of the weight-record screen: a confirm button, titles, hint, current-weight
 * texts, a toolbar, and two child bindings for an included weight-rule layout, one of them inside
 * a FrameLayout container. It also has a bindable WeightRecordViewModel slot. The inflate and bind
 * overloads all lead to ViewDataBinding with the pet_activity_weight_record layout id; the short
 * forms add DataBindingUtil's default component. ActivityWeightRecordBindingImpl fills these
 * fields from its mapped bindings array and implements setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.weight.WeightRecordViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class ActivityWeightRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView recordHint;

  /**
   * A child binding, not a plain view: in ActivityWeightRecordBindingImpl it comes from include
   * slot 3, which lives inside weightRuleContainer, and it is registered as contained so its
   * bindings run and invalidate with this one.
   */
  @NonNull
  public final IncludeWeightRuleBinding weightRuleFirst;

  /**
   * The FrameLayout that ActivityWeightRecordBindingImpl's include table names as parent of the
   * first rule include; the Impl clears its tag after mapping.
   */
  @NonNull
  public final FrameLayout weightRuleContainer;

  /**
   * Second child binding for the same rule layout, from include slot 4, whose parent is the outer
   * ConstraintLayout rather than weightRuleContainer.
   */
  @NonNull
  public final IncludeWeightRuleBinding weightRuleSecond;

  @NonNull
  public final AppCompatTextView recordTitle;

  @NonNull
  public final AppCompatTextView recordTitleSecond;

  @NonNull
  public final PetToolBar toolBar;

  @NonNull
  public final AppCompatTextView weightCurrentDetail;

  @NonNull
  public final AppCompatTextView weightCurrentDetailUnit;

  @NonNull
  public final LinearLayout weightCurrentLayout;

  /**
   * Read back unchanged by getViewModel; ActivityWeightRecordBindingImpl's setViewModel only
   * writes this field.
   */
  @Bindable
  public WeightRecordViewModel mViewModel;

  /**
   * Views come in already located and cast, so the constructor only stores them; the Impl passes 2
   * as _localFieldCount, one for each child binding.
   */
  public ActivityWeightRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, TextView recordHint, IncludeWeightRuleBinding weightRuleFirst,
      FrameLayout weightRuleContainer, IncludeWeightRuleBinding weightRuleSecond,
      AppCompatTextView recordTitle, AppCompatTextView recordTitleSecond, PetToolBar toolBar,
      AppCompatTextView weightCurrentDetail, AppCompatTextView weightCurrentDetailUnit,
      LinearLayout weightCurrentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.recordHint = recordHint;
    this.weightRuleFirst = weightRuleFirst;
    this.weightRuleContainer = weightRuleContainer;
    this.weightRuleSecond = weightRuleSecond;
    this.recordTitle = recordTitle;
    this.recordTitleSecond = recordTitleSecond;
    this.toolBar = toolBar;
    this.weightCurrentDetail = weightCurrentDetail;
    this.weightCurrentDetailUnit = weightCurrentDetailUnit;
    this.weightCurrentLayout = weightCurrentLayout;
  }

  /**
   * Also reached through setVariable when the variable id is BR.viewModel.
   */
  public abstract void setViewModel(@Nullable WeightRecordViewModel viewModel);

  @Nullable
  public WeightRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root, and with a null root the XML root's
   * layout params are not applied.
   */
  @Deprecated
  @NonNull
  public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightRecordBinding>inflateInternal(inflater, R.layout.pet_activity_weight_record, root, attachToRoot, component);
  }

  /**
   * The view is inflated detached, as if root were null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightRecordBinding>inflateInternal(inflater, R.layout.pet_activity_weight_record, null, false, component);
  }

  /**
   * For a view already inflated from pet_activity_weight_record; the result is cast to this type.
   */
  public static ActivityWeightRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeightRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWeightRecordBinding)bind(component, view, R.layout.pet_activity_weight_record);
  }
}
