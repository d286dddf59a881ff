/*
 * Binds the coupon-picking screen used at payment. The tab strip and the pager are found by id and
 * stored in the activity's fields, and tv_pay_coupon_confirm is wired to the activity's onClick
 * through a debouncing listener. The binding keeps the confirm view so unbind can clear its
 * listener after nulling the two fields. After the first unbind its target is null, and any
 * further call throws IllegalStateException.
 */
package cn.britenor.ywtc.ui.activity.coupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class PayCouponContainerActivity$$ViewBinder<T extends PayCouponContainerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PayCouponContainerBinding<T> viewBinding = createHolder(target);
    View view;
    // These are the pay_ variants of the container ids, so the layout used by the activity must
    // carry them; a missing id throws during bind.
    target.mSmartTabLayout = (com.ogaclejapan.smarttablayout.SmartTabLayout) finder.castView(finder.findRequiredView(source, R.id.stl_pay_coupon_container, "field 'mSmartTabLayout'"), R.id.stl_pay_coupon_container, "field 'mSmartTabLayout'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.castView(finder.findRequiredView(source, R.id.vp_pay_coupon_container, "field 'mViewPager'"), R.id.vp_pay_coupon_container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_pay_coupon_confirm, "method 'onClick'");
    viewBinding.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected PayCouponContainerBinding<T> createHolder(T target) {
    return new PayCouponContainerBinding<T>(target);
  }

  protected static class PayCouponContainerBinding<T extends PayCouponContainerActivity> implements Unbinder {
    private T target;

    View confirmView;

    protected PayCouponContainerBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * After the two fields are nulled, the confirm view's listener is removed, so the view no
     * longer references the target through it.
     */
    protected void clearFields(T target) {
      target.mSmartTabLayout = null;
      target.mViewPager = null;
      confirmView.setOnClickListener(null);

    }
  }
}
