/*
 * Gives typed access to the device-detail layout's eight views and holds a bindable
 * DeviceManageDetailViewModel from which a subclass fills texts and visibility. Each factory
 * passes this layout's resource id to the ViewDataBinding helpers and casts the result to this
 * type. The views are fixed at construction; only the view model can change, and it must change
 * through setViewModel so the subclass can mark its views dirty.
 */
package pet.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.account.R;

public abstract class DeviceManageDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnAction;
    @NonNull
    public final android.widget.RelativeLayout rlModel;
    @NonNull
    public final android.widget.RelativeLayout rlOs;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlTime;
    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;
    @NonNull
    public final android.widget.TextView tvModel;
    @NonNull
    public final android.widget.TextView tvTimeTitle;
    @NonNull
    public final android.widget.TextView tvOs;
    /**
     * Views arrive by position; tvModel, tvTimeTitle and tvOs share the TextView type, and rlModel
     * and rlOs share RelativeLayout, so a swap in a subclass compiles but binds the wrong view.
     */
    public DeviceManageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnAction
        , android.widget.RelativeLayout rlModel
        , android.widget.RelativeLayout rlOs
        , androidx.constraintlayout.widget.ConstraintLayout rlTime
        , com.galdatec.pet.widget.PetToolBar toolbar
        , android.widget.TextView tvModel
        , android.widget.TextView tvTimeTitle
        , android.widget.TextView tvOs
    ) {
        // A subclass passes the number of observables it tracks here, which sizes the superclass's
        // listener table.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.rlModel = rlModel;
        this.rlOs = rlOs;
        this.rlTime = rlTime;
        this.toolbar = toolbar;
        this.tvModel = tvModel;
        this.tvTimeTitle = tvTimeTitle;
        this.tvOs = tvOs;
    }
    /**
     * Callers should use this rather than writing the public field, since a plain field write
     * marks nothing dirty and the views are not refreshed.
     */
    public abstract void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.DeviceManageDetailViewModel viewModel);
    @Nullable
    public com.galdatec.pet.account.ui.viewmodel.DeviceManageDetailViewModel getViewModel() {
        // Null until a view model is set, and null again after setViewModel(null).
        return viewModel;
    }
    @Bindable
    @Nullable
    public com.galdatec.pet.account.ui.viewmodel.DeviceManageDetailViewModel viewModel;
    @NonNull
    public static DeviceManageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceManageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DeviceManageDetailBinding)inflateInternal(inflater, R.layout.pet_account_activity_login_manage_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DeviceManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeviceManageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DeviceManageDetailBinding)inflateInternal(inflater, R.layout.pet_account_activity_login_manage_detail, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated root view of this layout rather than inflating a new one.
     */
    public static DeviceManageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeviceManageDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DeviceManageDetailBinding)bind(bindingComponent, view, R.layout.pet_account_activity_login_manage_detail);
    }
}
