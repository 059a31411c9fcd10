/*
 * Holds the two named views of the feed record item layout, its root container and one text view,
 * with no bound variable. A concrete subclass supplies the views to the constructor. The inflate
 * and bind factories produce instances from device_item_feed_record and fall back to the default
 * binding component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galdatec.pet.device.R;

public abstract class FeedRecordItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.TextView textView;

    /**
     * Both views are fixed at construction in final fields, and nothing in this class reassigns
     * them.
     */
    public FeedRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
         androidx.constraintlayout.widget.ConstraintLayout rootLayout,android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * Passing a parent with attachToRoot false gives the item its parent's layout params without
     * attaching it; passing true adds it to that parent immediately.
     */
    @NonNull
    public static FeedRecordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedRecordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal building this layout's binding class for
        // device_item_feed_record.
        return (FeedRecordItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_item_feed_record, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FeedRecordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return (FeedRecordItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_item_feed_record, null, false, component);
    }

    /**
     * Use this on a view inflated elsewhere from device_item_feed_record to get its typed
     * references.
     */
    public static FeedRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FeedRecordItemBinding)bind(component, view, R.layout.device_item_feed_record);
    }
}
