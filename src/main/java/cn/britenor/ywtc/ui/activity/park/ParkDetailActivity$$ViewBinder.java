/*
 * Binds ParkDetailActivity's publish text and collect icon fields and attaches click listeners to
 * seven views: publish, collect, reserve, more, comment, share and back. Each listener forwards to
 * the activity's single onClick. Every lookup is required, so the layout must contain all seven
 * ids. The holder keeps each clicked view so that unbind can remove all seven listeners and null
 * the two fields, and a second unbind fails because target has been cleared.
 */
package cn.britenor.ywtc.ui.activity.park;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class ParkDetailActivity$$ViewBinder<T extends ParkDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ParkDetailBindingHolder<T> holder = createHolder(target);
    View view;
    // Publish and collect are needed both as fields and as click sources, so the same view is cast
    // into the field and also given a listener.
    view = (View) finder.findRequiredView(source, R.id.tv_publish_park_detail, "field 'mPublishTv' and method 'onClick'");
    target.mPublishTv = finder.castView(view, R.id.tv_publish_park_detail, "field 'mPublishTv'");
    holder.publishView = view;
    view.setOnClickListener(new PublishClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iv_collect_park, "field 'mIsCollectedIv' and method 'onClick'");
    target.mIsCollectedIv = finder.castView(view, R.id.iv_collect_park, "field 'mIsCollectedIv'");
    holder.collectView = view;
    view.setOnClickListener(new CollectClickListener(this, target));
    // The remaining five views are only click sources, so their references live solely in the
    // holder.
    view = (View) finder.findRequiredView(source, R.id.tv_reserve_park_detail, "method 'onClick'");
    holder.reserveView = view;
    view.setOnClickListener(new ReserveClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    holder.moreView = view;
    view.setOnClickListener(new MoreClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iv_comment_park, "method 'onClick'");
    holder.commentView = view;
    view.setOnClickListener(new CommentClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iv_share_park, "method 'onClick'");
    holder.shareView = view;
    view.setOnClickListener(new ShareClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    holder.backView = view;
    view.setOnClickListener(new ParkDetailBackClickListener(this, target));
    return holder;
  }

  protected ParkDetailBindingHolder<T> createHolder(T target) {
    return new ParkDetailBindingHolder<>(target);
  }

  /**
   * Holds a reference to each clicked view because clearViews must reach those views after bind
   * has returned.
   */
  protected static class ParkDetailBindingHolder<T extends ParkDetailActivity> implements Unbinder {
    View publishView;
    View collectView;
    View reserveView;
    View moreView;
    View commentView;
    View shareView;
    View backView;
    private T target;

    protected ParkDetailBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      // Each listener is detached alongside its field, so the views stop calling into the activity
      // once unbound.
      publishView.setOnClickListener(null);
      target.mPublishTv = null;
      collectView.setOnClickListener(null);
      target.mIsCollectedIv = null;
      reserveView.setOnClickListener(null);
      moreView.setOnClickListener(null);
      commentView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }

  /** Each click target hands its clicks to target.onClick. */
  static final class PublishClickListener<T extends ParkDetailActivity> extends DebouncingOnClickListener {
    private final T target;

    PublishClickListener(ParkDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    /**
     * DebouncingOnClickListener calls doClick only for a click that is not dropped as a rapid
     * repeat, and onClick then tells the views apart by id.
     */
    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
  /**
   * Same forwarding as the publish listener, for the collect icon; the activity decides between
   * collecting and cancelling.
   */
  static final class CollectClickListener<T extends ParkDetailActivity> extends DebouncingOnClickListener {
    private final T target;

    CollectClickListener(ParkDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
  /**
   * Forwards reserve clicks; whether the reservation screen opens depends on the activity's
   * canReserve.
   */
  static final class ReserveClickListener<T extends ParkDetailActivity> extends DebouncingOnClickListener {
    private final T target;

    ReserveClickListener(ParkDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
  /**
   * Forwards clicks on the more icon, which opens the report popup.
   */
  static final class MoreClickListener<T extends ParkDetailActivity> extends DebouncingOnClickListener {
    private final T target;

    MoreClickListener(ParkDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
  /**
   * Forwards comment clicks, which lead either to the comment page or to login.
   */
  static final class CommentClickListener<T extends ParkDetailActivity> extends DebouncingOnClickListener {
    private final T target;

    CommentClickListener(ParkDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
  /**
   * Forwards share clicks; sharing happens only when the user is logged in.
   */
  static final class ShareClickListener<T extends ParkDetailActivity> extends DebouncingOnClickListener {
    private final T target;

    ShareClickListener(ParkDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
  /**
   * Forwards back clicks, which finish the activity.
   */
  static final class ParkDetailBackClickListener<T extends ParkDetailActivity> extends DebouncingOnClickListener {
    private final T target;

    ParkDetailBackClickListener(ParkDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }
}
