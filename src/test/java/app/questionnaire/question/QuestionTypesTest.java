/*
 * Renders hand-built question entries as one page through QuestionnairePagePresenter inside a
 * plain activity. It answers them through their views and reads back what the app data store
 * saved. showPage numbers the entries, wraps them in a Page of a training session whose callback
 * is a proxy, refreshes the presenter, and attaches its adapter to a new RecyclerView. stored
 * looks an answer up by answer id, so each check sees the saved value rather than the entry in
 * memory. The last test loads every questionnaire of the seed study file and renders the training
 * questions of every type on one page.
 */
package app.questionnaire.question;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevio.sdk.baselineapp.views.DateTimeView;
import com.jaldevio.sdk.baselineapp.views.VASView;
import com.jaldevio.sdk.san10905.R;

import app.client.sdk.api.models.MeasurementOptionConfig;
import app.client.sdk.data.enrolment.model.Page;
import app.client.sdk.data.enrolment.model.QuestionType;
import app.data.entity.EventRecord;
import app.data.model.DiaryAnswer;
import app.data.model.QuestionnaireEntity;
import app.data.model.Enrolment;
import app.data.query.QueryBuilder;
import app.diary.QuestionnaireContext;
import app.enrolment.QuestionnairePresenter;
import app.enrolment.session.AnswerEntry;
import app.questionnaire.QuestionnairePagePresenter;
import app.questionnaire.QuestionnaireView;
import app.questionnaire.question.datetime.DateTimeViewModel;
import app.survey.app.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/**
 * Pages of questions built from the questionnaire model, shown through the page presenter's table
 * and the question adapter's layouts, answered through their views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
public class QuestionTypesTest {
    /**
     * The activity hosting each page, and the list that showPage rebuilds for every page.
     */
    private Activity activity;
    private RecyclerView list;
    /**
     * Rule context that host hands to every presenter; setUp sets its temperature unit to Celsius.
     */
    private final QuestionnaireContext ruleContext = new QuestionnaireContext();
    /** The run's screen: it only reports the rule context. */
    private final QuestionnaireView host = (QuestionnaireView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[]{QuestionnaireView.class},
            (proxy, method, args) -> method.getName().equals("getRuleContext") ? ruleContext : null);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is applied before showPage inflates any question layout.
        activity.setTheme(R.style.AppTheme);
        ruleContext.temperatureUnit = "Celsius";
    }

    /**
     * An option whose display name and texts are the same string; order decides its place among
     * the options.
     */
    private static MeasurementOptionConfig option(String value, String name, int order) {
        MeasurementOptionConfig option = new MeasurementOptionConfig();
        option.value = value;
        option.name = name;
        option.texts = name;
        option.order = order;
        return option;
    }

    /**
     * Used when the question id does not matter. The date-bounds test passes a fixed id instead,
     * because that id gets bounded dates while a random one does not.
     */
    private static AnswerEntry entry(QuestionType type, String settingsJson, MeasurementOptionConfig... options) {
        return entry(UUID.randomUUID().toString(), type, settingsJson, options);
    }

    /**
     * The answer starts as empty text with its own random answer id, which stored looks up.
     * options stays null, not an empty list, when none are given.
     */
    private static AnswerEntry entry(String questionId, QuestionType type, String settingsJson,
                                     MeasurementOptionConfig... options) {
        AnswerEntry entry = new AnswerEntry();
        entry.question = new AnswerEntry.Question();
        entry.question.type = type.name();
        entry.question.name = type.name();
        entry.question.text = "Question " + type.name().toLowerCase();
        entry.question.settingsJson = settingsJson;
        entry.question.options = options.length == 0 ? null : Arrays.asList(options);
        entry.answer = new DiaryAnswer();
        entry.answer.id = UUID.randomUUID().toString();
        entry.answer.questionId = questionId;
        entry.answer.answer = "";
        return entry;
    }

    /** A session of the training questionnaire on the host screen. */
    private QuestionnairePresenter session() {
        // Proxy callback that returns host from getView and null from everything else. The last
        // constructor argument takes two values and ignores them.
        QuestionnairePresenter.ViewCallback callback = (QuestionnairePresenter.ViewCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{QuestionnairePresenter.ViewCallback.class},
                (proxy, method, args) -> method.getName().equals("getView") ? host : null);
        return new QuestionnairePresenter(activity, "q-training", callback, null, "1.0", (page, errors) -> { });
    }

    /** Shows the entries as one page of a session, each entry's order being its place in the list. */
    private QuestionnairePagePresenter showPage(AnswerEntry... entries) {
        // Order is set from the array index, so rows appear in the order given and row(i) shows
        // entries[i].
        for (int i = 0; i < entries.length; i++) {
            entries[i].question.order = i;
        }
        Page page = new Page();
        page.entries = Arrays.asList(entries);
        QuestionnairePresenter session = session();
        // The session's pages are set directly to this one page; start is not called.
        session.pages = Arrays.asList(page);
        return showPage(session, page);
    }

    private QuestionnairePagePresenter showPage(QuestionnairePresenter session, Page page) {
        // Wires the page presenter by hand: the session as data layer, the page as current step,
        // the en-GB locale label. refreshItems then fills questionList before the adapter is
        // attached.
        QuestionnairePagePresenter presenter = new QuestionnairePagePresenter(activity, host, "step-1", null);
        presenter.dataLayer = session;
        presenter.currentStep = page;
        presenter.flowLabel = "en-GB";
        presenter.refreshItems();

        list = new RecyclerView(activity);
        list.setLayoutManager(presenter.layoutManager);
        list.setAdapter(presenter.questionList);
        // Making the list the content view and idling the main looper lays it out, so row finds
        // view holders.
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
        return presenter;
    }

    private View row(int position) {
        // Only laid-out positions have a holder, so the tall screen in the Config qualifiers keeps
        // every row reachable.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String stored(AnswerEntry entry) {
        // The answer as saved in the data store, found by answer id; null when nothing was saved.
        DiaryAnswer answer = BaseApplication.getDataStore(activity)
                .findFirst(QueryBuilder.of(DiaryAnswer.class).where("Id", entry.answer.id));
        return answer == null ? null : answer.answer;
    }

    private static List<String> texts(RadioGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((RadioButton) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void textTypesStoreWhatIsTyped() {
        AnswerEntry text = entry(QuestionType.TEXT, null);
        AnswerEntry masked = entry(QuestionType.MASKED_TEXT, null);
        AnswerEntry email = entry(QuestionType.EMAIL, null);
        AnswerEntry wearable = entry(QuestionType.WEARABLE, null);
        showPage(text, masked, email, wearable);

        ((EditText) row(0).findViewById(R.id.answer)).setText("Headache in the morning");
        EditText maskedField = row(1).findViewById(R.id.answer);
        maskedField.setText("secret");
        ((EditText) row(2).findViewById(R.id.answer)).setText("subject@example.org");

        assertEquals("Headache in the morning", stored(text));
        assertEquals("secret", stored(masked));
        assertEquals("subject@example.org", stored(email));
        // The masked field uses the password input variation, and the wearable field is disabled,
        // so nothing is typed into it.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD,
                maskedField.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertFalse(row(3).findViewById(R.id.answer).isEnabled());
    }

    @Test
    public void numberTypesStoreTheTypedOrPickedNumber() {
        AnswerEntry numeric = entry(QuestionType.NUMERIC, null);
        AnswerEntry nrs = entry(QuestionType.NRS, null);
        AnswerEntry vas = entry(QuestionType.VAS_SCALE, null);
        showPage(numeric, nrs, vas);

        ((EditText) row(0).findViewById(R.id.answer)).setText("42.5");
        RadioGroup scale = row(1).findViewById(R.id.scale);
        // Child 7 of the NRS scale stores "7". Setting the VAS seek bar to 63 stores "63" and also
        // shows it in valueText.
        scale.getChildAt(7).performClick();
        VASView vasView = row(2).findViewById(R.id.vas);
        vasView.seekBar.setProgress(63);

        assertEquals("42.5", stored(numeric));
        assertEquals("7", stored(nrs));
        assertEquals("63", stored(vas));
        assertEquals("63", vasView.valueText.getText().toString());
    }

    @Test
    public void choiceTypesStoreThePickedValue() {
        AnswerEntry yesNo = entry(QuestionType.YES_NO, null);
        // With displayStyle 1 the options are drawn as radio buttons, and with 0 as a spinner.
        // Either way the option value is stored, not its name.
        AnswerEntry radio = entry(QuestionType.SELECT, "{\"displayStyle\":1}",
                option("mild", "Mild", 1), option("severe", "Severe", 2));
        AnswerEntry dropdown = entry(QuestionType.SELECT, "{\"displayStyle\":0}",
                option("arm", "Arm", 1), option("leg", "Leg", 2));
        showPage(yesNo, radio, dropdown);

        // The yes button stores "1".
        row(0).findViewById(R.id.yes).performClick();
        ((RadioGroup) row(1).findViewById(R.id.options)).getChildAt(1).performClick();
        Spinner spinner = row(2).findViewById(R.id.spinner);
        // Spinner position 2 stores "leg", the second option, so one item comes before the options
        // in the spinner. The looper is idled so the selection is delivered.
        spinner.setSelection(2);
        shadowOf(getMainLooper()).idle();

        assertEquals("1", stored(yesNo));
        assertEquals("severe", stored(radio));
        assertEquals("leg", stored(dropdown));
    }

    @Test
    public void dateAndTimeArePickedIntoOneAnswer() {
        // These settings give a date field and a time field, showing the date day first and the
        // time on a 24-hour clock.
        AnswerEntry date = entry(QuestionType.DATE_TIME, "{\"Behaviour\":3,\"Format\":\"dd/MM/yyyy\",\"ClockFormat\":\"24\"}");
        QuestionnairePagePresenter presenter = showPage(date);
        DateTimeView view = row(0).findViewById(R.id.dateTime);

        view.dateAnswerView.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 is the first month of the year.
        datePicker.updateDate(2024, 0, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        DateTimeViewModel viewModel = (DateTimeViewModel) presenter.questionList.get(0);
        // With only the date picked, the model reports INVALID_ANSWER; the error clears once the
        // time is picked as well.
        assertEquals("INVALID_ANSWER", viewModel.getValidationError().code);

        view.timeAnswerView.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(9, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // Date and time are stored together as yyyy-MM-dd HH:mm:ss, while the two fields show the
        // configured formats.
        assertEquals("2024-01-15 09:30:00", stored(date));
        assertEquals("15/01/2024", view.dateAnswerView.getText().toString());
        assertEquals("09:30", view.timeAnswerView.getText().toString());
        assertNull(viewModel.getValidationError());
    }

    @Test
    public void dateBoundsRunFromTwoDaysAgoToTodayNoEarlierThanEnrolment() {
        AnswerEntry open = entry(QuestionType.DATE_TIME, null);
        // This fixed question id gets date bounds; the random-id entry gets none, and its
        // minDateValue is empty text.
        AnswerEntry recent = entry("03a6b6ac-2286-4fec-9a98-880977582abc", QuestionType.DATE_TIME, null);
        QuestionnairePagePresenter presenter = showPage(open, recent);
        DateTimeViewModel unbounded = (DateTimeViewModel) presenter.questionList.get(0);
        DateTimeViewModel bounded = (DateTimeViewModel) presenter.questionList.get(1);

        assertEquals("", unbounded.minDateValue.get());
        // The bounds are epoch milliseconds held as text. The minimum is the start of the day two
        // days ago and the maximum is the last millisecond of today. The date picker receives the
        // same minimum.
        assertEquals(DateTime.now().minusDays(2).withTimeAtStartOfDay().getMillis(),
                Long.parseLong(bounded.minDateValue.get()));
        assertEquals(DateTime.now().millisOfDay().withMaximumValue().getMillis(),
                Long.parseLong(bounded.maxDateValue.get()));
        ((DateTimeView) row(1).findViewById(R.id.dateTime)).dateAnswerView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(Long.parseLong(bounded.minDateValue.get()), picker.getDatePicker().getMinDate());

        // A subject enrolled yesterday cannot pick the day before.
        Enrolment subject = TestApp.enrol("subject-10905001");
        EventRecord enrolment = new EventRecord();
        enrolment.id = "event-1";
        enrolment.subjectId = subject.id;
        enrolment.eventTime = DateTime.now().minusDays(1).withHourOfDay(10).toDate();
        BaseApplication.getDataStore(activity).save(enrolment);
        presenter = showPage(entry("03a6b6ac-2286-4fec-9a98-880977582abc", QuestionType.DATE_TIME, null));

        assertEquals(DateTime.now().minusDays(1).withTimeAtStartOfDay().getMillis(),
                Long.parseLong(((DateTimeViewModel) presenter.questionList.get(0)).minDateValue.get()));
    }

    @Test
    public void measurementShowsItsUnitsInOrderAndStoresTheNumber() {
        // Options are passed out of order; the radio group lists them by their order field,
        // Celsius first.
        AnswerEntry temperature = entry(QuestionType.TEMPERATURE, null,
                option("unit-f", "Fahrenheit", 2), option("unit-c", "Celsius", 1));
        showPage(temperature);
        RadioGroup units = row(0).findViewById(R.id.options);

        assertEquals(Arrays.asList("Celsius", "Fahrenheit"), texts(units));
        // The questionnaire's temperature unit is chosen until another is picked.
        assertTrue(((RadioButton) units.getChildAt(0)).isChecked());
        ((EditText) row(0).findViewById(R.id.answer)).setText("37.5");
        // Picking Fahrenheit leaves the typed number as the stored answer, and records the unit's
        // id and name in the entry's target.
        units.getChildAt(1).performClick();

        assertEquals("37.5", stored(temperature));
        assertEquals("unit-f", temperature.target.id);
        assertEquals("Fahrenheit", temperature.target.name);
    }

    @Test
    public void aMeasurementWithDisplayStyleNoneIsLeftOffThePage() {
        // displayStyle -1 leaves the measurement out of questionList, so the only item is the text
        // question.
        AnswerEntry none = entry(QuestionType.DIMENSION, "{\"displayStyle\":-1}", option("unit-cm", "cm", 1));
        AnswerEntry text = entry(QuestionType.TEXT, null);
        QuestionnairePagePresenter presenter = showPage(none, text);

        assertEquals(1, presenter.questionList.toList().size());
        assertEquals(text.answer.questionId, presenter.questionList.toList().get(0).getQuestionId());
    }

    @Test
    public void trainingQuestionsOfEveryTypeRenderOnOnePage() throws Exception {
        // The seed path is relative, so it resolves against the working directory of the test run.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/com/jaldevio/studyserver/study.json")),
                StandardCharsets.UTF_8);
        for (JsonElement questionnaire : JsonParser.parseString(seed).getAsJsonObject().getAsJsonArray("Questionnaires")) {
            // Each entry of the seed's Questionnaires array is saved, so that start finds
            // q-training.
            BaseApplication.getDataStore(activity).save(new Gson().fromJson(questionnaire, QuestionnaireEntity.class));
        }
        QuestionnairePresenter session = session();
        session.start();
        Page page = new Page();
        // The page takes every answer entry of the started session, and each entry's order is its
        // index.
        page.entries = session.getAnswers();
        for (int i = 0; i < page.entries.size(); i++) {
            page.entries.get(i).question.order = i;
        }
        showPage(session, page);

        List<String> shown = new ArrayList<>();
        // Every adapter position must have a laid-out view holder. The types are collected in
        // position order and compared with the expected list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertNotNull(list.findViewHolderForAdapterPosition(i));
            shown.add(page.entries.get(i).question.type);
        }
        assertEquals(Arrays.asList("HEADING", "LABEL", "TEXT", "MASKED_TEXT", "EMAIL", "WEARABLE", "NUMERIC", "NRS",
                "VAS_SCALE", "YES_NO", "SELECT", "SELECT", "DATE_TIME", "TEMPERATURE", "DIMENSION", "DIMENSION"), shown);
        TestApp.screenshot(activity.getWindow().getDecorView(), "question-types");
    }
}
