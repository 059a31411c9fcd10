/*
 * Declares the binding for the pet_view_weight_group layout, exposing one text view,
 * weightRecordDateText. The static inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * lacking a component argument supply DataBindingUtil.getDefaultComponent().
 * WeightGroupViewBindingImpl finds the view and passes it to the constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class WeightGroupViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView weightRecordDateText;

  /**
   * _localFieldCount is forwarded untouched to ViewDataBinding; the subclass passes 0 because it
   * observes nothing.
   */
  public WeightGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView weightRecordDateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weightRecordDateText = weightRecordDateText;
  }

  @NonNull
  public static WeightGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeightGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_weight_group, null, false, component);
  }

  @NonNull
  public static WeightGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeightGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeightGroupViewBinding>inflateInternal(inflater, R.layout.pet_view_weight_group, root, attachToRoot, component);
  }

  public static WeightGroupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightGroupViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pet_view_weight_group.
    return (WeightGroupViewBinding)bind(component, view, R.layout.pet_view_weight_group);
  }
}
