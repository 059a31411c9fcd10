/*
 * Abstract data binding for the widget_dialog_permission_nearby_devices layout, with the same four
 * views as the Bluetooth dialog binding: a settings button, a close container and two text views.
 * Static methods inflate the layout, optionally into a parent, or bind an existing view, all
 * through ViewDataBinding. The overloads without a component use DataBindingUtil's default
 * component, and a concrete subclass passes the views it has found to the constructor.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

public abstract class WidgetDialogPermissionNearbyDevicesBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btSetting;
    @NonNull
    public final LinearLayout llClose;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final TextView tvHide;

    /**
     * Stores the views given by the subclass; the int is the local field count, passed straight to
     * ViewDataBinding.
     */
    public WidgetDialogPermissionNearbyDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btSetting, LinearLayout llClose, TextView tvExit, TextView tvHide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSetting = btSetting;
        this.llClose = llClose;
        this.tvExit = tvExit;
        this.tvHide = tvHide;
    }

    @NonNull
    public static WidgetDialogPermissionNearbyDevicesBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetDialogPermissionNearbyDevicesBinding inflateViewAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetDialogPermissionNearbyDevicesBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the returned root view is detached and gets no
        // layout parameters from a parent.
        return (WidgetDialogPermissionNearbyDevicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_dialog_permission_nearby_devices, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WidgetDialogPermissionNearbyDevicesBinding inflateViewAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to the inflater, while the layout id stays fixed to
        // this layout.
        return (WidgetDialogPermissionNearbyDevicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_dialog_permission_nearby_devices, root, attachToRoot, component);
    }

    public static WidgetDialogPermissionNearbyDevicesBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static WidgetDialogPermissionNearbyDevicesBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast fails with ClassCastException if the binding returned for this view is not of
        // this type.
        return (WidgetDialogPermissionNearbyDevicesBinding) ViewDataBinding.bind(component, view, R.layout.widget_dialog_permission_nearby_devices);
    }
}
