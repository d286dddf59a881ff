package cn.britenor.ywtc.ui.base;

/**
 * A list page of a tab pager; the host tells it when its tab is selected.
 */
public abstract class BaseListFragment extends BaseFragment {

    public abstract void onTabPageSelected();
}
