/*
 * Gives typed access to the day-info layout: a RecyclerView, a title text and weekInfo, which is
 * itself a WidgetItemWeekInfoBinding for an included layout rather than a plain view. Static
 * factories inflate R.layout.widget_item_calendar_day_info through ViewDataBinding.inflateInternal
 * or wrap an existing root through bind, and cast the result to this type. Each overload without a
 * component argument supplies DataBindingUtil's default component and forwards to its "With" twin.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.widget.R;
import com.melranix.widget.SupportFontText;

@SuppressWarnings("unused")
public abstract class CalendarDayInfoBinding extends ViewDataBinding {

  /**
   * weekInfo arrives as a complete child binding, so a subclass must create it before calling this
   * constructor; only references are stored here.
   */
  public CalendarDayInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SupportFontText titleText, WidgetItemWeekInfoBinding weekInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.weekInfo = weekInfo;
  }

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SupportFontText titleText;

  /**
   * Because this holds a binding rather than a view, the included layout's own views are reached
   * through weekInfo's fields.
   */
  @NonNull
  public final WidgetItemWeekInfoBinding weekInfo;

  @NonNull
  public static CalendarDayInfoBinding inflateView(@NonNull LayoutInflater _inflater) {
    return inflateViewWith(_inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDayInfoBinding inflateViewWith(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // The root is returned unattached because the parent is null and attachToParent is false.
    return (CalendarDayInfoBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_item_calendar_day_info, null, false, _bindingComponent);
  }

  @NonNull
  public static CalendarDayInfoBinding inflateViewInGroup(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false still applies that parent's layout params to the
    // inflated root.
    return inflateViewInGroupWith(_inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarDayInfoBinding inflateViewInGroupWith(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (CalendarDayInfoBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_item_calendar_day_info, parent, attachToParent, _bindingComponent);
  }

  public static CalendarDayInfoBinding bindView(@NonNull View _root) {
    return bindViewWith(_root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarDayInfoBinding bindViewWith(@NonNull View _root,
      @Nullable Object _bindingComponent) {
    // The cast holds only for roots inflated from widget_item_calendar_day_info, as bind resolves
    // by that layout id.
    return (CalendarDayInfoBinding)bind(_bindingComponent, _root, R.layout.widget_item_calendar_day_info);
  }
}
