/*
 * Binds a RenewMonthlyFeeActivity to its layout with Butter Knife. bind looks up each required
 * view by id, stores it in the matching activity field, and attaches listeners that pass clicks
 * and check changes on to the activity's single onClick and onCheckedChanged methods. Every view
 * that gets a listener is also kept in a Binding, which bind returns as the Unbinder. Calling
 * unbind on that Binding removes those listeners and nulls the activity's fields, and it may run
 * only once because a second call throws.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

/**
 * Fields are assigned through T, so the same binder also works for subclasses of the activity.
 */
public class RenewMonthlyFeeActivity$$ViewBinder<T extends RenewMonthlyFeeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Binding is created before any lookup so that each view given a listener can be stored as
    // soon as it is found, and unbind later reaches those same view objects.
    Binding<T> binding = createBinding(target);
    target.mMonthTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_month, "field 'mMonthTv'"), R.id.tv_month, "field 'mMonthTv'");
    target.mExpirationDateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_expiration_date, "field 'mExpirationDateTv'"), R.id.tv_expiration_date, "field 'mExpirationDateTv'");
    target.mTotalMonthlyFeeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_monthly_fee, "field 'mTotalMonthlyFeeTv'"), R.id.tv_total_monthly_fee, "field 'mTotalMonthlyFeeTv'");
    target.mCouponPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_price, "field 'mCouponPriceTv'"), R.id.tv_coupon_price, "field 'mCouponPriceTv'");
    target.mFinalPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_final_price, "field 'mFinalPriceTv'"), R.id.tv_final_price, "field 'mFinalPriceTv'");
    target.mWalletBalanceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_wallet_balance, "field 'mWalletBalanceTv'"), R.id.tv_wallet_balance, "field 'mWalletBalanceTv'");
    // One lookup serves both roles of the coupon text view: it is cast into the activity field and
    // it also becomes a click source kept in the binding.
    View view1 = (View) finder.findRequiredView(source, R.id.tv_get_random_coupon, "field 'mGetRandomCouponTv' and method 'onClick'");
    target.mGetRandomCouponTv = finder.castView(view1, R.id.tv_get_random_coupon, "field 'mGetRandomCouponTv'");
    binding.couponView = view1;
    // The listener holds the activity until unbind removes it from the view.
    view1.setOnClickListener(new RenewFeeCouponClickListener(this, target));
    View view2 = (View) finder.findRequiredView(source, R.id.rb_wallet, "field 'mWalletRadioButton' and method 'onCheckedChanged'");
    target.mWalletRadioButton = finder.castView(view2, R.id.rb_wallet, "field 'mWalletRadioButton'");
    binding.walletRadioView = view2;
    ((CompoundButton) view2).setOnCheckedChangeListener(new RenewFeeWalletCheckedListener(this, target));
    View view3 = (View) finder.findRequiredView(source, R.id.rb_wechat, "field 'mWechatRadioButton' and method 'onCheckedChanged'");
    target.mWechatRadioButton = finder.castView(view3, R.id.rb_wechat, "field 'mWechatRadioButton'");
    binding.wechatRadioView = view3;
    ((CompoundButton) view3).setOnCheckedChangeListener(new RenewFeeWechatCheckedListener(this, target));
    View view4 = (View) finder.findRequiredView(source, R.id.rb_alipay, "field 'mAlipayRadioButton' and method 'onCheckedChanged'");
    target.mAlipayRadioButton = finder.castView(view4, R.id.rb_alipay, "field 'mAlipayRadioButton'");
    binding.alipayRadioView = view4;
    ((CompoundButton) view4).setOnCheckedChangeListener(new RenewFeeAlipayCheckedListener(this, target));
    // The reduce-month icon is only a field. Its enclosing row, bound further down, is what
    // receives the click, and onClick toggles this icon's enabled state.
    target.mReduceMonthIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_reduce_month, "field 'mReduceMonthIv'"), R.id.iv_reduce_month, "field 'mReduceMonthIv'");
    View view5 = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = finder.castView(view5, R.id.tv_pay, "field 'mPayTv'");
    binding.payView = view5;
    view5.setOnClickListener(new RenewFeePayClickListener(this, target));
    // The five row containers from here on are bound only for their clicks and have no activity
    // field, so the Binding holds the only reference that unbind can use to detach them.
    View view6 = (View) finder.findRequiredView(source, R.id.rl_reduce_month, "method 'onClick'");
    binding.reduceMonthView = view6;
    view6.setOnClickListener(new RenewFeeReduceMonthClickListener(this, target));
    View view7 = (View) finder.findRequiredView(source, R.id.rl_add_month, "method 'onClick'");
    binding.addMonthView = view7;
    view7.setOnClickListener(new RenewFeeAddMonthClickListener(this, target));
    View view8 = (View) finder.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
    binding.walletRowView = view8;
    view8.setOnClickListener(new RenewFeeWalletRowClickListener(this, target));
    View view9 = (View) finder.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    binding.wechatRowView = view9;
    view9.setOnClickListener(new RenewFeeWechatRowClickListener(this, target));
    View view10 = (View) finder.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    binding.alipayRowView = view10;
    view10.setOnClickListener(new RenewFeeAlipayRowClickListener(this, target));
    // The caller must keep this Unbinder, because it is the only way to release the listeners and
    // field references.
    return binding;
  }

  /**
   * Because this method is protected and separate, a subclass binder can override it to return a
   * Binding subclass whose clearViews clears more fields.
   */
  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  /**
   * Holds the bound activity until unbind, plus every view that was given a listener, so both the
   * listener and the field can be cleared.
   */
  protected static class Binding<T extends RenewMonthlyFeeActivity> implements Unbinder {
    private T target;

    View couponView;

    View walletRadioView;

    View wechatRadioView;

    View alipayRadioView;

    View payView;

    View reduceMonthView;

    View addMonthView;

    View walletRowView;

    View wechatRowView;

    View alipayRowView;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as a once-only flag. It is null after the first unbind, so a repeat
      // call throws instead of clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearViews runs before target is nulled because it needs the activity to reach its fields.
      clearViews(target);
      target = null;
    }

    /**
     * For each view the listener is detached through the view stored in this Binding and then the
     * activity field is nulled. Using the stored views lets the row containers be detached even
     * though the activity has no fields for them.
     */
    protected void clearViews(T target) {
      target.mMonthTv = null;
      target.mExpirationDateTv = null;
      target.mTotalMonthlyFeeTv = null;
      target.mCouponPriceTv = null;
      target.mFinalPriceTv = null;
      target.mWalletBalanceTv = null;
      couponView.setOnClickListener(null);
      target.mGetRandomCouponTv = null;
      ((CompoundButton) walletRadioView).setOnCheckedChangeListener(null);
      target.mWalletRadioButton = null;
      ((CompoundButton) wechatRadioView).setOnCheckedChangeListener(null);
      target.mWechatRadioButton = null;
      ((CompoundButton) alipayRadioView).setOnCheckedChangeListener(null);
      target.mAlipayRadioButton = null;
      target.mReduceMonthIv = null;
      payView.setOnClickListener(null);
      target.mPayTv = null;
      reduceMonthView.setOnClickListener(null);
      addMonthView.setOnClickListener(null);
      walletRowView.setOnClickListener(null);
      wechatRowView.setOnClickListener(null);
      alipayRowView.setOnClickListener(null);
    }
  }

  /**
   * Each click listener only calls the activity's shared onClick, which tells the views apart by
   * id. The binder argument is accepted but not stored. DebouncingOnClickListener drops rapid
   * repeat clicks before it calls doClick.
   */
  static class RenewFeeCouponClickListener extends DebouncingOnClickListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeCouponClickListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class RenewFeePayClickListener extends DebouncingOnClickListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeePayClickListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * The reduce-month row goes to onClick, which itself refuses to go below one month.
   */
  static class RenewFeeReduceMonthClickListener extends DebouncingOnClickListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeReduceMonthClickListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * The add-month row goes to onClick, which asks for one more month than the current count.
   */
  static class RenewFeeAddMonthClickListener extends DebouncingOnClickListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeAddMonthClickListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * The three payment-row listeners here and below make onClick set the matching radio button, and
   * that change then reaches onCheckedChanged.
   */
  static class RenewFeeWalletRowClickListener extends DebouncingOnClickListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeWalletRowClickListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class RenewFeeWechatRowClickListener extends DebouncingOnClickListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeWechatRowClickListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class RenewFeeAlipayRowClickListener extends DebouncingOnClickListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeAlipayRowClickListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Check-change listeners are not debounced. Every change reaches onCheckedChanged, including
   * changes the activity makes itself through setChecked.
   */
  static class RenewFeeWalletCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeWalletCheckedListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      target.onCheckedChanged(buttonView, isChecked);
    }
  }

  static class RenewFeeWechatCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeWechatCheckedListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    /**
     * The WeChat radio button's check changes go to the same activity method as the wallet and
     * Alipay buttons.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      target.onCheckedChanged(buttonView, isChecked);
    }
  }

  static class RenewFeeAlipayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final RenewMonthlyFeeActivity target;

    RenewFeeAlipayCheckedListener(RenewMonthlyFeeActivity$$ViewBinder<?> binder, RenewMonthlyFeeActivity target) {
      this.target = target;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // The Alipay radio button's check changes also go to the shared handler, which checks the
      // button id.
      target.onCheckedChanged(buttonView, isChecked);
    }
  }
}
