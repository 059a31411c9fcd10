/*
 * Exposes the three views of the tab layout: the frame, the selected-tab text and the linear
 * container of tab views. Static factories inflate the layout or bind an existing view of it; the
 * overloads without a component use DataBindingUtil's default one and forward to deprecated
 * overloads that pass R.layout.widget_view_smart_tab_layout to inflateInternal or bind.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public abstract class SmartTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabFrame;

  @NonNull
  public final AppCompatTextView tabSelectTv;

  @NonNull
  public final LinearLayout tabViewLayout;

  public SmartTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabFrame, AppCompatTextView tabSelectTv, LinearLayout tabViewLayout) {
    // Fields are assigned once from the mapped views; the subclass supplies them in slot order 0,
    // 1, 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabFrame = tabFrame;
    this.tabSelectTv = tabSelectTv;
    this.tabViewLayout = tabViewLayout;
  }

  @NonNull
  public static SmartTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the (inflater, Object) overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in; parent and attach flag come from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartTabLayoutBinding>inflateInternal(inflater, R.layout.widget_view_smart_tab_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmartTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attach false leave the returned root unattached.
    return ViewDataBinding.<SmartTabLayoutBinding>inflateInternal(inflater, R.layout.widget_view_smart_tab_layout, null, false, component);
  }

  public static SmartTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for this layout id.
    return (SmartTabLayoutBinding)bind(component, view, R.layout.widget_view_smart_tab_layout);
  }
}
