/*
 * Concrete binding for the intake speed chart item. It maps two binding slots and passes the
 * IntakeSpeedView at slot 1 up to SpeedGraphsChartBinding. It declares no variables, so a rebind
 * only clears its dirty flag.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for pet_item_data_speed_graphs_chart: the root at slot 0 and each bound view, tagged binding_N, at slot N in the
 * order SpeedGraphsChartBinding takes them.
 */
public class PetItemIntakeSpeedBindingImpl extends SpeedGraphsChartBinding {
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1L;

    public PetItemIntakeSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the chart view. The two null arguments mean no
        // includes and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PetItemIntakeSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galdatec.pet.pet.ui.chart.view.IntakeSpeedView) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which in turn only resets the flag.
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since this binding declares no variable to set.
        return false;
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
    }
}
