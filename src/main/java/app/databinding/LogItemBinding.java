/*
 * Abstract binding for the device_view_log_item layout: two image views and three text views, all
 * fixed at construction. The static inflate overloads route through inflateInternal, and bind
 * routes through the base bind. Each uses the same layout id and falls back to the default
 * component when the caller gives none.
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

public abstract class LogItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imLogAvatar;

    @NonNull
    public final android.widget.ImageView imgSelect;

    @NonNull
    public final android.widget.TextView infoText;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView timeText;

    /**
     * The three TextView arguments share a type, so passing them in the wrong order still compiles
     * but swaps which text each field points at.
     */
    public LogItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView imLogAvatar, android.widget.ImageView imgSelect, android.widget.TextView infoText, android.widget.TextView nameText, android.widget.TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imLogAvatar = imLogAvatar;
        this.imgSelect = imgSelect;
        this.infoText = infoText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @NonNull
    public static LogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<LogItemBinding>inflateInternal(inflater, R.layout.device_view_log_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LogItemBinding>inflateInternal(inflater, R.layout.device_view_log_item, null, false, component);
    }

    public static LogItemBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LogItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base result is cast to this type, so the view must come from device_view_log_item.
        return (LogItemBinding)bind(component, view, R.layout.device_view_log_item);
    }
}
