/*
 * Exposes the root, the title text and the nested switch list of a setting row, and inflates the
 * row's layout. No values are bound through this class; it only holds the views.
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
 * Base binding of a setting row that holds a title and a nested list of switches.
 */
public abstract class DeviceSettingItemSubSwitchBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View rootLayout;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Nested list for the switches; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView switchList;

    /**
     * The subclass supplies the views in this parameter order; the local field count is passed to
     * ViewDataBinding unchanged.
     */
    public DeviceSettingItemSubSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View rootLayout, android.widget.TextView titleText, androidx.recyclerview.widget.RecyclerView switchList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.switchList = switchList;
    }

    /**
     * A null root gives the row no parent layout params; with attachToRoot true the row is added
     * to root at once.
     */
    @NonNull
    public static DeviceSettingItemSubSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DeviceSettingItemSubSwitchBinding>inflateInternal(inflater, R.layout.device_setting_item_sub_switch, root, attachToRoot, null);
    }
}
