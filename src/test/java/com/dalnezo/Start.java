/*
 * Robolectric test that drives the game as a scripted session and prints what it sees instead of
 * asserting. Each step from the calls property is dispatched on its first colon-separated part.
 * The main looper is then idled so posted work runs. Finally report prints and clears the log and
 * toast state, so each printed block shows only what that step caused.
 */
package com.dalnezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalnezo.activity.YMBridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/**
 * Starts the program in its host, as Android would: the manifest's Application, then the launcher
 * YMBridgeActivity (README). -Dcalls="a,b,..." then runs, in turn: a public method of the activity
 * as the game calls it (name:arg:arg), tap:TEXT (a dialog button or a shown view with that text),
 * wait:SECONDS. It prints the log and what is on screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Thread.sleep(1000); // the ad settings arrive while the game starts up
        YMBridgeActivity activity = TestSupport.launch().get();
        report("launch", activity);
        // With no property set, the default empty string gives one empty step, which is skipped
        // below, as are empty entries from doubled commas; arguments themselves can contain
        // neither commas nor colons.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.split(":");
            Object result = null;
            if (parts[0].equals("tap")) {
                tap(activity, parts[1]);
            } else if (parts[0].equals("wait")) {
                // idleFor advances the looper's virtual clock without real waiting and runs every
                // task that falls due in that span; for example, wait:5 runs work delayed by up to
                // 5 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.parseInt(parts[1])));
            } else {
                result = invoke(activity, parts);
            }
            TestSupport.idle();
            // invoke yields null for void methods, so the => part appears only for methods that
            // return a value.
            report(call + (result != null ? " => " + result : ""), activity);
        }
    }

    /**
     * Takes the first match, in getDeclaredMethods order, by name and parameter count, ignoring
     * inherited methods. For example, showInterstitialAd:1 gives parts [showInterstitialAd, 1], so
     * a one-parameter method matches. An int parameter turns 1 into Integer 1, while any other
     * parameter type gets the raw String.
     */
    private static Object invoke(YMBridgeActivity activity, String[] parts) throws Exception {
        for (Method method : YMBridgeActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(parts[0]) && method.getParameterCount() == parts.length - 1) {
                Object[] args = new Object[parts.length - 1];
                for (int i = 0; i < args.length; i++) {
                    args[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(parts[i + 1]) : parts[i + 1];
                }
                // Lets non-public methods be called too.
                method.setAccessible(true);
                return method.invoke(activity, args);
            }
        }
        throw new IllegalArgumentException("YMBridgeActivity has no " + parts[0] + " with " + (parts.length - 1) + " arguments");
    }

    /**
     * Buttons of a showing dialog win, checked positive, then negative, then neutral. Otherwise
     * the last view with the text in shownTexts' depth-first order is clicked, and with no such
     * view get(-1) throws.
     */
    private static void tap(YMBridgeActivity activity, String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null && text.contentEquals(button.getText())) {
                    button.performClick();
                    return;
                }
            }
        }
        List<View> views = TestSupport.shown(activity, text);
        views.get(views.size() - 1).performClick();
    }

    private static void report(String step, YMBridgeActivity activity) {
        System.out.println("== " + step);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (!item.tag.equals("LifecycleMonitor")) {
                System.out.println("   log " + item.tag + ": " + item.msg);
            }
        }
        // Cleared so the next step prints only its own log lines.
        ShadowLog.clear();
        for (TextView view : TestSupport.shownTexts(activity.getWindow().getDecorView())) {
            System.out.println("   screen: " + view.getText());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + shadowOf(dialog).getTitle());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so one toast is not printed again after later steps.
            ShadowToast.reset();
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (shadowOf(vibrator).isVibrating()) {
            System.out.println("   vibrating " + shadowOf(vibrator).getMilliseconds() + " ms");
        }
        if (ShadowProcess.wasKilled(Process.myPid())) {
            System.out.println("   the process has ended");
        }
    }
}
