/*
 * Looks up every view that WalletRechargeActivity needs in the bound source, writes them into the
 * activity's fields and wires their check and click events to the activity's onCheckedChanged and
 * onClick. bind does all lookups in one pass and records each view that got a listener in a
 * ViewHolder, which it returns as the Unbinder. Calling unbind on that holder removes those
 * listeners and nulls the same activity fields, and it may be called only once after bind.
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
 * Binder for WalletRechargeActivity or any subclass; the type parameter lets a subclass reuse
 * these bindings with its own type.
 */
public class WalletRechargeActivity$$ViewBinder<T extends WalletRechargeActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails at that lookup
   * with the quoted field or method text in the error; fields assigned before it stay assigned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created first so each view that gets a listener can be stored as soon as it is
    // bound.
    ViewHolder<T> viewHolder = createHolder(target);
    View view;
    target.mMoneyEt = finder.castView(finder.findRequiredView(source, R.id.et_money_recharge, "field 'mMoneyEt'"), R.id.et_money_recharge, "field 'mMoneyEt'");
    // One lookup serves both the field and the listener, so the message names both uses.
    view = finder.findRequiredView(source, R.id.rb_wechat, "field 'mWechatRadioButton' and method 'onCheckedChanged'");
    target.mWechatRadioButton = finder.castView(view, R.id.rb_wechat, "field 'mWechatRadioButton'");
    // Kept in the holder so clearFields can detach the listener without going through the
    // activity's field.
    viewHolder.wechatView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Forwards to the activity's single handler, which switches on the button id; the same
        // wiring repeats for all eight radio buttons.
        target.onCheckedChanged(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mAlipayRadioButton' and method 'onCheckedChanged'");
    target.mAlipayRadioButton = finder.castView(view, R.id.rb_alipay, "field 'mAlipayRadioButton'");
    viewHolder.alipayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_twenty, "field 'mTwentyButton' and method 'onCheckedChanged'");
    target.mTwentyButton = finder.castView(view, R.id.rb_twenty, "field 'mTwentyButton'");
    viewHolder.twentyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_fifty, "field 'mFiftyButton' and method 'onCheckedChanged'");
    target.mFiftyButton = finder.castView(view, R.id.rb_fifty, "field 'mFiftyButton'");
    viewHolder.fiftyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_one_hundred, "field 'mOneHundredButton' and method 'onCheckedChanged'");
    target.mOneHundredButton = finder.castView(view, R.id.rb_one_hundred, "field 'mOneHundredButton'");
    viewHolder.oneHundredView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_two_hundred, "field 'mTwoHundredButton' and method 'onCheckedChanged'");
    target.mTwoHundredButton = finder.castView(view, R.id.rb_two_hundred, "field 'mTwoHundredButton'");
    viewHolder.twoHundredView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_three_hundred, "field 'mThreeHundredButton' and method 'onCheckedChanged'");
    target.mThreeHundredButton = finder.castView(view, R.id.rb_three_hundred, "field 'mThreeHundredButton'");
    viewHolder.threeHundredView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_five_hundred, "field 'mFiveHundredButton' and method 'onCheckedChanged'");
    target.mFiveHundredButton = finder.castView(view, R.id.rb_five_hundred, "field 'mFiveHundredButton'");
    viewHolder.fiveHundredView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    // The two amount radio groups and the amount container get fields only and no listener, so the
    // holder keeps no reference to them.
    target.mAmountRg1 = finder.castView(finder.findRequiredView(source, R.id.rg_money1, "field 'mAmountRg1'"), R.id.rg_money1, "field 'mAmountRg1'");
    target.mAmountRg2 = finder.castView(finder.findRequiredView(source, R.id.rg_money2, "field 'mAmountRg2'"), R.id.rg_money2, "field 'mAmountRg2'");
    target.mRechargeAmountLl = finder.castView(finder.findRequiredView(source, R.id.ll_recharge_amount, "field 'mRechargeAmountLl'"), R.id.ll_recharge_amount, "field 'mRechargeAmountLl'");
    // The pay button has no field on the activity; its view is held only so unbind can remove the
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewHolder.payView = view;
    // DebouncingOnClickListener drops repeat clicks delivered in the same frame before calling
    // doClick, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    viewHolder.wechatRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    viewHolder.alipayRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The caller keeps this holder and calls unbind when the views are no longer used.
    return viewHolder;
  }

  /**
   * Overridable factory so a subclass binder can return a holder that also clears its own extra
   * fields.
   */
  protected ViewHolder<T> createHolder(T target) {
    return new ViewHolder<T>(target);
  }

  /**
   * Holds what is needed to undo bind; target doubles as the flag that says whether unbind has
   * already run.
   */
  protected static class ViewHolder<T extends WalletRechargeActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private T target;

    /**
     * Views that received listeners in bind, kept so clearFields can remove those listeners.
     */
    View wechatView;
    View alipayView;
    View twentyView;
    View fiftyView;
    View oneHundredView;
    View twoHundredView;
    View threeHundredView;
    View fiveHundredView;
    View payView;
    View wechatRowView;
    View alipayRowView;

    protected ViewHolder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only guard cannot be skipped; a second call throws IllegalStateException
     * because target is already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Removes each check listener next to nulling the matching field; the CompoundButton casts
     * match the ones bind used on the same views.
     */
    protected void clearFields(T target) {
      target.mMoneyEt = null;
      ((CompoundButton) wechatView).setOnCheckedChangeListener(null);
      target.mWechatRadioButton = null;
      ((CompoundButton) alipayView).setOnCheckedChangeListener(null);
      target.mAlipayRadioButton = null;
      ((CompoundButton) twentyView).setOnCheckedChangeListener(null);
      target.mTwentyButton = null;
      ((CompoundButton) fiftyView).setOnCheckedChangeListener(null);
      target.mFiftyButton = null;
      ((CompoundButton) oneHundredView).setOnCheckedChangeListener(null);
      target.mOneHundredButton = null;
      ((CompoundButton) twoHundredView).setOnCheckedChangeListener(null);
      target.mTwoHundredButton = null;
      ((CompoundButton) threeHundredView).setOnCheckedChangeListener(null);
      target.mThreeHundredButton = null;
      ((CompoundButton) fiveHundredView).setOnCheckedChangeListener(null);
      target.mFiveHundredButton = null;
      target.mAmountRg1 = null;
      target.mAmountRg2 = null;
      target.mRechargeAmountLl = null;
      // These three views have no activity field, so only their click listeners are cleared.
      payView.setOnClickListener(null);
      wechatRowView.setOnClickListener(null);
      alipayRowView.setOnClickListener(null);
    }
  }
}
