package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testing.TestApp;

/**
 * The start (mvn -q -Pstart test): starts the study server stand-in, launches the app as the
 * launcher would, follows each screen the app opens, prints its visible texts and writes a PNG of
 * it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public final TestApp testApp = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstall() throws Exception {
        launch("fresh");
    }

    /** An install whose subject the server knows as enrolled: its study and subject are stored. */
    @Test
    public void enrolledInstall() throws Exception {
        TestApp.storeStudy();
        TestApp.enrol("subject-10905001");
        launch("enrolled");
    }

    private void launch(String name) throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 1; intent != null && screen <= 6; screen++) {
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().visible().get();
            intent = TestApp.nextStartedActivity();
            show(activity, name + "-" + screen);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = TestApp.texts(root);
        texts.removeIf(String::isEmpty);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        TestApp.screenshot(root, file);
    }
}
