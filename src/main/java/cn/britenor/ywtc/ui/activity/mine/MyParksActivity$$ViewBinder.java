/*
 * Butter Knife binding for MyParksActivity. bind looks up the refresh layout, the list and the
 * empty view by id, casts them to their field types and assigns them. The returned holder
 * remembers the activity so unbind can null those fields once, and with no click handlers bound
 * there is nothing else to release.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MyParksActivity$$ViewBinder<T extends MyParksActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyParksViewBinderHolder<T> holder = createHolder(target);
        View view;
        // A missing id makes findRequiredView fail, naming the field from the quoted text.
        view = finder.findRequiredView(source, R.id.srl_my_parks, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.srl_my_parks, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_my_parks, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_my_parks, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'");
        target.mEmptyDataView = finder.castView(view, R.id.empty_data_view, "field 'mEmptyDataView'");
        return holder;
    }

    protected MyParksViewBinderHolder<T> createHolder(T target) {
        return new MyParksViewBinderHolder<T>(target);
    }

    protected static class MyParksViewBinderHolder<T extends MyParksActivity> implements Unbinder {
        private T target;

        protected MyParksViewBinderHolder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // A second unbind throws, since the first one cleared target.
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
