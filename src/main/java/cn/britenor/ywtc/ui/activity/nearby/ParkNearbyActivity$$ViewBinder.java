/*
 * Binds the activity's layout views into its fields and wires its two click handlers. bind looks
 * up each view by id, casts it to the field's type and assigns it. The back and search views also
 * get debounced listeners that forward to target.onClick, and bind stores them in the returned
 * unbinder. unbind later nulls every bound field and removes both listeners, and it can run only
 * once per bind.
 */
package cn.britenor.ywtc.ui.activity.nearby;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.DotsIndexer;

import com.android.volley.toolbox.NetworkImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ParkNearbyActivity$$ViewBinder<T extends ParkNearbyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that bind can record the click views in it as it goes;
    // createUnbinder is a protected hook that lets a subclass supply its own unbinder.
    ParkNearbyActivity$$ViewBinder.ActivityUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // A view that is missing from source makes findRequiredView fail at bind time, and the quoted
    // text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.vp_poi, "field 'mPoiVp'");
    target.mPoiVp = finder.castView(view, R.id.vp_poi, "field 'mPoiVp'");
    view = finder.findRequiredView(source, R.id.indexer_poi, "field 'mPoiIndexer'");
    target.mPoiIndexer = finder.castView(view, R.id.indexer_poi, "field 'mPoiIndexer'");
    view = finder.findRequiredView(source, R.id.stl_activity_park_nearby, "field 'mSmartTabLayout'");
    target.mSmartTabLayout = finder.castView(view, R.id.stl_activity_park_nearby, "field 'mSmartTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_activity_park_nearby, "field 'mParkNearbyVp'");
    target.mParkNearbyVp = finder.castView(view, R.id.vp_activity_park_nearby, "field 'mParkNearbyVp'");
    view = finder.findRequiredView(source, R.id.niv_weather_icon, "field 'mWeatherIcon'");
    target.mWeatherIcon = finder.castView(view, R.id.niv_weather_icon, "field 'mWeatherIcon'");
    view = finder.findRequiredView(source, R.id.tv_park_nearby_weather, "field 'mWeatherTv'");
    target.mWeatherTv = finder.castView(view, R.id.tv_park_nearby_weather, "field 'mWeatherTv'");
    view = finder.findRequiredView(source, R.id.tv_park_nearby_temperature, "field 'mTemperatureTv'");
    target.mTemperatureTv = finder.castView(view, R.id.tv_park_nearby_temperature, "field 'mTemperatureTv'");
    view = finder.findRequiredView(source, R.id.tv_park_nearby_address, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.tv_park_nearby_address, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBinder.backView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap on back calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_park_nearby_search, "method 'onClick'");
    viewBinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, plus the two views whose listeners it must remove.
   */
  protected static class ActivityUnbinder<T extends ParkNearbyActivity> implements Unbinder {
    private T target;

    View backView;

    View searchView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each bind allows exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mPoiVp = null;
      target.mPoiIndexer = null;
      target.mSmartTabLayout = null;
      target.mParkNearbyVp = null;
      target.mWeatherIcon = null;
      target.mWeatherTv = null;
      target.mTemperatureTv = null;
      target.mAddressTv = null;
      // The anonymous listeners capture target, so removing them stops the views from keeping the
      // activity reachable after unbind.
      backView.setOnClickListener(null);
      searchView.setOnClickListener(null);
    }
  }
}
