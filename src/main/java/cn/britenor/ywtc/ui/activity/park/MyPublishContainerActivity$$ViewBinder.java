/*
 * Wires the tab strip and view pager of the my-publish screen into a MyPublishContainerActivity.
 * bind finds each view by id, casts it to the field's type and stores it; there are no click
 * targets, so the holder only keeps the activity so that unbind can null both fields once and
 * throw on a repeat call.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyPublishContainerActivity$$ViewBinder<T extends MyPublishContainerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingHolder<T> holder = createHolder(target);

        // Both lookups are required, so a layout lacking either id stops binding with an error.
        target.mSmartTabLayout = finder.castView(finder.findRequiredView(source, R.id.stl_my_publish_container, "field 'mSmartTabLayout'"), R.id.stl_my_publish_container, "field 'mSmartTabLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.vp_my_publish_container, "field 'mViewPager'"), R.id.vp_my_publish_container, "field 'mViewPager'");

        return holder;
    }

    protected BindingHolder<T> createHolder(T target) {
        return new BindingHolder(target);
    }

    protected static class BindingHolder<T extends MyPublishContainerActivity> implements Unbinder {
        private T target;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds the target already cleared and throws rather than nulling
            // fields again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            target = null;
        }

        /**
         * The fields are nulled after onDestroy, so the activity must not reach them once unbind
         * has run.
         */
        protected void unbindViews(T target) {
            target.mSmartTabLayout = null;
            target.mViewPager = null;
        }
    }
}
