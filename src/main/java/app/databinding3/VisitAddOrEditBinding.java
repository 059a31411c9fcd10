/*
 * Holds the views of the visit add-or-edit screen and passes rebinds on to the four included row
 * bindings. mapBindings finds the views once and puts them in a 12-slot array. The static
 * includedLayouts table tells mapBindings which views hold includes and where their bindings go.
 * The private constructor then casts each slot and registers the rows as contained bindings. The
 * view model is only stored: executeBindings clears the dirty flags and runs the pet, date, clinic
 * and note rows, in that order.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.tag.view.AddTagView;
import com.galdatec.pet.pet.ui.vet.VisitAddOrEditViewModel;
import com.galdatec.pet.widget.PetToolBar;

/**
 * Binding for pet_activity_visit_add_or_edit: the toolbar, the pet, date, clinic and note input
 * rows (pet, date and clinic: pet_item_list_01 rows; note: a pet_item_input_box), the visit's tags and the delete button.
 */
public class VisitAddOrEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Twelve slots, matching the constructor's casts: 0 is the root, 1 to 3 are the toolbar,
        // tag view and delete button, 4 to 7 are the views that hold the includes, and 8 to 11 are
        // the included bindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // The first index is the view that contains the include, and the second array gives the
        // slot its binding lands in; for example, the pet row sits in view 4 and its binding goes
        // to slot 8.
        includedLayouts.setIncludes(4, new String[]{"pet_item_list_01"}, new int[]{8}, new int[]{R.layout.pet_item_list_01});
        includedLayouts.setIncludes(5, new String[]{"pet_item_list_01"}, new int[]{9}, new int[]{R.layout.pet_item_list_01});
        includedLayouts.setIncludes(6, new String[]{"pet_item_list_01"}, new int[]{10}, new int[]{R.layout.pet_item_list_01});
        includedLayouts.setIncludes(7, new String[]{"pet_item_input_box"}, new int[]{11}, new int[]{R.layout.pet_item_input_box});
    }

    @NonNull
    public final PetToolBar toolbar;
    @NonNull
    public final AddTagView tagView;
    @NonNull
    public final View btnDelete;
    @NonNull
    public final PetListItemBinding includePet;
    @NonNull
    public final PetListItemBinding includeDate;
    @NonNull
    public final PetListItemBinding includeClinic;
    @NonNull
    public final EditInputBindingBase includeNote;

    @Nullable
    protected VisitAddOrEditViewModel mViewModel;

    /**
     * All bits are set, so a rebind is pending from the start; the constructor's invalidateAll
     * narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public VisitAddOrEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, null));
    }

    private VisitAddOrEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.toolbar = (PetToolBar) bindings[1];
        this.tagView = (AddTagView) bindings[2];
        this.btnDelete = (View) bindings[3];
        this.includePet = (PetListItemBinding) bindings[8];
        this.includeDate = (PetListItemBinding) bindings[9];
        this.includeClinic = (PetListItemBinding) bindings[10];
        this.includeNote = (EditInputBindingBase) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Marks each row binding as contained in this one, so their rebinds run through this
        // binding's executeBindings.
        setContainedBinding(includePet);
        setContainedBinding(includeDate);
        setContainedBinding(includeClinic);
        setContainedBinding(includeNote);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable VisitAddOrEditViewModel viewModel) {
        // Only stores the model: no flag is set and no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Nullable
    public VisitAddOrEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The only variable this layout accepts; any other id returns false.
        if (com.galdatec.pet.BR.viewModel == variableId) {
            setViewModel((VisitAddOrEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(includePet);
        executeBindingsOn(includeDate);
        executeBindingsOn(includeClinic);
        executeBindingsOn(includeNote);
    }

    @NonNull
    public static VisitAddOrEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_visit_add_or_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
