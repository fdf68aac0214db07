package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the stand-in for the Xiaomi ad-mediation SDK (ads are not served here): the plain view
 * every stand-in ad shows, a dark blue box with the word AD and its position id. Tapping the box
 * clicks the ad; its Close and Skip buttons (each only when given) end it.
 */
public final class AdPlaceholder {

    private AdPlaceholder() {
    }

    public static View create(Context context, String posId, final Runnable click, final Runnable close, final Runnable skip) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.rgb(30, 58, 138));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.run();
            }
        });
        TextView label = new TextView(context);
        label.setText("AD " + posId);
        label.setTextColor(Color.WHITE);
        box.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        addButton(box, "Close", Gravity.TOP | Gravity.END, close);
        addButton(box, "Skip", Gravity.BOTTOM | Gravity.END, skip);
        return box;
    }

    /** Shows the view over the whole activity. */
    public static void showFullScreen(Activity activity, View view) {
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static void addButton(FrameLayout box, String text, int gravity, final Runnable action) {
        if (action == null) {
            return;
        }
        Button button = new Button(box.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        box.addView(button, new FrameLayout.LayoutParams(-2, -2, gravity));
    }
}
