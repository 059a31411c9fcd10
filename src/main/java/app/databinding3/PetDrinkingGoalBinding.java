/*
 * Exposes the views of pet_activity_drinking_goal to screen code as public final fields, and keeps
 * a public @Bindable PetDrinkingGoalViewModel that setViewModel fills and getViewModel returns.
 * Each non-deprecated factory forwards to its deprecated twin with DataBindingUtil's default
 * component. As a result, all inflation ends in inflateInternal and all binding in
 * ViewDataBinding's three-argument bind, both keyed by the same layout id. The concrete subclass
 * returned by those calls implements setViewModel and passes the views in constructor order.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.drink.PetDrinkingGoalViewModel;
import com.galdatec.pet.pet.widget.RulerRangeView;
import com.galdatec.pet.widget.PetToolBar;

/**
 * Binding for the drinking goal screen; the buttons, ruler, value text and tips are exposed so the
 * screen code can drive them directly.
 */
public abstract class PetDrinkingGoalBinding extends ViewDataBinding {
  /**
   * Every field is public and final, and its matching constructor parameter is the only place it
   * is set.
   */
  @NonNull
  public final Button decreaseButton;

  @NonNull
  public final Button increaseButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView decreaseIcon;

  @NonNull
  public final ImageView increaseIcon;

  @NonNull
  public final LinearLayout quickOptionsLayout;

  @NonNull
  public final LinearLayout goalLayout;

  @NonNull
  public final TextView goalLabelText;

  /**
   * Ruler widget used to pick the goal value; its range and step come from how the screen
   * configures it.
   */
  @NonNull
  public final RulerRangeView goalRulerView;

  @NonNull
  public final PetToolBar goalToolBar;

  @NonNull
  public final TextView goalValueText;

  @NonNull
  public final TextView goalUnitText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipTextAlt;

  @NonNull
  public final TextView tipTextThird;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Stored by setViewModel; the binding only notifies observers if the implementation calls
   * notifyPropertyChanged.
   */
  @Bindable
  public PetDrinkingGoalViewModel mViewModel;

  /**
   * Parameter order must match the order the generated subclass reads views from its bindings
   * array, since each argument is cast by position.
   */
  public PetDrinkingGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button decreaseButton, Button increaseButton, ConstraintLayout rootLayout,
      ImageView decreaseIcon, ImageView increaseIcon, LinearLayout quickOptionsLayout,
      LinearLayout goalLayout, TextView goalLabelText, RulerRangeView goalRulerView,
      PetToolBar goalToolBar, TextView goalValueText, TextView goalUnitText,
      AppCompatTextView saveText, TextView tipText, TextView tipTextAlt, TextView tipTextThird,
      LinearLayout tipLayout, View dividerTop, View dividerBottom) {
    // The super call must come first, then the views are copied in parameter order with no null
    // check. A wrong position in the subclass shows up there as a ClassCastException, or as two
    // swapped views when their types match.
    super(_bindingComponent, _root, _localFieldCount);
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.rootLayout = rootLayout;
    this.decreaseIcon = decreaseIcon;
    this.increaseIcon = increaseIcon;
    this.quickOptionsLayout = quickOptionsLayout;
    this.goalLayout = goalLayout;
    this.goalLabelText = goalLabelText;
    this.goalRulerView = goalRulerView;
    this.goalToolBar = goalToolBar;
    this.goalValueText = goalValueText;
    this.goalUnitText = goalUnitText;
    this.saveText = saveText;
    this.tipText = tipText;
    this.tipTextAlt = tipTextAlt;
    this.tipTextThird = tipTextThird;
    this.tipLayout = tipLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  /**
   * Accepts null; a null model leaves bound expressions at their defaults.
   */
  public abstract void setViewModel(@Nullable PetDrinkingGoalViewModel viewModel);

  /**
   * Returns what setViewModel last stored, or null before any call. Because the field is public, a
   * direct assignment also shows up here, with no notification.
   */
  @Nullable
  public PetDrinkingGoalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component, so the root is inflated without a parent and the caller
   * must attach it.
   */
  @NonNull
  public static PetDrinkingGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PetDrinkingGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller attaches the root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_drinking_goal, null, false, component);
  }

  /**
   * With a null root, attachToRoot is ignored. With a non-null root and true, the inflated root is
   * added to that root before the binding returns.
   */
  @NonNull
  public static PetDrinkingGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PetDrinkingGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's generic return to this class. The runtime
    // object is the subclass the binding mapper registers for the layout.
    return ViewDataBinding.<PetDrinkingGoalBinding>inflateInternal(inflater, R.layout.pet_activity_drinking_goal, root, attachToRoot, component);
  }

  /**
   * The view must come from pet_activity_drinking_goal, or the base bind fails.
   */
  public static PetDrinkingGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PetDrinkingGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // Because of the argument order, this resolves to the inherited static
    // ViewDataBinding.bind(Object, View, int), not to this class's overload. The cast succeeds
    // when that call returns a subclass of this type.
    return (PetDrinkingGoalBinding)bind(component, view, R.layout.pet_activity_drinking_goal);
  }
}
