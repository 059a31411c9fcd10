/*
 * Binds the tab layout. The constructor maps the inflated views by index, creates four click
 * callbacks with source ids 1 to 4, and schedules a full rebind. executeBindings attaches those
 * callbacks to the four tabs only when the full-rebind bit is set. Each click comes back through
 * _internalCallbackOnClick and reaches the current CalendarDateTabLayout with the tab view, the
 * shared current text view and a zero-based index. mDirtyFlags, read and written under the
 * instance lock, carries pending work between setTabLayout, invalidateAll and executeBindings.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.OnClickListener;
import com.galdatec.pet.BR;
import com.melranix.widget.R;
import com.melranix.widget.calendar.CalendarDateTabLayout;

public class TabLayoutBindingImpl extends TabLayoutBinding implements OnClickListener.Listener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Puts current_tv at bindings[5]; mapBindings fills slots 0 to 4 without an entry in this map.
    sViewsWithIds.put(R.id.current_tv, 5);
  }

  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  @Nullable
  public final android.view.View.OnClickListener mCallback3;

  @Nullable
  public final android.view.View.OnClickListener mCallback4;

  /**
   * Source ids 1 to 4 belong to firstTab through fourthTab and become tab indices 0 to 3 in
   * _internalCallbackOnClick.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  // 0x1L: tab layout changed, 0x2L: full rebind requested
  public long mDirtyFlags = -1L;

  public TabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 sizes the bindings array for slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Slot mapping: 0 is the root, 1 to 4 are the first to fourth tabs, and 5 is the current text
    // view.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.firstTab.setTag(null);
    this.secondTab.setTag(null);
    this.thirdTab.setTag(null);
    this.rootLayout.setTag(null);
    this.fourthTab.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    mCallback4 = new OnClickListener(this, 4);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops a pending 0x1 bit. That loses nothing, because
        // executeBindings tests only 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts, so a pending 0x1 left by setTabLayout alone also reports true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than BR.tabLayout. A value of the wrong type for tabLayout
    // throws ClassCastException from the cast.
    if (BR.tabLayout == variableId) {
      setTabLayout((com.melranix.widget.calendar.CalendarDateTabLayout) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTabLayout(@Nullable CalendarDateTabLayout tabLayout) {
    // Click handlers read mTabLayout when the click happens, so a new value takes effect on the
    // next click without reattaching any listener.
    this.mTabLayout = tabLayout;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.tabLayout);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // No observable fields are registered (local field count 0), so every path returns false.
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and cleared under the lock, so a setter that runs while the views
        // update sets bits for the next pass instead of losing them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Example: after construction the flags are 0x2, so the first pass attaches all four
    // listeners. After only setTabLayout the flags are 0x1, and nothing is reattached.
    if ((dirtyFlags & 0x2L) != 0) {
        this.firstTab.setOnClickListener(mCallback1);
        this.secondTab.setOnClickListener(mCallback2);
        this.thirdTab.setOnClickListener(mCallback3);
        this.fourthTab.setOnClickListener(mCallback4);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        boolean tabLayoutJavaLangObjectNull = false;
        com.melranix.widget.calendar.CalendarDateTabLayout tabLayout = mTabLayout;

        // The local is true when tabLayout is non-null, so a click before any tab layout is set
        // does nothing.
        tabLayoutJavaLangObjectNull = (tabLayout) != (null);
        if (tabLayoutJavaLangObjectNull) {
          // Passes the pressed tab, the shared currentTextView and index 0; cases 2 to 4 pass
          // indices 1 to 3.
          tabLayout.onTabClick(firstTab, currentTextView, 0);
        }
        break;
      }
      case 2: {
        boolean tabLayoutJavaLangObjectNull = false;
        com.melranix.widget.calendar.CalendarDateTabLayout tabLayout = mTabLayout;

        tabLayoutJavaLangObjectNull = (tabLayout) != (null);
        if (tabLayoutJavaLangObjectNull) {
          tabLayout.onTabClick(secondTab, currentTextView, 1);
        }
        break;
      }
      case 3: {
        boolean tabLayoutJavaLangObjectNull = false;
        com.melranix.widget.calendar.CalendarDateTabLayout tabLayout = mTabLayout;

        tabLayoutJavaLangObjectNull = (tabLayout) != (null);
        if (tabLayoutJavaLangObjectNull) {
          tabLayout.onTabClick(thirdTab, currentTextView, 2);
        }
        break;
      }
      case 4: {
        boolean tabLayoutJavaLangObjectNull = false;
        com.melranix.widget.calendar.CalendarDateTabLayout tabLayout = mTabLayout;

        tabLayoutJavaLangObjectNull = (tabLayout) != (null);
        if (tabLayoutJavaLangObjectNull) {
          tabLayout.onTabClick(fourthTab, currentTextView, 3);
        }
        break;
      }
    }
  }
}
