/*
 * Gives typed access to the title and data text views of the chart data item layout. The bindView
 * overloads attach to an inflated root, and the inflate overloads create
 * R.layout.pet_item_chart_data. Each goes through ViewDataBinding, which returns the concrete
 * subclass cast to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

/**Chart绑定类*/
public abstract class PetItemChartDataBinding extends ViewDataBinding {
	/**数据*/
	@NonNull
	public final AppCompatTextView dataText;
	/**标题*/
	@NonNull
	public final AppCompatTextView titleText;
	/**
	 * The subclass passes the views already cast from its bindings array and sends 0 as
	 * localFieldCount.
	 */
	public PetItemChartDataBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView dataText, AppCompatTextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.dataText = dataText;
		this.titleText = titleText;
	}
	/**
	 * Uses the default DataBindingComponent; the view must be the root of an inflated
	 * pet_item_chart_data layout.
	 */
	public static PetItemChartDataBinding bindView(@NonNull View view) {
		return bindView(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static PetItemChartDataBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
		return (PetItemChartDataBinding)bind(bindingComponent, view, R.layout.pet_item_chart_data);
	}
	@NonNull
	public static PetItemChartDataBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static PetItemChartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static PetItemChartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
		return (PetItemChartDataBinding)inflateInternal(inflater, R.layout.pet_item_chart_data, parent, attachToParent, bindingComponent);
	}
	@Deprecated
	@NonNull
	public static PetItemChartDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (PetItemChartDataBinding)inflateInternal(inflater, R.layout.pet_item_chart_data, null, false, bindingComponent);
	}
}
