/*
 * Connects the wallet screen's views to MyWalletActivity and sends their clicks to its onClick.
 * bind looks up each view by id in source and stores the three widget fields on the target. It
 * keeps the four clickable views in a WalletBindings holder and gives each one a debouncing
 * listener. The holder is returned as the Unbinder; its unbind detaches the listeners and nulls
 * the fields, and can run only once per bind.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The holder is made first so each clickable view can be recorded as soon as it is found;
		// clearViews later needs all four of them set.
		MyWalletActivity$$ViewBinder.WalletBindings<T> bindings = createBindings(target);
		// findRequiredView fails bind when the id is absent from source, naming the missing member
		// from the quoted text; castView then converts the view to the field's type.
		target.mBalanceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_my_wallet, "field 'mBalanceTv'"),
				R.id.tv_balance_my_wallet, "field 'mBalanceTv'");
		// This view is both a field and a click target, so it is looked up once and the same
		// instance goes to the field, the holder and the listener.
		View view = (View) finder.findRequiredView(source, R.id.iv_set_balance_visible,
				"field 'mBalanceVisibleIv' and method 'onClick'");
		target.mBalanceVisibleIv = finder.castView(view, R.id.iv_set_balance_visible, "field 'mBalanceVisibleIv'");
		bindings.balanceVisibleView = view;
		view.setOnClickListener(new WalletBalanceVisibleClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.sb_auto_pay, "field 'mAutoPaySb' and method 'onClick'");
		target.mAutoPaySb = finder.castView(view, R.id.sb_auto_pay, "field 'mAutoPaySb'");
		bindings.autoPayView = view;
		view.setOnClickListener(new WalletAutoPayClickListener(this, target));
		// The recharge and bill views have no target field, so clearViews only removes their
		// listeners.
		view = (View) finder.findRequiredView(source, R.id.ll_wallet_recharge, "method 'onClick'");
		bindings.rechargeView = view;
		view.setOnClickListener(new WalletRechargeClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.tv_bill, "method 'onClick'");
		bindings.billView = view;
		view.setOnClickListener(new WalletBillClickListener(this, target));
		return bindings;
	}

	protected MyWalletActivity$$ViewBinder.WalletBindings<T> createBindings(T target) {
		return new MyWalletActivity$$ViewBinder.WalletBindings(target);
	}

	protected static class WalletBindings<T extends MyWalletActivity> implements Unbinder {
		private T target;
		View balanceVisibleView;
		View autoPayView;
		View rechargeView;
		View billView;

		protected WalletBindings(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target is nulled after the first unbind, so a second call throws instead of clearing
			// an already detached screen.
			if (this.target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			} else {
				this.clearViews(this.target);
				this.target = null;
			}
		}

		protected void clearViews(T target) {
			target.mBalanceTv = null;
			this.balanceVisibleView.setOnClickListener(null);
			target.mBalanceVisibleIv = null;
			this.autoPayView.setOnClickListener(null);
			target.mAutoPaySb = null;
			this.rechargeView.setOnClickListener(null);
			this.billView.setOnClickListener(null);
		}
	}

  /**
   * Each listener class only forwards the click to the activity's onClick, which tells the views
   * apart by id; the binder argument is not stored.
   */
  static final class WalletBalanceVisibleClickListener extends DebouncingOnClickListener {
    private final MyWalletActivity target;

    WalletBalanceVisibleClickListener(MyWalletActivity$$ViewBinder<?> binder, MyWalletActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class WalletAutoPayClickListener extends DebouncingOnClickListener {
    private final MyWalletActivity target;

    WalletAutoPayClickListener(MyWalletActivity$$ViewBinder<?> binder, MyWalletActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class WalletRechargeClickListener extends DebouncingOnClickListener {
    private final MyWalletActivity target;

    WalletRechargeClickListener(MyWalletActivity$$ViewBinder<?> binder, MyWalletActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class WalletBillClickListener extends DebouncingOnClickListener {
    private final MyWalletActivity target;

    WalletBillClickListener(MyWalletActivity$$ViewBinder<?> binder, MyWalletActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
