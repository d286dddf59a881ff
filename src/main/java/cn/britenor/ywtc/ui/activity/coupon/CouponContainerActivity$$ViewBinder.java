/*
 * Binds the coupon container screen's views. It finds the tab strip and the pager by id and stores
 * them in the activity's fields, then wires the invalid-coupon text view to the activity's onClick
 * through a debouncing listener. The returned binding keeps that clicked view, so unbind can
 * detach its listener and null the two fields. Unbind may run once only; a second call throws
 * IllegalStateException.
 */
package cn.britenor.ywtc.ui.activity.coupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class CouponContainerActivity$$ViewBinder<T extends CouponContainerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CouponContainerBinding<T> viewBinding = createHolder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout, naming the quoted field in
    // its message, so a layout without these ids stops binding here.
    target.mSmartTabLayout = (com.ogaclejapan.smarttablayout.SmartTabLayout) finder.castView(finder.findRequiredView(source, R.id.stl_coupon_container, "field 'mSmartTabLayout'"), R.id.stl_coupon_container, "field 'mSmartTabLayout'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.castView(finder.findRequiredView(source, R.id.vp_coupon_container, "field 'mViewPager'"), R.id.vp_coupon_container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_invalid_coupon, "method 'onClick'");
    // Kept on the binding because the activity has no field for this view, and clearFields needs
    // it later to remove the click listener.
    viewBinding.invalidCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected CouponContainerBinding<T> createHolder(T target) {
    return new CouponContainerBinding<T>(target);
  }

  protected static class CouponContainerBinding<T extends CouponContainerActivity> implements Unbinder {
    private T target;

    View invalidCouponView;

    protected CouponContainerBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mSmartTabLayout = null;
      target.mViewPager = null;
      invalidCouponView.setOnClickListener(null);

    }
  }
}
