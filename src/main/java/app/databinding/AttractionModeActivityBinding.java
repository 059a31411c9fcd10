/*
 * Declares typed references to every named view of the attraction mode screen, including a nested
 * binding for an included layout, and the view model slot that the layout binds against. The
 * constructor only stores the views it is handed; a concrete subclass resolves those views and
 * implements setViewModel. Callers get an instance through the inflate or bind factories. Each
 * factory ends in the library's inflateInternal or bind with the device_activity_attraction_mode
 * layout, and supplies the default binding component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.modes.attraction.AttractionModeViewModel;

public abstract class AttractionModeActivityBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonSecondary;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat buttonBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    @NonNull
    public final com.galdatec.pet.device.view.FlexListView flexList;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    /**
     * This is a binding for an included layout rather than a plain view, and that layout's own
     * views are reached through it.
     */
    @NonNull
    public final ItemDrinkStatusBinding includedModeBinding;

    @NonNull
    public final com.galdatec.pet.widget.progress.CircleProgressView progressView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView2;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView4;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView5;

    /**
     * Holds whatever the subclass's setViewModel stored; it stays null until a view model is set.
     */
    @Bindable
    public AttractionModeViewModel mViewModel;

    /**
     * Every field is final and assigned once here, so the views cannot be swapped after
     * construction. _localFieldCount tells the base class how many observable fields the subclass
     * will watch.
     */
    public AttractionModeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
         androidx.appcompat.widget.AppCompatButton button,androidx.appcompat.widget.AppCompatButton buttonSecondary,androidx.appcompat.widget.LinearLayoutCompat buttonBar,androidx.constraintlayout.widget.ConstraintLayout topLayout,androidx.constraintlayout.widget.ConstraintLayout bottomLayout,com.galdatec.pet.device.view.FlexListView flexList,androidx.appcompat.widget.AppCompatImageView imageView,ItemDrinkStatusBinding includedModeBinding,com.galdatec.pet.widget.progress.CircleProgressView progressView,androidx.recyclerview.widget.RecyclerView recyclerView,com.galdatec.pet.widget.PetToolBar toolbar,androidx.appcompat.widget.AppCompatTextView textView1,androidx.appcompat.widget.AppCompatTextView textView2,androidx.appcompat.widget.AppCompatTextView textView3,androidx.appcompat.widget.AppCompatTextView textView4,androidx.appcompat.widget.AppCompatTextView textView5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonSecondary = buttonSecondary;
        this.buttonBar = buttonBar;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.flexList = flexList;
        this.imageView = imageView;
        this.includedModeBinding = includedModeBinding;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    /**
     * Implemented by the concrete binding, which decides whether storing the view model also
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable AttractionModeViewModel viewModel);

    @Nullable
    public AttractionModeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument overload with the default binding component, so a component
     * set through DataBindingUtil also applies to this screen.
     */
    @NonNull
    public static AttractionModeActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent: the result is not attached, and the layout_ attributes on the
     * layout's root are ignored.
     */
    @NonNull
    public static AttractionModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AttractionModeActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the base ViewDataBinding type while
        // building this layout's binding class.
        return (AttractionModeActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_attraction_mode, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AttractionModeActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return (AttractionModeActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_attraction_mode, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static AttractionModeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AttractionModeActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the given view.
        return (AttractionModeActivityBinding)bind(component, view, R.layout.device_activity_attraction_mode);
    }
}
