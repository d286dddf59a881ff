/*
 * Binds the search screen's views into SearchActivity fields and sends taps on the back button and
 * the microphone area to its onClick. bind looks up seven required views by id and casts each into
 * its target field. It then records the two clickable views on the returned unbinder, so that
 * their listeners can be removed later. unbind works only once: it clears the target reference, so
 * a second call throws.
 */
package cn.britenor.ywtc.ui.activity.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.britenor.ywtc.R;

public class SearchActivity$$ViewBinder<T extends cn.britenor.ywtc.ui.activity.search.SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    SearchActivity$$ViewBinder.BindingsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted string names
    // the field in that error; castView then converts the view to the field's declared type.
    target.mSearchEt = finder.castView(view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchEt'"), R.id.et_search, "field 'mSearchEt'");
    target.mResultListView = finder.castView(view = finder.findRequiredView(source, R.id.rv_search_result, "field 'mResultListView'"), R.id.rv_search_result, "field 'mResultListView'");
    target.mRecordListView = finder.castView(view = finder.findRequiredView(source, R.id.lv_search_record, "field 'mRecordListView'"), R.id.lv_search_record, "field 'mRecordListView'");
    target.mNoRecordLayout = finder.castView(view = finder.findRequiredView(source, R.id.ll_no_record, "field 'mNoRecordLayout'"), R.id.ll_no_record, "field 'mNoRecordLayout'");
    target.mRefreshLayout = finder.castView(view = finder.findRequiredView(source, R.id.srl_activity_search, "field 'mRefreshLayout'"), R.id.srl_activity_search, "field 'mRefreshLayout'");
    target.mRecordLayout = finder.castView(view = finder.findRequiredView(source, R.id.ll_record_layout, "field 'mRecordLayout'"), R.id.ll_record_layout, "field 'mRecordLayout'");
    target.mVoiceSearchView = finder.castView(view = finder.findRequiredView(source, R.id.voice_search_view, "field 'mVoiceSearchView'"), R.id.voice_search_view, "field 'mVoiceSearchView'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    unbinder.backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it forwards one to
    // doClick, which hands the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mic_phone, "method 'onClick'");
    unbinder.micView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * The factory is protected and overridable, so a subclass can return its own BindingsUnbinder
   * with extra fields to clear.
   */
  protected SearchActivity$$ViewBinder.BindingsUnbinder<T> createUnbinder(T target) {
    return new BindingsUnbinder<T>(target);
  }

  protected static class BindingsUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View backView;

    View micView;

    protected BindingsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so this rejects a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * The views whose listeners are detached here are the same two views that bind stored, so bind
     * must have completed for this to run.
     */
    protected void clearFields(T target) {
      target.mSearchEt = null;
      target.mResultListView = null;
      target.mRecordListView = null;
      target.mNoRecordLayout = null;
      target.mRefreshLayout = null;
      target.mRecordLayout = null;
      target.mVoiceSearchView = null;

      backView.setOnClickListener(null);
      micView.setOnClickListener(null);
    }
  }
}
