/*
 * Gives typed access to the four views of the widget_view_calendar_pop layout: a CalendarView, a
 * DateSelectView and two FrameLayouts. It builds the binding from an existing view or by inflating
 * the layout. Overloads without a component fetch DataBindingUtil's default component and forward
 * to the overload that takes one. That overload passes the layout id to ViewDataBinding, which
 * returns the concrete subclass.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.calendar.CalendarView;
import com.melranix.widget.calendar.DateSelectView;

public abstract class CalendarPopBinding extends ViewDataBinding {

    /**
     * Parameter names differ from the fields: calendar is stored in calendarView and tip in
     * tipLayout; subclasses pass views already found in the layout.
     */
    public CalendarPopBinding(Object bindingComponent, View root, int localFieldCount, CalendarView calendar, FrameLayout dateLayout, DateSelectView dateSelectView, FrameLayout tip) {
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendar;
        this.dateLayout = dateLayout;
        this.dateSelectView = dateSelectView;
        this.tipLayout = tip;
    }

    public @NonNull
    final CalendarView calendarView;
    public @NonNull
    final FrameLayout dateLayout;
    public @NonNull
    final DateSelectView dateSelectView;
    public @NonNull
    final FrameLayout tipLayout;

    /**
     * Only valid on the root of a widget_view_calendar_pop layout, because the lookup is keyed by
     * that layout id.
     */
    public static CalendarPopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarPopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return ViewDataBinding.bind(bindingComponent, view, R.layout.widget_view_calendar_pop);
    }

    /**
     * Inflates without a parent, so the popup root is left detached and its layout params are not
     * resolved against a container.
     */
    public static @NonNull CalendarPopBinding inflateViewWithParent(@NonNull LayoutInflater inflater) {
        return inflateViewWithParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass attachToRoot true to add the result to root; with false, root only lends layout params.
     */
    public static @NonNull CalendarPopBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull CalendarPopBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CalendarPopBinding>inflateInternal(inflater, R.layout.widget_view_calendar_pop, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the four-argument overload with a null root and attachToRoot false.
     */
    @Deprecated
    public static @NonNull CalendarPopBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CalendarPopBinding>inflateInternal(inflater, R.layout.widget_view_calendar_pop, null, false, bindingComponent);
    }
}
