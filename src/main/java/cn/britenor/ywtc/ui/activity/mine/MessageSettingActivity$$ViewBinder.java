/*
 * Binds the eight message-type switches of the settings screen with ButterKnife. For each id, bind
 * finds the required view and casts it into the matching SwitchButton field on the activity. It
 * also records the same view on the holder and attaches a debounced listener that forwards clicks
 * to the activity's onClick. unbind, allowed only once, detaches each listener and nulls each
 * field, one switch at a time.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MessageSettingActivity$$ViewBinder<T extends MessageSettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    MessageSettingBindingHolder<T> holder = createBindingHolder(target);
    View view;
    // Each switch is both a bound field and a click target, so the description reported for a
    // missing id names both.
    view = finder.findRequiredView(source, R.id.sb_enter_out, "field 'mEnterOutSb' and method 'onClick'");
    // castView fails with the quoted description when the found view cannot be cast to the field's
    // SwitchButton type.
    target.mEnterOutSb = finder.castView(view, R.id.sb_enter_out, "field 'mEnterOutSb'");
    // The holder keeps its own reference, so releaseViews does not depend on the activity's field
    // still being set.
    holder.enterOutView = view;
    view.setOnClickListener(new EnterOutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sb_coupon, "field 'mCouponSb' and method 'onClick'");
    target.mCouponSb = finder.castView(view, R.id.sb_coupon, "field 'mCouponSb'");
    holder.couponView = view;
    view.setOnClickListener(new CouponClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sb_monthly_fee, "field 'mMonthlyFeeSb' and method 'onClick'");
    target.mMonthlyFeeSb = finder.castView(view, R.id.sb_monthly_fee, "field 'mMonthlyFeeSb'");
    holder.monthlyFeeView = view;
    view.setOnClickListener(new MonthlyFeeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sb_space_reserve, "field 'mSpaceReserveSb' and method 'onClick'");
    target.mSpaceReserveSb = finder.castView(view, R.id.sb_space_reserve, "field 'mSpaceReserveSb'");
    holder.spaceReserveView = view;
    view.setOnClickListener(new SpaceReserveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sb_youwei_activity, "field 'mActivitySb' and method 'onClick'");
    target.mActivitySb = finder.castView(view, R.id.sb_youwei_activity, "field 'mActivitySb'");
    holder.activityView = view;
    view.setOnClickListener(new ActivityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sb_park_feedback, "field 'mParkFeedbackSb' and method 'onClick'");
    target.mParkFeedbackSb = finder.castView(view, R.id.sb_park_feedback, "field 'mParkFeedbackSb'");
    holder.parkFeedbackView = view;
    view.setOnClickListener(new ParkFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sb_grade, "field 'mGradeSb' and method 'onClick'");
    target.mGradeSb = finder.castView(view, R.id.sb_grade, "field 'mGradeSb'");
    holder.gradeView = view;
    view.setOnClickListener(new GradeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sb_others, "field 'mOtherSb' and method 'onClick'");
    target.mOtherSb = finder.castView(view, R.id.sb_others, "field 'mOtherSb'");
    holder.othersView = view;
    view.setOnClickListener(new OthersClickListener(this, target));
    // All eight switches now send clicks to the same onClick, which picks the setting by view id.
    return holder;
  }

  /**
   * Overridable factory, so a subclass can return its own holder type.
   */
  protected MessageSettingBindingHolder<T> createBindingHolder(T target) {
    return new MessageSettingBindingHolder<T>(target);
  }

  /**
   * Holds the target and the eight clickable views between bind and unbind.
   */
  protected static class MessageSettingBindingHolder<T extends MessageSettingActivity> implements Unbinder {
    private T target;

    View enterOutView;

    View couponView;

    View monthlyFeeView;

    View spaceReserveView;

    View activityView;

    View parkFeedbackView;

    View gradeView;

    View othersView;

    protected MessageSettingBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after release, so a repeated unbind throws instead of touching cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      // Listener and field are released in pairs, in the same order the switches were bound.
      enterOutView.setOnClickListener(null);
      target.mEnterOutSb = null;
      couponView.setOnClickListener(null);
      target.mCouponSb = null;
      monthlyFeeView.setOnClickListener(null);
      target.mMonthlyFeeSb = null;
      spaceReserveView.setOnClickListener(null);
      target.mSpaceReserveSb = null;
      activityView.setOnClickListener(null);
      target.mActivitySb = null;
      parkFeedbackView.setOnClickListener(null);
      target.mParkFeedbackSb = null;
      gradeView.setOnClickListener(null);
      target.mGradeSb = null;
      othersView.setOnClickListener(null);
      target.mOtherSb = null;
    }
  }

  /**
   * Each listener class here stores only the target and calls its onClick. The eight classes
   * differ only in which switch they are attached to.
   */
  static final class EnterOutClickListener extends DebouncingOnClickListener {
    private final MessageSettingActivity target;

    EnterOutClickListener(MessageSettingActivity$$ViewBinder<?> binder, MessageSettingActivity target) {
      this.target = target;
    }

    /**
     * Called by DebouncingOnClickListener for each click that passes its repeat filter.
     */
    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class CouponClickListener extends DebouncingOnClickListener {
    private final MessageSettingActivity target;

    CouponClickListener(MessageSettingActivity$$ViewBinder<?> binder, MessageSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class MonthlyFeeClickListener extends DebouncingOnClickListener {
    private final MessageSettingActivity target;

    MonthlyFeeClickListener(MessageSettingActivity$$ViewBinder<?> binder, MessageSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class SpaceReserveClickListener extends DebouncingOnClickListener {
    private final MessageSettingActivity target;

    SpaceReserveClickListener(MessageSettingActivity$$ViewBinder<?> binder, MessageSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class ActivityClickListener extends DebouncingOnClickListener {
    private final MessageSettingActivity target;

    ActivityClickListener(MessageSettingActivity$$ViewBinder<?> binder, MessageSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class ParkFeedbackClickListener extends DebouncingOnClickListener {
    private final MessageSettingActivity target;

    ParkFeedbackClickListener(MessageSettingActivity$$ViewBinder<?> binder, MessageSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class GradeClickListener extends DebouncingOnClickListener {
    private final MessageSettingActivity target;

    GradeClickListener(MessageSettingActivity$$ViewBinder<?> binder, MessageSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Last of the eight listeners, attached to the sb_others switch.
   */
  static final class OthersClickListener extends DebouncingOnClickListener {
    private final MessageSettingActivity target;

    OthersClickListener(MessageSettingActivity$$ViewBinder<?> binder, MessageSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
