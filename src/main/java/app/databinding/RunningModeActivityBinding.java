/*
 * Binds the running-mode screen: a confirm button, a mode container, two FlexListView pickers for
 * light and water modes, three image views, a list, a toolbar and four text views, plus one
 * bindable RunningModeViewModel. The model is held in the public viewModel field, which
 * getViewModel reads and the abstract setViewModel is left to fill. Bindings come from inflate,
 * which builds device_activity_running_mode, or from bind over a view already built from it. Each
 * overload without a component argument delegates with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.modes.running.RunningModeViewModel;

public abstract class RunningModeActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat modeContainer;
    /**
     * flexLightMode and flexWaterMode share one type, so only their positions in the constructor
     * call keep the light and water pickers apart.
     */
    @NonNull
    public final com.galdatec.pet.device.view.FlexListView flexLightMode;
    @NonNull
    public final com.galdatec.pet.device.view.FlexListView flexWaterMode;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView modeImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    /**
     * Stays null until viewModel is written, because the constructor does not set it.
     */
    @Nullable
    public RunningModeViewModel getViewModel() {
      return viewModel;
    }
    
    /**
     * getViewModel reads only the field, so an implementation of this setter must write viewModel
     * for the getter to return the new model.
     */
    public abstract void setViewModel(@Nullable RunningModeViewModel viewModel);

    /**
     * Public and writable, so assigning it directly skips any refresh logic that setViewModel
     * adds.
     */
    @Nullable
    @androidx.databinding.Bindable
    public RunningModeViewModel viewModel;

    public RunningModeActivityBinding (Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatButton confirmButton, androidx.appcompat.widget.LinearLayoutCompat modeContainer, com.galdatec.pet.device.view.FlexListView flexLightMode, com.galdatec.pet.device.view.FlexListView flexWaterMode, com.google.android.material.imageview.ShapeableImageView modeImage, androidx.appcompat.widget.AppCompatImageView arrowImage, androidx.appcompat.widget.AppCompatImageView iconImage, androidx.recyclerview.widget.RecyclerView recyclerView, com.galdatec.pet.widget.PetToolBar toolbar, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView statusText, androidx.appcompat.widget.AppCompatTextView hintText
    ) {
        // Passes localFieldCount to ViewDataBinding, which sizes its storage for observed-field
        // listeners from it.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.modeContainer = modeContainer;
        this.flexLightMode = flexLightMode;
        this.flexWaterMode = flexWaterMode;
        this.modeImage = modeImage;
        this.arrowImage = arrowImage;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.hintText = hintText;
    }

    @NonNull
    public static RunningModeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fetches the default component and forwards it, so this overload and the deprecated one
        // inflate through the same call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RunningModeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null parent and attachToRoot true, the screen is added to that parent. With
        // attachToRoot false, the parent only supplies layout params.
        return (RunningModeActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_running_mode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RunningModeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RunningModeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false returns the screen detached, with root layout params
        // taken only from the layout.
        return (RunningModeActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_running_mode, null, false, bindingComponent);
    }
    public static RunningModeActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RunningModeActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps the given view without inflating. The view must come from
        // device_activity_running_mode, the same layout id that inflate uses.
        return (RunningModeActivityBinding)bind(bindingComponent, view, R.layout.device_activity_running_mode);
    }
}
