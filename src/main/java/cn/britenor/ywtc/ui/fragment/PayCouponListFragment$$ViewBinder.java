/*
 * Binds the refresh layout and list of a PayCouponListFragment to its fields by view id, and
 * returns an unbinder. The unbinder sets both fields back to null on its first unbind and throws
 * on any later unbind.
 */
package cn.britenor.ywtc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class PayCouponListFragment$$ViewBinder<T extends PayCouponListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first; createUnbinder is the hook a subclass can use to clear more
    // fields.
    CouponUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when a view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.srl_coupon, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_coupon, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_coupon, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_coupon, "field 'mRecyclerView'");
    return unbinder;
  }

  protected CouponUnbinder<T> createUnbinder(T target) {
    return new CouponUnbinder<T>(target);
  }

  protected static class CouponUnbinder<T extends PayCouponListFragment> implements Unbinder {
    private T target;

    protected CouponUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a repeated unbind fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
    }
  }
}
