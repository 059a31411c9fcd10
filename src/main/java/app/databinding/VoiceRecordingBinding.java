/*
 * Declares typed access to the device_activity_voice_recording screen: a recording animation,
 * start and stop buttons, three container layouts, a microphone icon, a seek bar, a toolbar and
 * five text views, plus a bindable view-model slot. The concrete subclass returned by the library
 * resolves these views from the inflated layout, passes them through the constructor and
 * implements setViewModel. Callers create the binding with inflate, or with bind on a view already
 * inflated from that layout, and then set the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceRecordingViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class VoiceRecordingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationRecord;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatButton stopButton;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Stays null until setViewModel stores a model. getViewModel returns this reference directly.
   */
  @Bindable
  public VoiceRecordingViewModel viewModel;

  /**
   * The fourteen views are assigned by position, so they must be passed in exactly this parameter
   * order. Swapping two views of the same type, such as the two buttons or two of the five text
   * views, would compile but wire the wrong widgets.
   */
  public VoiceRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationRecord, AppCompatButton startButton, AppCompatButton stopButton,
      ConstraintLayout playerLayout, ConstraintLayout recordLayout,
      ConstraintLayout progressLayout, AppCompatImageView micIcon, AppCompatSeekBar progressBar,
      PetToolBar toolbar, AppCompatTextView titleText, AppCompatTextView timeText,
      AppCompatTextView tipText, AppCompatTextView statusText, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationRecord = animationRecord;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.playerLayout = playerLayout;
    this.recordLayout = recordLayout;
    this.progressLayout = progressLayout;
    this.micIcon = micIcon;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.timeText = timeText;
    this.tipText = tipText;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  /**
   * Declared abstract so that the concrete binding decides how a new model is stored and whether
   * the views are refreshed.
   */
  public abstract void setViewModel(@Nullable VoiceRecordingViewModel viewModel);

  @Nullable
  public VoiceRecordingViewModel getViewModel() {
    return viewModel;
  }

  public static VoiceRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceRecordingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Works only on a view inflated from device_activity_voice_recording, because the cast relies
    // on the library returning this type for that layout id.
    return (VoiceRecordingBinding)bind(bindingComponent, view, R.layout.device_activity_voice_recording);
  }

  @NonNull
  public static VoiceRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload with the default component, which in turn
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VoiceRecordingBinding)inflateInternal(inflater, R.layout.device_activity_voice_recording, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static VoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the screen's root view unattached, for the
    // caller to attach.
    return (VoiceRecordingBinding)inflateInternal(inflater,
        R.layout.device_activity_voice_recording, null, false, bindingComponent);
  }
}
