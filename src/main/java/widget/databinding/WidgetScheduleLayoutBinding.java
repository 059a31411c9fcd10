/*
 * Abstract data binding for the widget_schedule_layout layout, exposing eight views as final
 * fields: two ConstraintLayouts, two RelativeLayouts, a SwitchIconView, a SupportFontText, a plain
 * divider View and a ScheduleViewPager. Static factories inflate the layout, detached or into a
 * parent, or bind an already inflated view, each through ViewDataBinding. The overloads without a
 * component use DataBindingUtil's default component. The concrete subclass that finds these views
 * must pass them in the constructor's parameter order.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;
import com.melranix.widget.SupportFontText;
import com.melranix.widget.SwitchIconView;
import com.melranix.widget.scheduleview.ScheduleViewPager;

public abstract class WidgetScheduleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final RelativeLayout startLayout;
    @NonNull
    public final RelativeLayout endLayout;
    @NonNull
    public final SwitchIconView switchIcon;
    @NonNull
    public final SupportFontText titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final ScheduleViewPager schedulePager;

    /**
     * The parameter order fixes which view lands in which field, so passing them in another order
     * would silently swap views of the same type, such as contentLayout and bottomLayout, or
     * startLayout and endLayout.
     */
    public WidgetScheduleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
            RelativeLayout startLayout, RelativeLayout endLayout, SwitchIconView switchIcon,
            SupportFontText titleText, View divider, ScheduleViewPager schedulePager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.switchIcon = switchIcon;
        this.titleText = titleText;
        this.divider = divider;
        this.schedulePager = schedulePager;
    }

    @NonNull
    public static WidgetScheduleLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetScheduleLayoutBinding inflateViewAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetScheduleLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: the result has no parent until the caller adds its root view
        // somewhere.
        return (WidgetScheduleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_schedule_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WidgetScheduleLayoutBinding inflateViewAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards root and attachToRoot; the layout id and the cast match the detached form.
        return (WidgetScheduleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_schedule_layout, root, attachToRoot, component);
    }

    public static WidgetScheduleLayoutBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static WidgetScheduleLayoutBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast throws ClassCastException if a
        // binding of another class comes back.
        return (WidgetScheduleLayoutBinding) ViewDataBinding.bind(component, view, R.layout.widget_schedule_layout);
    }
}
