package cn.britenor.ywtc.presenter.impl;

import android.content.Context;

import cn.britenor.ywtc.ui.fragment.MyReportListFragment;
import cn.britenor.ywtc.view.common.TabbedView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Builds the tabs of the user's park reports, one MyReportListFragment per report type in the
 * order 60001 (未通过), 60002 (审核中), 60003 (已通过); a page is given its type when its tab is
 * selected.
 */
public class ReportPresenter {
    private final Context context;
    private final TabbedView view;

    public ReportPresenter(Context context, TabbedView view) {
        this.context = context;
        this.view = view;
    }

    public void loadPages() {
        view.onTabsReady(FragmentPagerItems.with(context)
                .add("未通过", MyReportListFragment.class)
                .add("审核中", MyReportListFragment.class)
                .add("已通过", MyReportListFragment.class)
                .create());
    }
}
