/*
 * Exposes the single radio button of a dialog choice row and inflates the row's layout; the
 * checked state and text are never bound by this class.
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
 * Base binding of a choice row of a bottom list dialog: one radio button.
 */
public abstract class DeviceViewRecycleDialogItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton rd;

    /**
     * The subclass passes the located radio button; the local field count goes to ViewDataBinding
     * unchanged.
     */
    public DeviceViewRecycleDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton rd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rd = rd;
    }

    /**
     * With attachToRoot false, root only supplies layout params; a null root gives none.
     */
    @NonNull
    public static DeviceViewRecycleDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DeviceViewRecycleDialogItemBinding>inflateInternal(inflater, R.layout.device_view_recycle_dialog_item, root, attachToRoot, null);
    }
}
