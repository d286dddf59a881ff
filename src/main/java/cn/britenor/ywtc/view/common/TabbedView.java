package cn.britenor.ywtc.view.common;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Receives the tab pages a presenter built.
 */
public interface TabbedView {
    void onTabsReady(FragmentPagerItems pages);
}
