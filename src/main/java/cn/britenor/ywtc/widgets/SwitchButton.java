package cn.britenor.ywtc.widgets;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch of the settings rows. Its click listener still sees the state from before the tap
 * (the screens send the opposite of isChecked()); the switch flips after the listener has run.
 */
public class SwitchButton extends SwitchCompat {

    private boolean clicking;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        clicking = true;
        boolean handled = super.performClick();
        clicking = false;
        toggle();
        return handled;
    }

    @Override
    public void toggle() {
        if (!clicking) {
            super.toggle();
        }
    }
}
