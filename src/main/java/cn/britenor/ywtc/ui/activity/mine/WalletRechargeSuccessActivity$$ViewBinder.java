/*
 * Wires WalletRechargeSuccessActivity's views to its fields and its add-car button to onClick,
 * then undoes that wiring on unbind. bind looks up three required views by id, casts each to its
 * field's type and stores it on the target. It then finds the add-car view, keeps it in the
 * returned bindings object and attaches a debounced listener that forwards clicks to the activity.
 * The bindings object holds the target until unbind, which nulls the three fields, detaches the
 * click listener and then drops the target.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class WalletRechargeSuccessActivity$$ViewBinder<T extends WalletRechargeSuccessActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        WalletRechargeBindings viewBinding = createBindings(target);
        target.mRechargeMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_price, "field 'mRechargeMoneyTv'"), R.id.tv_recharge_price, "field 'mRechargeMoneyTv'");
        target.mNotTheseCarsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_not_these_cars, "field 'mNotTheseCarsTv'"), R.id.tv_not_these_cars, "field 'mNotTheseCarsTv'");
        target.mCarNumberLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_car_number, "field 'mCarNumberLl'"), R.id.ll_car_number, "field 'mCarNumberLl'");
        // The add-car view is kept on the bindings object, not the activity, so unbindViews can
        // clear its listener later.
        viewBinding.addCarButton = (View) finder.findRequiredView(source, R.id.tv_add_car_number, "method 'onClick'");
        viewBinding.addCarButton.setOnClickListener(new AddCarClickListener(this, target));
        return viewBinding;
    }

    protected WalletRechargeBindings<T> createBindings(T target) {
        return new WalletRechargeBindings(target);
    }

    protected static class WalletRechargeBindings<T extends WalletRechargeSuccessActivity> implements Unbinder {
        View addCarButton;
        private T target;

        protected WalletRechargeBindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings that were already unbound, so a second unbind throws
            // instead of touching cleared fields.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            target.mRechargeMoneyTv = null;
            target.mNotTheseCarsTv = null;
            target.mCarNumberLl = null;
            this.addCarButton.setOnClickListener(null);
        }
    }

  /**
   * DebouncingOnClickListener routes clicks through doClick; only the activity is kept, and each
   * click goes to its onClick with the clicked view.
   */
  static final class AddCarClickListener extends DebouncingOnClickListener {
    private final WalletRechargeSuccessActivity target;

    AddCarClickListener(WalletRechargeSuccessActivity$$ViewBinder<?> binder, WalletRechargeSuccessActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
