/*
 * Wires the park error-correction screen's layout to its activity. bind looks up each required
 * view by id and stores the text views and rating bar in the activity's fields. It routes clicks
 * on seven views to the activity's single onClick(View). The returned binding keeps the clickable
 * views, so unbind can later detach their listeners and clear the activity's fields. unbind may be
 * called only once for each bind.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class ParkErrorCorrectionActivity$$ViewBinder<T extends ParkErrorCorrectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The binding is created first so each clickable view can be recorded on it as it is wired;
    // createBinding is the hook a subclass can override to supply its own binding type.
    ErrorCorrectionBinding<T> viewBinding = createBinding(target);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id. A layout
    // change that drops any of these views therefore breaks the screen at bind time, rather than
    // later as a null field.
    view = finder.findRequiredView(source, R.id.tv_park_name, "field 'mParkNameTv'");
    target.mParkNameTv = finder.castView(view, R.id.tv_park_name, "field 'mParkNameTv'");
    view = finder.findRequiredView(source, R.id.tv_park_address, "field 'mParkAddressTv'");
    target.mParkAddressTv = finder.castView(view, R.id.tv_park_address, "field 'mParkAddressTv'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.tv_distance, "field 'mDistanceTv'");
    view = finder.findRequiredView(source, R.id.tv_park_environment, "field 'mParkEnvironmentTv'");
    target.mParkEnvironmentTv = finder.castView(view, R.id.tv_park_environment, "field 'mParkEnvironmentTv'");
    view = finder.findRequiredView(source, R.id.tv_service_quality, "field 'mServiceQualityTv'");
    target.mServiceQualityTv = finder.castView(view, R.id.tv_service_quality, "field 'mServiceQualityTv'");
    view = finder.findRequiredView(source, R.id.tv_parking_price, "field 'mParkingPriceTv'");
    target.mParkingPriceTv = finder.castView(view, R.id.tv_parking_price, "field 'mParkingPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_park_space, "field 'mParkSpaceTv'");
    target.mParkSpaceTv = finder.castView(view, R.id.tv_park_space, "field 'mParkSpaceTv'");
    // The three status views are both stored in activity fields and clickable. Each is also kept
    // on the binding, because unbind detaches listeners through the binding and not through the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_park_not_exit, "field 'mParkNotExitTv' and method 'onClick'");
    target.mParkNotExitTv = finder.castView(view, R.id.tv_park_not_exit, "field 'mParkNotExitTv'");
    viewBinding.notExitView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap yields one onClick. Every listener passes the clicked view, and the
    // activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_park_shut_down, "field 'mParkShutDownTv' and method 'onClick'");
    target.mParkShutDownTv = finder.castView(view, R.id.tv_park_shut_down, "field 'mParkShutDownTv'");
    viewBinding.shutDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_park_repeat, "field 'mParkRepeatTv' and method 'onClick'");
    target.mParkRepeatTv = finder.castView(view, R.id.tv_park_repeat, "field 'mParkRepeatTv'");
    viewBinding.repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_error_collection_rating, "field 'mGradeRb'");
    target.mGradeRb = finder.castView(view, R.id.rb_error_collection_rating, "field 'mGradeRb'");
    // The remaining four clickable views have no field on the activity; only the binding keeps
    // them, so their listeners can be removed later.
    view = finder.findRequiredView(source, R.id.tv_park_location_inaccurate, "method 'onClick'");
    viewBinding.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_error_collection_navigation, "method 'onClick'");
    viewBinding.navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_park_name, "method 'onClick'");
    viewBinding.editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit_park_address, "method 'onClick'");
    viewBinding.editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected ErrorCorrectionBinding<T> createBinding(T target) {
    return new ErrorCorrectionBinding(target);
  }

  /**
   * Holds the target and the clickable views so unbind can undo bind; a null target also marks the
   * binding as already unbound.
   */
  protected static class ErrorCorrectionBinding<T extends ParkErrorCorrectionActivity> implements Unbinder {
    private T target;

    View notExitView;

    View shutDownView;

    View repeatView;

    View locationView;

    View navigationView;

    View editNameView;

    View editAddressView;

    protected ErrorCorrectionBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Every field set in bind is cleared here and every listener is removed, so the activity holds
     * no views afterwards. Any view added to bind needs a matching line here.
     */
    protected void unbindViews(T target) {
      target.mParkNameTv = null;
      target.mParkAddressTv = null;
      target.mDistanceTv = null;
      target.mParkEnvironmentTv = null;
      target.mServiceQualityTv = null;
      target.mParkingPriceTv = null;
      target.mParkSpaceTv = null;
      notExitView.setOnClickListener(null);
      target.mParkNotExitTv = null;
      shutDownView.setOnClickListener(null);
      target.mParkShutDownTv = null;
      repeatView.setOnClickListener(null);
      target.mParkRepeatTv = null;
      target.mGradeRb = null;
      locationView.setOnClickListener(null);
      navigationView.setOnClickListener(null);
      editNameView.setOnClickListener(null);
      editAddressView.setOnClickListener(null);
    }
  }
}
