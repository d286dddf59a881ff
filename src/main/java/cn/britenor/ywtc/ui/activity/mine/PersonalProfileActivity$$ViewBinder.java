/*
 * Connects PersonalProfileActivity to its layout. bind looks up four required views into the
 * activity's fields. It also attaches click listeners to the avatar and nickname rows, and both
 * listeners forward to the activity's onClick. It returns a ProfileBinding that remembers the
 * target and the two clickable rows, so that unbind can null the fields and detach the listeners
 * once.
 */
package cn.britenor.ywtc.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class PersonalProfileActivity$$ViewBinder<T extends PersonalProfileActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The holder is created first so that each clickable row can be recorded in it as soon as it
    // is found, ready for clearFields.
    ProfileBinding<T> unbinder = createHolder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView converts the found view to the field's declared type.
    target.mAvatarIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
    target.mNickNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mNickNameTv'"), R.id.tv_nick_name, "field 'mNickNameTv'");
    target.mPhoneTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'"), R.id.tv_phone, "field 'mPhoneTv'");
    target.mRadioGroup = finder.castView((View) finder.findRequiredView(source, R.id.rg_sex, "field 'mRadioGroup'"), R.id.rg_sex, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    unbinder.avatarLayout = view;
    view.setOnClickListener(new AvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
    unbinder.nickNameLayout = view;
    view.setOnClickListener(new NickNameClickListener(this, target));
    return unbinder;
  }

  protected ProfileBinding<T> createHolder(T target) {
    return new ProfileBinding<T>(target);
  }

  protected static class ProfileBinding<T extends PersonalProfileActivity> implements Unbinder {
    private T target;

    View avatarLayout;

    View nickNameLayout;

    protected ProfileBinding(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null after the first clear.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mAvatarIv = null;
      target.mNickNameTv = null;
      target.mPhoneTv = null;
      target.mRadioGroup = null;

      // Detaching the listeners drops their references to the activity; avatarLayout and
      // nickNameLayout are only set by bind, so these calls need bind to have run first.
      avatarLayout.setOnClickListener(null);
      nickNameLayout.setOnClickListener(null);
    }
  }

  /**
   * Wraps the activity's onClick in ButterKnife's debouncing click listener for the avatar row.
   */
  static class AvatarClickListener extends DebouncingOnClickListener {
    private final PersonalProfileActivity target;

    AvatarClickListener(PersonalProfileActivity$$ViewBinder<?> binder, PersonalProfileActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Same forwarding as AvatarClickListener, for the nickname row; both rows reach one onClick,
   * which switches on the view id.
   */
  static class NickNameClickListener extends DebouncingOnClickListener {
    private final PersonalProfileActivity target;

    NickNameClickListener(PersonalProfileActivity$$ViewBinder<?> binder, PersonalProfileActivity target) {
      this.target = target;
    }

    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }
}
