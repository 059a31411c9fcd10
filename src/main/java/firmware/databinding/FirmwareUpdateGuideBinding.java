/*
 * The abstract data binding for the forced-update guide page. It exposes five views as final
 * fields, which the generated implementation's constructor fills once, in a fixed order.
 */
package firmware.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.firmware.view.UpdateAnimView;
import com.galdatec.pet.widget.PetToolBar;

/** Binding for the firmware_update_fragment_guide layout, the page shown before a forced update. */
public abstract class FirmwareUpdateGuideBinding extends ViewDataBinding {
  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final UpdateAnimView updateAnimView;

  @NonNull
  public final LinearLayout condition;

  @NonNull
  public final RecyclerView guideList;

  @NonNull
  public final AppCompatButton btnFirmwareUpdate;

  public FirmwareUpdateGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PetToolBar toolbar, UpdateAnimView updateAnimView, LinearLayout condition, RecyclerView guideList,
      AppCompatButton btnFirmwareUpdate) {
    // The local field count goes straight to ViewDataBinding; the implementation passes 0, so no
    // observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.updateAnimView = updateAnimView;
    this.condition = condition;
    this.guideList = guideList;
    this.btnFirmwareUpdate = btnFirmwareUpdate;
  }
}
