/*
 * Wires LoginActivity's five view fields and three click targets. bind looks up each required view
 * by id, casts it into its field, and for clickable views sets a debouncing listener that calls
 * target.onClick. The listener views are kept in the unbinder, so unbind can remove their
 * listeners as well as null the fields. unbind works once, and a second call throws
 * IllegalStateException.
 */
package cn.britenor.ywtc.ui.activity.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

@SuppressWarnings("ALL")
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        LoginViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.et_account, "field 'mAccountEt'");
        target.mAccountEt = finder.castView(view, R.id.et_account, "field 'mAccountEt'");
        view = finder.findRequiredView(source, R.id.et_reg_code, "field 'mRegCodeEt'");
        target.mRegCodeEt = finder.castView(view, R.id.et_reg_code, "field 'mRegCodeEt'");
        // One view serves as both a field and a click target, so it is found once and cast into
        // mGetRegCodeTv.
        view = finder.findRequiredView(source, R.id.tv_get_reg_code, "field 'mGetRegCodeTv' and method 'onClick'");
        target.mGetRegCodeTv = finder.castView(view, R.id.tv_get_reg_code, "field 'mGetRegCodeTv'");
        unbinder.getRegCodeView = view;
        view.setOnClickListener(new GetRegCodeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_login, "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv = finder.castView(view, R.id.tv_login, "field 'mLoginTv'");
        unbinder.loginView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.cb_agree, "field 'mCheckBox'");
        // The agreement link has no field. It is only looked up so it can get a click listener and
        // be stored for unbind.
        view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        unbinder.agreementView = view;
        view.setOnClickListener(new AgreementClickListener(this, target));
        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own unbinder.
     */
    protected LoginViewUnbinder<T> createUnbinder(T target) {
        return new LoginViewUnbinder(target);
    }

    protected static class LoginViewUnbinder<T extends LoginActivity> implements Unbinder {
        /**
         * Kept only so clearViews can remove the listeners. The activity fields are nulled
         * separately.
         */
        View getRegCodeView;
        View loginView;
        View agreementView;
        private T target;

        protected LoginViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Removes the listeners from the three stored views, so the listeners and their
         * LoginActivity reference are released.
         */
        protected void clearViews(T target) {
            target.mAccountEt = null;
            target.mRegCodeEt = null;
            getRegCodeView.setOnClickListener(null);
            target.mGetRegCodeTv = null;
            loginView.setOnClickListener(null);
            target.mLoginTv = null;
            target.mCheckBox = null;
            agreementView.setOnClickListener(null);
        }
    }

    /**
     * Each of the three listeners forwards to the same onClick, which tells the views apart by id.
     * The debounce base class drops rapid repeat taps.
     */
    static class GetRegCodeClickListener extends DebouncingOnClickListener {
        private final LoginActivity target;

        GetRegCodeClickListener(LoginActivity$$ViewBinder binder, LoginActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }

    static class LoginClickListener extends DebouncingOnClickListener {
        private final LoginActivity target;

        LoginClickListener(LoginActivity$$ViewBinder binder, LoginActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }

    static class AgreementClickListener extends DebouncingOnClickListener {
        private final LoginActivity target;

        AgreementClickListener(LoginActivity$$ViewBinder binder, LoginActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }
}
