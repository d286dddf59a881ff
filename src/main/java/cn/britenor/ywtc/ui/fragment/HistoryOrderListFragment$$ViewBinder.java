/*
 * Binds a HistoryOrderListFragment to its layout. bind finds the refresh layout, the recycler view
 * and the empty-state view by id in source, casts each one to its field's type and stores it on
 * the target. It returns an unbinder that nulls the same three fields. All three views are
 * required, so a missing id fails inside bind.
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

public class HistoryOrderListFragment$$ViewBinder<T extends HistoryOrderListFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HistoryOrderListUnbinder<T> unbinder = createUnbinder(target);
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.srl_history_order, "field 'mRefreshLayout'"), R.id.srl_history_order, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_history_order, "field 'mRecyclerView'"), R.id.rv_history_order, "field 'mRecyclerView'");
    target.mEmptyDataView = finder.castView(finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'"), R.id.empty_data_view, "field 'mEmptyDataView'");
    return unbinder;
  }

  protected HistoryOrderListUnbinder<T> createUnbinder(T target) {
    return new HistoryOrderListUnbinder<>(target);
  }

  protected static class HistoryOrderListUnbinder<T extends HistoryOrderListFragment> implements Unbinder {
    private T mTarget;

    protected HistoryOrderListUnbinder(T target) {
      this.mTarget = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since the first call has already released the target.
      if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

      releaseFields(mTarget);

      mTarget = null;
    }

    /**
     * Must clear every field that bind assigns.
     */
    protected void releaseFields(T target) {
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      target.mEmptyDataView = null;
    }
  }
}
