// Stand-in for the TV, its remote and its media player, on Robolectric as the Android host: starts the video
// server stand-in and the app's launcher activity, reads keys from standard input (up, down, left, right, ok,
// back, one a line), sends each to the activity and prints the screen after each.
package tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.luxtone.lib.gdx.PageActivity;
import com.luxtone.lib.widget.AbsListView;
import com.luxtone.lib.widget.ActionBar;
import com.selvatix.video.hearthstone.HearthstoneActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

@RunWith(RobolectricTestRunner.class)
public class Tv {

    private static final Map<String, Integer> KEYS = Map.of("up", KeyEvent.KEYCODE_DPAD_UP,
            "down", KeyEvent.KEYCODE_DPAD_DOWN, "left", KeyEvent.KEYCODE_DPAD_LEFT, "right", KeyEvent.KEYCODE_DPAD_RIGHT,
            "ok", KeyEvent.KEYCODE_DPAD_CENTER, "back", KeyEvent.KEYCODE_BACK);
    private static ShadowMediaPlayer player;

    public static void main(String[] args) throws Exception {
        VideoServer server = new VideoServer(Integer.getInteger("video.port", 8080));
        System.setProperty("video.api", "http://localhost:" + server.getPort());
        Result result = JUnitCore.runClasses(Tv.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PageActivity activity = start();
        System.out.print(screen(activity));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !activity.isFinishing() && (line = in.readLine()) != null; ) {
            Integer key = KEYS.get(line.trim());
            if (key == null) {
                System.out.println("keys: " + KEYS.keySet());
                continue;
            }
            press(activity, key);
            System.out.print(activity.isFinishing() ? "== finished ==\n" : screen(activity));
        }
    }

    /** Starts the launcher activity; any data source plays for a minute. */
    public static PageActivity start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        player = null;
        PageActivity activity = Robolectric.buildActivity(HearthstoneActivity.class).setup().get();
        settle();
        return activity;
    }

    public static void press(PageActivity activity, int... keycodes) {
        for (int keycode : keycodes) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
            settle();
        }
    }

    /** Runs the main looper until nothing has reached it for half a second, five seconds at most. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, round = 0; quiet < 25 && round < 250; round++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idle();
        }
    }

    public static ShadowMediaPlayer getPlayer() {
        return player;
    }

    /**
     * The top page's class, then its visible labels, a row a group: "> " marks the focused one, or the selected
     * item of a focused list or action bar; "* " the selected item of one without focus.
     */
    public static String screen(PageActivity activity) {
        StringBuilder sb = new StringBuilder("== " + activity.getTopPage().getClass().getSimpleName() + " ==\n");
        row(activity.getTopPage().getRoot(), sb);
        if (player != null && player.getState() != ShadowMediaPlayer.State.END) {
            sb.append("player: ").append(player.getState()).append('\n');
        }
        return sb.toString();
    }

    private static void row(Group group, StringBuilder sb) {
        int selected = group instanceof ActionBar ? ((ActionBar) group).getSelectIndex()
                : group instanceof AbsListView ? ((AbsListView) group).getSelection() : -1;
        StringJoiner line = new StringJoiner(" | ");
        for (int i = 0; i < group.getChildren().size(); i++) {
            Actor child = group.getChildren().get(i);
            if (!child.isVisible()) {
                continue;
            }
            if (child instanceof Group) {
                row((Group) child, sb);
            } else if (child instanceof Label) {
                boolean mark = child.isFocused() || group.isFocused() && i == selected;
                line.add((mark ? "> " : i == selected ? "* " : "") + ((Label) child).getText());
            }
        }
        if (line.length() > 0) {
            sb.append(line).append('\n');
        }
    }
}
