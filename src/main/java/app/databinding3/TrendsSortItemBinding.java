/*
 * Gives access to the sort-item row's two views, a switch and a title, with no bindable variable.
 * The static inflate and bind factories all resolve to the same layout resource and cast the
 * result to this type. Overloads without a component argument fill in the default component from
 * DataBindingUtil.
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

import com.melranix.widget.CommonSwitchButton;

public abstract class TrendsSortItemBinding extends ViewDataBinding {
  @NonNull
  public final CommonSwitchButton switchSort;

  @NonNull
  public final TextView tvSortTitle;

  /**
   * The switch and title are stored in this order, and the subclass must pass them the same way.
   */
  public TrendsSortItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSwitchButton switchSort, TextView tvSortTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchSort = switchSort;
    this.tvSortTitle = tvSortTitle;
  }

  @NonNull
  public static TrendsSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrendsSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so row layout params come only from whichever list or container
    // later adds the view.
    return (TrendsSortItemBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_item_edit_trends_sort, null, false, component);
  }

  @NonNull
  public static TrendsSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrendsSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false and root is given, root is used for layout params only and the
    // view is not added.
    return (TrendsSortItemBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_item_edit_trends_sort, root, attachToParent, component);
  }

  /**
   * The view must be the root of the sort-item layout.
   */
  public static TrendsSortItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrendsSortItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TrendsSortItemBinding)bind(component, view, com.galdatec.pet.pet.R.layout.pet_item_edit_trends_sort);
  }
}
