/*
 * Binds OilStationListFragment's swipe-refresh layout, recycler view and empty-data view by id,
 * and clears them again on unbind. bind finds each required view, casts it to its field type,
 * assigns it to the target and returns a bindings object that holds the target. unbind nulls the
 * three fields and then drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package cn.britenor.ywtc.ui.activity.nearby;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.EmptyDataView;

public class OilStationListFragment$$ViewBinder<T extends OilStationListFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        OilStationListBindings viewBinding = createBindings(target);
        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_common_list, "field 'mRefreshLayout'"), R.id.srl_common_list, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_common_list, "field 'mRecyclerView'"), R.id.rv_common_list, "field 'mRecyclerView'");
        target.mEmptyDataView = (EmptyDataView) finder.castView((View) finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'"), R.id.empty_data_view, "field 'mEmptyDataView'");
        return viewBinding;
    }

    /**
     * This method is protected, so a subclass binder can return its own bindings type.
     */
    protected OilStationListBindings<T> createBindings(T target) {
        return new OilStationListBindings(target);
    }

    protected static class OilStationListBindings<T extends OilStationListFragment> implements Unbinder {
        private T target;

        protected OilStationListBindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means these bindings were already cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            target.mEmptyDataView = null;
        }
    }
}
