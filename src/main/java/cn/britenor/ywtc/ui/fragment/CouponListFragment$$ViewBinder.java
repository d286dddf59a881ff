/*
 * Binds a CouponListFragment to its layout. bind looks up the refresh layout and the recycler view
 * by id in source, casts each one to its field's type and stores it in the target. It returns an
 * unbinder that later sets both fields back to null. Both views are required, so a layout without
 * either id fails inside bind rather than on first use.
 */
package cn.britenor.ywtc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class CouponListFragment$$ViewBinder<T extends CouponListFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CouponListUnbinder<T> unbinder = createUnbinder(target);
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.srl_coupon, "field 'mRefreshLayout'"), R.id.srl_coupon, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_coupon, "field 'mRecyclerView'"), R.id.rv_coupon, "field 'mRecyclerView'");
    return unbinder;
  }

  protected CouponListUnbinder<T> createUnbinder(T target) {
    return new CouponListUnbinder<>(target);
  }

  protected static class CouponListUnbinder<T extends CouponListFragment> implements Unbinder {
    private T mTarget;

    protected CouponListUnbinder(T target) {
      this.mTarget = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so a second call on the same
      // unbinder is refused.
      if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

      releaseFields(mTarget);

      mTarget = null;
    }

    protected void releaseFields(T target) {
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
    }
  }
}
