/*
 * Binds NearbyReservedParkActivity's tab strip, pager and order icon to their views and routes
 * clicks on the order icon and the back button to the activity's onClick. The returned holder
 * keeps both clicked views so that unbind can detach their listeners, and it nulls the three
 * fields.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class NearbyReservedParkActivity$$ViewBinder<T extends NearbyReservedParkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NearbyReservedBindingHolder<T> holder = createHolder(target);
    View view;
    target.mSmartTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.stl_nearby_reserved_park, "field 'mSmartTabLayout'"), R.id.stl_nearby_reserved_park, "field 'mSmartTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.vp_nearby_reserved_park, "field 'mViewPager'"), R.id.vp_nearby_reserved_park, "field 'mViewPager'");
    // This lookup serves both the field and the click handler, so one required view is cast into
    // the field and also receives a listener.
    view = (View) finder.findRequiredView(source, R.id.iv_reserved_order, "field 'mReservedOrderIv' and method 'onClick'");
    target.mReservedOrderIv = finder.castView(view, R.id.iv_reserved_order, "field 'mReservedOrderIv'");
    holder.reservedOrderView = view;
    view.setOnClickListener(new ReservedOrderClickListener(this, target));
    // The back button is only a click source and is never stored on the activity, so only the
    // holder keeps a reference to it.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    holder.backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    return holder;
  }

  protected NearbyReservedBindingHolder<T> createHolder(T target) {
    return new NearbyReservedBindingHolder<>(target);
  }

  protected static class NearbyReservedBindingHolder<T extends NearbyReservedParkActivity> implements Unbinder {
    View reservedOrderView;
    View backView;
    private T target;

    protected NearbyReservedBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mSmartTabLayout = null;
      target.mViewPager = null;
      // Listeners are removed through the holder's own references because the activity has no
      // field for the back view.
      reservedOrderView.setOnClickListener(null);
      target.mReservedOrderIv = null;
      backView.setOnClickListener(null);
    }
  }

  /**
   * Both listeners extend DebouncingOnClickListener, which drops a click arriving before the
   * previous click's re-enable has run on the main thread. They then pass the view on so that
   * onClick can branch on its id.
   */
  static class ReservedOrderClickListener extends DebouncingOnClickListener {
    private final NearbyReservedParkActivity target;

    ReservedOrderClickListener(NearbyReservedParkActivity$$ViewBinder binder, NearbyReservedParkActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class BackClickListener extends DebouncingOnClickListener {
    private final NearbyReservedParkActivity target;

    BackClickListener(NearbyReservedParkActivity$$ViewBinder binder, NearbyReservedParkActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }
}
