/*
 * Exposes the add-item layout as a binding object that holds its single icon view. The static
 * inflate overloads build the layout from the device_item_add resource, optionally under a parent,
 * while bind wraps a view already built from it. Each overload without a component argument fills
 * in DataBindingUtil's default component and forwards to its twin, so every path ends on the same
 * layout id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.device.R;

public abstract class DeviceItemAddBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;

    public DeviceItemAddBinding (Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView iconImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
    }


    @NonNull
    public static DeviceItemAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceItemAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DeviceItemAddBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_item_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceItemAddBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DeviceItemAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent with attach set to false returns a detached view, and no parent
        // layout params are applied to its root.
        return (DeviceItemAddBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_item_add, null, false, bindingComponent);
    }
    public static DeviceItemAddBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceItemAddBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Does not inflate anything; it wraps the existing view, which must come from the same
        // layout resource this class inflates.
        return (DeviceItemAddBinding)bind(bindingComponent, view, R.layout.device_item_add);
    }
}
