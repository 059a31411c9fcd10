/*
 * Holds the views of the wifi setting layout, three nested setting item bindings and a bindable
 * view model, plus static factories that inflate the layout or bind an existing tree of it. The
 * constructor stores what a subclass passes; setViewModel and the binding logic belong to that
 * subclass. The factory overloads without a component use DataBindingUtil's default component and
 * end in inflateInternal or bind with one layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.setting.wifisetting.WifiSettingViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class WifiSettingBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSSID;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView wifiIcon;
    /**
     * Read by getViewModel and assigned only through a subclass's setViewModel.
     */
    @androidx.databinding.Bindable
    public WifiSettingViewModel mViewModel;
    /**
     * Each item is a binding of an included layout rather than a plain view, so its own views are
     * reached through it.
     */
    @NonNull
    public final SettingItemGeneralBinding firstItem;
    @NonNull
    public final SettingItemGeneralBinding secondItem;
    @NonNull
    public final SettingItemGeneralBinding thirdItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button;
    @NonNull
    public final PetToolBar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;

    /**
     * The parameter order (button first) differs from the order the fields are declared in; a
     * subclass must follow this order, because the values are assigned by position.
     */
    public WifiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
, androidx.appcompat.widget.AppCompatButton button
, androidx.appcompat.widget.AppCompatTextView tvSSID
, androidx.appcompat.widget.AppCompatImageView wifiIcon
, SettingItemGeneralBinding firstItem
, SettingItemGeneralBinding secondItem
, SettingItemGeneralBinding thirdItem
, PetToolBar toolbar
, androidx.appcompat.widget.AppCompatTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.tvSSID = tvSSID;
        this.wifiIcon = wifiIcon;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }
    /**
     * Abstract, so the concrete binding controls how a new view model is applied.
     */
    public abstract void setViewModel(@Nullable WifiSettingViewModel viewModel);
    @Nullable
    public WifiSettingViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static WifiSettingBinding  inflateView(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, by way of the component overload.
        return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WifiSettingBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateView(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WifiSettingBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // A null parent with attach false leaves the root without layout params from a container.
        return (WifiSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_wifi_setting, null, false, dataBindingComponent);
    }
    @Deprecated
    @NonNull
    public static WifiSettingBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // With attachToParent true the root is added to parent, and the binding is still returned.
        return (WifiSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_wifi_setting, parent, attachToParent, dataBindingComponent);
    }
    public static WifiSettingBinding  bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WifiSettingBinding bindView(@NonNull View view, @Nullable Object dataBindingComponent) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (WifiSettingBinding)bind(dataBindingComponent, view, R.layout.device_activity_wifi_setting);
    }
}
