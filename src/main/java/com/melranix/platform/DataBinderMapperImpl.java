/*
 * Maps four of this module's layouts to their binding classes. The framework passes a layout
 * resource id. layoutIds turns it into a local constant from 1 to 4, and the switch builds the
 * binding only if the root view's tag matches that layout's expected tag string. getLayoutId does
 * the reverse lookup, from tag string to resource id. The two lookups and the switch must list the
 * same layouts, or a layout found in one will fail in another. collectDependencies hands the
 * framework the mappers of twelve other modules, the base adapters mapper among them, so their
 * layouts can be resolved as well.
 */
package com.melranix.platform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.platform.binding.ActivityAnnouncementBindingImpl;
import app.platform.binding.DialogAppReviewBindingImpl;
import binding.DialogAppUpgradeBindingImpl;
import binding.ItemLegalPopupBindingImpl;

/**
 * DataBinderMapper
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public static final int LAYOUT_ACTIVITYANNOUNCEMENT = 1;

    public static final int LAYOUT_DIALOGAPPREVIEW = 2;

    public static final int LAYOUT_DIALOGAPPUPGRADE = 3;

    public static final int LAYOUT_ITEMLEGALPOPUP = 4;

    /**
     * Keys are R.layout resource ids and values are the LAYOUT_ constants. A missing key yields 0,
     * which is why the local constants start at 1.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.platform_activity_announcement, LAYOUT_ACTIVITYANNOUNCEMENT);
        layoutIds.put(R.layout.platform_dialog_app_review, LAYOUT_DIALOGAPPREVIEW);
        layoutIds.put(R.layout.platform_dialog_app_upgrade, LAYOUT_DIALOGAPPUPGRADE);
        layoutIds.put(R.layout.platform_item_legal_popup, LAYOUT_ITEMLEGALPOPUP);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a layout found in the table reaches the tag check. For such a layout, a view
        // without a tag throws instead of returning null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: layoutId R.layout.platform_dialog_app_review maps to 2 and selects the
            // second case. A tag equal to "layout/platform_dialog_app_review_0" builds
            // DialogAppReviewBindingImpl, and any other tag throws IllegalArgumentException with
            // the received tag in the message.
            switch(localizedLayoutId) {
                case LAYOUT_ACTIVITYANNOUNCEMENT: {
                    if("layout/platform_activity_announcement_0".equals(tag)) {
                        return new ActivityAnnouncementBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for platform_activity_announcement is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGAPPREVIEW: {
                    if("layout/platform_dialog_app_review_0".equals(tag)) {
                        return new DialogAppReviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for platform_dialog_app_review is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGAPPUPGRADE: {
                    if("layout/platform_dialog_app_upgrade_0".equals(tag)) {
                        return new DialogAppUpgradeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for platform_dialog_app_upgrade is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMLEGALPOPUP: {
                    if("layout/platform_item_legal_popup_0".equals(tag)) {
                        return new ItemLegalPopupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for platform_item_legal_popup is invalid. Received: " + tag);
                }
            }
        }
        // Layouts missing from the table reach this line, such as platform_dialog_legal_detail,
        // which R declares but layoutIds does not map. The caller gets null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // The array overload never builds a binding. It rejects a missing tag on the first view of
        // a known layout and otherwise returns null, including for a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 12 matches the twelve mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.nortevik.loghelper.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.common.config.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.databus.DataBinderMapperImpl());
        result.add(new com.galdatec.resource.DataBinderMapperImpl());
        result.add(new com.galdatec.router_.DataBinderMapperImpl());
        result.add(new com.melranix.common.framework.DataBinderMapperImpl());
        result.add(new com.melranix.common.storage.DataBinderMapperImpl());
        result.add(new com.melranix.lib_common_router_api.DataBinderMapperImpl());
        result.add(new com.melranix.util.DataBinderMapperImpl());
        result.add(new com.melranix.webview.DataBinderMapperImpl());
        result.add(new com.melranix.widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdLookup.brIdNames.get(localId);
    }

    public static class BrIdLookup {
        /**
         * Index i holds the name of binding-variable id i. Ids 0 to 3 are named here, and
         * convertBrIdToString returns null for any other id.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<String>(4);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "dateRangeView");
            brIdNames.put(2, "dateTabView");
            brIdNames.put(3, "viewModel");
        }
    }

    public static class LayoutIdLookup {
        /**
         * These keys are the same four tag strings the switch in getDataBinder accepts. Each maps
         * back to its R.layout id.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(4);

        static {
            layoutIdsByTag.put("layout/platform_activity_announcement_0", R.layout.platform_activity_announcement);
            layoutIdsByTag.put("layout/platform_dialog_app_review_0", R.layout.platform_dialog_app_review);
            layoutIdsByTag.put("layout/platform_dialog_app_upgrade_0", R.layout.platform_dialog_app_upgrade);
            layoutIdsByTag.put("layout/platform_item_legal_popup_0", R.layout.platform_item_legal_popup);
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag return 0, the same "not found" value layoutIds uses.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
