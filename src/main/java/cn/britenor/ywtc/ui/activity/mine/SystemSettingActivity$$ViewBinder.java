/*
 * Binds SystemSettingActivity: it stores the logout text view and the auto-lock switch in the
 * activity's fields and sets click listeners on those two views and on four row views (message
 * settings, user guide, feedback, about us). Each listener is a DebouncingOnClickListener subclass
 * that forwards the click to the activity's one onClick method, which branches on the view id. The
 * unbinder keeps every clicked view so that unbind can remove the listeners and null the two
 * fields.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.SwitchButton;

public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SystemSettingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method; findRequiredView puts it in the error
    // it raises when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'mLogoutTv' and method 'onClick'");
    target.mLogoutTv = finder.castView(view, R.id.tv_logout, "field 'mLogoutTv'");
    // Kept so that clearFields can remove the listener later. For the four rows below this is the
    // only reference, because the activity has no field for them.
    unbinder.logoutView = view;
    view.setOnClickListener(new SystemSettingAutoLockClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sb_auto_lock_car, "field 'mSwitchButton' and method 'onClick'");
    target.mSwitchButton = finder.castView(view, R.id.sb_auto_lock_car, "field 'mSwitchButton'");
    unbinder.autoLockView = view;
    view.setOnClickListener(new SystemSettingSwitchClickListener(this, target));
    // The description names only the method, so no field is assigned for this view; the unbinder
    // reference is all that is kept.
    view = finder.findRequiredView(source, R.id.rl_message_setting, "method 'onClick'");
    unbinder.messageSettingView = view;
    view.setOnClickListener(new MessageSettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_user_guide, "method 'onClick'");
    unbinder.userGuideView = view;
    view.setOnClickListener(new UserGuideClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_user_feedback, "method 'onClick'");
    unbinder.userFeedbackView = view;
    view.setOnClickListener(new UserFeedbackEntryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    unbinder.aboutUsView = view;
    view.setOnClickListener(new AboutUsClickListener(this, target));
    return unbinder;
  }

  protected SystemSettingUnbinder<T> createUnbinder(T target) {
    return new SystemSettingUnbinder<T>(target);
  }

  protected static class SystemSettingUnbinder<T extends SystemSettingActivity> implements Unbinder {
    /**
     * Set to null by unbind; it is the flag that blocks a second unbind.
     */
    private T target;

    /**
     * Clicked views, kept only so that their listeners can be cleared on unbind.
     */
    View logoutView;

    View autoLockView;

    View messageSettingView;

    View userGuideView;

    View userFeedbackView;

    View aboutUsView;

    protected SystemSettingUnbinder(T target) {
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
      // Each listener holds the activity in its target field, so clearing the listeners on all six
      // views drops the views' references to the activity. Only the two views with activity fields
      // are also nulled.
      logoutView.setOnClickListener(null);
      target.mLogoutTv = null;
      autoLockView.setOnClickListener(null);
      target.mSwitchButton = null;
      messageSettingView.setOnClickListener(null);
      userGuideView.setOnClickListener(null);
      userFeedbackView.setOnClickListener(null);
      aboutUsView.setOnClickListener(null);
    }
  }

  /**
   * All six listener classes have the same shape: doClick forwards to target.onClick(v), and the
   * activity tells the views apart by id. The binder argument is not kept.
   */
  static final class SystemSettingAutoLockClickListener extends DebouncingOnClickListener {
    private final SystemSettingActivity target;

    SystemSettingAutoLockClickListener(SystemSettingActivity$$ViewBinder<?> binder, SystemSettingActivity target) {
      this.target = target;
    }

    /**
     * ButterKnife's DebouncingOnClickListener filters repeated clicks and calls doClick for the
     * ones it lets through.
     */
    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Forwards clicks on the auto-lock switch (R.id.sb_auto_lock_car) to the activity.
   */
  static final class SystemSettingSwitchClickListener extends DebouncingOnClickListener {
    private final SystemSettingActivity target;

    SystemSettingSwitchClickListener(SystemSettingActivity$$ViewBinder<?> binder, SystemSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Forwards clicks on the message-settings row to the activity.
   */
  static final class MessageSettingClickListener extends DebouncingOnClickListener {
    private final SystemSettingActivity target;

    MessageSettingClickListener(SystemSettingActivity$$ViewBinder<?> binder, SystemSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Forwards clicks on the user-guide row to the activity.
   */
  static final class UserGuideClickListener extends DebouncingOnClickListener {
    private final SystemSettingActivity target;

    UserGuideClickListener(SystemSettingActivity$$ViewBinder<?> binder, SystemSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Forwards clicks on the feedback row to the activity.
   */
  static final class UserFeedbackEntryClickListener extends DebouncingOnClickListener {
    private final SystemSettingActivity target;

    UserFeedbackEntryClickListener(SystemSettingActivity$$ViewBinder<?> binder, SystemSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Forwards clicks on the about-us row to the activity.
   */
  static final class AboutUsClickListener extends DebouncingOnClickListener {
    private final SystemSettingActivity target;

    AboutUsClickListener(SystemSettingActivity$$ViewBinder<?> binder, SystemSettingActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
