/*
 * Binds the form fields of a SubmitToCheckActivity and routes clicks on the park-name field and
 * the submit button to its onClick. The park-name view is both a field and a click target, so the
 * same found view is cast, stored and given a listener. The returned unbinder keeps both clickable
 * views, so unbind can remove their listeners and null the fields. unbind may run once only.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class SubmitToCheckActivity$$ViewBinder<T extends SubmitToCheckActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder exists before the lookups so the clickable views can be recorded on it as
        // they are found.
        SubmitUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The required lookup fails if the id is missing, and the description names both the field
        // and the click method in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_submit_park_name, "field 'mSubmitParkNameTv' and method 'onClick'");
        target.mSubmitParkNameTv = ((TextView) finder.castView(view, R.id.tv_submit_park_name, "field 'mSubmitParkNameTv'"));
        unbinder.parkNameButton = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Forwards to the activity's single onClick, which switches on the view id.
                target.onClick(clicked);
            }
        });
        // Each input is required and type-checked by castView; a layout lacking one of these ids
        // fails binding here.
        target.mParkingSpaceEt = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_submit_parking_space, "field 'mParkingSpaceEt'"), R.id.et_submit_parking_space, "field 'mParkingSpaceEt'"));
        target.mFirstNameEt = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_submit_first_name, "field 'mFirstNameEt'"), R.id.et_submit_first_name, "field 'mFirstNameEt'"));
        target.mContractNumberEt = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_submit_contract_number, "field 'mContractNumberEt'"), R.id.et_submit_contract_number, "field 'mContractNumberEt'"));
        target.mRadioGroup = ((RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_sex, "field 'mRadioGroup'"), R.id.rg_sex, "field 'mRadioGroup'"));
        // The submit button gets a listener but no field, so it is reachable later only through
        // the unbinder.
        view = (View) finder.findRequiredView(source, R.id.tv_submit_to_check, "method 'onClick'");
        unbinder.submitButton = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onClick(clicked);
            }
        });
        return unbinder;
    }

    protected SubmitUnbinder<T> createUnbinder(T target) {
        return new SubmitUnbinder<>(target);
    }

    protected static class SubmitUnbinder<T extends SubmitToCheckActivity> implements Unbinder {
        private T target;
        View parkNameButton;
        View submitButton;

        protected SubmitUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind reaches this branch, because the first call nulled target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            target = null;
        }

        /**
         * Listeners are removed so the anonymous classes capturing the activity no longer hang off
         * the views.
         */
        protected void unbindViews(T target) {
            parkNameButton.setOnClickListener(null);
            target.mSubmitParkNameTv = null;
            target.mParkingSpaceEt = null;
            target.mFirstNameEt = null;
            target.mContractNumberEt = null;
            target.mRadioGroup = null;
            submitButton.setOnClickListener(null);
        }
    }
}
