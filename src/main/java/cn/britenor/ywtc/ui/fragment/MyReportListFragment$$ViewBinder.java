/*
 * Binds the refresh layout, list and empty view of a MyReportListFragment to its fields, and
 * clears them again. bind finds each view by id in the source, casts it to the field's type and
 * returns an unbinder that holds the fragment. Calling unbind on that unbinder sets the three
 * fields to null.
 */
package cn.britenor.ywtc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.EmptyDataView;

public class MyReportListFragment$$ViewBinder<T extends MyReportListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups. A subclass can override createUnbinder to clear
    // more fields.
    ReportUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what the error names if the view is missing or has another type.
    view = finder.findRequiredView(source, R.id.srl_my_report, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_my_report, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_my_report, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_my_report, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'");
    target.mEmptyDataView = finder.castView(view, R.id.empty_data_view, "field 'mEmptyDataView'");
    return unbinder;
  }

  protected ReportUnbinder<T> createUnbinder(T target) {
    return new ReportUnbinder<T>(target);
  }

  protected static class ReportUnbinder<T extends MyReportListFragment> implements Unbinder {
    private T target;

    protected ReportUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after the first unbind, so a second call throws instead of clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      target.mEmptyDataView = null;
    }
  }
}
