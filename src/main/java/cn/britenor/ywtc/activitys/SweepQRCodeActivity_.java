/*
 * Binds the sweep_qrcode layout to the parent screen. onCreate registers for view callbacks, runs
 * the parent's onCreate, and sets the layout. That triggers onViewChanged, which binds the camera
 * preview container, the layout, the back button and the line image, wires the back button to
 * click(view), and then calls init(). The intent builder can start this screen from a Context or
 * from a support Fragment.
 */
package cn.britenor.ywtc.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.britenor.ywtc.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SweepQRCodeActivity_ extends SweepQRCodeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only during init_ and the parent's onCreate; the
        // earlier notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.sweep_qrcode);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SweepQRCodeActivity_.IntentBuilder_ intent(Context context) {
        return new SweepQRCodeActivity_.IntentBuilder_(context);
    }

    /**
     * Use this overload when a support Fragment should receive the result of startForResult.
     */
    public static SweepQRCodeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SweepQRCodeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cameraPreview = ((FrameLayout) hasViews.findViewById(R.id.cameraPreview));
        rl_sweep = ((RelativeLayout) hasViews.findViewById(R.id.rl_sweep));
        ib_back = ((ImageButton) hasViews.findViewById(R.id.ib_back));
        iv_line = ((ImageView) hasViews.findViewById(R.id.iv_line));
        {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SweepQRCodeActivity_.this.click(view);
                }

            };
            for (int id : new int[] {R.id.ib_back}) {
                View view = hasViews.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SweepQRCodeActivity_.IntentBuilder_> {

        /**
         * Null when the builder was made from a Context; startForResult then starts the screen
         * from that Context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SweepQRCodeActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment should be attached
            // when the builder is made.
            super(fragment.getActivity(), SweepQRCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // Starting through the fragment sends the result to the fragment's
                // onActivityResult rather than to its activity.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
