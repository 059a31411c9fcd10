/*
 * Holds typed references to every view of the plan calculation panel, device_view_plan_calculate.
 * It is built on its own through the static inflate overloads or bind. It also serves as the
 * nested layoutCalculate binding of AddOrEditFeedingPlanActivityBinding, so the same fields are
 * reached through that parent when the panel is included there. The layout declares no variables,
 * so there is no view model slot. Text, seek bar progress and visibility are set by the calling
 * code on these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class PlanCalculateBinding extends ViewDataBinding {
  /**
   * The four ConstraintLayout fields are separate containers, so they can be shown or hidden one
   * by one; rootLayout is the panel's top container.
   */
  @NonNull
  public final ConstraintLayout clAmount;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView iconFive;

  /**
   * A distinct ImageView that is separate from the numbered icon fields.
   */
  @NonNull
  public final ImageView imgReCalculate;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconThird;

  /**
   * A plain SeekBar: range and progress come from the layout or from the caller, and a change
   * listener must be set on this field.
   */
  @NonNull
  public final SeekBar sbAmount;

  @NonNull
  public final TextView tvCalculate;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvPriceTitle;

  /**
   * Only a TextView, so any result shown here is formatted and set by the caller.
   */
  @NonNull
  public final TextView tvResult;

  /**
   * Typed as a plain View, since no widget methods are needed on it.
   */
  @NonNull
  public final View vDivider;

  /**
   * Argument order must match the order the concrete subclass passes the resolved views; swapping
   * two views of the same type, such as two ImageViews, would compile and still bind the wrong
   * views.
   */
  public PlanCalculateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAmount, ConstraintLayout clPrice, ConstraintLayout clResult,
      ConstraintLayout rootLayout, ImageView imgAvatar, ImageView iconFive, ImageView imgReCalculate,
      ImageView iconSecond, ImageView iconSix, ImageView iconThird, SeekBar sbAmount,
      TextView tvCalculate, TextView tvAmountTitle, TextView tvFive, TextView tvFour, TextView tvTips,
      TextView tvPriceTitle, TextView tvResult,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAmount = clAmount;
    this.clPrice = clPrice;
    this.clResult = clResult;
    this.rootLayout = rootLayout;
    this.imgAvatar = imgAvatar;
    this.iconFive = iconFive;
    this.imgReCalculate = imgReCalculate;
    this.iconSecond = iconSecond;
    this.iconSix = iconSix;
    this.iconThird = iconThird;
    this.sbAmount = sbAmount;
    this.tvCalculate = tvCalculate;
    this.tvAmountTitle = tvAmountTitle;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvTips = tvTips;
    this.tvPriceTitle = tvPriceTitle;
    this.tvResult = tvResult;
    this.vDivider = vDivider;
  }

  @NonNull
  public static PlanCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the panel with no parent; callers add the root view to a container themselves.
    return ViewDataBinding.<PlanCalculateBinding>inflateInternal(inflater, R.layout.device_view_plan_calculate, null, false, component);
  }

  @NonNull
  public static PlanCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; pass the intended parent with attachToRoot false to keep its
    // layout params without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlanCalculateBinding>inflateInternal(inflater, R.layout.device_view_plan_calculate, root, attachToRoot, component);
  }

  /**
   * Wraps an existing panel view, for example one already inflated inside another layout, using
   * the default component.
   */
  public static PlanCalculateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanCalculateBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlanCalculateBinding)bind(component, view, R.layout.device_view_plan_calculate);
  }
}
