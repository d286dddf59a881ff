package cn.britenor.ywtc.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the older screens (activities/, FragmentContainerActivity): a support FragmentActivity that shows
 * short messages.
 */
public class BaseActivity extends FragmentActivity {

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
