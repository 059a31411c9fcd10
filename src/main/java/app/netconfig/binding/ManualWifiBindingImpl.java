/*
 * Concrete binding for the manual Wi-Fi layout: it locates its sixteen views, stores the three
 * view models and keeps a dirty flag, but binds no expression. The first constructor maps the view
 * tree into a sixteen-slot array using the id table. The second constructor casts each slot into
 * the parent's fields, then invalidateAll schedules one rebind. setVariable routes property ids to
 * the setters, and each setter only stores the reference, so setting a model neither marks the
 * binding dirty nor refreshes a view. executeBindings only clears the flag.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;

import com.galdatec.pet.BR;

public class ManualWifiBindingImpl extends ManualWifiBinding {
  @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
  static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Fifteen ids fill slots 1 to 15; slot 0 is the root, which is why the array length passed
        // below is 16.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.cl_wifi_name_input, 4);
        sViewsWithIds.put(R.id.iv_wifi, 5);
        sViewsWithIds.put(R.id.iv_clean_wifi, 6);
        sViewsWithIds.put(R.id.et_wifi_name, 7);
        sViewsWithIds.put(R.id.cl_wifi_pwd_input, 8);
        sViewsWithIds.put(R.id.iv_password, 9);
        sViewsWithIds.put(R.id.cb_show_password, 10);
        sViewsWithIds.put(R.id.iv_clean_password, 11);
        sViewsWithIds.put(R.id.et_wifi_password, 12);
        sViewsWithIds.put(R.id.cl_cb, 13);
        sViewsWithIds.put(R.id.cb_no_pwd, 14);
        sViewsWithIds.put(R.id.bt_next, 15);
    }
  // views
  @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ManualWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
  public ManualWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. The slot order differs from the parameter
        // order: the next button is slot 15 but the first view argument, and the toolbar is slot 1
        // but the thirteenth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.melranix.widget.ToolBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root has its tag cleared; every other view is reached through the id table.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setBaseViewModel(@Nullable BaseConfigViewModel BaseViewModel) {
    // Only stores the reference. executeBindings reads none of the models, so no dirty bit is set
    // and no rebind is requested.
    this.mBaseViewModel = BaseViewModel;
  }

  @Override
  public void setMainViewModel(@Nullable NetworkConfigMainViewModel MainViewModel) {
    this.mMainViewModel = MainViewModel;
  }

  @Override
  public void setUiViewModel(@Nullable NetworkConfigUIViewModel UiViewModel) {
    this.mUiViewModel = UiViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
    // Example: BR.uiViewModel with a UI view model calls setUiViewModel and returns true. An
    // unknown id returns false and leaves all three models unchanged. A wrongly typed object makes
    // the cast throw ClassCastException.
    if (BR.mainViewModel == variableId) {
      setMainViewModel((NetworkConfigMainViewModel) variable);
    }
    else if (BR.uiViewModel == variableId) {
      setUiViewModel((NetworkConfigUIViewModel) variable);
    }
    else if (BR.baseViewModel == variableId) {
      setBaseViewModel((BaseConfigViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets a single bit, so hasPendingBindings reports true until executeBindings zeroes it.
      mDirtyFlags = 8;
    }
    requestRebind();
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
