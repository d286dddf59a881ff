/*
 * Binds the renewal screen's text views into a RenewOrderActivity and routes clicks on the renew
 * button and the navigation row to its onClick. bind looks up each view by id, casts it to its
 * field type, and returns an unbinder. The unbinder keeps the two clickable views so that unbind
 * can later null every bound field and remove both click listeners. unbind may be called once
 * only; a second call throws.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

/**
 * The type bound ties the binder to RenewOrderActivity, so bind can write the activity's
 * package-private view fields directly.
 */
public class RenewOrderActivity$$ViewBinder<T extends RenewOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored on it as
        // soon as it is found.
        RenewOrderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the inflated layout and puts the
        // quoted field description in the error, and castView checks that the view really is a
        // TextView; every plain field below follows the same two steps.
        target.mRenewPriceTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_renew_pay_price, "field 'mRenewPriceTv'"), R.id.tv_renew_pay_price, "field 'mRenewPriceTv'"));
        target.mRetainTimeTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_retain_time, "field 'mRetainTimeTv'"), R.id.tv_retain_time, "field 'mRetainTimeTv'"));
        target.mRenewParkingSpaceTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_renew_parking_space, "field 'mRenewParkingSpaceTv'"), R.id.tv_renew_parking_space, "field 'mRenewParkingSpaceTv'"));
        target.mLastOutTimeTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_out_time, "field 'mLastOutTimeTv'"), R.id.tv_last_out_time, "field 'mLastOutTimeTv'"));
        target.mRenewParkNameTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_renew_park_name, "field 'mRenewParkNameTv'"), R.id.tv_renew_park_name, "field 'mRenewParkNameTv'"));
        target.mRenewParkPhoneTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_renew_park_phone, "field 'mRenewParkPhoneTv'"), R.id.tv_renew_park_phone, "field 'mRenewParkPhoneTv'"));
        target.mRenewCarNumberTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_renew_car_number, "field 'mRenewCarNumberTv'"), R.id.tv_renew_car_number, "field 'mRenewCarNumberTv'"));
        // tv_renew is both a field and a click target, so the view is kept in a local and reused
        // for the cast, the unbinder record and the listener.
        view = (View) finder.findRequiredView(source, R.id.tv_renew, "field 'mRenewTv' and method 'onClick'");
        target.mRenewTv = ((TextView) finder.castView(view, R.id.tv_renew, "field 'mRenewTv'"));
        unbinder.renewButton = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Delegates to the activity's single onClick, which tells the two buttons apart by
                // view id.
                target.onClick(clicked);
            }
        });
        // rl_navigate has no field on the activity; it is looked up only to attach a click
        // listener, and is kept on the unbinder so that listener can be removed.
        view = (View) finder.findRequiredView(source, R.id.rl_navigate, "method 'onClick'");
        unbinder.navigateButton = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onClick(clicked);
            }
        });
        return unbinder;
    }

    protected RenewOrderUnbinder<T> createUnbinder(T target) {
        return new RenewOrderUnbinder<>(target);
    }

    /**
     * Holds the target until unbind; a null target marks bindings that are already cleared.
     */
    protected static class RenewOrderUnbinder<T extends RenewOrderActivity> implements Unbinder {
        private T target;
        /**
         * Kept only so unbindViews can detach the listener that captures the activity.
         */
        View renewButton;
        View navigateButton;

        protected RenewOrderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call lands here, because the first call nulled the target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        /**
         * Protected so a subclass binder can clear extra bindings; it runs while the target is
         * still set.
         */
        protected void unbindViews(T target) {
            target.mRenewPriceTv = null;
            target.mRetainTimeTv = null;
            target.mRenewParkingSpaceTv = null;
            target.mLastOutTimeTv = null;
            target.mRenewParkNameTv = null;
            target.mRenewParkPhoneTv = null;
            target.mRenewCarNumberTv = null;
            // Removing the listeners drops the anonymous classes that hold the activity, so the
            // views no longer keep it reachable.
            renewButton.setOnClickListener(null);
            target.mRenewTv = null;
            navigateButton.setOnClickListener(null);
        }
    }
}
