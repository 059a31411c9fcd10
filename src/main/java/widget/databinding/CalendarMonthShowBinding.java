/*
 * Declares the typed view fields of the month-show item layout and the static entry points that
 * build a binding for it. The overloads without a component pass DataBindingUtil's default
 * component on to deprecated overloads that take one, and those call inflateInternal or bind with
 * R.layout.widget_item_calendar_month_show. Callers get the result typed as this class.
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

public abstract class CalendarMonthShowBinding extends ViewDataBinding {
  @NonNull
  public final View dataView;

  @NonNull
  public final AppCompatTextView monthTv;

  public CalendarMonthShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dataView, AppCompatTextView monthTv) {
    // Views arrive from the subclass constructor after layout mapping; the local field count goes
    // to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.dataView = dataView;
    this.monthTv = monthTv;
  }

  @NonNull
  public static CalendarMonthShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, Object) overload, so the layout is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarMonthShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and fills in only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarMonthShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarMonthShowBinding>inflateInternal(inflater, R.layout.widget_item_calendar_month_show, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CalendarMonthShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the returned root view unparented until the caller adds
    // it.
    return ViewDataBinding.<CalendarMonthShowBinding>inflateInternal(inflater, R.layout.widget_item_calendar_month_show, null, false, component);
  }

  public static CalendarMonthShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarMonthShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The library binding found for this layout id is cast to this type.
    return (CalendarMonthShowBinding)bind(component, view, R.layout.widget_item_calendar_month_show);
  }
}
