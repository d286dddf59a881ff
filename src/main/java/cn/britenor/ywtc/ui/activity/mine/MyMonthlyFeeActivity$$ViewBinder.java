/*
 * Butter Knife binding for MyMonthlyFeeActivity. bind looks up the refresh layout, the list and
 * the empty view by id, casts each one to its field type and assigns it to the activity, and the
 * holder it returns clears those three fields on unbind. No click listener is bound here, so
 * unbindViews only nulls fields.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MyMonthlyFeeActivity$$ViewBinder<T extends MyMonthlyFeeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyMonthlyFeeViewBinderHolder<T> holder = createHolder(target);
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.srl_my_monthly_fee, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.srl_my_monthly_fee, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_my_monthly_fee, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_my_monthly_fee, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'");
        target.mEmptyDataView = finder.castView(view, R.id.empty_data_view, "field 'mEmptyDataView'");
        return holder;
    }

    protected MyMonthlyFeeViewBinderHolder<T> createHolder(T target) {
        return new MyMonthlyFeeViewBinderHolder<T>(target);
    }

    protected static class MyMonthlyFeeViewBinderHolder<T extends MyMonthlyFeeActivity> implements Unbinder {
        private T target;

        protected MyMonthlyFeeViewBinderHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A cleared target means unbind already ran, so calling it twice throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            target.mEmptyDataView = null;
        }
    }

}
