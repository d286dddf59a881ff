/*
 * Wires the message list screen to its layout with ButterKnife. bind looks up four required views
 * by id, casts them and stores them in the activity's fields, then attaches debounced click
 * listeners to the mark-as-read and clear buttons; both listeners forward to the activity's
 * onClick. The returned holder keeps the two clickable views so that unbind can detach their
 * listeners and null the activity's view fields. unbind may run only once per bind.
 */
package cn.britenor.ywtc.ui.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first so each clickable view can be recorded on it as soon as it is
    // found. A subclass can override createBindingHolder to supply its own holder.
    MessageListBindingHolder<T> holder = createBindingHolder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.srl_message_list, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.srl_message_list, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_message_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_message_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_message, "field 'mEmptyMessageView'");
    target.mEmptyMessageView = finder.castView(view, R.id.ll_empty_message, "field 'mEmptyMessageView'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.rl_bottom, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_mark_as_read, "method 'onClick'");
    holder.markAsReadView = view;
    // Both listeners hand the clicked view to the same onClick, which tells the two buttons apart
    // by view id.
    view.setOnClickListener(new MarkReadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_clear_message, "method 'onClick'");
    holder.clearMessageView = view;
    view.setOnClickListener(new ClearMessageClickListener(this, target));
    return holder;
  }

  protected MessageListBindingHolder<T> createBindingHolder(T target) {
    return new MessageListBindingHolder<T>(target);
  }

  protected static class MessageListBindingHolder<T extends MessageListActivity> implements Unbinder {
    private T target;

    View markAsReadView;

    View clearMessageView;

    protected MessageListBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second unbind throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mSwipeRefreshLayout = null;
      target.mRecyclerView = null;
      target.mEmptyMessageView = null;
      target.mBottomLayout = null;

      markAsReadView.setOnClickListener(null);
      clearMessageView.setOnClickListener(null);
    }
  }

  static class MarkReadClickListener extends DebouncingOnClickListener {
    private final MessageListActivity target;

    MarkReadClickListener(MessageListActivity$$ViewBinder binder, MessageListActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class ClearMessageClickListener extends DebouncingOnClickListener {
    private final MessageListActivity target;

    ClearMessageClickListener(MessageListActivity$$ViewBinder binder, MessageListActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }
}
