/*
 * Declares the abstract typed handle for the BLE-connecting layout: twelve final view references
 * set once by the constructor, two bindable view models with abstract setters and plain getters,
 * and static factories that inflate network_config_fragment_ble_connecting or attach to a view
 * already inflated from it. Callers reach the views through these fields, and each getter returns
 * whatever is currently in its bindable field. Every factory ends in the data binding library's
 * inflateInternal or bind with the same layout id, and the result is cast to this type.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class BleConnectingBinding extends ViewDataBinding {

    /**
     * Two separate Lottie animation views, one for the connecting state and one for success, so
     * each can be shown or hidden on its own.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView connectingAnimation;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView successAnimation;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatButton retryButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout connectingLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout statusLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView deviceList;
    /**
     * Custom ToolBar widget type, unlike the AppCompat Toolbar used by the add-device-list
     * binding.
     */
    @NonNull
    public final com.melranix.widget.ToolBar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final TextView hintText;
    @Bindable
    public NetworkConfigUIViewModel mNetworkConfigViewModel;
    @Bindable
    public BaseConfigViewModel mBaseConfigViewModel;

    /**
     * _localFieldCount is forwarded to the base class to size its observer slots; the twelve views
     * are stored in the same order the fields are declared.
     */
    public BleConnectingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView connectingAnimation
        , com.airbnb.lottie.LottieAnimationView successAnimation
        , AppCompatButton cancelButton
        , AppCompatButton retryButton
        , ConstraintLayout connectingLayout
        , ConstraintLayout statusLayout
        , ConstraintLayout buttonLayout
        , androidx.recyclerview.widget.RecyclerView deviceList
        , ToolBar toolbar
        , TextView titleText
        , AppCompatTextView descriptionText
        , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectingAnimation = connectingAnimation;
        this.successAnimation = successAnimation;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.connectingLayout = connectingLayout;
        this.statusLayout = statusLayout;
        this.buttonLayout = buttonLayout;
        this.deviceList = deviceList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the views; the annotation
     * allows null.
     */
    public abstract void setNetworkConfigViewModel(@Nullable NetworkConfigUIViewModel networkConfigViewModel);

    @Nullable
    public NetworkConfigUIViewModel getNetworkConfigViewModel() {
        return mNetworkConfigViewModel;
    }

    /**
     * Abstract like the setter above; the two models are set independently and either may be null.
     */
    public abstract void setBaseConfigViewModel(@Nullable BaseConfigViewModel baseConfigViewModel);

    @Nullable
    public BaseConfigViewModel getBaseConfigViewModel() {
        return mBaseConfigViewModel;
    }


    @NonNull
    public static BleConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BleConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BleConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BleConnectingBinding>inflateInternal(inflater, R.layout.network_config_fragment_ble_connecting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BleConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<BleConnectingBinding>inflateInternal(inflater, R.layout.network_config_fragment_ble_connecting, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; the library finds the binding registered
     * for the layout id, and the cast expects this class or a subclass.
     */
    public static BleConnectingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BleConnectingBinding bind(@NonNull View view, @Nullable Object component) {
        return (BleConnectingBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.network_config_fragment_ble_connecting);
    }
}
