/*
 * Declares typed references to the device main screen's views: a pull-to-refresh container, a
 * device list, a floating image, several layouts and texts, and a frame layout, plus the view
 * model that the layout binds to. The constructor stores views resolved by a concrete subclass,
 * which also implements setViewModel. All inflate and bind factories end in the library calls with
 * the device_fragment_device_main layout, and they use the default binding component unless one is
 * passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.main.DeviceMainViewModel;

public abstract class DeviceMainFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button;

    @NonNull
    public final android.widget.ImageView btnFloat;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout middleLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    @NonNull
    public final android.widget.ImageView imgDeviceAdd;

    /**
     * This pull-to-refresh container comes from an external library; none of its listeners are set
     * in this class.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDevice;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.TextView textView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @NonNull
    public final android.widget.FrameLayout viewPagerContainer;

    /**
     * Null until setViewModel is called on the concrete binding.
     */
    @Bindable
    public DeviceMainViewModel mViewModel;

    /**
     * Each view is assigned once to a final field. _localFieldCount is forwarded so the base class
     * can size its tracking of observed fields.
     */
    public DeviceMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
         androidx.appcompat.widget.AppCompatButton button,android.widget.ImageView btnFloat,androidx.constraintlayout.widget.ConstraintLayout topLayout,androidx.constraintlayout.widget.ConstraintLayout middleLayout,androidx.constraintlayout.widget.ConstraintLayout bottomLayout,android.widget.ImageView imgDeviceAdd,com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,androidx.recyclerview.widget.RecyclerView rvDevice,android.view.View divider,android.widget.TextView textView,androidx.appcompat.widget.AppCompatTextView titleText,android.widget.FrameLayout viewPagerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.btnFloat = btnFloat;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.imgDeviceAdd = imgDeviceAdd;
        this.refreshLayout = refreshLayout;
        this.rvDevice = rvDevice;
        this.divider = divider;
        this.textView = textView;
        this.titleText = titleText;
        this.viewPagerContainer = viewPagerContainer;
    }

    public abstract void setViewModel(@Nullable DeviceMainViewModel viewModel);

    @Nullable
    public DeviceMainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root; when it is false, root only
     * supplies layout params.
     */
    @NonNull
    public static DeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as inflating with a null parent and attachToRoot set to false.
     */
    @NonNull
    public static DeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DeviceMainFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_fragment_device_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DeviceMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return (DeviceMainFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_fragment_device_main, null, false, component);
    }

    /**
     * Builds the binding for a view that was already inflated from device_fragment_device_main.
     */
    public static DeviceMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeviceMainFragmentBinding)bind(component, view, R.layout.device_fragment_device_main);
    }
}
