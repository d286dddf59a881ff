/*
 * Binds the map, the park pager and the park-list container of a YouWeiFragment layout to its
 * fields. It also wires five buttons to the fragment's onClick through debouncing listeners. The
 * returned unbinder keeps the button views so that a single unbind can remove their listeners and
 * null the three fields.
 */
package cn.britenor.ywtc.ui.activity.youwei;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

import com.baidu.mapapi.map.MapView;

public class YouWeiFragment$$ViewBinder<T extends YouWeiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so each button view can be stored on it as soon as it is found.
    YouWeiFragment$$ViewBinder.YouWeiUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.mv_activity_main, "field 'mMapView'"), R.id.mv_activity_main, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.vp_park_list, "field 'mViewPager'"), R.id.vp_park_list, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rl_home_park_list, "field 'mParkListFl'"), R.id.rl_home_park_list, "field 'mParkListFl'");
    target.mParkListFl = (FrameLayout) view;
    // Buttons are only looked up, not cast or stored on the fragment; each listener forwards to
    // target.onClick, which tells the buttons apart by view id.
    view = finder.findRequiredView(source, R.id.btn_locate, "method 'onClick'");
    viewBinder.locateButton = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    viewBinder.searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_park_list, "method 'onClick'");
    viewBinder.parkListButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_road_condition, "method 'onClick'");
    viewBinder.roadConditionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_park_report, "method 'onClick'");
    viewBinder.parkReportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinder;
  }

  /**
   * Creates the unbinder for the target.
   */
  protected YouWeiFragment$$ViewBinder.YouWeiUnbinder<T> createUnbinder(T target) {
    return new YouWeiUnbinder<>(target);
  }

  protected static class YouWeiUnbinder<T extends YouWeiFragment> implements Unbinder {
    private T target;

    /**
     * Kept only so clearFields can remove the listeners, because the fragment itself has no field
     * for these buttons.
     */
    View locateButton;

    View searchButton;

    View parkListButton;

    View roadConditionButton;

    View parkReportButton;

    protected YouWeiUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears any view fields and click listeners associated with {@code target}.
     */
    protected void clearFields(T target) {
      target.mMapView = null;
      target.mViewPager = null;
      target.mParkListFl = null;

      // Removing the listeners drops their captured references to the target fragment.
      locateButton.setOnClickListener(null);
      searchButton.setOnClickListener(null);
      parkListButton.setOnClickListener(null);
      roadConditionButton.setOnClickListener(null);
      parkReportButton.setOnClickListener(null);
    }
  }
}
