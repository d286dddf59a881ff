/*
 * Binds the about screen with ButterKnife. bind finds the version text view and stores it in the
 * activity, then gives each of three rows a debounced listener. Every listener forwards to the
 * activity's single onClick, which switches on the view id. The holder keeps the three rows so
 * that unbind can remove their listeners and clear mVersionTv, and it refuses a second unbind.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    AboutUsBindingHolder<T> holder = createBindingHolder(target);
    View view;
    // Every lookup is required, so a layout that lacks any of these ids makes bind fail with the
    // quoted field or method description.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, R.id.tv_version, "field 'mVersionTv'");
    view = finder.findRequiredView(source, R.id.ll_app_version, "method 'onClick'");
    // Kept on the holder so releaseViews can detach this listener later.
    holder.appVersionView = view;
    view.setOnClickListener(new AppVersionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_user_agreement, "method 'onClick'");
    holder.userAgreementView = view;
    view.setOnClickListener(new UserAgreementClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_contract_us, "method 'onClick'");
    holder.contractUsView = view;
    view.setOnClickListener(new ContactUsClickListener(this, target));
    return holder;
  }

  protected AboutUsBindingHolder<T> createBindingHolder(T target) {
    return new AboutUsBindingHolder<T>(target);
  }

  protected static class AboutUsBindingHolder<T extends AboutUsActivity> implements Unbinder {
    private T target;

    View appVersionView;

    View userAgreementView;

    View contractUsView;

    protected AboutUsBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: non-null while bound, null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mVersionTv = null;

      appVersionView.setOnClickListener(null);
      userAgreementView.setOnClickListener(null);
      contractUsView.setOnClickListener(null);
    }
  }

  /**
   * DebouncingOnClickListener ignores clicks that come too close together and calls doClick for
   * the rest.
   */
  static final class AppVersionClickListener extends DebouncingOnClickListener {
    private final AboutUsActivity target;

    AppVersionClickListener(AboutUsActivity$$ViewBinder<?> binder, AboutUsActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  static final class UserAgreementClickListener extends DebouncingOnClickListener {
    private final AboutUsActivity target;

    UserAgreementClickListener(AboutUsActivity$$ViewBinder<?> binder, AboutUsActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Like the other two listeners, this one only forwards to onClick. Which action runs depends on
   * the clicked view's id, not on the listener class.
   */
  static final class ContactUsClickListener extends DebouncingOnClickListener {
    private final AboutUsActivity target;

    ContactUsClickListener(AboutUsActivity$$ViewBinder<?> binder, AboutUsActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
