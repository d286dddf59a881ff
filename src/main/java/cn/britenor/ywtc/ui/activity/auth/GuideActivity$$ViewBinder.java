/*
 * Connects GuideActivity's mViewPager field to the view with id vp_activity_guide and returns an
 * Unbinder that clears it again. bind looks up the required view, casts it to the field's type and
 * assigns it. unbind nulls the field, and a second call throws IllegalStateException because the
 * target was already dropped.
 */
package cn.britenor.ywtc.ui.activity.auth;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

@SuppressWarnings("ALL")
public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        GuideViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.vp_activity_guide, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_activity_guide, "field 'mViewPager'");
        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own unbinder.
     */
    protected GuideViewUnbinder<T> createUnbinder(T target) {
        return new GuideViewUnbinder(target);
    }

    protected static class GuideViewUnbinder<T extends GuideActivity> implements Unbinder {
        private T target;

        protected GuideViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            // Dropping the target marks the bindings as cleared and releases the activity.
            target = null;
        }

        protected void clearViews(T target) {
            target.mViewPager = null;
        }
    }
}
