/*
 * Abstract data binding for the widget_item_week_info layout, exposing seven AppCompatTextView
 * fields whose constructor parameters run alphabetically from friTv to webTv, not in layout order.
 * Static methods inflate the layout, with or without a parent, or bind an existing view. Each goes
 * through ViewDataBinding, and the forms without a component pass DataBindingUtil's default
 * component.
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

public abstract class WidgetItemWeekInfoBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView friTv;
    @NonNull
    public final AppCompatTextView monTv;
    @NonNull
    public final AppCompatTextView satTv;
    @NonNull
    public final AppCompatTextView sunTv;
    @NonNull
    public final AppCompatTextView thuTv;
    @NonNull
    public final AppCompatTextView tueTv;
    @NonNull
    public final AppCompatTextView webTv;

    /**
     * Parameters are taken alphabetically, so a subclass must reorder its slot array when calling;
     * passing views in layout order would attach each field to the wrong view.
     */
    public WidgetItemWeekInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView friTv, AppCompatTextView monTv, AppCompatTextView satTv,
            AppCompatTextView sunTv, AppCompatTextView thuTv, AppCompatTextView tueTv,
            AppCompatTextView webTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friTv = friTv;
        this.monTv = monTv;
        this.satTv = satTv;
        this.sunTv = sunTv;
        this.thuTv = thuTv;
        this.tueTv = tueTv;
        this.webTv = webTv;
    }

    @NonNull
    public static WidgetItemWeekInfoBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetItemWeekInfoBinding inflateViewAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetItemWeekInfoBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is not attached to any view hierarchy.
        return (WidgetItemWeekInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_item_week_info, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WidgetItemWeekInfoBinding inflateViewAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same layout id as the detached form; only the parent and the attach flag differ.
        return (WidgetItemWeekInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_item_week_info, root, attachToRoot, component);
    }

    public static WidgetItemWeekInfoBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static WidgetItemWeekInfoBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout for the returned binding to be of this class;
        // otherwise the cast throws.
        return (WidgetItemWeekInfoBinding) ViewDataBinding.bind(component, view, R.layout.widget_item_week_info);
    }
}
