/*
 * Holds references to the save button, the toolbar and four input rows of the vet add-or-edit
 * screen, together with a bindable view model slot. The static factories inflate or bind
 * R.layout.pet_activity_vet_add_or_edit and cast the result to this abstract type. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). A concrete subclass implements
 * setViewModel and the bind logic that reads mViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.widget.PetToolBar;

public abstract class VetAddOrEditBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    /**
     * Each row is the binding of an included input layout, so its own views are reached through
     * that binding and not through ids on this class.
     */
    @NonNull
    public final EditInputBindingBase rowOne;
    @NonNull
    public final EditInputBindingBase rowTwo;
    @NonNull
    public final EditInputBindingBase rowThree;
    @NonNull
    public final EditInputBindingBase rowFour;
    @NonNull
    public final PetToolBar toolBar;

    /**
     * The rows and the toolbar arrive already created, and this constructor only stores them.
     */
    public VetAddOrEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton saveButton, EditInputBindingBase rowOne
        , EditInputBindingBase rowTwo, EditInputBindingBase rowThree
        , EditInputBindingBase rowFour, PetToolBar toolBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.toolBar = toolBar;
    }

    /**
     * Implemented by the concrete binding. It is expected to store the model in mViewModel and
     * schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.galdatec.pet.pet.ui.vet.VetAddOrEditViewModel viewModel);

    @Nullable
    public com.galdatec.pet.pet.ui.vet.VetAddOrEditViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    public com.galdatec.pet.pet.ui.vet.VetAddOrEditViewModel mViewModel;

    @NonNull
    public static VetAddOrEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VetAddOrEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VetAddOrEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (VetAddOrEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_vet_add_or_edit, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static VetAddOrEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (VetAddOrEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_vet_add_or_edit, null, false, component);
    }
    /**
     * Use this for a view already inflated from pet_activity_vet_add_or_edit, such as an activity
     * content view.
     */
    public static VetAddOrEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VetAddOrEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds if the view came from pet_activity_vet_add_or_edit.
        return (VetAddOrEditBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pet_activity_vet_add_or_edit);
    }
}
