/*
 * Binds WalletDetailContainerActivity's tab strip and view pager from the layout into its fields.
 * The returned unbinder sets both fields back to null and refuses a second unbind.
 * findRequiredView fails when either id is missing, so the source must hold the whole layout.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class WalletDetailContainerActivity$$ViewBinder<T extends WalletDetailContainerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    WalletDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.stl_wallet_detail, "field 'mSmartTabLayout'");
    target.mSmartTabLayout = finder.castView(view, R.id.stl_wallet_detail, "field 'mSmartTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_wallet_detail, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_wallet_detail, "field 'mViewPager'");
    return unbinder;
  }

  protected WalletDetailUnbinder<T> createUnbinder(T target) {
    return new WalletDetailUnbinder<T>(target);
  }

  protected static class WalletDetailUnbinder<T extends WalletDetailContainerActivity> implements Unbinder {
    private T target;

    protected WalletDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target was already set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mSmartTabLayout = null;
      target.mViewPager = null;
    }
  }
}
