package start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldevio.studyserver.StudyServer;

import com.study.diary.data.model.SecurityInfoEntity;

import app.data.model.Enrolment;
import app.data.model.Language;
import app.data.store.DataStore;
import app.study.core.data.entity.StudyEntity;
import app.survey.app.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -q -Pstart test): starts the study server stand-in, launches the app as the
 * launcher would, follows each screen the app opens, prints its visible texts and writes a PNG of
 * it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Context context = RuntimeEnvironment.getApplication();
    private StudyServer server;

    @Before
    public void startServer() throws Exception {
        server = StudyServer.start();
        System.setProperty("ediary.baseUrl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("ediary.baseUrl");
    }

    @Test
    public void freshInstall() throws Exception {
        launch("fresh");
    }

    /** An install whose subject the server knows as enrolled: its study and subject are stored. */
    @Test
    public void enrolledInstall() throws Exception {
        DataStore store = BaseApplication.getDataStore(context);
        StudyEntity study = new StudyEntity();
        study.studyInstanceId = "san10905-int";
        study.environment = "INT";
        store.save(study);
        Enrolment subject = new Enrolment();
        subject.subjectId = "subject-10905001";
        subject.active = true;
        subject.state = 2;
        subject.securityInfo = new SecurityInfoEntity();
        subject.Language = new Language();
        subject.Language.Id = "en-GB";
        subject.Language.code = "en";
        store.save(subject);
        launch("enrolled");
    }

    private void launch(String name) throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 1; intent != null && screen <= 6; screen++) {
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().visible().get();
            intent = awaitNextScreen();
            show(activity, name + "-" + screen);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The next screen the app starts, waiting a little for its network calls. */
    private Intent awaitNextScreen() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(30);
        }
        return null;
    }

    private static void show(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
