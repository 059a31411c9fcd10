/*
 * Holds the views of the week-info layout: a RecyclerView, a title text, and the binding of an
 * included week-info layout. Static factories inflate the layout or bind an existing view; the
 * overloads without a component use DataBindingUtil's default one and forward to deprecated
 * overloads that pass R.layout.widget_item_calendar_week_info to inflateInternal or bind.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.widget.R;
import com.melranix.widget.SupportFontText;

public abstract class CalendarWeekInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SupportFontText titleTv;

  /**
   * Holds the nested binding of the included layout rather than a view; its own root is reached
   * through that binding.
   */
  @NonNull
  public final WidgetItemWeekInfoBinding weekInfo;

  public CalendarWeekInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SupportFontText titleTv, WidgetItemWeekInfoBinding weekInfo) {
    // The fields are filled from values mapped by the subclass, where weekInfo comes from slot 1
    // of the bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.weekInfo = weekInfo;
  }

  @NonNull
  public static CalendarWeekInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, Object) overload, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarWeekInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's parent and attach flag are kept; only the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarWeekInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarWeekInfoBinding>inflateInternal(inflater, R.layout.widget_item_calendar_week_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CalendarWeekInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attach false: the caller attaches the returned root itself.
    return ViewDataBinding.<CalendarWeekInfoBinding>inflateInternal(inflater, R.layout.widget_item_calendar_week_info, null, false, component);
  }

  public static CalendarWeekInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarWeekInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this layout id.
    return (CalendarWeekInfoBinding)bind(component, view, R.layout.widget_item_calendar_week_info);
  }
}
