/*
 * Wires the views of a CurrentOrderDetailActivity to its fields and routes the pay button's clicks
 * to its onClick, then returns an Unbinder that undoes the wiring. bind looks up each required
 * view in the source by resource id, casts it to the field's type and stores it on the target. The
 * pay view is also kept in the Bindings object so that unbind can detach its listener later.
 * unbind may run once per bind, and a second call throws.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class CurrentOrderDetailActivity$$ViewBinder<T extends CurrentOrderDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The Bindings object is created before the lookups so the pay view can be recorded on it
    // during them. createBinding is the hook a subclass can override to supply its own Bindings.
    Bindings<T> bindings = createBinding(target);
    // findRequiredView throws an exception naming the quoted field when the id is not in the
    // layout, so every view below must exist. castView then checks that the view has the field's
    // declared type, here ImageView.
    target.mOrderSignIv = finder.castView(finder.findRequiredView(source, R.id.iv_order_marker, "field 'mOrderSignIv'"), R.id.iv_order_marker, "field 'mOrderSignIv'");
    target.mOrderTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_order_title, "field 'mOrderTitleTv'"), R.id.tv_order_title, "field 'mOrderTitleTv'");
    target.mOrderNumTv = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'mOrderNumTv'"), R.id.tv_order_num, "field 'mOrderNumTv'");
    target.mOrderTypeTv = finder.castView(finder.findRequiredView(source, R.id.tv_order_type, "field 'mOrderTypeTv'"), R.id.tv_order_type, "field 'mOrderTypeTv'");
    target.mCarNumTv = finder.castView(finder.findRequiredView(source, R.id.tv_car_num, "field 'mCarNumTv'"), R.id.tv_car_num, "field 'mCarNumTv'");
    target.mParkNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_park_name, "field 'mParkNameTv'"), R.id.tv_park_name, "field 'mParkNameTv'");
    target.mReserveSpace = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_space, "field 'mReserveSpace'"), R.id.tv_reserve_space, "field 'mReserveSpace'");
    target.mReserveTimeTv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_time, "field 'mReserveTimeTv'"), R.id.tv_reserve_time, "field 'mReserveTimeTv'");
    target.mOrderStateTv = finder.castView(finder.findRequiredView(source, R.id.tv_order_state, "field 'mOrderStateTv'"), R.id.tv_order_state, "field 'mOrderStateTv'");
    target.mEnterTimeTv = finder.castView(finder.findRequiredView(source, R.id.tv_enter_time, "field 'mEnterTimeTv'"), R.id.tv_enter_time, "field 'mEnterTimeTv'");
    target.mParkingDurationTv = finder.castView(finder.findRequiredView(source, R.id.tv_parking_duration, "field 'mParkingDurationTv'"), R.id.tv_parking_duration, "field 'mParkingDurationTv'");
    target.mTotalPriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_total_price, "field 'mTotalPriceTv'"), R.id.tv_total_price, "field 'mTotalPriceTv'");
    target.mCloudPriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_cloud_price, "field 'mCloudPriceTv'"), R.id.tv_cloud_price, "field 'mCloudPriceTv'");
    target.mCouponPriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_price, "field 'mCouponPriceTv'"), R.id.tv_coupon_price, "field 'mCouponPriceTv'");
    target.mPayStateTv = finder.castView(finder.findRequiredView(source, R.id.tv_pay_state, "field 'mPayStateTv'"), R.id.tv_pay_state, "field 'mPayStateTv'");
    target.mPayMethodTv = finder.castView(finder.findRequiredView(source, R.id.tv_pay_method, "field 'mPayMethodTv'"), R.id.tv_pay_method, "field 'mPayMethodTv'");
    target.mTipTv = finder.castView(finder.findRequiredView(source, R.id.tv_order_detail_tip, "field 'mTipTv'"), R.id.tv_order_detail_tip, "field 'mTipTv'");
    target.mCashPriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_cash_price, "field 'mCashPriceTv'"), R.id.tv_cash_price, "field 'mCashPriceTv'");
    target.mNotPayPriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_not_pay_price, "field 'mNotPayPriceTv'"), R.id.tv_not_pay_price, "field 'mNotPayPriceTv'");
    target.mOrderBottomLayout = finder.castView(finder.findRequiredView(source, R.id.ll_order_current_order_bottom, "field 'mOrderBottomLayout'"), R.id.ll_order_current_order_bottom, "field 'mOrderBottomLayout'");
    target.mFinalPriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_final_price, "field 'mFinalPriceTv'"), R.id.tv_final_price, "field 'mFinalPriceTv'");
    View view;
    // The pay view fills a field and also receives the click handler, so it is fetched once into a
    // local. Its description names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.tv_current_order_pay, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = finder.castView(view, R.id.tv_current_order_pay, "field 'mPayTv'");
    // Kept so that clearViews can remove the listener from this same view, independent of the
    // mPayTv field it nulls.
    bindings.payView = view;
    // Clicks reach the activity only through this listener.
    view.setOnClickListener(new PayClickListener(this, target));
    target.mOverTimePrice = finder.castView(finder.findRequiredView(source, R.id.tv_over_time_price, "field 'mOverTimePrice'"), R.id.tv_over_time_price, "field 'mOverTimePrice'");
    target.mLastPayTimeTv = finder.castView(finder.findRequiredView(source, R.id.tv_last_pay_time, "field 'mLastPayTimeTv'"), R.id.tv_last_pay_time, "field 'mLastPayTimeTv'");
    // The divider fields are plain View, so no cast is needed.
    target.mBottomDivider = finder.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
    target.mDivider1 = finder.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mDivider2 = finder.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    target.mDivider3 = finder.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
    return bindings;
  }

  protected Bindings<T> createBinding(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Holds the bound target until unbind. A null target marks the bindings as already cleared.
   */
  protected static class Bindings<T extends CurrentOrderDetailActivity> implements Unbinder {
    private T target;

    View payView;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, which would otherwise pass null to clearViews and fail
      // there with a NullPointerException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the activity no longer refers to its views. It also
     * detaches the pay listener, which holds the target.
     */
    protected void clearViews(T target) {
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
      target.mParkingDurationTv = null;
      target.mTotalPriceTv = null;
      target.mCloudPriceTv = null;
      target.mCouponPriceTv = null;
      target.mPayStateTv = null;
      target.mPayMethodTv = null;
      target.mTipTv = null;
      target.mCashPriceTv = null;
      target.mNotPayPriceTv = null;
      target.mOrderBottomLayout = null;
      target.mFinalPriceTv = null;
      payView.setOnClickListener(null);
      target.mPayTv = null;
      target.mOverTimePrice = null;
      target.mLastPayTimeTv = null;
      target.mBottomDivider = null;
      target.mDivider1 = null;
      target.mDivider2 = null;
      target.mDivider3 = null;
    }
  }

  /**
   * Forwards pay view clicks to the activity's onClick. The debouncing base class calls doClick
   * only for clicks it does not filter out as rapid repeats.
   */
  static final class PayClickListener extends DebouncingOnClickListener {
    private final CurrentOrderDetailActivity target;

    /**
     * The binder argument is not stored; forwarding clicks needs only the target.
     */
    PayClickListener(CurrentOrderDetailActivity$$ViewBinder<?> binder, CurrentOrderDetailActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
