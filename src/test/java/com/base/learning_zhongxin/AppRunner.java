package com.base.learning_zhongxin;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

/** The start: runs the app under Robolectric, driven by lines on stdin (commands: see HELP). Not named *Test: `mvn test` skips it. */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    static final String HELP = "? tap ID|TEXT (ID#N: the Nth match), link ID N (the Nth link in a text), js OBJECT METHOD (a page script's call), type ID TEXT, scroll ID DY, menu ID, back, wait MS, screen, quit";
    static final long SETTLE_MS = Long.getLong("runner.settleMs", 300);

    public static void main(String[] args) {
        // as surefire's argLine: instrument android-all at run time, don't download android-all-instrumented
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(AppRunner.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric leaves non-daemon threads: exec:java would wait forever
    }

    private record Entry(ActivityController<? extends Activity> controller, IntentForResult request) {}
    private final Deque<Entry> stack = new ArrayDeque<>();
    private int toasts;

    @Test
    public void session() throws Exception {
        if (System.getProperty("runner.qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("runner.qualifiers"));
        Application app = RuntimeEnvironment.getApplication();
        grantPermissions(app);
        startProviders(app);
        launch(new IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1));
        settle(SETTLE_MS);
        screen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 2), a = w.length > 1 ? w[1].split(" ", 2) : new String[] {""};
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "quit" -> { return; }
                    case "screen" -> { }
                    case "tap" -> shadowOf(clickable(find(w[1]))).checkedPerformClick(); // fails if disabled
                    case "link" -> { TextView t = (TextView) find(a[0]);
                        ((android.text.Spanned) t.getText()).getSpans(0, t.length(), android.text.style.ClickableSpan.class)[Integer.parseInt(a[1])].onClick(t); }
                    case "js" -> js(top().getWindow().getDecorView(), a[0], a[1]);
                    case "type" -> ((EditText) find(a[0])).setText(a.length > 1 ? a[1] : "");
                    case "scroll" -> find(a[0]).scrollBy(0, Integer.parseInt(a[1]));
                    case "menu" -> shadowOf(top()).clickMenuItem(top().getResources().getIdentifier(w[1], "id", top().getPackageName()));
                    case "back" -> { // the key goes to the top window, as a device's back key does
                        View r = root(), focused = r.findFocus();
                        if (focused != null && !focused.isFocusableInTouchMode()) focused.clearFocus(); // in touch mode (a device after a tap) it holds no focus to take the key
                        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); }
                    case "wait" -> { settle(Long.parseLong(w[1])); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1]))); }
                    default -> { System.out.println(HELP); continue; }
                }
                settle(SETTLE_MS);
            } catch (Exception | AssertionError e) { System.out.println("! " + e); }
            screen();
        }
    }

    /** The user has allowed every permission that the manifest asks for. */
    static void grantPermissions(Application app) throws Exception {
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
    }

    /** Creates the manifest's content providers, as Android does when the process starts (Robolectric waits for a first use). */
    static void startProviders(Application app) throws Exception {
        for (android.content.pm.ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(p.authority.split(";")[0]);
            if (client != null) client.close();
        }
    }

    /** The latest toast's text; utilcodex's ToastUtils puts it in a view of its own. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : firstText(toast.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView t) return String.valueOf(t.getText());
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
            String text = firstText(g.getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    private Activity top() { return stack.peek().controller().get(); }
    /** Runs main-looper tasks during ms of real time, so that callbacks posted by background threads run too. */
    private void settle(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            followActivities();
            if (!stack.isEmpty()) loadPages(top().getWindow().getDecorView());
            if (System.currentTimeMillis() >= end) return;
        }
    }

    /** Starts the activities the app asked for; destroys finished ones, handing results to the one below. */
    private void followActivities() throws Exception {
        Deque<IntentForResult> started = new ArrayDeque<>(); // Robolectric hands the latest first
        for (IntentForResult next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null; ) started.push(next);
        for (IntentForResult next : started) launch(next);
        while (!stack.isEmpty() && top().isFinishing()) {
            Entry done = stack.pop();
            Activity child = done.controller().pause().stop().destroy().get();
            if (stack.isEmpty()) { System.out.println("(app finished)"); return; }
            if (done.request().requestCode >= 0) shadowOf(top()).receiveResult(done.request().intent,
                    shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            if (!top().isFinishing()) stack.peek().controller().restart().resume().topActivityResumed(true);
        }
    }

    private void launch(IntentForResult request) throws ClassNotFoundException, IOException {
        Intent intent = request.intent;
        Context app = RuntimeEnvironment.getApplication();
        ComponentName target = intent.resolveActivity(app.getPackageManager()); // explicit, or by the manifest's intent filters
        String photo = System.getProperty("learning.photo.image");
        if (photo != null && (Intent.ACTION_PICK.equals(intent.getAction()) || android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()))) {
            answerPhoto(request, new File(photo)); return; }
        if (target == null || !target.getPackageName().equals(app.getPackageName())) {
            System.out.println("(not an activity of this app: " + intent + ")"); return; }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) stack.forEach(e -> e.controller().get().finish());
        Entry prev = stack.peek();
        if (prev != null) prev.controller().pause();
        var c = Robolectric.buildActivity(Class.forName(target.getClassName()).asSubclass(Activity.class), intent).setup();
        if (prev != null) prev.controller().saveInstanceState(new Bundle()).stop();
        List.copyOf(stack).stream().filter(e -> e.controller().get().isFinishing()) // e.g. a splash screen that started c
                .forEach(e -> { e.controller().destroy(); stack.remove(e); });
        stack.push(new Entry(c, request));
    }

    /** Device stand-in for the gallery (hands back a copy of the image file) and the camera (writes it where the app asked). */
    private void answerPhoto(IntentForResult request, File image) throws IOException {
        Intent data = null;
        if (Intent.ACTION_PICK.equals(request.intent.getAction())) {
            File copy = new File(top().getCacheDir(), image.getName());
            java.nio.file.Files.copy(image.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            data = new Intent().setData(android.net.Uri.fromFile(copy));
        } else {
            File out = fileBehind(top(), request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT));
            java.nio.file.Files.copy(image.toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        System.out.println("(" + request.intent.getAction() + " answered with " + image + ")");
        shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** The file behind the app's FileProvider address: a root of res/xml/file_paths.xml, then the path under it. */
    static File fileBehind(Context c, android.net.Uri uri) {
        String[] at = uri.getPath().split("/", 3);
        File root = switch (at[1]) { case "files" -> c.getFilesDir(); case "cache" -> c.getCacheDir();
            case "external_files" -> c.getExternalFilesDir(null); default -> c.getExternalCacheDir(); };
        return new File(root, at[2]);
    }

    private View root() { // the newest shown window of the top activity: a dialog or popup, else its own window
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = new ArrayList<>((List<?>) views.get(global));
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = (View) roots.get(i);
                Activity owner = activityOf(v.getContext()); // none: a popup made with the application context, over the window of its token
                if (v.isShown() && (owner == top() || owner == null && v.getLayoutParams() instanceof WindowManager.LayoutParams lp
                        && lp.token == top().getWindow().getDecorView().getWindowToken())) return v;
            }
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        return top().getWindow().getDecorView();
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper w && !(c instanceof Activity)) c = w.getBaseContext();
        return c instanceof Activity a ? a : null;
    }

    private View find(String spec) { // first visible view, depth first, with that id name or text; "ID#N" = the Nth such view
        int hash = spec.lastIndexOf('#');
        int nth = hash > 0 && spec.substring(hash + 1).matches("\\d+") ? Integer.parseInt(spec.substring(hash + 1)) : 1;
        String s = nth > 1 || spec.endsWith("#1") ? spec.substring(0, hash) : spec;
        return shown(root(), new ArrayList<>()).stream()
                .filter(v -> s.equals(idName(v)) || v instanceof TextView t && s.equals(String.valueOf(t.getText())))
                .skip(nth - 1).findFirst().orElseThrow(() -> new IllegalArgumentException("no visible view with id or text '" + spec + "'"));
    }

    private static List<View> shown(View v, List<View> out) {
        if (v.isShown()) out.add(v);
        for (int i = 0; v.isShown() && v instanceof ViewGroup g && i < g.getChildCount(); i++) shown(g.getChildAt(i), out);
        return out;
    }

    private static View clickable(View v) { // a row's text is usually not clickable, the row is
        for (View p = v; p != null; p = p.getParent() instanceof View pv ? pv : null) if (p.isClickable()) return p;
        return v;
    }

    private static String idName(View v) { // null, the id's entry name, or #hex for View.generateViewId() ids
        try { return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException e) { return "#" + Integer.toHexString(v.getId()); }
    }

    private void screen() {
        if (stack.isEmpty()) return;
        System.out.println("== " + top().getClass().getName() + (root() != top().getWindow().getDecorView() ? " + popup" : ""));
        dump(root(), 0);
        if (toasts < (toasts = ShadowToast.shownToastCount())) System.out.println("toast: " + toastText());
        System.out.flush();
    }

    /** What a page's script does when the user taps it: calls a method of an object the app gave the page. */
    private static boolean js(View v, String object, String method) throws Exception {
        if (v instanceof android.webkit.WebView web && shadowOf(web).getJavascriptInterface(object) != null) {
            Object target = shadowOf(web).getJavascriptInterface(object);
            target.getClass().getMethod(method).invoke(target);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) if (js(g.getChildAt(i), object, method)) return true;
        if (v == v.getRootView()) throw new IllegalArgumentException("no page with the script object " + object);
        return false;
    }

    private final Map<android.webkit.WebView, String> loaded = new WeakHashMap<>();

    /** The host's part of a page load, which Robolectric's WebView leaves out: report each newly loaded url as finished. */
    private void loadPages(View v) {
        if (v instanceof android.webkit.WebView web) {
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(loaded.put(web, url))) {
                if (web.getWebViewClient() != null) web.getWebViewClient().onPageFinished(web, url);
                if (web.getWebChromeClient() != null) web.getWebChromeClient().onProgressChanged(web, 100);
            }
        }
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) loadPages(g.getChildAt(i));
    }

    private static void dump(View v, int depth) {
        if (!v.isShown()) return;
        String id = idName(v);
        if (id != null || v instanceof TextView || v instanceof android.webkit.WebView) System.out.println("  ".repeat(depth++) + (id != null ? id : "-") + " "
                + v.getClass().getSimpleName() + (v instanceof TextView t ? " \"" + t.getText() + "\"" : "")
                + (v instanceof android.webkit.WebView web ? " url=" + shadowOf(web).getLastLoadedUrl() : ""));
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) dump(g.getChildAt(i), depth);
    }
}
