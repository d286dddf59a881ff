/*
 * Binds the views of PayActivity's layout to its fields and routes their events back into it. bind
 * looks up each required view by ID, casts and stores it in the activity field, and attaches a
 * listener that forwards to the activity's onCheckedChanged or onClick. Every view that gets a
 * listener is also kept in a Binding, which bind returns as the Unbinder. Calling unbind on it
 * later detaches those listeners and nulls the activity's fields. After that the layout no longer
 * calls into the activity, and the activity no longer holds its views.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  /**
   * Handles each view in turn: find it, cast it into the field, then attach its listener. The
   * local variable view is reused for every lookup, so a listener always goes onto the view
   * fetched just before it. If any required ID is missing, binding stops at that view, and the
   * views after it stay unbound.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Binding<T> viewBinding = createBinding(target);
    View view;
    // The quoted descriptions name the field or method involved, and the finder uses them in its
    // error when a required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_pay_car_num, "field 'mCarNumTv'");
    target.mCarNumTv = finder.castView(view, R.id.tv_pay_car_num, "field 'mCarNumTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_total_price, "field 'mTotalPriceTv'");
    target.mTotalPriceTv = finder.castView(view, R.id.tv_pay_total_price, "field 'mTotalPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_coupon_price, "field 'mCouponPriceTv'");
    target.mCouponPriceTv = finder.castView(view, R.id.tv_pay_coupon_price, "field 'mCouponPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_total_coupon_price, "field 'mTotalCouponPriceTv'");
    target.mTotalCouponPriceTv = finder.castView(view, R.id.tv_pay_total_coupon_price, "field 'mTotalCouponPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_final_price, "field 'mFinalPriceTv'");
    target.mFinalPriceTv = finder.castView(view, R.id.tv_pay_final_price, "field 'mFinalPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_wallet_balance, "field 'mWalletBalanceTv'");
    target.mWalletBalanceTv = finder.castView(view, R.id.tv_wallet_balance, "field 'mWalletBalanceTv'");
    view = finder.findRequiredView(source, R.id.rb_wallet, "field 'mWalletRadioButton' and method 'onCheckedChanged'");
    target.mWalletRadioButton = finder.castView(view, R.id.rb_wallet, "field 'mWalletRadioButton'");
    // The Binding keeps its own reference to the radio button, so clearViews can detach the
    // listener without reading the activity's field.
    viewBinding.walletView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new WalletCheckedListener(this, target));
    view = finder.findRequiredView(source, R.id.rb_wechat, "field 'mWechatRadioButton' and method 'onCheckedChanged'");
    target.mWechatRadioButton = finder.castView(view, R.id.rb_wechat, "field 'mWechatRadioButton'");
    viewBinding.wechatView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new WechatCheckedListener(this, target));
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mAlipayRadioButton' and method 'onCheckedChanged'");
    target.mAlipayRadioButton = finder.castView(view, R.id.rb_alipay, "field 'mAlipayRadioButton'");
    viewBinding.alipayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new AlipayCheckedListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = finder.castView(view, R.id.tv_pay, "field 'mPayTv'");
    viewBinding.payView = view;
    view.setOnClickListener(new PayButtonClickListener(this, target));
    // The four clickable rows have no activity field, so the reference kept in the Binding is the
    // only way to remove their listeners later.
    view = finder.findRequiredView(source, R.id.rl_pay_coupon, "method 'onClick'");
    viewBinding.couponRowView = view;
    view.setOnClickListener(new CouponRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
    viewBinding.walletRowView = view;
    view.setOnClickListener(new WalletRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    viewBinding.wechatRowView = view;
    view.setOnClickListener(new WechatRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    viewBinding.alipayRowView = view;
    view.setOnClickListener(new AlipayRowClickListener(this, target));
    return viewBinding;
  }

  /**
   * A protected hook that lets a subclass supply a Binding subclass whose clearViews also releases
   * its own extra views.
   */
  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  /**
   * Holds the target and the views whose listeners must be detached on unbind. Fields that had
   * only a view assigned need no view reference here, because clearViews just nulls them on the
   * target.
   */
  protected static class Binding<T extends PayActivity> implements Unbinder {
    private T target;

    View walletView;

    View wechatView;

    View alipayView;

    View payView;

    View couponRowView;

    View walletRowView;

    View wechatRowView;

    View alipayRowView;

    protected Binding(final T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target has already been set to null. clearViews runs before
     * target is cleared, since it still writes to the activity's fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Removes the listeners first, so the views stop calling back into the activity, and then
     * nulls the bound fields. Rows without a field only have their listener removed.
     */
    protected void clearViews(T target) {
      target.mCarNumTv = null;
      target.mTotalPriceTv = null;
      target.mCouponPriceTv = null;
      target.mTotalCouponPriceTv = null;
      target.mFinalPriceTv = null;
      target.mWalletBalanceTv = null;
      ((CompoundButton) walletView).setOnCheckedChangeListener(null);
      target.mWalletRadioButton = null;
      ((CompoundButton) wechatView).setOnCheckedChangeListener(null);
      target.mWechatRadioButton = null;
      ((CompoundButton) alipayView).setOnCheckedChangeListener(null);
      target.mAlipayRadioButton = null;
      payView.setOnClickListener(null);
      target.mPayTv = null;
      couponRowView.setOnClickListener(null);
      walletRowView.setOnClickListener(null);
      wechatRowView.setOnClickListener(null);
      alipayRowView.setOnClickListener(null);
    }
  }

  /**
   * The three checked-change listeners are identical and forward to one activity method, which
   * tells the buttons apart by the ID of the CompoundButton it receives.
   */
  static final class WalletCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final PayActivity target;

    WalletCheckedListener(PayActivity$$ViewBinder<?> binder, PayActivity target) {
      this.target = target;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      target.onCheckedChanged(buttonView, isChecked);
    }
  }

  static final class WechatCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final PayActivity target;

    WechatCheckedListener(PayActivity$$ViewBinder<?> binder, PayActivity target) {
      this.target = target;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      target.onCheckedChanged(buttonView, isChecked);
    }
  }

  static final class AlipayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final PayActivity target;

    AlipayCheckedListener(PayActivity$$ViewBinder<?> binder, PayActivity target) {
      this.target = target;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      target.onCheckedChanged(buttonView, isChecked);
    }
  }

  /**
   * The click listeners extend DebouncingOnClickListener, which filters out rapid repeated taps
   * before calling doClick. A fast double tap on the pay button therefore reaches onClick once,
   * and all five click listeners forward to the same onClick.
   */
  static final class PayButtonClickListener extends DebouncingOnClickListener {
    private final PayActivity target;

    PayButtonClickListener(PayActivity$$ViewBinder<?> binder, PayActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class CouponRowClickListener extends DebouncingOnClickListener {
    private final PayActivity target;

    CouponRowClickListener(PayActivity$$ViewBinder<?> binder, PayActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class WalletRowClickListener extends DebouncingOnClickListener {
    private final PayActivity target;

    WalletRowClickListener(PayActivity$$ViewBinder<?> binder, PayActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class WechatRowClickListener extends DebouncingOnClickListener {
    private final PayActivity target;

    WechatRowClickListener(PayActivity$$ViewBinder<?> binder, PayActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class AlipayRowClickListener extends DebouncingOnClickListener {
    private final PayActivity target;

    AlipayRowClickListener(PayActivity$$ViewBinder<?> binder, PayActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
