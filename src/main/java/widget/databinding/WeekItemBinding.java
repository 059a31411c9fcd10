/*
 * Exposes typed references to the views of widget_item_calendar_week_show: four plain views and
 * one text view, with the subclass also holding the root ConstraintLayout. It declares no bindable
 * variables, so it works only as a view holder. inflate creates the layout and bind wraps an
 * existing view. Each goes through ViewDataBinding with the default binding component unless one
 * is given.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public abstract class WeekItemBinding extends ViewDataBinding {
  @NonNull
  public final View dataView;

  @NonNull
  public final View weekLayout;

  @NonNull
  public final View weekLeftLayout;

  @NonNull
  public final View weekRightLayout;

  @NonNull
  public final AppCompatTextView weekText;

  /**
   * The order is dataView, weekLayout, weekLeftLayout, weekRightLayout, weekText, and the subclass
   * passes bindings slots 5, 1, 2, 3 and 4 in that order.
   */
  public WeekItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dataView, View weekLayout, View weekLeftLayout, View weekRightLayout,
      AppCompatTextView weekText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataView = dataView;
    this.weekLayout = weekLayout;
    this.weekLeftLayout = weekLeftLayout;
    this.weekRightLayout = weekRightLayout;
    this.weekText = weekText;
  }

  @NonNull
  public static WeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeekItemBinding>inflateInternal(inflater, R.layout.widget_item_calendar_week_show, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeekItemBinding>inflateInternal(inflater, R.layout.widget_item_calendar_week_show, null, false, component);
  }

  public static WeekItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeekItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from widget_item_calendar_week_show.
    return (WeekItemBinding)bind(component, view, R.layout.widget_item_calendar_week_show);
  }
}
