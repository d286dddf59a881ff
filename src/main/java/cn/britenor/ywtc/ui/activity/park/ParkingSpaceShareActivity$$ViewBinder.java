/*
 * Wires the share-parking screen's views into its activity fields and click handlers, and undoes
 * that wiring on demand. bind looks up each required view by id in the source, casts it to the
 * field's type and stores it on the target. The four clickable views also get a debouncing
 * listener that forwards to the target's single onClick switch. Those clickable views are kept in
 * a Bindings object, which is the returned Unbinder, so that unbind can later detach their
 * listeners and null the target's fields.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class ParkingSpaceShareActivity$$ViewBinder<T extends ParkingSpaceShareActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Bindings is created first so each clickable view can be recorded in it as it is wired;
        // createBindings is the hook that decides its concrete type.
        Bindings<T> bindings = createBindings(target);
        View view;
        view = finder.findRequiredView(source, R.id.vp_parking_space_share, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_parking_space_share, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.dots_indexer_parking_space_share, "field 'mIndexer'");
        target.mIndexer = finder.castView(view, R.id.dots_indexer_parking_space_share, "field 'mIndexer'");
        view = finder.findRequiredView(source, R.id.rv_parking_space_share, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_parking_space_share, "field 'mRecyclerView'");
        // iv_more is both a field and a click source, so the same view is stored on the target and
        // also recorded in bindings.
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mMoreIv' and method 'onClick'");
        target.mMoreIv = finder.castView(view, R.id.iv_more, "field 'mMoreIv'");
        bindings.moreView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession before
        // forwarding to onClick, so one tap opens one popup or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mTitleRl'");
        target.mTitleRl = finder.castView(view, R.id.rl_title_bar, "field 'mTitleRl'");
        // This is a click-only view: no field is assigned, but the view is still kept so its
        // listener can be removed on unbind.
        view = finder.findRequiredView(source, R.id.ll_reserve_parking_space, "method 'onClick'");
        bindings.reserveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_publish_parking_space, "method 'onClick'");
        bindings.publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        bindings.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return bindings;
    }

    protected Bindings<T> createBindings(T target) {
        return new Bindings<>(target);
    }

    protected static class Bindings<T extends ParkingSpaceShareActivity> implements Unbinder {
        private T target;

        View moreView;

        View reserveView;

        View publishView;

        View backView;

        protected Bindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Each listener is removed before the fields are nulled, dropping the anonymous listeners'
         * hold on the activity.
         */
        protected void clearFields(T target) {
            target.mViewPager = null;
            target.mIndexer = null;
            target.mRecyclerView = null;
            moreView.setOnClickListener(null);
            target.mMoreIv = null;
            target.mTitleRl = null;
            reserveView.setOnClickListener(null);
            publishView.setOnClickListener(null);
            backView.setOnClickListener(null);
        }
    }
}
