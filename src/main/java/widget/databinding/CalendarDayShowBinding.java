/*
 * Gives typed access to the plain View and the AppCompatTextView of the
 * widget_item_calendar_day_show layout, and builds that binding from an already inflated view or
 * by inflating the layout. Each bind or inflate overload that takes no component fetches
 * DataBindingUtil's default component and forwards to the overload that does. That overload hands
 * the layout id to ViewDataBinding, and the data binding library picks the concrete subclass that
 * is returned.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public abstract class CalendarDayShowBinding extends ViewDataBinding {

    /**
     * Subclasses pass in views already found in the inflated layout; localFieldCount is how many
     * observable fields the subclass tracks.
     */
    public CalendarDayShowBinding(Object bindingComponent, View root, int localFieldCount, View dataView, AppCompatTextView dayTv) {
        super(bindingComponent, root, localFieldCount);
        this.dataView = dataView;
        this.dayTv = dayTv;
    }

    public @NonNull
    final View dataView;
    public @NonNull
    final AppCompatTextView dayTv;

    /**
     * The view must be the root of a widget_item_calendar_day_show layout, because the lookup is
     * keyed by that layout id.
     */
    public static CalendarDayShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarDayShowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return ViewDataBinding.bind(bindingComponent, view, R.layout.widget_item_calendar_day_show);
    }

    /**
     * The parent is null and attachToRoot is false, so the inflated root stays detached and its
     * own layout params are not resolved against any container.
     */
    public static @NonNull CalendarDayShowBinding inflateViewWithParent(@NonNull LayoutInflater inflater) {
        return inflateViewWithParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root with attachToRoot true adds the inflated view to that parent at once; with
     * false the parent only supplies layout params.
     */
    public static @NonNull CalendarDayShowBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull CalendarDayShowBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CalendarDayShowBinding>inflateInternal(inflater, R.layout.widget_item_calendar_day_show, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static @NonNull CalendarDayShowBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CalendarDayShowBinding>inflateInternal(inflater, R.layout.widget_item_calendar_day_show, null, false, bindingComponent);
    }
}
