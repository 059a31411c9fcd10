/*
 * Exposes the CalendarWeekView of the week item layout, plus static factories that inflate that
 * layout or bind an existing view of it. The plain overloads supply DataBindingUtil's default
 * component and forward to deprecated overloads that take an explicit one, and those pass
 * R.layout.widget_item_calendar_week to inflateInternal or bind.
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
import com.melranix.widget.calendar.week.CalendarWeekView;

public abstract class CalendarWeekBinding extends ViewDataBinding {
  @NonNull
  public final CalendarWeekView weekView;

  public CalendarWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarWeekView weekView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the mapped view; CalendarWeekBindingImpl supplies it from slot 1.
    this.weekView = weekView;
  }

  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the (inflater, Object) overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in; the parent and attach flag come from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarWeekBinding>inflateInternal(inflater, R.layout.widget_item_calendar_week, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attach false leaves the new view unattached.
    return ViewDataBinding.<CalendarWeekBinding>inflateInternal(inflater, R.layout.widget_item_calendar_week, null, false, component);
  }

  public static CalendarWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding the library returns for this layout id is cast to this type.
    return (CalendarWeekBinding)bind(component, view, R.layout.widget_item_calendar_week);
  }
}
