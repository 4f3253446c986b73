// Stand-in for the device that hosts the app: Robolectric runs the app's activities, services and
// dialogs, and this class does what Android's activity manager would do for them (start what the
// app starts, deliver results, run the clock and the main looper) and reads the screen back.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.BackendServer;

public class Host {
    private static BackendServer backend;

    /** The backend replacement, started once per JVM on the port of -Dbackend.port (0: any free one). */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = new BackendServer(Integer.getInteger("backend.port", 0));
                backend.start();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        Settings.pointAt(backend.baseUrl());
        return backend;
    }

    private static class Running {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Running(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Running> stack = new ArrayList<>();

    /** A device on which the app runs in a new process: no library keeps what an earlier run set up. */
    public Host() {
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // nor does the app find an earlier run's event bus subscribers, live activities or last tap and request times
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field activities = com.drarerix.marry.base.MarryApplication.class.getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(null)).clear();
            for (String time : new String[]{"lastClickTime", "lastreQuestTime"}) {
                java.lang.reflect.Field last = com.drarerix.marry.util.DoubleClickUtils.class.getDeclaredField(time);
                last.setAccessible(true);
                last.setLong(null, 0);
            }
            com.drarerix.marry.fragment.MarryFragment.isShow = false; // nor the profile status an earlier run's home tab read
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** Intents that no component of the app answers (camera, gallery, installer, share...). */
    public final List<Intent> outside = new ArrayList<>();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the package manager names, as a tap on the app's icon does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setComponent(new ComponentName(app(), found.get(0).activityInfo.name));
        open(main, -1);
        pump(100);
        return top();
    }

    /** Starts an activity of the app with this intent and brings it to the front. */
    public Activity start(Intent intent) {
        open(intent, -1);
        pump(100);
        return top();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app().getPackageName().equals(info.activityInfo.packageName)) {
                outside.add(intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            Running running = new Running(Robolectric.buildActivity(type, intent), intent, requestCode);
            stack.add(running);
            running.controller.setup();
        } catch (ClassNotFoundException e) {
            outside.add(intent);
        }
    }

    /** Runs the app for this many milliseconds of its clock, acting on what it starts and finishes. */
    public void pump(long millis) {
        for (long t = 0; t <= millis; t += 20) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        }
    }

    /**
     * Runs until the condition holds or the app's clock has run the given milliseconds; then, with
     * the clock held, waits as long again in real time for background work such as the network.
     */
    public boolean until(java.util.function.BooleanSupplier condition, long millis) {
        for (long t = 0; t < millis; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            pump(80);
        }
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            settle();
        }
        return condition.getAsBoolean();
    }

    private void settle() {
        ShadowApplication application = shadowOf(app());
        Intent service;
        while ((service = application.getNextStartedService()) != null) {
            startService(service);
        }
        for (ServiceController<? extends Service> controller : new ArrayList<>(services)) {
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                services.remove(controller);
            }
        }
        List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
        List<Intent> started = new ArrayList<>();
        if (!stack.isEmpty()) {
            ShadowActivity shadow = shadowOf(top());
            ShadowActivity.IntentForResult next;
            while ((next = shadow.getNextStartedActivityForResult()) != null) {
                forResult.add(0, next);
            }
        }
        Intent next;
        while ((next = application.getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        for (Intent intent : started) {
            int requestCode = -1;
            for (ShadowActivity.IntentForResult r : forResult) {
                if (r.intent == intent || r.intent.filterEquals(intent)) {
                    requestCode = r.requestCode;
                }
            }
            open(intent, requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Running running = stack.get(i);
            Activity activity = running.controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!activity.isDestroyed()) {
                    running.controller.pause().stop().destroy();
                }
                if (wasTop && !stack.isEmpty()) {
                    Running below = stack.get(stack.size() - 1);
                    if (running.requestCode >= 0) {
                        ShadowActivity shadow = shadowOf(activity);
                        shadowOf(below.controller.get()).receiveResult(running.intent, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    if (!below.controller.get().isFinishing()) {
                        below.controller.restart().resume();
                    }
                }
            }
        }
    }

    /** Answers the last outside request (a camera or gallery pick) as that app would. */
    public void answerOutside(int resultCode, Intent data) {
        Intent request = outside.get(outside.size() - 1);
        shadowOf(top()).receiveResult(request, resultCode, data);
        pump(100);
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            services.add(controller);
            controller.startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity in front, or null once the app has closed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Presses the back key: the front dialog gets it first, else the front activity. */
    public void back() {
        Dialog dialog = dialog();
        for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            android.view.KeyEvent key = new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                top().dispatchKeyEvent(key);
            }
        }
        pump(100);
    }

    /** The dialog in front, if one shows (one of an activity behind the front one is hidden by it). */
    public Dialog dialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The dialogs that show over the front activity, the one in front last. */
    public List<Dialog> dialogs() {
        List<Dialog> shown = ShadowDialog.getShownDialogs(), over = new ArrayList<>();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == top()) && !over.contains(shown.get(i))) {
                over.add(0, shown.get(i));
            }
        }
        return over;
    }

    /** The texts a person sees: the front dialog's, else the front activity's. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView()
                : top() != null ? top().getWindow().getDecorView() : null;
        if (root != null) {
            collect(root, out);
        }
        return out;
    }

    public static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the visible view with this id in the front dialog, else in the front activity. */
    public void click(int id) {
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = top().findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + app().getResources().getResourceEntryName(id) + " on " + describe());
        }
        view.performClick();
        pump(100);
    }

    /** Taps the visible text, in the front dialog or else in the front activity. */
    public void clickText(String text) {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no text '" + text + "' on " + describe());
        }
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        pump(100);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One line a screen: the front activity (and dialog) with the texts it shows. */
    public String describe() {
        Activity top = top();
        Dialog dialog = dialog();
        return (top == null ? "(closed)" : top.getClass().getSimpleName())
                + (dialog == null ? "" : " + " + dialog.getClass().getSimpleName())
                + " " + texts();
    }

    public List<String> screens() {
        List<String> names = new ArrayList<>();
        for (Running running : stack) {
            names.add(running.controller.get().getClass().getSimpleName());
        }
        return Collections.unmodifiableList(names);
    }

    /** The app's services that run (a service that stopped itself is gone). */
    public List<Service> services() {
        List<Service> running = new ArrayList<>();
        for (ServiceController<? extends Service> controller : services) {
            running.add(controller.get());
        }
        return running;
    }
}
