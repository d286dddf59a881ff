/*
 * Finds the activity's six views and three clickable rows in the source, assigns the views to the
 * activity's fields and sends clicks on the rows to the activity's onClick. bind returns an
 * ActivityBinding that keeps the three row views, so that unbind can null the fields and detach
 * the listeners later. unbind works once; a second call throws.
 */
package cn.britenor.ywtc.ui.activity.nearby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class ParkNearbyPoiActivity$$ViewBinder<T extends ParkNearbyPoiActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The binding is created first so each row view can be recorded in it as soon as it is
        // found, because clearFields needs all three to remove their listeners.
        ActivityBinding<T> activityBinding = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not in the source, and the quoted text names the
        // field in that error; castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_poi_type, "field 'mPoiTypeTv'");
        target.mPoiTypeTv = finder.castView(view, R.id.tv_poi_type, "field 'mPoiTypeTv'");
        view = finder.findRequiredView(source, R.id.tv_poi_distance, "field 'mDistanceTv'");
        target.mDistanceTv = finder.castView(view, R.id.tv_poi_distance, "field 'mDistanceTv'");
        view = finder.findRequiredView(source, R.id.tv_sort_type, "field 'mSortTypeTv'");
        target.mSortTypeTv = finder.castView(view, R.id.tv_sort_type, "field 'mSortTypeTv'");
        view = finder.findRequiredView(source, R.id.srl_category_information, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.srl_category_information, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_category_information, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_category_information, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'");
        target.mEmptyDataView = finder.castView(view, R.id.empty_data_view, "field 'mEmptyDataView'");
        // The row view is kept only in the binding, not on the target, because the target only
        // needs its clicks.
        view = finder.findRequiredView(source, R.id.rl_poi_type, "method 'onClick'");
        activityBinding.poiTypeView = view;
        // All three rows call the same target onClick, which tells them apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_poi_distance, "method 'onClick'");
        activityBinding.distanceView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_sort_type, "method 'onClick'");
        activityBinding.sortTypeView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        return activityBinding;
    }

    /**
     * Returning the binding from an overridable method lets a subclass supply a binding that
     * clears more fields.
     */
    protected ActivityBinding<T> createUnbinder(T target) {
        return new ActivityBinding<T>(target);
    }

    /**
     * Holds the target and the three row views between bind and unbind.
     */
    protected static class ActivityBinding<T extends ParkNearbyPoiActivity> implements Unbinder {
        View poiTypeView;

        View distanceView;

        View sortTypeView;
        private T target;

        protected ActivityBinding(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after clearing, so a repeated unbind fails here instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.mPoiTypeTv = null;
            target.mDistanceTv = null;
            target.mSortTypeTv = null;
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            target.mEmptyDataView = null;
            // Removing the listeners drops the anonymous listeners' references to the target.
            poiTypeView.setOnClickListener(null);
            distanceView.setOnClickListener(null);
            sortTypeView.setOnClickListener(null);
        }
    }
}
