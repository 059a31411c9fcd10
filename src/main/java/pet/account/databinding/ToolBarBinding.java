/*
 * Holds the root row and the back and action images of a toolbar layout as final fields, assigned
 * once by the constructor from views already found. The other arguments go to ViewDataBinding
 * unchanged.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of pet_account_tool_bar that the code reaches by name.
 */
public abstract class ToolBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout toolBarRoot;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivAction;

  protected ToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout toolBarRoot, android.widget.ImageView ivBack, android.widget.ImageView ivAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarRoot = toolBarRoot;
    this.ivBack = ivBack;
    this.ivAction = ivAction;
  }
}
