/*
 * Declares the binding for the pet_activity_weight_manual_input layout. It exposes the toolbar,
 * title texts, date and pet rows with their arrow images and value texts, and a nested binding for
 * an included weight-rule layout. It also holds a bindable WeightManualInputViewModel, read with
 * getViewModel and written through the abstract setViewModel that WeightManualInputBindingImpl
 * implements. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.weight.WeightManualInputViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class WeightManualInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView arrowImageAlt;

  /**
   * Binding of the included pet_include_weight_rule layout. The subclass resolves it from slot 2
   * and registers it as a contained binding, so invalidation and execution are forwarded to it.
   */
  @NonNull
  public final IncludeWeightRuleBinding weightRuleInclude;

  @NonNull
  public final AppCompatTextView recordTitle;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTextThird;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final ConstraintLayout petLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView petWeightText;

  /**
   * Written only through setViewModel and null until a model is assigned.
   */
  @Bindable
  public WeightManualInputViewModel mViewModel;

  /**
   * Arguments arrive in this fixed order from the subclass's super call, each cast from a binding
   * slot, so the order must stay in step with that call.
   */
  public WeightManualInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImage, ImageView arrowImageAlt, IncludeWeightRuleBinding weightRuleInclude,
      AppCompatTextView recordTitle, PetToolBar toolbar, TextView titleText, TextView titleTextThird,
      ConstraintLayout dateLayout, ConstraintLayout petLayout, TextView dateText,
      TextView petWeightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.arrowImageAlt = arrowImageAlt;
    this.weightRuleInclude = weightRuleInclude;
    this.recordTitle = recordTitle;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.titleTextThird = titleTextThird;
    this.dateLayout = dateLayout;
    this.petLayout = petLayout;
    this.dateText = dateText;
    this.petWeightText = petWeightText;
  }

  /**
   * Implemented in the subclass, which stores the model; setVariable with BR.viewModel also ends
   * up here.
   */
  public abstract void setViewModel(@Nullable WeightManualInputViewModel viewModel);

  @Nullable
  public WeightManualInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WeightManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeightManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_weight_manual_input, null, false, component);
  }

  @NonNull
  public static WeightManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeightManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is also added to root.
    return ViewDataBinding.<WeightManualInputBinding>inflateInternal(inflater, R.layout.pet_activity_weight_manual_input, root, attachToRoot, component);
  }

  public static WeightManualInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightManualInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeightManualInputBinding)bind(component, view, R.layout.pet_activity_weight_manual_input);
  }
}
