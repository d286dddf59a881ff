/*
 * Binds UserFeedbackActivity's text input, photo grid and character-count label into its fields,
 * and routes clicks on the submit view to the activity's onClick through a debouncing listener.
 * The unbinder keeps the submit view, which has no field in the activity, so that unbind can
 * remove its listener; it also nulls the three fields and can be used only once.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.widgets.PhotoGridView;

public class UserFeedbackActivity$$ViewBinder<T extends UserFeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    UserFeedbackUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_user_feedback, "field 'mFeedBackEt'");
    target.mFeedBackEt = finder.castView(view, R.id.et_user_feedback, "field 'mFeedBackEt'");
    view = finder.findRequiredView(source, R.id.gv_user_feedback, "field 'mPhotoGridView'");
    target.mPhotoGridView = finder.castView(view, R.id.gv_user_feedback, "field 'mPhotoGridView'");
    view = finder.findRequiredView(source, R.id.tv_input_tip, "field 'mInputTipTv'");
    target.mInputTipTv = finder.castView(view, R.id.tv_input_tip, "field 'mInputTipTv'");
    // The submit view is looked up only for its click, so no activity field is assigned; the
    // unbinder's reference is all that is kept.
    view = finder.findRequiredView(source, R.id.tv_user_feedback_commit, "method 'onClick'");
    unbinder.commitView = view;
    view.setOnClickListener(new FeedbackSubmitClickListener(this, target));
    return unbinder;
  }

  protected UserFeedbackUnbinder<T> createUnbinder(T target) {
    return new UserFeedbackUnbinder<T>(target);
  }

  protected static class UserFeedbackUnbinder<T extends UserFeedbackActivity> implements Unbinder {
    private T target;

    View commitView;

    protected UserFeedbackUnbinder(T target) {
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
      target.mFeedBackEt = null;
      target.mPhotoGridView = null;
      target.mInputTipTv = null;
      // FeedbackSubmitClickListener holds the activity, so removing it drops the submit view's
      // reference to the activity.
      commitView.setOnClickListener(null);
    }
  }

  /**
   * Forwards debounced clicks to the activity's onClick, which acts only on the submit view's id.
   */
  static final class FeedbackSubmitClickListener extends DebouncingOnClickListener {
    private final UserFeedbackActivity target;

    FeedbackSubmitClickListener(UserFeedbackActivity$$ViewBinder<?> binder, UserFeedbackActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
