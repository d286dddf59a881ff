/*
 * Binds a CurrentOrderListFragment to its layout. bind finds the refresh layout, the list view and
 * the two empty-state views by id in source, casts each one to its field's type and assigns it to
 * the target. The returned unbinder later nulls the same four fields. Every view is required, so a
 * layout missing any of the ids fails inside bind.
 */
package cn.britenor.ywtc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.EmptyDataView;
import cn.britenor.ywtc.widgets.EmptyOrderView;

public class CurrentOrderListFragment$$ViewBinder<T extends CurrentOrderListFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CurrentOrderListUnbinder<T> unbinder = createUnbinder(target);
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.srl_my_order_list, "field 'mRefreshLayout'"), R.id.srl_my_order_list, "field 'mRefreshLayout'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.lv_my_order_list, "field 'mListView'"), R.id.lv_my_order_list, "field 'mListView'");
    target.mEmptyOrderView = finder.castView(finder.findRequiredView(source, R.id.empty_order_view, "field 'mEmptyOrderView'"), R.id.empty_order_view, "field 'mEmptyOrderView'");
    target.mEmptyDataView = finder.castView(finder.findRequiredView(source, R.id.empty_data_view, "field 'mEmptyDataView'"), R.id.empty_data_view, "field 'mEmptyDataView'");
    return unbinder;
  }

  protected CurrentOrderListUnbinder<T> createUnbinder(T target) {
    return new CurrentOrderListUnbinder<>(target);
  }

  protected static class CurrentOrderListUnbinder<T extends CurrentOrderListFragment> implements Unbinder {
    private T mTarget;

    protected CurrentOrderListUnbinder(T target) {
      this.mTarget = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so calling it again throws instead
      // of touching a released fragment.
      if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

      releaseFields(mTarget);

      mTarget = null;
    }

    /**
     * Clears exactly the four fields that bind sets; a field added to bind has to be cleared here
     * too.
     */
    protected void releaseFields(T target) {
      target.mRefreshLayout = null;
      target.mListView = null;
      target.mEmptyOrderView = null;
      target.mEmptyDataView = null;
    }
  }
}
