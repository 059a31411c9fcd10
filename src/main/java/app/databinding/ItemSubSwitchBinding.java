/*
 * Exposes the four views of the sub-switch item layout, R.layout.device_item_sub_switch, as typed
 * final fields: the root ConstraintLayout, an icon, a switch and a title. The static inflate and
 * bind overloads all resolve to that layout id, and the shorter ones fill in the default binding
 * component. They return a concrete subclass instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.melranix.widget.CommonSwitchButton;

public abstract class ItemSubSwitchBinding extends ViewDataBinding {
    /**
     * This is the binding's root view, which the concrete class fills from slot 0 rather than
     * keeping a separate root field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView subIcon;

    @NonNull
    public final CommonSwitchButton switchButton;

    @NonNull
    public final AppCompatTextView titleText;

    public ItemSubSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AppCompatImageView subIcon,
            CommonSwitchButton switchButton, AppCompatTextView titleText) {
        // The views arrive already resolved, and each final field is set once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.subIcon = subIcon;
        this.switchButton = switchButton;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemSubSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSubSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSubSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here; with a null root and attachToRoot false, the returned
        // root view is detached.
        return ViewDataBinding.<ItemSubSwitchBinding>inflateInternal(inflater, R.layout.device_item_sub_switch, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemSubSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSubSwitchBinding>inflateInternal(inflater, R.layout.device_item_sub_switch, null, false, component);
    }

    public static ItemSubSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSubSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from this layout, through the given component,
        // cast to this type.
        return (ItemSubSwitchBinding)bind(component, view, R.layout.device_item_sub_switch);
    }
}
