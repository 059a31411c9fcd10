/*
 * Gives typed access to the single-day calendar item layout, whose only bound view is calendarDay.
 * Static factories either inflate R.layout.widget_item_calendar_day through
 * ViewDataBinding.inflateInternal or wrap an existing root through bind. The overloads without a
 * component argument pass DataBindingUtil's default component to their "With" counterparts, which
 * do the work and cast the result to this type.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.calendar.day.CalendarDayView;

@SuppressWarnings("unused")
public abstract class CalendarDayBinding extends ViewDataBinding {

  /**
   * The day view is resolved by the caller; this constructor only stores it after the superclass
   * records the root.
   */
  public CalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarDayView calendarDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarDay = calendarDay;
  }

  @NonNull
  public final CalendarDayView calendarDay;

  @NonNull
  public static CalendarDayBinding inflateView(@NonNull LayoutInflater _inflater) {
    return inflateViewWith(_inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDayBinding inflateViewWith(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // Inflating with a null parent and false attachToParent returns an unattached root.
    return (CalendarDayBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_item_calendar_day, null, false, _bindingComponent);
  }

  @NonNull
  public static CalendarDayBinding inflateViewInGroup(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the item's container as parent with attachToParent false gives the root that
    // container's layout params without adding it.
    return inflateViewInGroupWith(_inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDayBinding inflateViewInGroupWith(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (CalendarDayBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_item_calendar_day, parent, attachToParent, _bindingComponent);
  }

  public static CalendarDayBinding bindView(@NonNull View _root) {
    return bindViewWith(_root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarDayBinding bindViewWith(@NonNull View _root,
      @Nullable Object _bindingComponent) {
    // bind finds the binding for this layout id, so the root must come from
    // widget_item_calendar_day for the cast to hold.
    return (CalendarDayBinding)bind(_bindingComponent, _root, R.layout.widget_item_calendar_day);
  }
}
