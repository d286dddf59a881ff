package cn.britenor.ywtc.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the tab strip and the pager by id. Both are required and there are no click bindings.
 */
public class HomeParkListContainerFragment$$ViewBinder<T extends HomeParkListContainerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ParkListContainerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mSmartTabLayout = (SmartTabLayout) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.stl_home_park_list_container, "field 'mSmartTabLayout'"), 
        R.id.stl_home_park_list_container, "field 'mSmartTabLayout'");
    target.mViewPager = (ViewPager) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.vp_home_park_list_container, "field 'mViewPager'"), 
        R.id.vp_home_park_list_container, "field 'mViewPager'");
    return unbinder;
  }

  protected ParkListContainerUnbinder<T> createUnbinder(T target) {
    return new ParkListContainerUnbinder<T>(target);
  }

  /**
   * Keeps only the target, since no listeners need removing. A second unbind throws.
   */
  protected static class ParkListContainerUnbinder<T extends HomeParkListContainerFragment> implements Unbinder {
    private T target;

    protected ParkListContainerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls both bound fields so the fragment holds no views after unbinding.
     */
    protected void unbindViews(T target) {
      target.mSmartTabLayout = null;

      target.mViewPager = null;
    }
  }
}
