/*
 * Base for Robolectric tests. Each test gets a fresh ApiServer on a free port, with the JVM HTTP
 * proxy properties pointing at it, and every activity started through start is torn down
 * afterwards. The helpers run the main looper until asynchronous answers arrive, follow started
 * intents, and read or click views by id.
 */
package com.solravan.gamerepurchase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.solravan.gamerepurchase.activity.TrueHomeActivity;

import stubserver.ApiServer;

/** Starts the API stand-in for each test and points the JVM's HTTP proxy at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    /**
     * Controllers of every activity started through start, kept for teardown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with server.port().
        server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        // Reverse order tears down the most recently opened screen first, each one through pause,
        // stop and destroy.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start, post-create, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The home screen once faxian has answered, showing the given page. */
    protected TrueHomeActivity home(int page) throws Exception {
        TrueHomeActivity home = start(TrueHomeActivity.class, new Intent());
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // Waiting for the adapter means setCurrentItem has pages to move to.
        await(() -> pager.getAdapter() != null);
        pager.setCurrentItem(page);
        return home;
    }

    /** Waits for {@code from} to start an activity, then starts it, checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        // peek only checks; getNextStartedActivity removes the intent, so a later next() sees the
        // following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The assertion message names the class that was actually started.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
        return start(cls, intent);
    }

    /** Runs the main looper until the condition holds (the requests' callbacks run there). */
    protected void await(Callable<Boolean> condition) throws Exception {
        // Runs at most 300 rounds. Each round advances the looper 10 ms and sleeps 10 ms of real
        // time so network threads can post their callbacks, about three seconds in all.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The final check turns a timeout into a test failure.
        assertTrue("condition not met in time", condition.call());
    }

    protected void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void awaitRows(RecyclerView rv, int count) throws Exception {
        // Requiring laid-out children as well as the item count lets row() find view holders right
        // afterwards.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() > 0);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected View row(RecyclerView rv, int position) {
        // Works only for rows that are laid out, since findViewHolderForAdapterPosition gives null
        // otherwise.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
