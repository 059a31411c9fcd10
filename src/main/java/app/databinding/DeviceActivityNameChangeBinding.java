/*
 * Base binding for the name change screen that keeps four views as final fields and a bindable
 * CommonViewModel. Subclasses supply the views through the protected constructor and implement
 * setViewModel. getViewModel returns the viewModel field as it stands, which is null until a
 * subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.setting.ui.CommonViewModel;
import com.galdatec.pet.widget.PetToolBar;

/**
 * Base binding of the name change screen (device_activity_name_change): the name field, its clear
 * button, the toolbar and the tip under the field.
 */
public abstract class DeviceActivityNameChangeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etEnter;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final PetToolBar toolbar;

    @NonNull
    public final AppCompatTextView saveButton;

    /**
     * Protected so subclasses can assign it; this class never writes it.
     */
    @Bindable
    protected CommonViewModel viewModel;

    /**
     * Only subclasses can call this constructor. It stores the arguments in the order edit field,
     * clear button, toolbar, save button, without checking them.
     */
    protected DeviceActivityNameChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText etEnter, AppCompatImageView clearButton, PetToolBar toolbar,
            AppCompatTextView saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etEnter = etEnter;
        this.clearButton = clearButton;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
    }

    public abstract void setViewModel(@Nullable CommonViewModel viewModel);

    @Nullable
    public CommonViewModel getViewModel() {
        // Callers must handle null when no model has been assigned yet.
        return viewModel;
    }
}
