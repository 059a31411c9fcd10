/*
 * Abstract data binding for the widget_dialog_permission_enable_bluetooth layout that exposes its
 * settings button, close container and two text views as final fields. Static factories either
 * inflate that layout or bind a view that is already inflated, both through ViewDataBinding, and a
 * concrete subclass supplies the view references to the constructor. The variants without a
 * component argument forward to the component overloads, passing DataBindingUtil's default
 * component.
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

public abstract class WidgetDialogPermissionEnableBluetoothBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btSetting;
    @NonNull
    public final LinearLayout llClose;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final TextView tvHide;

    /**
     * The subclass finds the views first and hands them in here, so all four fields are set once
     * and never change.
     */
    public WidgetDialogPermissionEnableBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btSetting, LinearLayout llClose, TextView tvExit, TextView tvHide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSetting = btSetting;
        this.llClose = llClose;
        this.tvExit = tvExit;
        this.tvHide = tvHide;
    }

    @NonNull
    public static WidgetDialogPermissionEnableBluetoothBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetDialogPermissionEnableBluetoothBinding inflateViewAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetDialogPermissionEnableBluetoothBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the cast succeeds only if the binding
        // created for this layout is a subtype of this class.
        return (WidgetDialogPermissionEnableBluetoothBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_dialog_permission_enable_bluetooth, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WidgetDialogPermissionEnableBluetoothBinding inflateViewAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (WidgetDialogPermissionEnableBluetoothBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_dialog_permission_enable_bluetooth, root, attachToRoot, component);
    }

    public static WidgetDialogPermissionEnableBluetoothBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static WidgetDialogPermissionEnableBluetoothBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (WidgetDialogPermissionEnableBluetoothBinding) ViewDataBinding.bind(component, view, R.layout.widget_dialog_permission_enable_bluetooth);
    }
}
