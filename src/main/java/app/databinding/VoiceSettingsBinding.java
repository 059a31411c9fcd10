/*
 * Abstract binding for the device_activity_voice_settings layout, holding nineteen final view
 * references and one bindable VoiceSettingsViewModel field. The views are fixed when the
 * constructor runs. The model is the only mutable part: it is read through
 * getVoiceSettingsViewModel and set through the abstract setVoiceSettingsViewModel. The
 * inflateLayout and bindLayout overloads funnel into inflateInternal or bind with that layout id,
 * and use the default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceSettingsViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class VoiceSettingsBinding extends ViewDataBinding {

    @Nullable
    public VoiceSettingsViewModel getVoiceSettingsViewModel() {
        return voiceSettingsViewModel;
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;

    /**
     * Five fields share the ConstraintLayout type: firstRowLayout, clEmpty, thirdRowLayout,
     * fourthRowLayout and fifthRowLayout. Their identity rests entirely on the argument order at
     * construction.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstRowLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEmpty;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout thirdRowLayout;

    @Bindable
    public VoiceSettingsViewModel voiceSettingsViewModel;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fourthRowLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fifthRowLayout;

    /**
     * voiceSwitch and secondSwitch share a type, so only their position in the constructor call
     * tells them apart.
     */
    @NonNull
    public final com.melranix.widget.CommonSwitchButton voiceSwitch;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;

    /**
     * volumeSeekBar is the only seek bar here.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar volumeSeekBar;

    @NonNull
    public final PetToolBar toolBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hintText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView unitText;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final com.melranix.widget.CommonSwitchButton secondSwitch;

    /**
     * All nineteen views are stored in parameter order. Six AppCompatTextView arguments (titleText
     * through unitText), five ConstraintLayouts and two switches share types, so a subclass that
     * passes same-typed views in the wrong order still compiles but binds them to the wrong
     * fields.
     */
    public VoiceSettingsBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton actionButton, androidx.constraintlayout.widget.ConstraintLayout firstRowLayout, androidx.constraintlayout.widget.ConstraintLayout clEmpty, androidx.constraintlayout.widget.ConstraintLayout thirdRowLayout, android.widget.LinearLayout container, androidx.constraintlayout.widget.ConstraintLayout fourthRowLayout, androidx.constraintlayout.widget.ConstraintLayout fifthRowLayout, com.melranix.widget.CommonSwitchButton voiceSwitch, androidx.appcompat.widget.AppCompatImageView iconImage, androidx.appcompat.widget.AppCompatSeekBar volumeSeekBar, PetToolBar toolBar, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView valueText, androidx.appcompat.widget.AppCompatTextView statusText, androidx.appcompat.widget.AppCompatTextView hintText, androidx.appcompat.widget.AppCompatTextView unitText, android.view.View divider, com.melranix.widget.CommonSwitchButton secondSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstRowLayout = firstRowLayout;
        this.clEmpty = clEmpty;
        this.thirdRowLayout = thirdRowLayout;
        this.container = container;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.voiceSwitch = voiceSwitch;
        this.iconImage = iconImage;
        this.volumeSeekBar = volumeSeekBar;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.unitText = unitText;
        this.divider = divider;
        this.secondSwitch = secondSwitch;
    }

    @NonNull
    public static VoiceSettingsBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiceSettingsBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters.
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VoiceSettingsBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<VoiceSettingsBinding>inflateInternal(inflater, R.layout.device_activity_voice_settings, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VoiceSettingsBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<VoiceSettingsBinding>inflateInternal(inflater, R.layout.device_activity_voice_settings, null, false, component);
    }

    public static VoiceSettingsBinding bindLayout(@NonNull View view) {
        // Uses the default component.
        return bindLayout(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceSettingsBinding bindLayout(@NonNull View view,
            @Nullable Object component) {
        // The base result is cast to this type, so the view must come from
        // device_activity_voice_settings.
        return (VoiceSettingsBinding)bind(component, view, R.layout.device_activity_voice_settings);
    }

    /**
     * Subclasses decide whether storing the model also marks the binding dirty.
     */
    public abstract void setVoiceSettingsViewModel(
            @Nullable VoiceSettingsViewModel viewModel);
}
