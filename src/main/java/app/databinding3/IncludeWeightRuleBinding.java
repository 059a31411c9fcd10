/*
 * Holds typed references to the seven views of the weight ruler layout, including a
 * RulerRangeView, a linear container and a root ConstraintLayout. Static helpers either inflate
 * pet_include_weight_rule or bind a view that is already inflated. Helpers without a component
 * argument use DataBindingUtil's default component and forward it to ViewDataBinding. No bindable
 * variable is declared, so the binding only exposes views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.widget.RulerRangeView;

public abstract class IncludeWeightRuleBinding extends ViewDataBinding {
  /**
   * A field named root, separate from getRoot(). It holds the ConstraintLayout that the subclass
   * takes from slot 0.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView ruleUnit;

  @NonNull
  public final RulerRangeView ruler;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View vLine;

  /**
   * Stores each view as passed. _localFieldCount is the number of observable fields for
   * ViewDataBinding to track, and the subclass passes zero.
   */
  public IncludeWeightRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView ivArrow, TextView ruleUnit, RulerRangeView ruler, TextView tvLast,
      LinearLayout container, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.ivArrow = ivArrow;
    this.ruleUnit = ruleUnit;
    this.ruler = ruler;
    this.tvLast = tvLast;
    this.container = container;
    this.vLine = vLine;
  }

  @NonNull
  public static IncludeWeightRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeWeightRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller places getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeWeightRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pet_include_weight_rule into root when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_include_weight_rule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeWeightRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, with an explicit component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_include_weight_rule, null, false, component);
  }

  public static IncludeWeightRuleBinding bind(@NonNull View view) {
    // Uses the default component for a view from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWeightRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding belongs to pet_include_weight_rule.
    return (IncludeWeightRuleBinding)bind(component, view, R.layout.pet_include_weight_rule);
  }
}
