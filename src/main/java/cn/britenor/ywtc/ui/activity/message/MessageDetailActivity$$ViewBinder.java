/*
 * Binds MessageDetailActivity's time, title and content text views from the source view hierarchy,
 * and returns a Binding whose unbind nulls all three fields again. Each lookup is required, so a
 * layout without one of these ids fails during bind.
 */
package cn.britenor.ywtc.ui.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_message_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_message_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_message_content, "field 'mContentTv'");
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends MessageDetailActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      // Clearing the fields drops the activity's references to its views after unbind.
      target.mTimeTv = null;
      target.mTitleTv = null;
      target.mContentTv = null;
    }
  }
}
