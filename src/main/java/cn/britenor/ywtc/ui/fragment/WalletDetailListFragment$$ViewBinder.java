/*
 * Butter Knife binder for WalletDetailListFragment. bind finds each required view of the
 * fragment's layout by id, casts it into the matching field, and returns an unbinder that later
 * nulls those same three fields. The unbinder keeps the fragment until unbind runs, and a second
 * unbind throws because the target has already been cleared.
 */
package cn.britenor.ywtc.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

/**
 * Binds the views of WalletDetailListFragment and clears them again on unbind.
 *
 * @param <T> The fragment to inject.
 */
public class WalletDetailListFragment$$ViewBinder<T extends WalletDetailListFragment>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before the view lookups. createUnbinder is protected, so a subclass can
    // return its own unbinder.
    final FragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.srl_wallet_detail, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_wallet_detail, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fel_wallet_detail, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fel_wallet_detail, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.load_more_footer_view, "field 'mLoadMoreProgress'");
    target.mLoadMoreProgress = finder.castView(view, R.id.load_more_footer_view, "field 'mLoadMoreProgress'");

    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends WalletDetailListFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * This must clear exactly the fields that bind set, or those views stay referenced after
     * unbinding.
     */
    protected void unbindFields(T target) {
      target.mRefreshLayout = null;
      target.mListView = null;
      target.mLoadMoreProgress = null;
    }
  }
}
