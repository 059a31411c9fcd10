/*
 * Holds the desiccant screen's six views as final public fields, plus a bindable view model slot
 * that subclasses fill through setViewModel. The static inflate method inflates
 * device_activity_desiccant through the data binding library and returns the result typed as this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

/**
 * Base binding of the desiccant screen: days left, status, reset, shopping link and privacy note.
 */
public abstract class DeviceActivityDesiccantBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dayText;

    @NonNull
    public final android.widget.TextView privacyText;

    @NonNull
    public final android.widget.TextView resetText;

    @NonNull
    public final android.widget.TextView shoppingLinkText;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;

    /**
     * Protected so a subclass's setViewModel can write it; this class only declares the slot, and
     * it stays null until set.
     */
    @androidx.databinding.Bindable
    protected com.galdatec.pet.device.ui.device.feeder.desiccant.DesiccantViewModel mViewModel;

    /**
     * Only stores references. Subclasses must pass the views in this parameter order, and the five
     * TextViews share a type, so a wrong order compiles but mislabels the fields.
     */
    public DeviceActivityDesiccantBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dayText, android.widget.TextView privacyText, android.widget.TextView resetText, android.widget.TextView shoppingLinkText, android.widget.TextView statusText, com.galdatec.pet.widget.PetToolBar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayText = dayText;
        this.privacyText = privacyText;
        this.resetText = resetText;
        this.shoppingLinkText = shoppingLinkText;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable com.galdatec.pet.device.ui.device.feeder.desiccant.DesiccantViewModel viewModel);

    @NonNull
    public static DeviceActivityDesiccantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The final null supplies no DataBindingComponent. When root is given and attachToRoot is
        // false, root only provides layout parameters and the views are not added to it.
        return ViewDataBinding.<DeviceActivityDesiccantBinding>inflateInternal(inflater, R.layout.device_activity_desiccant, root, attachToRoot, null);
    }
}
