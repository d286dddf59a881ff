/*
 * Wires the three entry rows of the coupon hub screen, ll_youwei_card, ll_coupon_vouchers and
 * ll_parking_coupon, to the activity's single onClick through debouncing listeners. No views are
 * stored in the activity. The binding keeps each row so that unbind can remove its listener, and
 * unbind runs once only, throwing IllegalStateException on a second call.
 */
package cn.britenor.ywtc.ui.activity.coupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyCouponBinding<T> viewBinding = createHolder(target);
    View view;
    // The local view is reused for each row, so each row is stored on the binding before the next
    // lookup overwrites it; clearFields depends on all three stored views.
    view = finder.findRequiredView(source, R.id.ll_youwei_card, "method 'onClick'");
    viewBinding.youweiCardView = view;
    // DebouncingOnClickListener drops a click that arrives while another click from any debounced
    // view is still pending, so rapid repeat taps on these rows reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coupon_vouchers, "method 'onClick'");
    viewBinding.couponVouchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parking_coupon, "method 'onClick'");
    viewBinding.parkingCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected MyCouponBinding<T> createHolder(T target) {
    return new MyCouponBinding<T>(target);
  }

  protected static class MyCouponBinding<T extends MyCouponActivity> implements Unbinder {
    private T target;

    View youweiCardView;
    View couponVouchersView;
    View parkingCouponView;

    protected MyCouponBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      // Each row's listener is removed so the views no longer hold a listener that calls into the
      // target.
      youweiCardView.setOnClickListener(null);
      couponVouchersView.setOnClickListener(null);
      parkingCouponView.setOnClickListener(null);

    }
  }
}
