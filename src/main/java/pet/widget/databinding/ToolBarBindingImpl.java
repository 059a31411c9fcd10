/*
 * Concrete tool bar binding. It maps the layout's views into an eight-slot array in one pass and
 * hands them to ToolBarBinding in the order that its constructor expects. The layout is read from
 * an array of root views rather than a single root, so mapBindings and setRootTag both take the
 * array. No variables are bound: the dirty flag only marks a pending pass, which the constructor
 * and invalidateAll set and executeBindings clears.
 */
package pet.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.widget.R;

public class ToolBarBindingImpl extends ToolBarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tool_bar_iv_back, 5);
    sViewsWithIds.put(R.id.tool_bar_right_icon, 6);
    sViewsWithIds.put(R.id.tool_bar_right_sub_icon, 7);
  }

  public long mDirtyFlags = -1L;

  public ToolBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // 8 covers slots 0 through 7.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
  }

  public ToolBarBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots[0] is passed as the binding's root view, so getRoot returns the first root.
    super(bindingComponent, roots[0], 0
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Clears the tags that marked slots 0 to 4; the three image views found by id are not touched.
    this.rootLayout.setTag(null);
    this.leftLayout.setTag(null);
    this.rightLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate; clearing the flag ends the pending state.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
