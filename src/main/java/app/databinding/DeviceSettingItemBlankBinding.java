/*
 * Declares the two views of a blank row and inflates the row's layout through the data binding
 * runtime, which builds the concrete binding for that layout resource.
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
 * Base binding of a blank row of a setting or record list: a background strip and the line inside it.
 */
public abstract class DeviceSettingItemBlankBinding extends ViewDataBinding {
    /**
     * Strip that fills the row; set once in the constructor and never reassigned.
     */
    @NonNull
    public final android.view.View viewBackground;

    @NonNull
    public final android.view.View viewBlank;

    /**
     * A subclass passes views it has already located; the local field count goes straight to
     * ViewDataBinding.
     */
    public DeviceSettingItemBlankBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewBackground, android.view.View viewBlank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewBackground = viewBackground;
        this.viewBlank = viewBlank;
    }

    /**
     * The null component means the default binding component is used; with attachToRoot false,
     * root only supplies layout params.
     */
    @NonNull
    public static DeviceSettingItemBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DeviceSettingItemBlankBinding>inflateInternal(inflater, R.layout.device_setting_item_blank, root, attachToRoot, null);
    }
}
