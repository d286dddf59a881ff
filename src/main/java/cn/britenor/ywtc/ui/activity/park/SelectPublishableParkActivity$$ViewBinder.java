/*
 * Binds the refresh layout, the list and the empty-state view into a
 * SelectPublishableParkActivity, and returns an unbinder that nulls those three fields again. No
 * click listeners are attached, so the unbinder only needs the target. Like the other binders,
 * unbind throws if it is called a second time.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.EmptyDataView;

public class SelectPublishableParkActivity$$ViewBinder<T extends SelectPublishableParkActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SelectParkUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the layout, and castView checks the
        // type; the quoted text names the field in either error.
        target.mRefreshLayout = ((SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_select_published_park, "field 'mRefreshLayout'"), R.id.srl_select_published_park, "field 'mRefreshLayout'"));
        target.mRecyclerView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_select_published_park, "field 'mRecyclerView'"), R.id.rv_select_published_park, "field 'mRecyclerView'"));
        target.mEmptyDataView = ((EmptyDataView) finder.castView((View) finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'"), R.id.empty_data_view, "field 'mEmptyDataView'"));
        return unbinder;
    }

    protected SelectParkUnbinder<T> createUnbinder(T target) {
        return new SelectParkUnbinder<>(target);
    }

    /**
     * Holds the target until unbind; null means the bindings were already cleared.
     */
    protected static class SelectParkUnbinder<T extends SelectPublishableParkActivity> implements Unbinder {
        private T target;

        protected SelectParkUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Reached on a repeated unbind, because the first call set target to null.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        /**
         * Protected so a subclass binder can clear more fields while the target is still
         * available.
         */
        protected void unbindViews(T target) {
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            target.mEmptyDataView = null;
        }
    }
}
