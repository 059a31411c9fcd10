/*
 * Holds typed references to the habit info item: four row containers, four text views and three
 * divider views. Static helpers either inflate pet_item_habit_info or bind a view that is already
 * inflated. Overloads without a component argument fetch DataBindingUtil's default component and
 * forward it to ViewDataBinding. No bindable variable is declared.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class ItemHabitInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowDrink;

  @NonNull
  public final LinearLayout rowDrinkLike;

  @NonNull
  public final LinearLayout rowEat;

  @NonNull
  public final LinearLayout rowEatLike;

  @NonNull
  public final TextView tvAvgDrinkTimes;

  @NonNull
  public final TextView tvAvgEatTimes;

  @NonNull
  public final TextView tvLikeDrinkTime;

  @NonNull
  public final TextView tvLikeEatTime;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  /**
   * Arguments are stored in the order given, but the subclass takes them from different array
   * slots. For example, tvAvgEatTimes comes from slot 9 and tvLikeDrinkTime from slot 8, so any
   * change to this parameter order must be matched in that call.
   */
  public ItemHabitInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowDrink, LinearLayout rowDrinkLike, LinearLayout rowEat, LinearLayout rowEatLike,
      TextView tvAvgDrinkTimes, TextView tvAvgEatTimes, TextView tvLikeDrinkTime, TextView tvLikeEatTime,
      View dividerOne, View dividerTwo, View dividerThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowDrink = rowDrink;
    this.rowDrinkLike = rowDrinkLike;
    this.rowEat = rowEat;
    this.rowEatLike = rowEatLike;
    this.tvAvgDrinkTimes = tvAvgDrinkTimes;
    this.tvAvgEatTimes = tvAvgEatTimes;
    this.tvLikeDrinkTime = tvLikeDrinkTime;
    this.tvLikeEatTime = tvLikeEatTime;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @NonNull
  public static ItemHabitInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHabitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHabitInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pet_item_habit_info and attaches it to root only when attachToRoot
    // is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_habit_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHabitInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, with an explicit component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_habit_info, null, false, component);
  }

  public static ItemHabitInfoBinding bind(@NonNull View view) {
    // Uses the default component for a view inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHabitInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding belongs to pet_item_habit_info.
    return (ItemHabitInfoBinding)bind(component, view, R.layout.pet_item_habit_info);
  }
}
