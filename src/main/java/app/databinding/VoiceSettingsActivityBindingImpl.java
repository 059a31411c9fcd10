/*
 * Fills a voice settings binding whose fields live in VoiceSettingsBinding. The two-argument
 * constructor maps the view tree into 19 slots, and the three-argument constructor passes them to
 * that superclass, then marks the binding dirty. Its one variable, the voice settings view model,
 * is routed by setVariable to setVoiceSettingsViewModel and stored in the inherited
 * voiceSettingsViewModel field. No expression reads it, so executeBindings only clears
 * mDirtyFlags, and onFieldChange never reports a change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class VoiceSettingsActivityBindingImpl extends VoiceSettingsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 18 of the array built by mapBindings; slot 0 holds the root, so
        // the array is sized 19.
        sViewsWithIds.put(com.galdatec.pet.device.R.id.toolbar, 1);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_empty, 2);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_tips, 3);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.img_pet, 4);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.bt_next, 5);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_data, 6);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_sound_record, 7);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_sound_recording, 8);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_play, 9);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_replace, 10);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_volume_setting, 11);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_volume_setting_title, 12);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_volume, 13);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.seekBar_volume, 14);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_play_recording, 15);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.view_line, 16);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.voice_switch, 17);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.feeding_plan_switch, 18);
    }

    public VoiceSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public VoiceSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the root ConstraintLayout from slot 0
        // is fourth, bt_next (slot 5) comes first and the toolbar from slot 1 sits eleventh, so a
        // new view needs both an id entry and a place here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.melranix.widget.CommonSwitchButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[16]
            , (com.melranix.widget.CommonSwitchButton) bindings[17]
            );
        // The tag on thirdRowLayout is cleared before setRootTag records this binding on root.
        this.thirdRowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial flags with 0x2; any nonzero value keeps
                // hasPendingBindings true.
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
        // Only the voice settings view model id is accepted, and other ids return false. A
        // non-null value of another type throws ClassCastException at the cast.
        if (BR.voiceSettingsViewModel == variableId) {
            setVoiceSettingsViewModel((com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceSettingsViewModel(@Nullable com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceSettingsViewModel VoiceSettingsViewModel) {
        // Only the inherited field changes here; the dirty flags are left as they are.
        this.voiceSettingsViewModel = VoiceSettingsViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the superclass count was 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // A rebind pass has nothing to evaluate and just resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
