/*
 * Declares the typed holder for the pet_widget_view_calandar layout, exposing a VsTabLayout, a
 * ViewPager2 and two plain Views named as top and bottom lines. The inflateView overloads fill in
 * DataBindingUtil's default component and pass the layout id to inflateInternal. bindView wraps an
 * already inflated root instead. ViewCalendarBindingImpl supplies the views found in the tree.
 */
package pet.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galdatec.pet.widget.R;
import com.melranix.widget.VsTabLayout;

public abstract class ViewCalendarBinding extends ViewDataBinding {
  @NonNull
  public final VsTabLayout calendarDateRangeView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * lineBottom comes before lineTop here, which does not follow the layout's slot order: the Impl
   * passes slot 4 as lineBottom and slot 2 as lineTop.
   */
  public ViewCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VsTabLayout calendarDateRangeView, View lineBottom, View lineTop, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarDateRangeView = calendarDateRangeView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewCalendarBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and nothing attached, so parent layout params are not
    // applied until the caller adds the view.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCalendarBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCalendarBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCalendarBinding>inflateInternal(inflater, R.layout.pet_widget_view_calandar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewCalendarBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ViewCalendarBinding>inflateInternal(inflater, R.layout.pet_widget_view_calandar, null, false, component);
  }

  public static ViewCalendarBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCalendarBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the calendar layout.
    return (ViewCalendarBinding)bind(component, view, R.layout.pet_widget_view_calandar);
  }
}
