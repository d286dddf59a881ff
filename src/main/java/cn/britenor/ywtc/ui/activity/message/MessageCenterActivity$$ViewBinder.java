/*
 * Binds seven red-dot image views into MessageCenterActivity fields and makes seven row views
 * forward clicks to target.onClick through Butter Knife's debouncing listener. The row views are
 * kept on the Binding so that unbind can detach their listeners; dots and rows pair up by message
 * type. bind must run before unbind, and unbind works only once.
 */
package cn.britenor.ywtc.ui.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The Binding is created first so each row view can be stored on it as it is found.
    Binding<T> binding = createBinding(target);

    View view;
    // A missing id makes findRequiredView fail with a message naming this field, so layout
    // mismatches surface at bind time.
    view = finder.findRequiredView(source, R.id.iv_enter_out_message, "field 'mEnterOutRedDot'");
    target.mEnterOutRedDot = finder.castView(view, R.id.iv_enter_out_message, "field 'mEnterOutRedDot'");
    view = finder.findRequiredView(source, R.id.iv_coupon_message, "field 'mCouponRedDot'");
    target.mCouponRedDot = finder.castView(view, R.id.iv_coupon_message, "field 'mCouponRedDot'");
    view = finder.findRequiredView(source, R.id.iv_month_fee_message, "field 'mMonthFeeRedDot'");
    target.mMonthFeeRedDot = finder.castView(view, R.id.iv_month_fee_message, "field 'mMonthFeeRedDot'");
    view = finder.findRequiredView(source, R.id.iv_spacing_order_message, "field 'mSpacingOrderRedDot'");
    target.mSpacingOrderRedDot = finder.castView(view, R.id.iv_spacing_order_message, "field 'mSpacingOrderRedDot'");
    view = finder.findRequiredView(source, R.id.iv_youwei_activity, "field 'mActivityRedDot'");
    target.mActivityRedDot = finder.castView(view, R.id.iv_youwei_activity, "field 'mActivityRedDot'");
    view = finder.findRequiredView(source, R.id.iv_park_feedback, "field 'mFeedBackRedDot'");
    target.mFeedBackRedDot = finder.castView(view, R.id.iv_park_feedback, "field 'mFeedBackRedDot'");
    view = finder.findRequiredView(source, R.id.iv_others, "field 'mOthersRedDot'");
    target.mOthersRedDot = finder.castView(view, R.id.iv_others, "field 'mOthersRedDot'");
    // Row views are looked up with a description naming the method rather than a field, and are
    // stored so clearFields can reach them later.
    view = finder.findRequiredView(source, R.id.rl_enter_out_message, "method 'onClick'");
    binding.enterOutView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven rows call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_coupon_message, "method 'onClick'");
    binding.couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_month_fee_message, "method 'onClick'");
    binding.monthFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_spacing_order_message, "method 'onClick'");
    binding.spacingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_youwei_activity, "method 'onClick'");
    binding.youWeiActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_park_feedback, "method 'onClick'");
    binding.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_others, "method 'onClick'");
    binding.othersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The returned Binding is the caller's only handle for undoing these assignments.
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  /**
   * Holds the target and the seven clickable row views, so listeners can be removed without
   * looking the views up again.
   */
  protected static class Binding<T extends MessageCenterActivity> implements Unbinder {
    private T target;

    View enterOutView;

    View couponView;

    View monthFeeView;

    View spacingOrderView;

    View youWeiActivityView;

    View feedbackView;

    View othersView;

    protected Binding(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // A second unbind throws, because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Requires that bind stored all seven row views; it nulls the dot fields first and then
     * removes the listeners.
     */
    protected void clearFields(T target) {
      target.mEnterOutRedDot = null;
      target.mCouponRedDot = null;
      target.mMonthFeeRedDot = null;
      target.mSpacingOrderRedDot = null;
      target.mActivityRedDot = null;
      target.mFeedBackRedDot = null;
      target.mOthersRedDot = null;

      // With the listeners removed, clicks can no longer reach a destroyed target.
      enterOutView.setOnClickListener(null);
      couponView.setOnClickListener(null);
      monthFeeView.setOnClickListener(null);
      spacingOrderView.setOnClickListener(null);
      youWeiActivityView.setOnClickListener(null);
      feedbackView.setOnClickListener(null);
      othersView.setOnClickListener(null);
    }
  }
}
