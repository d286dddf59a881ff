/*
 * Shows four onboarding pages in a ViewPager, with one indicator dot per page and a skip button.
 * Each page is a GuideFragment given its index, and the dots are built in the same order, so dot i
 * belongs to page i. Page changes are reported to PageChangeListener and skip taps to
 * SkipClickListener.
 */
package cn.britenor.ywtc.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.base.BaseActivity;
import cn.britenor.ywtc.fragments.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    ImageView skipButton;

    /**
     * Indicator dots in page order. The first dot starts focused and the rest start normal.
     */
    List<ImageView> dotViews = new ArrayList<>();

    private void initPages() {

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
        skipButton = (ImageView) findViewById(R.id.guide_skip_button);
        skipButton.setOnClickListener(new SkipClickListener(this));

        List<Fragment> fragments = new ArrayList<Fragment>();
        GuideFragment any = new GuideFragment();
        GuideFragment two = new GuideFragment();
        GuideFragment three = new GuideFragment();
        GuideFragment four = new GuideFragment();

        // Indices 0 to 3 tell each fragment which page it is and match the order in which the
        // fragments are added below.
        any.setPosition(0);
        two.setPosition(1);
        three.setPosition(2);
        four.setPosition(3);

        fragments.add(any);
        fragments.add(two);
        fragments.add(three);
        fragments.add(four);

        // One dot is made per fragment, so adding a page also adds its dot. Padding on the right
        // side only spaces the dots apart.
        for (int i = 0; i < fragments.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.dot_padding), 0);
            if (i == 0) {
                dot.setImageResource(R.drawable.dot_focus);
            } else {
                dot.setImageResource(R.drawable.dot_normal);
            }
            dotViews.add(dot);
            dotsLayout.addView(dot);
        }
        // The adapter receives the fragments in page order, which is the same order as dotViews.
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, f(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_vpager_with_dots);
        initPages();
    }
}
