/*
 * Concrete binding for a voice recording screen. It maps fifteen slots, keeps slot 0 as the root
 * layout, and passes slots 1 to 14 to the parent in the parent's parameter order. setVariable
 * accepts only BR.viewModel and stores the value through setViewModel. invalidateAll sets the
 * dirty word to 0x2, and executeBindings clears it without writing any view, so hasPendingBindings
 * returns false only after executeBindings has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceRecordingViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.pet.BR;

public class VoiceRecordingBindingImpl extends VoiceRecordingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this listing, but the parent's arguments are ordered differently.
        // animation_record, slot 7, goes first, followed by bt_restart and bt_save in slots 13 and
        // 14, then the layouts in slots 8, 2 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cl_empty, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.cl_time, 4);
        sViewsWithIds.put(R.id.tv_recording_time, 5);
        sViewsWithIds.put(R.id.tv_max_time, 6);
        sViewsWithIds.put(R.id.animation_record, 7);
        sViewsWithIds.put(R.id.cl_data, 8);
        sViewsWithIds.put(R.id.seekbar_voice, 9);
        sViewsWithIds.put(R.id.tv_record_time, 10);
        sViewsWithIds.put(R.id.tv_total_time, 11);
        sViewsWithIds.put(R.id.img_play, 12);
        sViewsWithIds.put(R.id.bt_restart, 13);
        sViewsWithIds.put(R.id.bt_save, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VoiceRecordingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public VoiceRecordingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five text views, three constraint layouts and two buttons share types here, so a
        // misordered slot still compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            , (PetToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so later lookups on that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false and leave state alone. A non-null
        // value of the wrong type throws a ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((VoiceRecordingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VoiceRecordingViewModel viewModel) {
        // The inherited field is the only state changed; the dirty flags are not touched and no
        // rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so field changes are never handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the word ends the pending rebind; the model is not read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
