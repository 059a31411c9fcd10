/*
 * Holds the views of the add-or-edit schedule layout and a bindable view model, plus static
 * factories that inflate that layout or bind an existing tree of it. The constructor only stores
 * the view references a subclass passes in; setViewModel and all binding logic are left to that
 * subclass. The inflateView and bindView overloads that take no component fill in
 * DataBindingUtil's default component, so every path ends in inflateInternal or bind with the same
 * layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.schedule.AddOrEditScheduleViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.melranix.widget.VsTabLayout;

public abstract class AddOrEditScheduleBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnComplete;
    /**
     * Marked bindable and read back by getViewModel; it is assigned only through a subclass's
     * setViewModel.
     */
    @Bindable
    public AddOrEditScheduleViewModel mViewModel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rvTabs;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWeek;
    @NonNull
    public final VsTabLayout tabLayout;
    @NonNull
    public final PetToolBar toolbar;
    @NonNull
    public final android.widget.TextView tvSetTimeFor;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStartFeeding;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUnitTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWaterGap;
    @NonNull
    public final android.view.View viewTimeBottomLine;
    @NonNull
    public final com.melranix.widget.WheelPicker wpHour;
    @NonNull
    public final com.melranix.widget.WheelPicker wpMinute;
    @NonNull
    public final com.melranix.widget.WheelPicker wpWater;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
     * view arguments are stored by position, so a subclass must pass them in exactly this order.
     */
    public AddOrEditScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount
, androidx.appcompat.widget.AppCompatButton btnComplete
, androidx.constraintlayout.widget.ConstraintLayout rootLayout
, androidx.appcompat.widget.LinearLayoutCompat rvTabs
, androidx.recyclerview.widget.RecyclerView rvWeek
, VsTabLayout tabLayout
, PetToolBar toolbar
, android.widget.TextView tvSetTimeFor
, androidx.appcompat.widget.AppCompatTextView tvStartFeeding
, androidx.appcompat.widget.AppCompatTextView tvUnitTime
, androidx.appcompat.widget.AppCompatTextView tvWaterGap
, android.view.View viewTimeBottomLine
, com.melranix.widget.WheelPicker wpHour
, com.melranix.widget.WheelPicker wpMinute
, com.melranix.widget.WheelPicker wpWater
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComplete = btnComplete;
        this.rootLayout = rootLayout;
        this.rvTabs = rvTabs;
        this.rvWeek = rvWeek;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvSetTimeFor = tvSetTimeFor;
        this.tvStartFeeding = tvStartFeeding;
        this.tvUnitTime = tvUnitTime;
        this.tvWaterGap = tvWaterGap;
        this.viewTimeBottomLine = viewTimeBottomLine;
        this.wpHour = wpHour;
        this.wpMinute = wpMinute;
        this.wpWater = wpWater;
    }
    /**
     * The subclass decides whether assigning the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable AddOrEditScheduleViewModel viewModel);
    @Nullable
    public AddOrEditScheduleViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static AddOrEditScheduleBinding  inflateView(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated detached, by way of the two-argument overload.
        return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddOrEditScheduleBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateView(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AddOrEditScheduleBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // A null parent with attach false means the root gets no layout params from any container.
        return (AddOrEditScheduleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_add_or_edit_schedule, null, false, dataBindingComponent);
    }
    @Deprecated
    @NonNull
    public static AddOrEditScheduleBinding  inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // When attachToParent is true the inflated root is added to parent, and the binding for
        // that root is still returned.
        return (AddOrEditScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_add_or_edit_schedule, parent, attachToParent, dataBindingComponent);
    }
    public static AddOrEditScheduleBinding  bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddOrEditScheduleBinding bindView(@NonNull View view, @Nullable Object dataBindingComponent) {
        // Binds a view tree that is already inflated from this layout instead of inflating a new
        // one, and casts the result to this type.
        return (AddOrEditScheduleBinding)bind(dataBindingComponent, view, R.layout.device_activity_add_or_edit_schedule);
    }
}
