/*
 * Declares the abstract binding for the intake-speed chart item layout, which holds its single
 * IntakeSpeedView. Static factories either inflate pet_item_data_speed_graphs_chart or bind an
 * existing view. Overloads without a component use DataBindingUtil's default component and forward
 * to the deprecated overloads that take one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.chart.view.IntakeSpeedView;

public abstract class SpeedGraphsChartBinding extends ViewDataBinding {
    @NonNull
    public final IntakeSpeedView intakeSpeedView;

    /**
     * The local field count goes unchanged to ViewDataBinding, and the chart view is stored as
     * given.
     */
    public SpeedGraphsChartBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IntakeSpeedView intakeSpeedView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.intakeSpeedView = intakeSpeedView;
    }

    @NonNull
    public static SpeedGraphsChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeedGraphsChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpeedGraphsChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated view to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_data_speed_graphs_chart, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SpeedGraphsChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is inflated standalone.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_data_speed_graphs_chart, null, false, component);
    }

    public static SpeedGraphsChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpeedGraphsChartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from pet_item_data_speed_graphs_chart.
        return (SpeedGraphsChartBinding) ViewDataBinding.bind(component, view, R.layout.pet_item_data_speed_graphs_chart);
    }
}
