/*
 * Connects MyReportActivity's tab strip and pager fields to the views with the matching ids and
 * returns a holder whose unbind nulls those fields again. bind must run after the activity's
 * layout is in place, because each lookup is required and fails when its id is absent.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MyReportActivity$$ViewBinder<T extends MyReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyReportBindingHolder<T> holder = createHolder(target);
    target.mSmartTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.stl_my_report_container, "field 'mSmartTabLayout'"), R.id.stl_my_report_container, "field 'mSmartTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.vp_my_report_container, "field 'mViewPager'"), R.id.vp_my_report_container, "field 'mViewPager'");
    return holder;
  }

  protected MyReportBindingHolder<T> createHolder(T target) {
    return new MyReportBindingHolder<>(target);
  }

  protected static class MyReportBindingHolder<T extends MyReportActivity> implements Unbinder {
    private T target;

    protected MyReportBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call sets target to null after clearing
      // the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mSmartTabLayout = null;
      target.mViewPager = null;
    }
  }
}
