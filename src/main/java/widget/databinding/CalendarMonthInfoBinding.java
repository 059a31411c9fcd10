/*
 * Gives typed access to the RecyclerView and SupportFontText title of the
 * widget_item_calendar_month_info layout. It builds that binding from an existing view or by
 * inflating the layout. Each overload that takes no component fetches DataBindingUtil's default
 * component and delegates to the overload that takes one. That overload passes the layout id to
 * ViewDataBinding, which returns the matching concrete subclass.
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

public abstract class CalendarMonthInfoBinding extends ViewDataBinding {

    /**
     * The titleTv argument is stored in the titleText field; subclasses supply both views after
     * locating them in the layout.
     */
    public CalendarMonthInfoBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SupportFontText titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleTv;
    }

    public @NonNull
    final RecyclerView recyclerView;
    public @NonNull
    final SupportFontText titleText;

    /**
     * Only works on the root of a widget_item_calendar_month_info layout, because the lookup uses
     * that layout id.
     */
    public static CalendarMonthInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarMonthInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return ViewDataBinding.bind(bindingComponent, view, R.layout.widget_item_calendar_month_info);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any container.
     */
    public static @NonNull CalendarMonthInfoBinding inflateViewWithParent(@NonNull LayoutInflater inflater) {
        return inflateViewWithParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view joins root right away; with false, root only
     * supplies layout params.
     */
    public static @NonNull CalendarMonthInfoBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull CalendarMonthInfoBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CalendarMonthInfoBinding>inflateInternal(inflater, R.layout.widget_item_calendar_month_info, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the four-argument overload called with a null root and attachToRoot false.
     */
    @Deprecated
    public static @NonNull CalendarMonthInfoBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CalendarMonthInfoBinding>inflateInternal(inflater, R.layout.widget_item_calendar_month_info, null, false, bindingComponent);
    }
}
