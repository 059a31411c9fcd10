/*
 * Resolves a layout id to its generated binding class in two steps. INTERNAL_LAYOUT_ID_LOOKUP maps
 * the resource id to a local case number, and LAYOUT_IDS_BY_TAG checks that the view's root tag
 * names that same layout. The static block fills both tables once, and they are only read
 * afterwards. Tags can also be turned back into layout ids. collectDependencies lists the resource
 * and widget modules' mappers.
 */
package com.galdatec.pet.inbox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.inbox.binding.CommunityBindingImpl;
import app.inbox.binding.CommunityItemBindingImpl;
import app.inbox.binding.DeviceBindingImpl;
import app.inbox.binding.GaldatecBindingImpl;
import app.inbox.binding.InboxMainBindingImpl;

/**
 * Maps the inbox module's layout ids and root tags to its binding classes; other layouts read as
 * 0 and return null, so the other modules' mappers answer for them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get answers 0 for a missing key, which
     * getDataBinder reads as another module's layout.
     */
    private static final int LAYOUT_INBOXACTIVITYCOMMUNITY = 1;
    private static final int LAYOUT_INBOXACTIVITYDEVICE = 2;
    private static final int LAYOUT_INBOXACTIVITYGALDATEC = 3;
    private static final int LAYOUT_INBOXACTIVITYMAIN = 4;
    private static final int LAYOUT_INBOXVIEWCOMMUNITYITEM = 5;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_activity_community, LAYOUT_INBOXACTIVITYCOMMUNITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_activity_device, LAYOUT_INBOXACTIVITYDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_activity_galdatec, LAYOUT_INBOXACTIVITYGALDATEC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_activity_main, LAYOUT_INBOXACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_view_community_item, LAYOUT_INBOXVIEWCOMMUNITYITEM);
        // Keys follow data binding's root tag form: layout/ plus the layout name plus _0.
        LAYOUT_IDS_BY_TAG.put("layout/inbox_activity_community_0", R.layout.inbox_activity_community);
        LAYOUT_IDS_BY_TAG.put("layout/inbox_activity_device_0", R.layout.inbox_activity_device);
        LAYOUT_IDS_BY_TAG.put("layout/inbox_activity_galdatec_0", R.layout.inbox_activity_galdatec);
        LAYOUT_IDS_BY_TAG.put("layout/inbox_activity_main_0", R.layout.inbox_activity_main);
        LAYOUT_IDS_BY_TAG.put("layout/inbox_view_community_item_0", R.layout.inbox_view_community_item);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            // A view without a tag can't be checked, so it fails here instead of returning null.
            throw new RuntimeException("view must have a tag");
        }
        // An unknown tag gives null, and a tag naming another layout gives a different id; either
        // one fails the equals check.
        if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS_BY_TAG.get(tag))) {
            throw new IllegalArgumentException("The tag for this inbox layout is invalid. Received: " + tag);
        }
        switch (localizedLayoutId) {
            case LAYOUT_INBOXACTIVITYCOMMUNITY:
                return new CommunityBindingImpl(component, view);
            case LAYOUT_INBOXACTIVITYDEVICE:
                return new DeviceBindingImpl(component, view);
            case LAYOUT_INBOXACTIVITYGALDATEC:
                return new GaldatecBindingImpl(component, view);
            case LAYOUT_INBOXACTIVITYMAIN:
                return new InboxMainBindingImpl(component, view);
            default:
                // Case 5 is the only number left after the checks above, so the default builds the
                // community item binding.
                return new CommunityItemBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This mapper binds no layout with several root views; it always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0.
        Integer layoutId = tag == null ? null : LAYOUT_IDS_BY_TAG.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Always null, since no binding variable ids are named here.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.galdatec.resource.DataBinderMapperImpl());
        result.add(new com.galdatec.pet.widget.DataBinderMapperImpl());
        return result;
    }
}
