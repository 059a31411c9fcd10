/*
 * Exposes the seven views of the device_item_feeding_plan_meal layout as final fields, with no
 * bindable variables. The static inflate and bind factories go through ViewDataBinding with that
 * layout id and return a concrete subclass. That subclass passes in the views it has already
 * found, so the constructor only has to store them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class FeedingPlanMealBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout mealLayout;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView timeImage;

  @NonNull
  public final AppCompatTextView addText;

  @NonNull
  public final AppCompatTextView mealTimeText;

  @NonNull
  public final AppCompatTextView mealWeightText;

  /**
   * Each view arrives already resolved. The parameter order must match the order a subclass uses,
   * because fields of the same type (two layouts, two images, three texts) could be swapped
   * without any compile error.
   */
  public FeedingPlanMealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout mealLayout, AppCompatImageView arrowImage,
      AppCompatImageView timeImage, AppCompatTextView addText, AppCompatTextView mealTimeText,
      AppCompatTextView mealWeightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.mealLayout = mealLayout;
    this.arrowImage = arrowImage;
    this.timeImage = timeImage;
    this.addText = addText;
    this.mealTimeText = mealTimeText;
    this.mealWeightText = mealWeightText;
  }

  @NonNull
  public static FeedingPlanMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedingPlanMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; otherwise root, which may be null,
    // only supplies layout parameters.
    return ViewDataBinding.<FeedingPlanMealBinding>inflateInternal(inflater, R.layout.device_item_feeding_plan_meal, root, attachToRoot, component);
  }

  @NonNull
  public static FeedingPlanMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedingPlanMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the row comes back detached and the caller
    // attaches the returned root itself.
    return ViewDataBinding.<FeedingPlanMealBinding>inflateInternal(inflater, R.layout.device_item_feeding_plan_meal, null, false, component);
  }

  public static FeedingPlanMealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedingPlanMealBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from device_item_feeding_plan_meal rather than inflating a new
    // one.
    return (FeedingPlanMealBinding)bind(component, view, R.layout.device_item_feeding_plan_meal);
  }
}
