/*
 * Base binding of a mode tile that holds four views as final fields, each set once by the
 * constructor. inflate creates the device_item_device_mode layout through the data binding library
 * and returns it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

/**
 * Base binding of a mode tile of the fountain's main screen: icon in a circle, title and timer.
 */
public abstract class DeviceItemDeviceModeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flCircle;

    @NonNull
    public final android.widget.ImageView imgIcon;

    @NonNull
    public final android.widget.TextView tvModeTitle;

    @NonNull
    public final android.widget.TextView tvTimer;

    /**
     * Views are stored in the parameter order circle, icon, title, timer. Subclasses must keep
     * that order, because the two TextViews share a type and a swap would still compile.
     */
    public DeviceItemDeviceModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flCircle, android.widget.ImageView imgIcon, android.widget.TextView tvModeTitle, android.widget.TextView tvTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCircle = flCircle;
        this.imgIcon = imgIcon;
        this.tvModeTitle = tvModeTitle;
        this.tvTimer = tvTimer;
    }

    @NonNull
    public static DeviceItemDeviceModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed. With attachToRoot false, root only provides layout
        // parameters.
        return ViewDataBinding.<DeviceItemDeviceModeBinding>inflateInternal(inflater, R.layout.device_item_device_mode, root, attachToRoot, null);
    }
}
