/*
 * Maps layout ids and view tags to binding objects for the data-binding runtime, with one layout,
 * activity_guide, registered under local id 1. A layout id is first translated through layoutIds,
 * then the view's tag is checked before a HomeBinding is built. getLayoutId maps the tag string
 * back to the layout resource. collectDependencies hands the runtime the base-adapters mapper, so
 * lookups can also be served by that library's mapper.
 */
package com.ellevel.flashlight.magnifyingglass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.HomeBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Filled by the static block when the class loads, so it is ready before any method runs;
     * holds layout resource id to local case number.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray returns 0 for a missing key, so an unregistered layout skips the whole
        // block and yields null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                if ("layout/activity_guide_0".equals(tag)) {
                    return new HomeBinding(view);
                }
                // A tag other than the exact string is rejected rather than falling through to
                // null.
                throw new IllegalArgumentException("The tag for activity_guide is invalid. " +
                        "Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only validates: for a registered layout whose first view lacks a tag it throws, and
        // otherwise it returns null.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Any other tag, including null, gives 0.
        return "layout/activity_guide_0".equals(tag) ? R.layout.activity_guide : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The only binding id is BR._all (0).
        return localId == 0 ? "_all" : null;
    }

    static {
        // Value 1 is the case that getDataBinder matches on.
        layoutIds.put(R.layout.activity_guide, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }
}
