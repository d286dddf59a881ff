/*
 * Opens a general-purpose host activity that builds a fragment from its class name and shows it as
 * the whole screen. The public start methods form two chains, one called from a Fragment and one
 * from a FragmentActivity. Each chain fills in defaults and ends in launch, which puts the class
 * name, the back-stack flag and the caller's bundle into one intent. onCreate reads those extras
 * back, builds the fragment with all extras as its arguments, and commits it into
 * android.R.id.content through showFragment and addFragment.
 */
package cn.britenor.ywtc.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

/**
 * 用于包含Fragment的Activity
 */
public class FragmentContainerActivity extends BaseActivity {


    private static final String TAG = FragmentContainerActivity.class.getSimpleName();

    /**
     * Fragment-side chain: start adds a null bundle, startWithBundle sets forResult to false and
     * requestCode to 0, startForResult sets addToBackStack to false, and startWithOptions calls
     * launch with no activity.
     */
    public static void start(Fragment activity, Class<? extends Fragment>
            fragmentClass) {
        startWithBundle(activity, fragmentClass, null);
    }

    public static void startWithBundle(Fragment activity,
                                       Class<? extends Fragment> fragmentClass,
                                       Bundle bundle) {
        startForResult(activity, fragmentClass, false, 0, bundle);
    }

    public static void startForResult(Fragment activity,
                                      Class<? extends Fragment> fragmentClass,
                                      boolean forResult, int requestCode,
                                      Bundle bundle) {
        startWithOptions(activity, fragmentClass, false, forResult, requestCode, bundle);
    }

    public static void startWithOptions(Fragment activity,
                                        Class<? extends Fragment> fragmentClass,
                                        boolean addToBackStack, boolean forResult,
                                        int requestCode, Bundle bundle) {
        launch(null, activity, fragmentClass, addToBackStack, forResult, requestCode, bundle);

    }

    private static void launch(FragmentActivity activity,
                               Fragment fragment,
                               Class<? extends Fragment> fragmentClass,
                               boolean addToBackStack,
                               boolean forResult,
                               int requestCode,
                               Bundle bundle) {
        // The caller's activity supplies the context. On the fragment path the fragment must be
        // attached, since its getActivity() supplies the context.
        FragmentActivity context = activity != null ? activity : fragment.getActivity();
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        // putExtras runs after these calls, so a bundle key named extra_class_name or
        // extra_add_to_back_stack replaces the value set here.
        intent.putExtra("extra_class_name", fragmentClass.getName());
        intent.putExtra("extra_add_to_back_stack", addToBackStack);
        if (bundle !=null) {
            intent.putExtras(bundle);
        }
        // Starting through the fragment sends a result back to that fragment's onActivityResult.
        // Starting through the activity sends it to the activity.
        if (activity != null) {
            if (forResult) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } else {

            if (forResult) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }

        }

    }
    


    /**
     * Activity-side chain with the same defaults as the fragment chain; it ends in launch with no
     * fragment.
     */
    public static void startFromActivity(FragmentActivity activity,
                                         Class<? extends Fragment> fragmentClazz) {
        startFromActivityWithBundle(activity, fragmentClazz, null);
    }

    public static void startFromActivityWithBundle(FragmentActivity
                                                           activity,
                                                   Class<? extends Fragment> fragmentClazz,
                                                   Bundle args) {
        startFromActivityForResult(activity, fragmentClazz, false, 0, args);
    }

    public static void startFromActivityForResult(FragmentActivity activity,
                                                  Class<? extends
                                                          Fragment> fragmentClazz,
                                                  boolean forResult,
                                                  int requestCode, Bundle args) {
        startFromActivityWithOptions(activity, fragmentClazz, false, forResult, requestCode, args);
    }

    public static void startFromActivityWithOptions(FragmentActivity activity,
                                                    Class<? extends
                                                            Fragment> fragmentClazz,
                                                    boolean addToBackStack,
                                                    boolean forResult,
                                                    int requestCode, Bundle args) {
        launch(activity, null, fragmentClazz, addToBackStack, forResult, requestCode, args);

    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {

        // A new empty FrameLayout becomes the content view. The fragment itself goes into the
        // window's content root, android.R.id.content.
        FrameLayout frameLayout = new FrameLayout(this);

        setContentView(frameLayout);

        addFragment(fragment, addToBackStack);
    }


    private int getContainerId() {
        return android.R.id.content;
    }

    public void addFragment(Fragment fg, boolean addToBackStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        int containerId = getContainerId();

        // replace removes whatever fragment is already in the container, so calling addFragment
        // again swaps the screen.
        transaction.replace(containerId, fg, null);

        // Add to back stack if needed.

        if (addToBackStack) {

            // With a back-stack entry, the first back press undoes this replace instead of
            // finishing the activity.
            transaction.addToBackStack(null);

        }

        transaction.commit();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // On recreation, super.onCreate has the fragment manager restore the saved fragment into
        // android.R.id.content. So only an empty content view is set here, and no new fragment is
        // made.
        if (savedInstanceState != null) {
            setContentView(new FrameLayout(this));
            return;
        }

        // Fragment.instantiate creates the class through its public no-argument constructor and
        // sets every intent extra as its arguments, so the fragment also sees the two control
        // keys.
        Fragment fragment =
                Fragment.instantiate(this,
                        getIntent().getStringExtra("extra_class_name"),
                        getIntent().getExtras()
                );

        // Defaults to false when the extra is missing.
        boolean addToBackStack = getIntent().getBooleanExtra
                ("extra_add_to_back_stack", false);

        showFragment(fragment, addToBackStack);


    }

}
