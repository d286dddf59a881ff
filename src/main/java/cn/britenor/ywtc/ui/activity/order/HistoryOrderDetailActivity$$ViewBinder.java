/*
 * Wires the views of the history order detail screen into HistoryOrderDetailActivity's fields and
 * clears them again. bind looks up each required view by resource id in the given source, casts it
 * to the field's type and assigns it, then returns a Binding that holds the target. Calling unbind
 * on that Binding nulls every field that bind set. The description strings passed to the finder
 * name the field being bound, so a missing or wrongly typed view fails with a message pointing at
 * that field.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class HistoryOrderDetailActivity$$ViewBinder<T extends HistoryOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The Binding is created before any lookup, so if a required view is absent the lookup throws
    // and this Binding is never returned.
    Binding<T> binding = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_order_marker, "field 'mOrderSignIv'");
    target.mOrderSignIv = finder.castView(view, R.id.iv_order_marker, "field 'mOrderSignIv'");
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'mOrderTitleTv'");
    target.mOrderTitleTv = finder.castView(view, R.id.tv_order_title, "field 'mOrderTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'mOrderNumTv'");
    target.mOrderNumTv = finder.castView(view, R.id.tv_order_num, "field 'mOrderNumTv'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mOrderTypeTv'");
    target.mOrderTypeTv = finder.castView(view, R.id.tv_order_type, "field 'mOrderTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'mCarNumTv'");
    target.mCarNumTv = finder.castView(view, R.id.tv_car_num, "field 'mCarNumTv'");
    view = finder.findRequiredView(source, R.id.tv_park_name, "field 'mParkNameTv'");
    target.mParkNameTv = finder.castView(view, R.id.tv_park_name, "field 'mParkNameTv'");
    view = finder.findRequiredView(source, R.id.tv_reserve_space, "field 'mReserveSpace'");
    target.mReserveSpace = finder.castView(view, R.id.tv_reserve_space, "field 'mReserveSpace'");
    view = finder.findRequiredView(source, R.id.tv_reserve_time, "field 'mReserveTimeTv'");
    target.mReserveTimeTv = finder.castView(view, R.id.tv_reserve_time, "field 'mReserveTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mOrderStateTv'");
    target.mOrderStateTv = finder.castView(view, R.id.tv_order_state, "field 'mOrderStateTv'");
    view = finder.findRequiredView(source, R.id.tv_enter_time, "field 'mEnterTimeTv'");
    target.mEnterTimeTv = finder.castView(view, R.id.tv_enter_time, "field 'mEnterTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'mOutParkTimeTv'");
    target.mOutParkTimeTv = finder.castView(view, R.id.tv_out_time, "field 'mOutParkTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_parking_duration, "field 'mParkingDurationTv'");
    target.mParkingDurationTv = finder.castView(view, R.id.tv_parking_duration, "field 'mParkingDurationTv'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.tv_total_price, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_cloud_price, "field 'mCloudPriceTv'");
    target.mCloudPriceTv = finder.castView(view, R.id.tv_cloud_price, "field 'mCloudPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'mCouponPriceTv'");
    target.mCouponPriceTv = finder.castView(view, R.id.tv_coupon_price, "field 'mCouponPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_state, "field 'mPayStateTv'");
    target.mPayStateTv = finder.castView(view, R.id.tv_pay_state, "field 'mPayStateTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_method, "field 'mPayMethodTv'");
    target.mPayMethodTv = finder.castView(view, R.id.tv_pay_method, "field 'mPayMethodTv'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_tip, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.tv_order_detail_tip, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.tv_cash_price, "field 'mCashPriceTv'");
    target.mCashPriceTv = finder.castView(view, R.id.tv_cash_price, "field 'mCashPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_not_pay_price, "field 'mNotPayPriceTv'");
    target.mNotPayPriceTv = finder.castView(view, R.id.tv_not_pay_price, "field 'mNotPayPriceTv'");
    // The three dividers are declared as plain View, so they are assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mDivider1 = view;
    view = finder.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    target.mDivider2 = view;
    view = finder.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
    target.mDivider3 = view;
    // The caller has to keep this Binding in order to call unbind later.
    return binding;
  }

  /**
   * Subclasses can override this to return a Binding subclass that clears extra fields in
   * unbindViews.
   */
  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  /**
   * Holds the bound activity until unbind. The target reference is its only state, and null marks
   * a binding that has already been cleared.
   */
  protected static class Binding<T extends HistoryOrderDetailActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running again, because target is null after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Dropping the reference lets the activity be collected, and it arms the double-unbind check
      // above.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns; a field left out here would keep its view
     * alive after unbind.
     */
    protected void unbindViews(T target) {
      target.mOrderSignIv = null;
      target.mOrderTitleTv = null;
      target.mOrderNumTv = null;
      target.mOrderTypeTv = null;
      target.mCarNumTv = null;
      target.mParkNameTv = null;
      target.mReserveSpace = null;
      target.mReserveTimeTv = null;
      target.mOrderStateTv = null;
      target.mEnterTimeTv = null;
      target.mOutParkTimeTv = null;
      target.mParkingDurationTv = null;
      target.mTotalPriceTv = null;
      target.mCloudPriceTv = null;
      target.mCouponPriceTv = null;
      target.mPayStateTv = null;
      target.mPayMethodTv = null;
      target.mTipTv = null;
      target.mCashPriceTv = null;
      target.mNotPayPriceTv = null;
      target.mDivider1 = null;
      target.mDivider2 = null;
      target.mDivider3 = null;
    }
  }
}
