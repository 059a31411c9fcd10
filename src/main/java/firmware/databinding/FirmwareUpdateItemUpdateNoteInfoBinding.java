/*
 * Exposes the root ConstraintLayout and one TextView of the note row layout. Its static factories
 * inflate that layout or bind an existing view from it. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal and both bind overloads into ViewDataBinding.bind, all with the
 * same layout id. The constructor stores the views that the Impl subclass has mapped from the view
 * tree and cast.
 */
package firmware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.firmware.R;

public abstract class FirmwareUpdateItemUpdateNoteInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvNote;

  /**
   * The note Impl passes 0 for _localFieldCount because nothing observable is tracked. tvNote is
   * filled from slot 1.
   */
  public FirmwareUpdateItemUpdateNoteInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvNote = tvNote;
  }

  @NonNull
  public static FirmwareUpdateItemUpdateNoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with a null parent and no attach, so the XML
    // root's layout_ params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirmwareUpdateItemUpdateNoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Given a parent, the inflater uses it for layout params. With attachToRoot true it also adds
    // the new view to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateItemUpdateNoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateItemUpdateNoteInfoBinding>inflateInternal(inflater, R.layout.firmware_update_item_update_note_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateItemUpdateNoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateItemUpdateNoteInfoBinding>inflateInternal(inflater, R.layout.firmware_update_item_update_note_info, null, false, component);
  }

  /**
   * Uses the default component. The view must come from the note row layout for the cast in the
   * two-argument form to hold.
   */
  public static FirmwareUpdateItemUpdateNoteInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareUpdateItemUpdateNoteInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FirmwareUpdateItemUpdateNoteInfoBinding)bind(component, view, R.layout.firmware_update_item_update_note_info);
  }
}
