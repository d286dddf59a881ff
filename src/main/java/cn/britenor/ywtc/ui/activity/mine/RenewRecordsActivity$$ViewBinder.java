/*
 * Binds RenewRecordsActivity's refresh layout, record list and empty-state view from the inflated
 * layout into the activity's fields. It returns an unbinder that later sets the same three fields
 * back to null. findRequiredView fails when an id is missing, so bind needs a source that holds
 * the whole layout, and the unbinder may be used only once.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.EmptyDataView;

public class RenewRecordsActivity$$ViewBinder<T extends RenewRecordsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected so that a subclass binder can return an unbinder that also
    // clears its own extra fields.
    RenewRecordsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.srl_renew_records, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_renew_records, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_renew_records, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_renew_records, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'");
    target.mEmptyDataView = finder.castView(view, R.id.empty_data_view, "field 'mEmptyDataView'");
    return unbinder;
  }

  protected RenewRecordsUnbinder<T> createUnbinder(T target) {
    return new RenewRecordsUnbinder<T>(target);
  }

  protected static class RenewRecordsUnbinder<T extends RenewRecordsActivity> implements Unbinder {
    private T target;

    protected RenewRecordsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag, so a second unbind throws instead of silently
      // clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      target.mEmptyDataView = null;
    }
  }
}
