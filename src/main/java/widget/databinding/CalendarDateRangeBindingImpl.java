/*
 * Connects three text views of a date-range layout to a CalendarDateRangeView held in one bound
 * variable. Setting that variable stores it and sets flag 0x1, while invalidateAll sets flag 0x2;
 * both request a rebind, and executeBindings takes and clears the flags under the object lock.
 * Click listeners are attached only when 0x2 was set, because each click reads the current
 * variable at the moment it fires, so swapping the view needs no rewiring. mDirtyFlags is the
 * state shared between the setters, which may run on any thread, and the binding pass.
 */
package widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;

/**
 * Binds the start, center and end texts to CalendarDateRangeView, routing their clicks through
 * _internalCallbackOnClick with ids 1, 2 and 3.
 */
public class CalendarDateRangeBindingImpl extends DateRangeViewBinding implements callback.OnClickListener.Listener {
  /**
   * Null because this layout includes no other binding layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null, so no view is picked up by id alone: mapBindings finds the root and all three texts
   * through their binding tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback3;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  public CalendarDateRangeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot count 4 gives index 0 to the root layout and indexes 1 to 3 to the start, center and
    // end texts, matching the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public CalendarDateRangeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0: the only variable is a plain field, and nothing observable is tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Tags used to locate views during mapping are cleared once the views are held in fields.
    this.startText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.centerText.setTag(null);
    this.endText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new callback.OnClickListener(this, 3);
    mCallback1 = new callback.OnClickListener(this, 1);
    mCallback2 = new callback.OnClickListener(this, 2);
    // Sets the listener bit so the first binding pass attaches all three click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags, so a pending 0x1 bit is dropped; executeBindings
        // does no extra work for 0x1, so nothing is lost.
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
    // Any other id leaves the binding unchanged and returns false.
    if (BR.calendarDateRangeView == variableId) {
      setCalendarDateRangeView((com.melranix.widget.calendar.CalendarDateRangeView) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCalendarDateRangeView(@Nullable com.melranix.widget.calendar.CalendarDateRangeView calendarDateRangeView) {
    this.calendarDateRangeView = calendarDateRangeView;
    synchronized(this) {
      // Only flag 0x1 is set; listeners already wired read this field at click time, so no
      // listener has to be replaced.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.calendarDateRangeView);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under one lock means a flag set after this point stays set, and its
      // own requestRebind schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After setCalendarDateRangeView alone only 0x1 is set, so this pass clears the flags and
    // touches no listener.
    if ((dirtyFlags & 0x2L) != 0) {
      this.startText.setOnClickListener(mCallback1);
      this.centerText.setOnClickListener(mCallback2);
      this.endText.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int id, android.view.View callbackArg_0) {
    // Each case copies the field into a local before the null check, so a concurrent
    // setCalendarDateRangeView(null) cannot land between the check and the selectPosition call.
    switch(id) {
      case 1:
        // localize variables for thread safety
        com.melranix.widget.calendar.CalendarDateRangeView calendarDateRangeView = this.calendarDateRangeView;
        // calendarDateRangeView != null
        boolean calendarDateRangeViewJavaLangObjectNull = ((calendarDateRangeView) != (null));
        // With no view bound yet, the tap is ignored.
        if (calendarDateRangeViewJavaLangObjectNull) {
            calendarDateRangeView.selectPosition(startText, 0);
        }
        break;
      case 2:
        // localize variables for thread safety
        com.melranix.widget.calendar.CalendarDateRangeView calendarDateRangeView1 = this.calendarDateRangeView;
        // calendarDateRangeView != null
        boolean calendarDateRangeViewJavaLangObjectNull1 = ((calendarDateRangeView1) != (null));
        if (calendarDateRangeViewJavaLangObjectNull1) {
            calendarDateRangeView1.selectPosition(centerText, 1);
        }
        break;
      case 3:
        // localize variables for thread safety
        com.melranix.widget.calendar.CalendarDateRangeView calendarDateRangeView2 = this.calendarDateRangeView;
        // calendarDateRangeView != null
        boolean calendarDateRangeViewJavaLangObjectNull2 = ((calendarDateRangeView2) != (null));
        if (calendarDateRangeViewJavaLangObjectNull2) {
            calendarDateRangeView2.selectPosition(endText, 2);
        }
        break;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): calendarDateRangeView
      flag 1 (0x2L): null
  flag mapping end*/
}
