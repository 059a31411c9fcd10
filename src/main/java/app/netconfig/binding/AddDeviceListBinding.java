/*
 * Declares the abstract typed handle for the add-device-list layout: sixteen final view references
 * set once by the constructor, a bindable view model, and static factories that either inflate
 * network_config_fragment_add_device_list or attach to a view already inflated from it. Callers
 * reach views through these fields instead of looking them up by id. Every factory ends in the
 * data binding library's inflateInternal or bind with that same layout id, so the object returned
 * is whatever binding class the library maps to the layout, cast to this type.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.AddDeviceListViewModel;

public abstract class AddDeviceListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView addDevice;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backArrow;
    @NonNull
    public final TextView bleScanningNum;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBluetooth;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDeviceList;
    @NonNull
    public final RelativeLayout scanAnimationLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView scanDeviceList;
    @NonNull
    public final View scanDivider;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView scanTitle;
    @NonNull
    public final LottieAnimationView searchAnimation;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvAddManually;
    @NonNull
    public final AppCompatTextView tvSkip;
    @Bindable
    public AddDeviceListViewModel mViewModel;

    /**
     * _localFieldCount is forwarded to the base class, which uses it to size its observer slots;
     * the views arrive already cast and are stored in the same order the fields are declared.
     */
    public AddDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView addDevice
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , androidx.appcompat.widget.AppCompatImageView backArrow
        , TextView bleScanningNum
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.appcompat.widget.AppCompatImageView ivBluetooth
        , androidx.recyclerview.widget.RecyclerView rvDeviceList
        , RelativeLayout scanAnimationLayout
        , androidx.recyclerview.widget.RecyclerView scanDeviceList
        , View scanDivider
        , ConstraintLayout contentLayout
        , TextView scanTitle
        , LottieAnimationView searchAnimation
        , androidx.appcompat.widget.Toolbar toolbar
        , AppCompatTextView tvAddManually
        , AppCompatTextView tvSkip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDevice = addDevice;
        this.appbarLayout = appbarLayout;
        this.backArrow = backArrow;
        this.bleScanningNum = bleScanningNum;
        this.coordinatorLayout = coordinatorLayout;
        this.ivBluetooth = ivBluetooth;
        this.rvDeviceList = rvDeviceList;
        this.scanAnimationLayout = scanAnimationLayout;
        this.scanDeviceList = scanDeviceList;
        this.scanDivider = scanDivider;
        this.contentLayout = contentLayout;
        this.scanTitle = scanTitle;
        this.searchAnimation = searchAnimation;
        this.toolbar = toolbar;
        this.tvAddManually = tvAddManually;
        this.tvSkip = tvSkip;
    }

    /**
     * Abstract; the concrete binding stores the model, marks it dirty and schedules a rebind, and
     * null is accepted.
     */
    public abstract void setViewModel(@Nullable AddDeviceListViewModel viewModel);

    @Nullable
    public AddDeviceListViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Uses the default binding component held by DataBindingUtil; attachToRoot has the usual
     * LayoutInflater meaning, adding the inflated tree to root when true.
     */
    @NonNull
    public static AddDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, by way of the two-argument component overload
     * below.
     */
    @NonNull
    public static AddDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Core inflation path the non-deprecated three-argument overload delegates to; component lets
     * a caller pass a binding component other than the default one.
     */
    @Deprecated
    @NonNull
    public static AddDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<AddDeviceListBinding>inflateInternal(inflater, R.layout.network_config_fragment_add_device_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AddDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<AddDeviceListBinding>inflateInternal(inflater, R.layout.network_config_fragment_add_device_list, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; the library looks up the binding for the
     * layout id, and the cast expects that binding to be this class or a subclass of it.
     */
    public static AddDeviceListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
        return (AddDeviceListBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.network_config_fragment_add_device_list);
    }
}
