// The host's part (device + backend) for the start command, not a test; see the class comment.
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalia.smoking.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: what a device and the backend would do. Run with
 * `mvn test -Dtest=HostLauncher`. It starts the stand-in server, points the app at it
 * ("smoking.server"), makes Retrofit and OkHttp see Android (java.vm.name "Dalvik", before their
 * platform classes load, so answers come on the main thread as on a device), launches
 * MainActivity under Robolectric, follows the activities it starts, and prints what the screen
 * shows. Then it stops the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLauncher {

    @Test
    public void launch() throws Exception {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer server = StandInServer.start(0);
        System.setProperty("smoking.server", server.baseUrl());
        try {
            System.out.println("Stand-in server: " + server.baseUrl());
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            // Follow what the launcher hands over to (e.g. the first-run screen), as a device would.
            for (int hop = 0; hop < 5; hop++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                settle();
            }
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
        } finally {
            server.stop();
            System.clearProperty("smoking.server");
            System.setProperty("java.vm.name", vmName);
        }
    }

    /**
     * Lets the server's answers arrive and runs what they post to the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view.getWidth() > 0 && !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                System.out.println("  " + textView.getText());
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
