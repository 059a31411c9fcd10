/*
 * Binds the feeding plan screen, exposing its included layout, plan list and toolbar along with
 * one bindable FeedingPlanViewModel. The model lives in the public viewModel field: getViewModel
 * reads it, and setViewModel is abstract, so whichever implementation sets it decides when the
 * views refresh. Instances come from inflate, which builds device_activity_feeding_plan, or from
 * bind on a view already built from that layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanViewModel;

public abstract class FeedingPlanActivityBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Typed as another binding class, so the included layout's views are reached through that
     * object's fields rather than through this class.
     */
    @NonNull
    public final NoPlanItemBinding toolbarInclude;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView planList;
    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;
    /**
     * Returns null until something writes viewModel, because the constructor leaves the field
     * unset; callers must handle the null case.
     */
    @Nullable
    public FeedingPlanViewModel getViewModel() {
      return viewModel;
    }
    
    /**
     * Abstract here, but getViewModel reads only the field, so any implementation must store the
     * model in viewModel for the getter to see it.
     */
    public abstract void setViewModel(@Nullable FeedingPlanViewModel viewModel);

    /**
     * Public and mutable, so writing the field directly skips whatever setViewModel does in
     * response.
     */
    @Nullable
    @androidx.databinding.Bindable
    public FeedingPlanViewModel viewModel;

    public FeedingPlanActivityBinding (Object bindingComponent, View root, int localFieldCount, NoPlanItemBinding toolbarInclude, androidx.recyclerview.widget.RecyclerView planList, com.galdatec.pet.widget.PetToolBar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.planList = planList;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FeedingPlanActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedingPlanActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // device_activity_feeding_plan is the only layout id used by inflate and bind, so this
        // class and that resource must stay paired.
        return (FeedingPlanActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_feeding_plan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FeedingPlanActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedingPlanActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false gives a detached view that the caller adds to the
        // hierarchy itself.
        return (FeedingPlanActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_feeding_plan, null, false, bindingComponent);
    }
    public static FeedingPlanActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedingPlanActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FeedingPlanActivityBinding)bind(bindingComponent, view, R.layout.device_activity_feeding_plan);
    }
}
