/*
 * Walks a view tree depth-first, each parent before its children, and gathers into a new list the
 * non-empty text of each TextView met; an invisible or gone view hides its whole subtree.
 */
package cn.britenor.ywtc.testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows: the texts of its shown TextViews (buttons, edit fields with their hint when
 * empty), in layout order.
 */
public final class Screens {

    private Screens() {
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // When the text is empty, the hint is used instead, so an empty edit field reports its
            // hint. A view with neither text nor hint adds nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
