/*
 * Holds typed references to the general setting item layout: a root container, left and right
 * images, a title text and a value text, with no bound variable. The constructor stores views that
 * a concrete subclass resolves. Instances come from the inflate and bind factories, which pass
 * device_setting_item_general to the library and use the default binding component unless one is
 * supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.device.R;

public abstract class SettingItemGeneralBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLeft;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageRight;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;

    /**
     * All five views are stored once in final fields, and nothing in this class changes them
     * afterward.
     */
    public SettingItemGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
         androidx.constraintlayout.widget.ConstraintLayout rootLayout,androidx.appcompat.widget.AppCompatImageView imageLeft,androidx.appcompat.widget.AppCompatImageView imageRight,androidx.appcompat.widget.AppCompatTextView titleText,androidx.appcompat.widget.AppCompatTextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * attachToRoot true adds the new row to root; false uses root only for layout params.
     */
    @NonNull
    public static SettingItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the layout_ attributes on the layout's root are ignored and the view is not
     * attached anywhere.
     */
    @NonNull
    public static SettingItemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When non-null, the component argument supplies binding adapters for this inflation instead
     * of the default component.
     */
    @NonNull
    @Deprecated
    public static SettingItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingItemGeneralBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_setting_item_general, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SettingItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return (SettingItemGeneralBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_setting_item_general, null, false, component);
    }

    /**
     * Returns the typed binding for a view that was already inflated from
     * device_setting_item_general.
     */
    public static SettingItemGeneralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingItemGeneralBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingItemGeneralBinding)bind(component, view, R.layout.device_setting_item_general);
    }
}
