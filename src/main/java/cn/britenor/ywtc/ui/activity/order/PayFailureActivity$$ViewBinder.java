/*
 * Binds the order number text of the payment failure screen and attaches a click listener to the
 * back view that forwards to PayFailureActivity.onClick. bind keeps the back view on the Binding,
 * so unbind can remove the listener as well as null the text field.
 */
package cn.britenor.ywtc.ui.activity.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class PayFailureActivity$$ViewBinder<T extends PayFailureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mOrderNoTv'");
    target.mOrderNoTv = finder.castView(view, R.id.tv_order_no, "field 'mOrderNoTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // Stored so unbindViews can detach the listener, since the activity has no field for this
    // view.
    binding.backView = view;
    // The listener extends ButterKnife's debouncing listener, so it drops extra clicks that arrive
    // before it re-enables itself.
    view.setOnClickListener(new PayFailureBackListener(this, target));
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<>(target);
  }

  protected static class Binding<T extends PayFailureActivity> implements Unbinder {
    private T target;

    View backView;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mOrderNoTv = null;

      // Removing the listener releases the listener's reference to the activity.
      backView.setOnClickListener(null);
    }
  }

  static final class PayFailureBackListener extends DebouncingOnClickListener {
    private final PayFailureActivity target;

    /**
     * The binder argument is not kept; only the target is stored.
     */
    PayFailureBackListener(PayFailureActivity$$ViewBinder<?> binder, PayFailureActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
