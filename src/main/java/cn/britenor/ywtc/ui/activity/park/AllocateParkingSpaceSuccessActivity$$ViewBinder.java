/*
 * Wires six text views and two tap targets of the parking-space-allocated screen into an
 * AllocateParkingSpaceSuccessActivity. bind finds each view by id, casts and stores it in the
 * activity's field, then gives the navigate area and the prepay button their own debouncing
 * listeners, both of which call the activity's single onClick, which tells them apart by view id.
 * The returned holder keeps the two tap views so that unbind can detach their listeners after
 * nulling the fields; unbind may run only once.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class AllocateParkingSpaceSuccessActivity$$ViewBinder<T extends AllocateParkingSpaceSuccessActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder is made before any lookup so it holds the same target whose fields are filled
        // below.
        BindingHolder<T> holder = createHolder(target);

        // findRequiredView fails if an id is absent from the layout, and castView fails if the
        // view is not the field's type, so binding stops at the first mismatch.
        target.mAllocateParkingSpaceTv = finder.castView(finder.findRequiredView(source, R.id.tv_allocate_parking_space, "field 'mAllocateParkingSpaceTv'"), R.id.tv_allocate_parking_space, "field 'mAllocateParkingSpaceTv'");
        target.mLastOutTimeTv = finder.castView(finder.findRequiredView(source, R.id.tv_last_out_time, "field 'mLastOutTimeTv'"), R.id.tv_last_out_time, "field 'mLastOutTimeTv'");
        target.mParkNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_allocate_park_name, "field 'mParkNameTv'"), R.id.tv_allocate_park_name, "field 'mParkNameTv'");
        target.mParkPhoneTv = finder.castView(finder.findRequiredView(source, R.id.tv_allocate_park_phone, "field 'mParkPhoneTv'"), R.id.tv_allocate_park_phone, "field 'mParkPhoneTv'");
        target.mCarNumberTv = finder.castView(finder.findRequiredView(source, R.id.tv_allocate_car_number, "field 'mCarNumberTv'"), R.id.tv_allocate_car_number, "field 'mCarNumberTv'");
        target.mPayPriceTv = finder.castView(finder.findRequiredView(source, R.id.tv_pay_price, "field 'mPayPriceTv'"), R.id.tv_pay_price, "field 'mPayPriceTv'");

        // Kept in the holder, not on the activity, because only unbind needs it again.
        holder.navigateView = finder.findRequiredView(source, R.id.rl_navigate, "method 'onClick'");
        holder.navigateView.setOnClickListener(new NavigateClickListener(this, target));

        // Like the navigate view, this one is kept so its listener can be removed on unbind.
        holder.prepayView = finder.findRequiredView(source, R.id.tv_prepay_immediately, "method 'onClick'");
        holder.prepayView.setOnClickListener(new PrepayClickListener(this, target));

        return holder;
    }

    protected BindingHolder<T> createHolder(T target) {
        return new BindingHolder(target);
    }

    protected static class BindingHolder<T extends AllocateParkingSpaceSuccessActivity> implements Unbinder {
        View navigateView;
        View prepayView;

        private T target;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A cleared target means bind's work was already undone; throwing stops a double
            // unbind.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            target = null;
        }

        /**
         * Fields are nulled before listeners are removed; both views were stored by bind, so
         * neither is null here.
         */
        protected void unbindViews(T target) {
            target.mAllocateParkingSpaceTv = null;
            target.mLastOutTimeTv = null;
            target.mParkNameTv = null;
            target.mParkPhoneTv = null;
            target.mCarNumberTv = null;
            target.mPayPriceTv = null;

            navigateView.setOnClickListener(null);
            prepayView.setOnClickListener(null);
        }
    }

    /**
     * Forwards accepted taps on the navigate area to onClick, where the rl_navigate case handles
     * them.
     */
    static class NavigateClickListener extends DebouncingOnClickListener {
        private final AllocateParkingSpaceSuccessActivity target;

        NavigateClickListener(AllocateParkingSpaceSuccessActivity$$ViewBinder binder, AllocateParkingSpaceSuccessActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }

    /**
     * Forwards accepted taps on the prepay button to onClick, where the tv_prepay_immediately case
     * handles them.
     */
    static class PrepayClickListener extends DebouncingOnClickListener {
        private final AllocateParkingSpaceSuccessActivity target;

        PrepayClickListener(AllocateParkingSpaceSuccessActivity$$ViewBinder binder, AllocateParkingSpaceSuccessActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }
}
