/*
 * Binds the tab strip, pager and title bar of the orders container screen to
 * MyOrdersContainerActivity's fields by resource id. It returns a Binding whose unbind nulls those
 * same three fields. Each view is required and is cast to its field's type, so a missing or
 * mismatched view fails during bind.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MyOrdersContainerActivity$$ViewBinder<T extends MyOrdersContainerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.stl_orders_container, "field 'mSmartTabLayout'");
    target.mSmartTabLayout = finder.castView(view, R.id.stl_orders_container, "field 'mSmartTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_orders_container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_orders_container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends MyOrdersContainerActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a cleared binding, so a repeated unbind throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets, or the views stay referenced after unbind.
     */
    protected void unbindViews(T target) {
      target.mSmartTabLayout = null;
      target.mViewPager = null;
      target.mTitleBar = null;
    }
  }
}
