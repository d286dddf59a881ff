/*
 * Looks up the three required views of a ParkListFragment layout by id, casts each to its field's
 * type and stores it in the fragment. It then returns an unbinder that nulls those same fields.
 * bind must run before the fragment touches the views, and unbind may run only once, because a
 * second call throws.
 */
package cn.britenor.ywtc.ui.activity.youwei;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.EmptyDataView;

public class ParkListFragment$$ViewBinder<T extends ParkListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can be returned once all fields are set; createUnbinder
    // is protected so a subclass can supply its own.
    ParkListFragment$$ViewBinder.ParkListUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.srl_common_list, "field 'mRefreshLayout'"), R.id.srl_common_list, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rv_common_list, "field 'mRecyclerView'"), R.id.rv_common_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'"), R.id.empty_data_view, "field 'mEmptyDataView'");
    target.mEmptyDataView = (EmptyDataView) view;
    return viewBinder;
  }

  /**
   * Creates the unbinder for the target.
   */
  protected ParkListFragment$$ViewBinder.ParkListUnbinder<T> createUnbinder(T target) {
    return new ParkListUnbinder<>(target);
  }

  protected static class ParkListUnbinder<T extends ParkListFragment> implements Unbinder {
    private T target;

    protected ParkListUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears any view fields associated with {@code target}.
     */
    protected void clearFields(T target) {
      // Only these three fields are nulled, which matches the three fields set in bind.
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
      target.mEmptyDataView = null;
    }
  }
}
