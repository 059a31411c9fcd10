/*
 * Gives typed access to the calendar layout: a date-range view and a ViewPager2, held as final
 * fields, plus static factories tied to R.layout.widget_view_calandar. inflateView and
 * inflateViewInGroup forward to their "With" variants with DataBindingUtil's default component.
 * Those variants call ViewDataBinding.inflateInternal and cast the result. bindView and
 * bindViewWith wrap an existing root through bind with the same layout id, so every factory yields
 * a binding for that one layout.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.widget.R;
import com.melranix.widget.calendar.CalendarDateRangeView;

@SuppressWarnings("unused")
public abstract class CalendarBinding extends ViewDataBinding {

  /**
   * The superclass constructor runs first with root and field count; the two views must already be
   * found, because they are only assigned here.
   */
  public CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarDateRangeView calendarRange, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarRange = calendarRange;
    this.viewPager = viewPager;
  }

  @NonNull
  public final CalendarDateRangeView calendarRange;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static CalendarBinding inflateView(@NonNull LayoutInflater _inflater) {
    return inflateViewWith(_inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarBinding inflateViewWith(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and false, the root comes back detached and without parent-derived layout
    // params.
    return (CalendarBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_view_calandar, null, false, _bindingComponent);
  }

  @NonNull
  public static CalendarBinding inflateViewInGroup(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params even when attachToParent is false; only when it is true
    // is the root added to parent.
    return inflateViewInGroupWith(_inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarBinding inflateViewInGroupWith(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (CalendarBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_view_calandar, parent, attachToParent, _bindingComponent);
  }

  public static CalendarBinding bindView(@NonNull View _root) {
    return bindViewWith(_root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarBinding bindViewWith(@NonNull View _root,
      @Nullable Object _bindingComponent) {
    // The cast succeeds only for a root inflated from widget_view_calandar, since bind selects the
    // binding by that layout id.
    return (CalendarBinding)bind(_bindingComponent, _root, R.layout.widget_view_calandar);
  }
}
