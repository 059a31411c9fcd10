/*
 * Abstract data binding for the widget_fragment_select_time layout, exposing its root
 * ConstraintLayout, three WheelPicker views named for hours, minutes and seconds, and a divider
 * view. Factory methods inflate the layout detached or into a given parent, or bind a view already
 * inflated from it. The short forms pass DataBindingUtil's default component to the deprecated
 * component forms, which call ViewDataBinding directly.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.WheelPicker;

public abstract class WidgetFragmentSelectTimeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final WheelPicker hourPicker;
    @NonNull
    public final WheelPicker minutePicker;
    @NonNull
    public final WheelPicker secondPicker;
    @NonNull
    public final View divider;

    /**
     * Each of the five views arrives already found by a concrete subclass; the fields are final,
     * so a binding never switches to other views.
     */
    public WidgetFragmentSelectTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, WheelPicker hourPicker,
            WheelPicker minutePicker, WheelPicker secondPicker, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.divider = divider;
    }

    @NonNull
    public static WidgetFragmentSelectTimeBinding inflateView(@NonNull LayoutInflater inflater) {
        // Equivalent to inflateViewWithComponent with the default component; the result has no
        // parent.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFragmentSelectTimeBinding inflateViewAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetFragmentSelectTimeBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast assumes ViewDataBinding returns a binding of this class for this layout;
        // otherwise a ClassCastException is thrown.
        return (WidgetFragmentSelectTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_fragment_select_time, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WidgetFragmentSelectTimeBinding inflateViewAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WidgetFragmentSelectTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_fragment_select_time, root, attachToRoot, component);
    }

    public static WidgetFragmentSelectTimeBinding bindView(@NonNull View view) {
        // Use this when the view already exists; no new views are created.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static WidgetFragmentSelectTimeBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (WidgetFragmentSelectTimeBinding) ViewDataBinding.bind(component, view, R.layout.widget_fragment_select_time);
    }
}
