package cn.britenor.ywtc.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.DotsIndexer;

/**
 * Binds HomeFragment's views by id. findRequiredView fails when a view is absent from the layout,
 * so every id here must exist in fragment_home.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HomeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mViewPager = (ViewPager) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.vp_home, "field 'mViewPager'"), 
        R.id.vp_home, "field 'mViewPager'");
    target.mIndexer = (DotsIndexer) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.dots_indexer_home, "field 'mIndexer'"), 
        R.id.dots_indexer_home, "field 'mIndexer'");
    // This view is both a field and a click target. It is kept on the unbinder so its listener can
    // be removed later.
    view = (View) finder.findRequiredView(source, R.id.ll_current_order, "field 'mCurrentOrderRl' and method 'onClick'");
    target.mCurrentOrderRl = (LinearLayout) finder.castView(
        view,
        R.id.ll_current_order, "field 'mCurrentOrderRl'");
    unbinder.currentOrderView = view;
    view.setOnClickListener(new CurrentOrderClickListener(this, target));
    target.mCarNumberTv = (TextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.tv_car_number, "field 'mCarNumberTv'"), 
        R.id.tv_car_number, "field 'mCarNumberTv'");
    target.mParkingDurationTv = (TextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.tv_parking_duration, "field 'mParkingDurationTv'"), 
        R.id.tv_parking_duration, "field 'mParkingDurationTv'");
    target.mLocationCityTv = (TextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.tv_location_city, "field 'mLocationCityTv'"), 
        R.id.tv_location_city, "field 'mLocationCityTv'");
    target.mNewMessageIv = (ImageView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.iv_home_new_message, "field 'mNewMessageIv'"), 
        R.id.iv_home_new_message, "field 'mNewMessageIv'");
    // Same pattern as the current-order view: the field and the click view share one lookup.
    view = (View) finder.findRequiredView(source, R.id.iv_lock_car, "field 'mLockCarIv' and method 'onClick'");
    target.mLockCarIv = (ImageView) finder.castView(
        view,
        R.id.iv_lock_car, "field 'mLockCarIv'");
    unbinder.lockCarView = view;
    view.setOnClickListener(new LockCarClickListener(this, target));
    target.mAdapterViewFlipper = (AdapterViewFlipper) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.adapter_view_flipper, "field 'mAdapterViewFlipper'"), 
        R.id.adapter_view_flipper, "field 'mAdapterViewFlipper'");
    // Views bound only for clicks are stored so unbindViews can detach each listener.
    unbinder.messageView = view = (View) finder.findRequiredView(source, R.id.iv_home_message, "method 'onClick'");
    view.setOnClickListener(new MessageClickListener(this, target));
    unbinder.shareView = view = (View) finder.findRequiredView(source, R.id.rl_parking_space_share, "method 'onClick'");
    view.setOnClickListener(new ShareClickListener(this, target));
    unbinder.reserveView = view = (View) finder.findRequiredView(source, R.id.rl_parking_space_reserve, "method 'onClick'");
    view.setOnClickListener(new ReserveClickListener(this, target));
    unbinder.parkAroundView = view = (View) finder.findRequiredView(source, R.id.rl_park_around, "method 'onClick'");
    view.setOnClickListener(new ParkAroundClickListener(this, target));
    unbinder.couponView = view = (View) finder.findRequiredView(source, R.id.rl_my_coupon, "method 'onClick'");
    view.setOnClickListener(new CouponClickListener(this, target));
    unbinder.oneKeyView = view = (View) finder.findRequiredView(source, R.id.rl_one_key_parking, "method 'onClick'");
    view.setOnClickListener(new OneKeyClickListener(this, target));
    unbinder.searchView = view = (View) finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view.setOnClickListener(new SearchClickListener(this, target));
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected HomeUnbinder<T> createUnbinder(T target) {
    return new HomeUnbinder<T>(target);
  }

  protected static class HomeUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View currentOrderView;

    View lockCarView;

    View messageView;

    View shareView;

    View reserveView;

    View parkAroundView;

    View couponView;

    View oneKeyView;

    View searchView;

    protected HomeUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is cleared at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls every bound field and detaches every click listener registered in bind. A view added
     * to bind must also be released here.
     */
    protected void unbindViews(T target) {
      target.mViewPager = null;

      target.mIndexer = null;

      target.mCurrentOrderRl = null;

      currentOrderView.setOnClickListener(null);
      target.mCarNumberTv = null;

      target.mParkingDurationTv = null;

      target.mLocationCityTv = null;

      target.mNewMessageIv = null;

      target.mLockCarIv = null;

      lockCarView.setOnClickListener(null);
      target.mAdapterViewFlipper = null;

      messageView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      reserveView.setOnClickListener(null);
      parkAroundView.setOnClickListener(null);
      couponView.setOnClickListener(null);
      oneKeyView.setOnClickListener(null);
      searchView.setOnClickListener(null);
    }
  }

  static class CurrentOrderClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    CurrentOrderClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class LockCarClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    LockCarClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class MessageClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    MessageClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class ShareClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    ShareClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class ReserveClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    ReserveClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class ParkAroundClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    ParkAroundClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class CouponClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    CouponClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class OneKeyClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    OneKeyClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class SearchClickListener extends DebouncingOnClickListener {
    private final HomeFragment target;

    SearchClickListener(HomeFragment$$ViewBinder binder, HomeFragment target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
