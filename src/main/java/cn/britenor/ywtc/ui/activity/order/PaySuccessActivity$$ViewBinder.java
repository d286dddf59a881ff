/*
 * Wires the pay-success screen's four text views and its back control into a PaySuccessActivity,
 * and returns a holder that can undo the wiring. bind finds each view by id, casts it and stores
 * it in the activity's field, then gives the back control a debouncing listener that forwards taps
 * to the activity's onClick. The holder keeps the activity until unbind, which nulls the fields
 * and detaches the listener; unbind is allowed only once.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder captures the target before any field is set, so unbind always has the
        // activity whose fields this call fills.
        BindingHolder<T> holder = createHolder(target);

        target.mOrderNoTv = finder.castView(finder.findRequiredView(source, R.id.tv_order_no, "field 'mOrderNoTv'"), R.id.tv_order_no, "field 'mOrderNoTv'");
        target.mFeeTv = finder.castView(finder.findRequiredView(source, R.id.tv_pay_price, "field 'mFeeTv'"), R.id.tv_pay_price, "field 'mFeeTv'");
        target.mTipTv = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'mTipTv'"), R.id.tv_tip, "field 'mTipTv'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title_pay_success, "field 'mTitleTv'"), R.id.tv_title_pay_success, "field 'mTitleTv'");

        // The back view has no field on the activity, so the holder keeps it; unbindViews needs it
        // to remove the listener.
        holder.backView = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        holder.backView.setOnClickListener(new BackClickListener(this, target));

        return holder;
    }

    protected BindingHolder<T> createHolder(T target) {
        return new BindingHolder(target);
    }

    protected static class BindingHolder<T extends PaySuccessActivity> implements Unbinder {
        View backView;

        private T target;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // touching views again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            target.mOrderNoTv = null;
            target.mFeeTv = null;
            target.mTipTv = null;
            target.mTitleTv = null;
            // Clearing the listener drops the listener's hold on the activity through the view.
            backView.setOnClickListener(null);
        }
    }

    /**
     * Routes each accepted tap to the activity's onClick; the debouncing base class decides which
     * rapid repeat taps reach doClick.
     */
    static final class BackClickListener extends DebouncingOnClickListener {
        private final PaySuccessActivity target;

        BackClickListener(PaySuccessActivity$$ViewBinder<?> binder, PaySuccessActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }
}
