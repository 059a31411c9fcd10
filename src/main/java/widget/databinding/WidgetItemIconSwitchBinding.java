/*
 * Abstract data binding for the widget_item_icon_switch layout that exposes two LinearLayout
 * containers and one TextView as final fields. Its static methods create the layout through
 * ViewDataBinding.inflateInternal, detached or with a parent, or bind an existing view with
 * ViewDataBinding.bind. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public abstract class WidgetItemIconSwitchBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llMove;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final TextView tvMove;

    /**
     * The concrete subclass takes the three views from its slot array and passes them here in this
     * parameter order.
     */
    public WidgetItemIconSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llMove, LinearLayout llParent, TextView tvMove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMove = llMove;
        this.llParent = llParent;
        this.tvMove = tvMove;
    }

    @NonNull
    public static WidgetItemIconSwitchBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetItemIconSwitchBinding inflateViewAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are forwarded unchanged; the layout id is fixed.
        return inflateViewAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetItemIconSwitchBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation with a null parent and false, so the caller must add the root view to
        // a hierarchy itself.
        return (WidgetItemIconSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_item_icon_switch, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WidgetItemIconSwitchBinding inflateViewAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WidgetItemIconSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_item_icon_switch, root, attachToRoot, component);
    }

    public static WidgetItemIconSwitchBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static WidgetItemIconSwitchBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; a type mismatch surfaces as
        // ClassCastException.
        return (WidgetItemIconSwitchBinding) ViewDataBinding.bind(component, view, R.layout.widget_item_icon_switch);
    }
}
