/*
 * Connects MyCarsActivity to its layout through Butter Knife. bind looks up the refresh layout,
 * the list and the empty view by id, casts each one to its field type and stores it on the
 * activity, then hooks the bind-car row to the activity's onClick. The holder it returns keeps the
 * target and that row, so unbind can later null the three fields and remove the click listener.
 * bind needs the views to exist in source already, and unbind may run only once.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MyCarsActivity$$ViewBinder<T extends MyCarsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        MyCarsViewBinderHolder<T> holder = createHolder(target);
        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.srl_my_cars, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.srl_my_cars, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_my_cars, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_my_cars, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'");
        target.mEmptyDataView = finder.castView(view, R.id.empty_data_view, "field 'mEmptyDataView'");
        view = finder.findRequiredView(source, R.id.rl_bind_car, "method 'onClick'");
        // Kept on the holder so unbindViews can clear this view's click listener later.
        holder.bindCarButton = view;
        view.setOnClickListener(new MyCarsBindCarClickListener(this, target));
        return holder;
    }

    protected MyCarsViewBinderHolder<T> createHolder(T target) {
        return new MyCarsViewBinderHolder<T>(target);
    }

    protected static class MyCarsViewBinderHolder<T extends MyCarsActivity> implements Unbinder {
        private T target;

        protected MyCarsViewBinderHolder(T target) {
            this.target = target;
        }

        View bindCarButton;

        @Override
        public final void unbind() {
            // A null target marks a holder that was already unbound, so a second unbind call fails
            // instead of touching the views again.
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
            bindCarButton.setOnClickListener(null);
        }
    }

    /**
     * DebouncingOnClickListener drops repeat clicks that arrive in quick succession and hands the
     * accepted one to doClick, which forwards it to the activity.
     */
    static class MyCarsBindCarClickListener extends DebouncingOnClickListener {
        private final MyCarsActivity target;

        MyCarsBindCarClickListener(MyCarsActivity$$ViewBinder<?> binder, MyCarsActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }
}
