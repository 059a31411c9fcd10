/*
 * Concrete binding for the pet report screen. It maps 38 slots from the layout, including five
 * data change label bindings created from included layouts, and casts slots 1 to 32 into the order
 * PetReportBinding takes them. The only variable is the view model, accepted through setVariable
 * or setViewModel and kept in mViewModel. No expression reads it, so executeBindings just clears
 * the dirty flag that invalidateAll set.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for pet_activity_pet_report: the root at slot 0 and each bound view, tagged binding_N, at slot N in the
 * order PetReportBinding takes them.
 */
public class PetReportBindingImpl extends PetReportBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Sized to the same 38 slots that mapBindings fills, so the entries at indices 33 to 37
        // fit.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // Each entry says the view at slot 33 through 37 contains one pet_item_data_change_label
        // include, whose binding goes into slot 16 through 20. For example, the include under slot
        // 35 ends up in bindings[18], the third DataChangeLabelBinding passed to super.
        includedLayouts.setIncludes(33, new String[]{"pet_item_data_change_label"}, new int[]{16}, new int[]{com.galdatec.pet.pet.R.layout.pet_item_data_change_label});
        includedLayouts.setIncludes(34, new String[]{"pet_item_data_change_label"}, new int[]{17}, new int[]{com.galdatec.pet.pet.R.layout.pet_item_data_change_label});
        includedLayouts.setIncludes(35, new String[]{"pet_item_data_change_label"}, new int[]{18}, new int[]{com.galdatec.pet.pet.R.layout.pet_item_data_change_label});
        includedLayouts.setIncludes(36, new String[]{"pet_item_data_change_label"}, new int[]{19}, new int[]{com.galdatec.pet.pet.R.layout.pet_item_data_change_label});
        includedLayouts.setIncludes(37, new String[]{"pet_item_data_change_label"}, new int[]{20}, new int[]{com.galdatec.pet.pet.R.layout.pet_item_data_change_label});
    }
    /**
     * All bits stay set until the constructor's invalidateAll sets the value to 1.
     */
    private long dirtyFlags = -1L;

    public PetReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are mapped, so every entry in the 38 slots is found by its binding tag or created
        // from an include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, includedLayouts, null));
    }

    private PetReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 33 to 37 are mapped but never passed to super; they serve only as parents of the
        // includes.
        super(bindingComponent, root, 0
            , (com.galdatec.pet.widget.chart.MultiLineChart) bindings[1]
            , (com.galdatec.pet.pet.ui.chart.view.ChartLayeredView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.galdatec.pet.pet.ui.chart.view.IntakeSpeedView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.galdatec.pet.pet.ui.chart.view.WeightLineView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (app.databinding3.DataChangeLabelBinding) bindings[16]
            , (app.databinding3.DataChangeLabelBinding) bindings[17]
            , (app.databinding3.DataChangeLabelBinding) bindings[18]
            , (app.databinding3.DataChangeLabelBinding) bindings[19]
            , (app.databinding3.DataChangeLabelBinding) bindings[20]
            , (com.galdatec.pet.pet.widget.PetListRecycleView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (com.galdatec.pet.widget.PetToolBar) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after setRootTag has stored this binding on the root view, so the binding can later
        // be found from that view. It then schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of dirtyFlags go through this monitor, so the set here and the
        // clear in executeBindings never interleave.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the generated BR id for viewModel is handled, and any other id returns false. The
        // cast throws a ClassCastException if another type is passed for that id.
        if (com.galdatec.pet.BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.report.PetReportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.report.PetReportViewModel viewModel) {
        // Only records the reference: no dirty flag is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock lets hasPendingBindings report false as soon as this run begins.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
