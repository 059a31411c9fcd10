/*
 * Abstract holder of a found device row's image, name and count views, which the protected
 * constructor stores in final public fields. inflate is the entry point for callers. It inflates
 * the row layout through inflateInternal with the default component, which returns the concrete
 * binding registered for that layout id. Nothing here binds variables.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;

/** Binding of network_config_adapter_auto_discovery_device_list_item, one found device on the add-device page. */
public abstract class BleDeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivDevice;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final AppCompatTextView tvCount;

    protected BleDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivDevice, TextView tvDeviceName, AppCompatTextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevice = ivDevice;
        this.tvDeviceName = tvDeviceName;
        this.tvCount = tvCount;
    }

    @NonNull
    public static BleDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, which is how a RecyclerView
        // adapter inflates its rows.
        return ViewDataBinding.<BleDeviceItemBinding>inflateInternal(inflater,
                R.layout.network_config_adapter_auto_discovery_device_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
