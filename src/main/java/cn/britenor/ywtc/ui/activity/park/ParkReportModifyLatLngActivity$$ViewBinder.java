/*
 * Binds the map, the centre marker and the confirm button of the location-picking screen. A tap on
 * the confirm view calls the activity's no-argument onClick. The returned binding clears both
 * fields and removes that listener on unbind.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

import com.baidu.mapapi.map.MapView;

public class ParkReportModifyLatLngActivity$$ViewBinder<T extends ParkReportModifyLatLngActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ParkReportBinding<T> viewBinding = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.mv_modify_latlng, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mv_modify_latlng, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.iv_map_center, "field 'mMapCenterIv'");
    target.mMapCenterIv = finder.castView(view, R.id.iv_map_center, "field 'mMapCenterIv'");
    view = finder.findRequiredView(source, R.id.tv_modify_latlng_confirm, "method 'onClick'");
    // Kept on the binding because the activity has no field for the confirm view, and unbind needs
    // it to remove the listener.
    viewBinding.confirmView = view;
    // Debounced, so a rapid double tap reaches onClick, and thus finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return viewBinding;
  }

  protected ParkReportBinding<T> createBinding(T target) {
    return new ParkReportBinding(target);
  }

  protected static class ParkReportBinding<T extends ParkReportModifyLatLngActivity> implements Unbinder {
    private T target;

    View confirmView;

    protected ParkReportBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * The map and marker fields are cleared and the confirm listener removed, undoing everything
     * bind set up.
     */
    protected void unbindViews(T target) {
      target.mMapView = null;
      target.mMapCenterIv = null;
      confirmView.setOnClickListener(null);
    }
  }
}
