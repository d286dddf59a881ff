/*
 * Binds MainActivity's tab radio group from the source view hierarchy and returns a Binding that
 * can null that field again. The Binding is created before the lookup, and findRequiredView makes
 * a missing id fail during bind rather than later.
 */
package cn.britenor.ywtc.ui.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);

    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'mTabRadioGroup'");
    target.mTabRadioGroup = finder.castView(view, R.id.rg_tab, "field 'mTabRadioGroup'");
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends MainActivity> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // A Binding can be unbound only once, because target is cleared after the fields are nulled
      // and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mTabRadioGroup = null;
    }
  }
}
