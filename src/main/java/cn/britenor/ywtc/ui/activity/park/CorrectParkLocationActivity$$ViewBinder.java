/*
 * Wires the correction screen's map, address text and drag tip into a CorrectParkLocationActivity,
 * plus two tap targets: search and commit. bind finds and casts each view into the activity's
 * fields, then attaches one debouncing listener per tap target, each forwarding to the activity's
 * onClick, which branches on view id. The holder keeps the two tap views for unbind, which nulls
 * the fields, removes both listeners, and throws if called a second time.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

import com.baidu.mapapi.map.MapView;

public class CorrectParkLocationActivity$$ViewBinder<T extends CorrectParkLocationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingHolder<T> holder = createHolder(target);

        // The map view is cast to the Baidu MapView type; a layout view of another type makes
        // binding fail here.
        target.mMapView = finder.castView(finder.findRequiredView(source, R.id.mv_collect_location, "field 'mMapView'"), R.id.mv_collect_location, "field 'mMapView'");
        target.mCorrectedLocationTv = finder.castView(finder.findRequiredView(source, R.id.tv_corrected_location, "field 'mCorrectedLocationTv'"), R.id.tv_corrected_location, "field 'mCorrectedLocationTv'");
        target.mDragTipTv = finder.castView(finder.findRequiredView(source, R.id.tv_drag_tip, "field 'mDragTipTv'"), R.id.tv_drag_tip, "field 'mDragTipTv'");

        // Search and commit views are kept only in the holder, since the activity reaches them
        // through onClick's view argument.
        holder.searchView = finder.findRequiredView(source, R.id.tv_correct_park_location_search, "method 'onClick'");
        holder.searchView.setOnClickListener(new SearchClickListener(this, target));

        holder.commitView = finder.findRequiredView(source, R.id.tv_commit_corrected_location, "method 'onClick'");
        holder.commitView.setOnClickListener(new CommitClickListener(this, target));

        return holder;
    }

    protected BindingHolder<T> createHolder(T target) {
        return new BindingHolder(target);
    }

    protected static class BindingHolder<T extends CorrectParkLocationActivity> implements Unbinder {
        View searchView;
        View commitView;

        private T target;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target doubles as the bound flag: null after the first unbind.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            target = null;
        }

        /**
         * The map view field is nulled after the activity's onDestroy has used it, so the activity
         * must not use it once unbind has run.
         */
        protected void unbindViews(T target) {
            target.mMapView = null;
            target.mCorrectedLocationTv = null;
            target.mDragTipTv = null;

            searchView.setOnClickListener(null);
            commitView.setOnClickListener(null);
        }
    }

    /**
     * Generic over the activity subtype, so target.onClick resolves on whatever subtype was bound.
     */
    static final class SearchClickListener<T extends CorrectParkLocationActivity> extends DebouncingOnClickListener {
        private final T target;

        SearchClickListener(CorrectParkLocationActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
    /**
     * Same forwarding as the search listener; onClick's tv_commit_corrected_location case submits
     * the correction.
     */
    static final class CommitClickListener<T extends CorrectParkLocationActivity> extends DebouncingOnClickListener {
        private final T target;

        CommitClickListener(CorrectParkLocationActivity$$ViewBinder<T> binder, T target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    }
}
