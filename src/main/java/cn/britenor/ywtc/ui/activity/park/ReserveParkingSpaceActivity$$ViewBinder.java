/*
 * Binds the reserve-parking screen's layout to the activity's view fields and sends taps on five
 * of those views to the activity's onClick. bind looks up each field's view by id in the source,
 * casts it to the field's type and stores it on the target. For the five tappable views it also
 * keeps the view in a Bindings object and attaches a debouncing listener. The returned Bindings is
 * the teardown handle: unbind nulls every view field on the target and detaches the five
 * listeners, and it can run only once. bind needs the layout holding these ids to exist already,
 * and unbind must follow bind.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

/**
 * Binder that ButterKnife uses for ReserveParkingSpaceActivity; the type parameter lets a subclass
 * of the activity reuse these assignments.
 */
public class ReserveParkingSpaceActivity$$ViewBinder<T extends ReserveParkingSpaceActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails if its id is absent from source, and the description string names
   * the field, and the method where there is one, in that failure. The cast fails the same way if
   * the view's class does not match the field. Each tappable view must be stored in the Bindings
   * before bind returns, because clearFields dereferences all five without null checks.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createBindings is a protected hook, so a subclass binder can return a Bindings subclass that
    // clears extra fields.
    Bindings<T> unbinder = createBindings(target);
    View view;
    target.mParkNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_park_name, "field 'mParkNameTv'"), R.id.tv_reserve_park_name, "field 'mParkNameTv'");
    target.mDistanceTv = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'mDistanceTv'"), R.id.tv_distance, "field 'mDistanceTv'");
    target.mParkRating = finder.castView(finder.findRequiredView(source, R.id.rb_reserve_park_rating, "field 'mParkRating'"), R.id.rb_reserve_park_rating, "field 'mParkRating'");
    target.mRemainSpaceTv = finder.castView(finder.findRequiredView(source, R.id.tv_remain_reserved_space, "field 'mRemainSpaceTv'"), R.id.tv_remain_reserved_space, "field 'mRemainSpaceTv'");
    target.mParkEnvironmentTv = finder.castView(finder.findRequiredView(source, R.id.tv_park_environment, "field 'mParkEnvironmentTv'"), R.id.tv_park_environment, "field 'mParkEnvironmentTv'");
    target.mServiceQualityTv = finder.castView(finder.findRequiredView(source, R.id.tv_service_quality, "field 'mServiceQualityTv'"), R.id.tv_service_quality, "field 'mServiceQualityTv'");
    target.mParkingPriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_parking_price, "field 'mParkingPriceTv'"), R.id.tv_parking_price, "field 'mParkingPriceTv'");
    target.mPakAddressTv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_park_address, "field 'mPakAddressTv'"), R.id.tv_reserve_park_address, "field 'mPakAddressTv'");
    target.mReserveTime1Tv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_time1, "field 'mReserveTime1Tv'"), R.id.tv_reserve_time1, "field 'mReserveTime1Tv'");
    target.mReservePrice1Tv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_price1, "field 'mReservePrice1Tv'"), R.id.tv_reserve_price1, "field 'mReservePrice1Tv'");
    target.mMaxPrice1Tv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_max_price1, "field 'mMaxPrice1Tv'"), R.id.tv_reserve_max_price1, "field 'mMaxPrice1Tv'");
    target.mReserveTime2Tv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_time2, "field 'mReserveTime2Tv'"), R.id.tv_reserve_time2, "field 'mReserveTime2Tv'");
    target.mReservePrice2Tv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_price2, "field 'mReservePrice2Tv'"), R.id.tv_reserve_price2, "field 'mReservePrice2Tv'");
    target.mMaxPrice2Tv = finder.castView(finder.findRequiredView(source, R.id.tv_reserve_max_price2, "field 'mMaxPrice2Tv'"), R.id.tv_reserve_max_price2, "field 'mMaxPrice2Tv'");
    // The local view is reused for each tappable view: one lookup serves both the field and the
    // click binding, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_plan_out_time, "field 'mPlanOutTimeTv' and method 'onClick'");
    //noinspection ConstantConditions
    target.mPlanOutTimeTv = finder.castView(view, R.id.tv_plan_out_time, "field 'mPlanOutTimeTv'");
    // Kept here so clearFields can still reach the view to detach its listener.
    unbinder.planOutTimeView = view;
    // Every listener forwards to the same target.onClick, which tells the five views apart by
    // their ids.
    view.setOnClickListener(new PlanOutTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_reserve_car_number, "field 'mReserveCarNumberTv' and method 'onClick'");
    //noinspection ConstantConditions
    target.mReserveCarNumberTv = finder.castView(view, R.id.tv_reserve_car_number, "field 'mReserveCarNumberTv'");
    unbinder.reserveCarView = view;
    view.setOnClickListener(new ReserveCarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_reserve_immediately, "field 'mReserveImmediatelyTv' and method 'onClick'");
    //noinspection ConstantConditions
    target.mReserveImmediatelyTv = finder.castView(view, R.id.tv_reserve_immediately, "field 'mReserveImmediatelyTv'");
    unbinder.reserveNowView = view;
    view.setOnClickListener(new ReserveNowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_plan_out_date, "field 'mPlanOutDateTv' and method 'onClick'");
    //noinspection ConstantConditions
    target.mPlanOutDateTv = finder.castView(view, R.id.tv_plan_out_date, "field 'mPlanOutDateTv'");
    unbinder.planOutDateView = view;
    view.setOnClickListener(new PlanOutDateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_collect_park, "field 'mCollectParkIv' and method 'onClick'");
    //noinspection ConstantConditions
    target.mCollectParkIv = finder.castView(view, R.id.iv_collect_park, "field 'mCollectParkIv'");
    unbinder.collectView = view;
    view.setOnClickListener(new CollectClickListener(this, target));
    // The charge rows and the tip get no listener, so unbinding only nulls these fields.
    target.mChargeTitleLl = finder.castView(finder.findRequiredView(source, R.id.ll_charge_title, "field 'mChargeTitleLl'"), R.id.ll_charge_title, "field 'mChargeTitleLl'");
    target.mChargeContent1Ll = finder.castView(finder.findRequiredView(source, R.id.ll_charge_content1, "field 'mChargeContent1Ll'"), R.id.ll_charge_content1, "field 'mChargeContent1Ll'");
    target.mChargeContent2Ll = finder.castView(finder.findRequiredView(source, R.id.ll_charge_content2, "field 'mChargeContent2Ll'"), R.id.ll_charge_content2, "field 'mChargeContent2Ll'");
    target.mChargeTipTv = finder.castView(finder.findRequiredView(source, R.id.tv_charge_tip, "field 'mChargeTipTv'"), R.id.tv_charge_tip, "field 'mChargeTipTv'");
    // The caller must keep this Unbinder to release the views later.
    return unbinder;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Holds the target and the five listener-bearing views between bind and unbind.
   */
  protected static class Bindings<T extends ReserveParkingSpaceActivity> implements Unbinder {
    private T target;

    /**
     * Each of these five views is non-null once bind has returned, and clearFields relies on that.
     */
    View planOutTimeView;

    View reserveCarView;

    View reserveNowView;

    View planOutDateView;

    View collectView;

    protected Bindings(T target) {
      this.target = target;
    }

    /**
     * Marked final so a subclass can change what is cleared through clearFields but cannot bypass
     * the one-time guard.
     */
    @Override public final void unbind() {
      // target is set to null after clearing, which makes a second unbind throw here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every view field that bind set. For each tappable view the listener is removed as
     * well, so neither the views nor the listeners keep the activity reachable.
     */
    protected void clearFields(T target) {
      target.mParkNameTv = null;
      target.mDistanceTv = null;
      target.mParkRating = null;
      target.mRemainSpaceTv = null;
      target.mParkEnvironmentTv = null;
      target.mServiceQualityTv = null;
      target.mParkingPriceTv = null;
      target.mPakAddressTv = null;
      target.mReserveTime1Tv = null;
      target.mReservePrice1Tv = null;
      target.mMaxPrice1Tv = null;
      target.mReserveTime2Tv = null;
      target.mReservePrice2Tv = null;
      target.mMaxPrice2Tv = null;
      planOutTimeView.setOnClickListener(null);
      target.mPlanOutTimeTv = null;
      reserveCarView.setOnClickListener(null);
      target.mReserveCarNumberTv = null;
      reserveNowView.setOnClickListener(null);
      target.mReserveImmediatelyTv = null;
      planOutDateView.setOnClickListener(null);
      target.mPlanOutDateTv = null;
      collectView.setOnClickListener(null);
      target.mCollectParkIv = null;
      target.mChargeTitleLl = null;
      target.mChargeContent1Ll = null;
      target.mChargeContent2Ll = null;
      target.mChargeTipTv = null;
    }
  }

  /**
   * DebouncingOnClickListener passes one click to doClick and drops further debounced clicks until
   * it re-enables on the next main-thread pass. A fast double tap therefore reaches onClick once.
   */
  static class PlanOutTimeClickListener extends DebouncingOnClickListener {
    private final ReserveParkingSpaceActivity target;

    /**
     * Only the activity is stored; the binder argument is not kept.
     */
    PlanOutTimeClickListener(ReserveParkingSpaceActivity$$ViewBinder binder, ReserveParkingSpaceActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Same forwarding, for the car plate view.
   */
  static class ReserveCarClickListener extends DebouncingOnClickListener {
    private final ReserveParkingSpaceActivity target;

    ReserveCarClickListener(ReserveParkingSpaceActivity$$ViewBinder binder, ReserveParkingSpaceActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Same forwarding, for the reserve button; debouncing keeps a double tap from sending two
   * reservation requests.
   */
  static class ReserveNowClickListener extends DebouncingOnClickListener {
    private final ReserveParkingSpaceActivity target;

    ReserveNowClickListener(ReserveParkingSpaceActivity$$ViewBinder binder, ReserveParkingSpaceActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Same forwarding, for the exit date view.
   */
  static class PlanOutDateClickListener extends DebouncingOnClickListener {
    private final ReserveParkingSpaceActivity target;

    PlanOutDateClickListener(ReserveParkingSpaceActivity$$ViewBinder binder, ReserveParkingSpaceActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Same forwarding, for the collect icon; onClick picks collect or cancel from the activity's
   * current state.
   */
  static class CollectClickListener extends DebouncingOnClickListener {
    private final ReserveParkingSpaceActivity target;

    CollectClickListener(ReserveParkingSpaceActivity$$ViewBinder binder, ReserveParkingSpaceActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }
}
