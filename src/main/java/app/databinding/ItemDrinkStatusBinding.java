/*
 * Holds typed references to the nine views of the device_item_drink_status layout: two
 * ConstraintLayout groups, an image, a seek bar and five text views. No bindable variable is
 * declared, so callers set view content directly through these fields. Instances come from
 * inflate, which builds the tree, or from bind, which wraps an already inflated tree. Each
 * overload without a component supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * component-taking version, which names the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class ItemDrinkStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHasGoal;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * An AppCompatSeekBar whose progress and listener are set by callers; nothing in this binding
   * writes to it.
   */
  @NonNull
  public final AppCompatSeekBar seekbarDrink;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvCompleted;

  @NonNull
  public final AppCompatTextView tvHasGoalTips;

  @NonNull
  public final AppCompatTextView tvOtherTips;

  @NonNull
  public final AppCompatTextView tvTarget;

  /**
   * Arguments follow alphabetical field order, not layout order, so a subclass must map each array
   * slot to the matching parameter. All nine fields are final and set exactly once here.
   */
  public ItemDrinkStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHasGoal, ConstraintLayout clOther, AppCompatImageView imageView,
      AppCompatSeekBar seekbarDrink, AppCompatTextView tvBtn, AppCompatTextView tvCompleted,
      AppCompatTextView tvHasGoalTips, AppCompatTextView tvOtherTips, AppCompatTextView tvTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHasGoal = clHasGoal;
    this.clOther = clOther;
    this.imageView = imageView;
    this.seekbarDrink = seekbarDrink;
    this.tvBtn = tvBtn;
    this.tvCompleted = tvCompleted;
    this.tvHasGoalTips = tvHasGoalTips;
    this.tvOtherTips = tvOtherTips;
    this.tvTarget = tvTarget;
  }

  @NonNull
  public static ItemDrinkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDrinkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree becomes a child of root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemDrinkStatusBinding>inflateInternal(inflater, R.layout.device_item_drink_status, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDrinkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDrinkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated tree is detached and gets no container layout
    // parameters.
    return ViewDataBinding.<ItemDrinkStatusBinding>inflateInternal(inflater, R.layout.device_item_drink_status, null, false, component);
  }

  public static ItemDrinkStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDrinkStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the given view is expected to be the root of this layout.
    return (ItemDrinkStatusBinding)bind(component, view, R.layout.device_item_drink_status);
  }
}
