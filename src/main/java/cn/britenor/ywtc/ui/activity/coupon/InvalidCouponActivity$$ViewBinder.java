/*
 * Binds the invalid-coupon screen's SwipeRefreshLayout and RecyclerView by id into the activity's
 * fields and returns a binding that clears them. There are no click bindings, so unbind only nulls
 * the two fields. A second unbind throws IllegalStateException because target is already null.
 */
package cn.britenor.ywtc.ui.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class InvalidCouponActivity$$ViewBinder<T extends InvalidCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InvalidCouponBinding<T> viewBinding = createHolder(target);
    // castView checks the found view against the declared type and throws with the field
    // description if it does not match. A changed layout therefore fails at bind time rather than
    // on first use.
    target.mRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.srl_invalid_coupon, "field 'mRefreshLayout'"), R.id.srl_invalid_coupon, "field 'mRefreshLayout'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_invalid_coupon, "field 'mRecyclerView'"), R.id.rv_invalid_coupon, "field 'mRecyclerView'");
    return viewBinding;
  }

  protected InvalidCouponBinding<T> createHolder(T target) {
    return new InvalidCouponBinding<T>(target);
  }

  protected static class InvalidCouponBinding<T extends InvalidCouponActivity> implements Unbinder {
    private T target;

    protected InvalidCouponBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mRefreshLayout = null;
      target.mRecyclerView = null;

    }
  }
}
