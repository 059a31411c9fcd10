/*
 * Binds the pet_widget_calendar_select_view layout to a typed holder that exposes its
 * RecyclerView. Each inflateView overload ends in inflateInternal with that layout id, and the
 * short forms fill in DataBindingUtil's default component when none is given. bindView does the
 * same through bind for a view tree that already exists, casting the result to this type.
 */
package pet.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.widget.R;

public abstract class CalendarSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the Impl passes
   * 0. recyclerView is stored as given, so the caller must pass the view taken from the inflated
   * tree.
   */
  public CalendarSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CalendarSelectViewBinding inflateView(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached (null root, attachToRoot false), so layout
    // params from a parent are not applied.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarSelectViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarSelectViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarSelectViewBinding>inflateInternal(inflater, R.layout.pet_widget_calendar_select_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CalendarSelectViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CalendarSelectViewBinding>inflateInternal(inflater, R.layout.pet_widget_calendar_select_view, null, false, component);
  }

  public static CalendarSelectViewBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarSelectViewBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (CalendarSelectViewBinding)bind(component, view, R.layout.pet_widget_calendar_select_view);
  }
}
