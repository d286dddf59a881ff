/*
 * Binds the park list screen's tab strip and view pager into the activity's fields and returns a
 * binding whose unbind clears them again. A missing view fails at bind time with the quoted field
 * name.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ParkListContainerActivity$$ViewBinder<T extends ParkListContainerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ParkListBinding<T> viewBinding = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.stl_activity_park_list_container, "field 'mSmartTabLayout'");
    target.mSmartTabLayout = finder.castView(view, R.id.stl_activity_park_list_container, "field 'mSmartTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_activity_park_list_container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_activity_park_list_container, "field 'mViewPager'");
    return viewBinding;
  }

  protected ParkListBinding<T> createBinding(T target) {
    return new ParkListBinding(target);
  }

  protected static class ParkListBinding<T extends ParkListContainerActivity> implements Unbinder {
    private T target;

    protected ParkListBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * bind attaches no listeners, so clearing the two fields is all unbind has to undo.
     */
    protected void unbindViews(T target) {
      target.mSmartTabLayout = null;
      target.mViewPager = null;
    }
  }
}
