/*
 * Binds the refresh layout, list and empty view of a MyPublishListFragment to its fields, and
 * clears them again. bind looks up each view by id in the source, casts it to the field's type and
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

public class MyPublishListFragment$$ViewBinder<T extends MyPublishListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. createUnbinder can be overridden to return a
    // subclass that clears more fields.
    PublishUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    view = finder.findRequiredView(source, R.id.srl_my_publish, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_my_publish, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_my_publish, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_my_publish, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'");
    target.mEmptyDataView = finder.castView(view, R.id.empty_data_view, "field 'mEmptyDataView'");
    return unbinder;
  }

  protected PublishUnbinder<T> createUnbinder(T target) {
    return new PublishUnbinder<T>(target);
  }

  protected static class PublishUnbinder<T extends MyPublishListFragment> implements Unbinder {
    private T target;

    protected PublishUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null only after the first unbind, so a second
      // unbind throws instead of passing silently.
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
