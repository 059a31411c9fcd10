/*
 * Gives typed access to the start, center and end AppCompatTextViews of the widget_view_date_range
 * layout, plus a CalendarDateRangeView held as a bindable layout variable. The binding is built
 * from an existing view or through the inflate overloads, where those without a component fetch
 * DataBindingUtil's default component and delegate to those with one. The variable is written
 * through the abstract setter, which subclasses implement, and read back through the getter.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.calendar.CalendarDateRangeView;

public abstract class DateRangeViewBinding extends ViewDataBinding {

    /**
     * Subclasses pass the three text views in start, center, end order after finding them in the
     * layout.
     */
    public DateRangeViewBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView startText, AppCompatTextView centerText, AppCompatTextView endText) {
        super(bindingComponent, root, localFieldCount);
        this.startText = startText;
        this.centerText = centerText;
        this.endText = endText;
    }

    /**
     * Not final and not set by the constructor, so it stays null until setCalendarDateRangeView is
     * called.
     */
    public @Bindable
    CalendarDateRangeView calendarDateRangeView;
    public @NonNull
    final AppCompatTextView startText;
    public @NonNull
    final AppCompatTextView centerText;
    public @NonNull
    final AppCompatTextView endText;

    /**
     * The view must be the root of a widget_view_date_range layout, because the lookup is keyed by
     * that layout id.
     */
    public static DateRangeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DateRangeViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return ViewDataBinding.bind(bindingComponent, view, R.layout.widget_view_date_range);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are ignored.
     */
    public static @NonNull DateRangeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the result to root; with false, root only supplies layout params.
     */
    public static @NonNull DateRangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull DateRangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DateRangeViewBinding>inflateInternal(inflater, R.layout.widget_view_date_range, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the four-argument overload with a null root and attachToRoot false.
     */
    @Deprecated
    public static @NonNull DateRangeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DateRangeViewBinding>inflateInternal(inflater, R.layout.widget_view_date_range, null, false, bindingComponent);
    }

    /**
     * Null is allowed; implementations are expected to store the value in calendarDateRangeView,
     * which the getter reads.
     */
    public abstract void setCalendarDateRangeView(@Nullable CalendarDateRangeView calendarDateRangeView);

    public @Nullable
    CalendarDateRangeView getCalendarDateRangeView() {
        return calendarDateRangeView;
    }
}
