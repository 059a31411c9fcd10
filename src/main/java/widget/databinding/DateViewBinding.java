/*
 * Gives typed access to the SupportFontText dateText of the widget_view_date layout, built from an
 * existing view or by inflating the layout. Overloads without a component fetch DataBindingUtil's
 * default component and forward to the overload that takes one. That overload passes the layout id
 * to ViewDataBinding, which returns the concrete subclass.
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
import com.melranix.widget.SupportFontText;

public abstract class DateViewBinding extends ViewDataBinding {

    /**
     * dateText is the text view that subclasses find in the inflated layout; localFieldCount is
     * the number of observable fields they track.
     */
    public DateViewBinding(Object bindingComponent, View root, int localFieldCount, SupportFontText dateText) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
    }

    public @NonNull
    final SupportFontText dateText;

    /**
     * Works only on the root of a widget_view_date layout, because the lookup is keyed by that
     * layout id.
     */
    public static DateViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DateViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return ViewDataBinding.bind(bindingComponent, view, R.layout.widget_view_date);
    }

    /**
     * Inflates without a parent and without attaching, so the root's layout params go unresolved.
     */
    public static @NonNull DateViewBinding inflateViewWithParent(@NonNull LayoutInflater inflater) {
        return inflateViewWithParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root with attachToRoot true attaches the inflated view; with false it only
     * supplies layout params.
     */
    public static @NonNull DateViewBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull DateViewBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DateViewBinding>inflateInternal(inflater, R.layout.widget_view_date, root, attachToRoot, bindingComponent);
    }

    /**
     * Equivalent to the four-argument form with a null root and false.
     */
    @Deprecated
    public static @NonNull DateViewBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DateViewBinding>inflateInternal(inflater, R.layout.widget_view_date, null, false, bindingComponent);
    }
}
