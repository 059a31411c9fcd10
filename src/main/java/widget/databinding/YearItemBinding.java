/*
 * Holds the CalendarYearView from widget_item_calendar_year as its only typed view reference.
 * inflate creates the layout and bind wraps a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default component. The two-argument inflate passes a null parent
 * and attachToRoot false.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.calendar.year.CalendarYearView;

public abstract class YearItemBinding extends ViewDataBinding {
  @NonNull
  public final CalendarYearView yearView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; YearItemBindingImpl
   * passes 0.
   */
  public YearItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarYearView yearView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yearView = yearView;
  }

  @NonNull
  public static YearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YearItemBinding>inflateInternal(inflater, R.layout.widget_item_calendar_year, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static YearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller adds it to a container.
    return ViewDataBinding.<YearItemBinding>inflateInternal(inflater, R.layout.widget_item_calendar_year, null, false, component);
  }

  public static YearItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YearItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding type.
    return (YearItemBinding)bind(component, view, R.layout.widget_item_calendar_year);
  }
}
