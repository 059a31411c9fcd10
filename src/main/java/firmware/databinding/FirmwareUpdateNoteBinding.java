/*
 * Exposes nine views of the firmware note screen layout as final fields. They are a toolbar, a
 * version frame with two texts, two RecyclerViews, a condition LinearLayout with its text, and a
 * button. Static factories inflate that layout or bind an existing view from it. All of them pass
 * the same layout id to inflateInternal or ViewDataBinding.bind. The root ConstraintLayout has no
 * field here, because the Impl subclass keeps it.
 */
package firmware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.firmware.R;
import com.galdatec.pet.widget.PetToolBar;

public abstract class FirmwareUpdateNoteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFirmwareUpdate;

  @NonNull
  public final LinearLayout condition;

  @NonNull
  public final FrameLayout firmwareVersion;

  @NonNull
  public final RecyclerView errorList;

  @NonNull
  public final RecyclerView noteList;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView conditionText;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final TextView latestVersion;

  /**
   * The parameter order is not the slot order used by the Impl. Each slot is cast and passed to
   * its matching parameter, so reordering parameters here requires reordering the casts there.
   */
  public FirmwareUpdateNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFirmwareUpdate, LinearLayout condition, FrameLayout firmwareVersion,
      RecyclerView errorList, RecyclerView noteList, PetToolBar toolbar,
      AppCompatTextView conditionText, TextView currentVersion, TextView latestVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirmwareUpdate = btnFirmwareUpdate;
    this.condition = condition;
    this.firmwareVersion = firmwareVersion;
    this.errorList = errorList;
    this.noteList = noteList;
    this.toolbar = toolbar;
    this.conditionText = conditionText;
    this.currentVersion = currentVersion;
    this.latestVersion = latestVersion;
  }

  @NonNull
  public static FirmwareUpdateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, then inflates with no parent and no attach through the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirmwareUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent provides layout params for the root. With attachToRoot true the root is also
    // added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, always with the note screen layout
    // id.
    return ViewDataBinding.<FirmwareUpdateNoteBinding>inflateInternal(inflater, R.layout.firmware_update_fragment_note, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateNoteBinding>inflateInternal(inflater, R.layout.firmware_update_fragment_note, null, false, component);
  }

  /**
   * Uses the default component. The cast in the two-argument form assumes the view was inflated
   * from the note screen layout.
   */
  public static FirmwareUpdateNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareUpdateNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FirmwareUpdateNoteBinding)bind(component, view, R.layout.firmware_update_fragment_note);
  }
}
