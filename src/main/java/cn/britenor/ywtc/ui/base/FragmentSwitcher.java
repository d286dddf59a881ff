package cn.britenor.ywtc.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Shows one of several fragments in one container. Each fragment is added (hidden) when it is
 * registered, so its view exists before it is first shown; showFragment hides the others.
 */
public class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final int containerViewId;
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /** The FragmentTransaction transit each fragment is shown with. */
    private final SparseIntArray transits = new SparseIntArray();

    public FragmentSwitcher(FragmentActivity activity, int containerViewId) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerViewId = containerViewId;
    }

    public void addFragment(int key, Fragment fragment, int transit) {
        fragments.put(key, fragment);
        transits.put(key, transit);
        fragmentManager.beginTransaction().add(containerViewId, fragment, String.valueOf(key)).hide(fragment).commit();
    }

    public void showFragment(int key) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(transits.get(key));
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.keyAt(i) == key) {
                transaction.show(fragments.valueAt(i));
            } else {
                transaction.hide(fragments.valueAt(i));
            }
        }
        transaction.commit();
    }

    public Fragment getFragment(int key) {
        return fragments.get(key);
    }
}
