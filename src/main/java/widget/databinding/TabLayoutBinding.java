/*
 * Holds typed references to the views of the widget_view_tab_layout layout and one bindable
 * CalendarDateTabLayout variable. The views are a root ConstraintLayout, four tab text views and a
 * current-selection text view. Callers get an instance from inflate, which inflates the layout, or
 * from bind, which wraps a view already inflated from it. Both paths go through ViewDataBinding
 * with a binding component, which is DataBindingUtil's default unless one is passed. The subclass
 * supplies setTabLayout and the rebinding logic.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.calendar.CalendarDateTabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView currentTextView;

  @NonNull
  public final AppCompatTextView firstTab;

  @NonNull
  public final AppCompatTextView fourthTab;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView secondTab;

  @NonNull
  public final AppCompatTextView thirdTab;

  /**
   * Returned by getTabLayout. setTabLayout assigns this field and also flags a rebind and notifies
   * observers; writing the field directly does neither.
   */
  @Bindable
  public CalendarDateTabLayout mTabLayout;

  /**
   * The parameter order (fourthTab before secondTab, rootLayout after secondTab) differs from the
   * field order, so a subclass must pass the views in this parameter order.
   */
  public TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView currentTextView, AppCompatTextView firstTab, AppCompatTextView fourthTab,
      AppCompatTextView secondTab, ConstraintLayout rootLayout, AppCompatTextView thirdTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTextView = currentTextView;
    this.firstTab = firstTab;
    this.fourthTab = fourthTab;
    this.rootLayout = rootLayout;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  public abstract void setTabLayout(@Nullable CalendarDateTabLayout tabLayout);

  @Nullable
  public CalendarDateTabLayout getTabLayout() {
    return mTabLayout;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root view is returned detached
    // and the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabLayoutBinding>inflateInternal(inflater, R.layout.widget_view_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabLayoutBinding>inflateInternal(inflater, R.layout.widget_view_tab_layout, null, false, component);
  }

  /**
   * The view must come from widget_view_tab_layout, because the overload below casts the result to
   * this type.
   */
  public static TabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabLayoutBinding)bind(component, view, R.layout.widget_view_tab_layout);
  }
}
