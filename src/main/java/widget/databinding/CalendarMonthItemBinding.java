/*
 * Gives typed access to the single CalendarMonthView of the widget_item_calendar_month layout. It
 * builds the binding from an existing view or by inflating the layout. Overloads without a
 * component fetch DataBindingUtil's default component and delegate to those with one. Those
 * overloads pass the layout id to ViewDataBinding, which supplies the concrete subclass.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.calendar.month.CalendarMonthView;

public abstract class CalendarMonthItemBinding extends ViewDataBinding {

    /**
     * monthView is the view that subclasses locate in the inflated layout; localFieldCount is the
     * number of observable fields they track.
     */
    public CalendarMonthItemBinding(Object bindingComponent, View root, int localFieldCount, CalendarMonthView monthView) {
        super(bindingComponent, root, localFieldCount);
        this.monthView = monthView;
    }

    public @NonNull
    final CalendarMonthView monthView;

    /**
     * The view has to be the root of a widget_item_calendar_month layout, because the lookup is
     * keyed by that layout id.
     */
    public static CalendarMonthItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarMonthItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return ViewDataBinding.bind(bindingComponent, view, R.layout.widget_item_calendar_month);
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false.
     */
    public static @NonNull CalendarMonthItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater) {
        return inflateViewWithParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root with attachToRoot true attaches the result to root; with false, root only
     * supplies layout params.
     */
    public static @NonNull CalendarMonthItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull CalendarMonthItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CalendarMonthItemBinding>inflateInternal(inflater, R.layout.widget_item_calendar_month, root, attachToRoot, bindingComponent);
    }

    /**
     * Equivalent to the four-argument form called with a null root and false.
     */
    @Deprecated
    public static @NonNull CalendarMonthItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CalendarMonthItemBinding>inflateInternal(inflater, R.layout.widget_item_calendar_month, null, false, bindingComponent);
    }
}
