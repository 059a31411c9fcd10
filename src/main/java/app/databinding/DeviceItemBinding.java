/*
 * Abstract binding for the device_item_device layout that exposes an image view and an indicator
 * view. Every static inflate overload ends in inflateInternal with that layout id, while bind
 * wraps a view that is already inflated. Subclasses must supply both views to the constructor,
 * which stores them once the base class is set up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class DeviceItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgDevice;

    @NonNull
    public final android.view.View indicatorView;

    /**
     * Both views arrive already located by the subclass; this constructor only keeps the
     * references, which never change afterwards.
     */
    public DeviceItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imgDevice, android.view.View indicatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDevice = imgDevice;
        this.indicatorView = indicatorView;
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflater uses root only for layout parameters and does not
        // add the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DeviceItemBinding>inflateInternal(inflater, R.layout.device_item_device, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DeviceItemBinding>inflateInternal(inflater, R.layout.device_item_device, null, false, component);
    }

    public static DeviceItemBinding bind(@NonNull View view) {
        // Falls back to the default component when the caller supplies none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base result is cast to this type, so the view must come from the device_item_device
        // layout.
        return (DeviceItemBinding)bind(component, view, R.layout.device_item_device);
    }
}
