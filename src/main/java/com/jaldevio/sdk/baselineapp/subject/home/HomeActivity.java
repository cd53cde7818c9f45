/*
 * Drives the subject home screen. onCreate wires a collapsing app bar whose scroll fades the
 * clock, a bottom sheet drawer toggled by a handle, and a tab layout bound to a view pager;
 * setupTabs builds the pager's adapter from the clock container's layout direction. onResume
 * refreshes the presenter's date title and subtitle, subscribes the unseen count, rebuilds the
 * tabs when the layout direction no longer matches the adapter, and schedules daily reminders once
 * behind a preference flag. The navigator callbacks log analytics events and start other screens.
 * The questionnaire callbacks build a QuestionnaireContext through DiaryFactory, may attach a
 * record from RealmRepository or from a dialog, call QuestionnaireFlow.prepare and start
 * QuestionnaireActivity.
 */
package com.jaldevio.sdk.baselineapp.subject.home;

import static app.analytics.events.AnalyticsEvent.SUBJECT_HOME_BOTTOMBAR_CLOSED;
import static app.analytics.events.AnalyticsEvent.SUBJECT_HOME_BOTTOMBAR_EVENTS_CLICKED;
import static app.analytics.events.AnalyticsEvent.SUBJECT_HOME_BOTTOMBAR_LOCKAPP_CLICKED;
import static app.analytics.events.AnalyticsEvent.SUBJECT_HOME_BOTTOMBAR_MESSAGES_CLICKED;
import static app.analytics.events.AnalyticsEvent.SUBJECT_HOME_BOTTOMBAR_MYDETAILS_CLICKED;
import static app.analytics.events.AnalyticsEvent.SUBJECT_HOME_BOTTOMBAR_OPENED;
import static app.analytics.events.AnalyticsEvent.SUBJECT_HOME_BOTTOMBAR_QUESTIONNAIRE_CLICKED;
import static app.analytics.events.AnalyticsEvent.SUBJECT_HOME_BOTTOMBAR_SYNC_CLICKED;
import static app.analytics.events.AnalyticsEvent.SUBJECT_SETTINGS_CLICKED;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jaldevio.sdk.baselineapp.BaselineApplication;
import com.jaldevio.sdk.baselineapp.questionnaires.QuestionnaireActivity;
import com.jaldevio.sdk.baselineapp.subject.devices.DeviceListActivity;
import com.jaldevio.sdk.baselineapp.subject.messages.MessageDetailsActivity;
import com.jaldevio.sdk.baselineapp.subject.messages.MessagesActivity;
import com.jaldevio.sdk.baselineapp.subject.mydetails.MyDetailsActivity;
import com.jaldevio.sdk.baselineapp.subject.myevents.MyEventsActivity;
import com.jaldevio.sdk.baselineapp.subject.settings.SettingsActivity;
import com.jaldevio.sdk.baselineapp.subject.syncingdata.SyncingDataActivity;
import com.jaldevio.sdk.baselineapp.subject.viewallquestionnaires.ViewQuestionnairesActivity;
import com.jaldevio.sdk.baselineapp.subject.viewevent.EventDetailsActivity;
import com.jaldevio.sdk.san10905.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import app.diary.DailyReminderType;
import app.ui.base.BasePresenter;
import app.ui.base.LoggingLocaleDataBindingActivity;
import lib.baseline.sdk.app.databinding.HomeBinding;
import lib.baseline.sdk.app.flow.QuestionnaireFlow;
import app.questionnaire.util.QuestionnaireAnswersKt;
import app.diary.DiaryFactory;
import app.diary.MissedDiaryDates;
import app.diary.QuestionnaireContext;
import app.records.model.AdverseEvent;
import app.records.model.HospitalLog;
import app.records.model.MedicationLog;
import app.records.model.RealmRepository;
import app.subject.home.HomeCountPresenter;
import app.subject.home.HomeNavigator;
import app.subject.home.HomePageChangeListener;
import app.subject.home.HomePagerAdapter;
import app.analytics.events.EventLogger;
import app.util.AppPreferences;
import app.util.context.AppContextWrapper;
import app.survey.app.BaseRepository;
import app.enrolment.AvailabilityRepository;
import app.survey.app.util.DataAction;
import app.survey.app.util.DateUtil;
import app.data.model.CompletedSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Home screen activity. */
public class HomeActivity extends LoggingLocaleDataBindingActivity implements HomeNavigator {

  /** Referene to bottom drawer sheet. */
  public NestedScrollView bottomSheet;

  /** Reference to view pager. */
  public ViewPager viewPager;

  /** Reference to tab layout. */
  public TabLayout tabLayout;

  /** Clock container (holds time and date). */
  public RelativeLayout clockContainer;

  /** Drawer enabled flag. */
  public boolean drawerEnabled = true;

  /** Reference to the collapsing toolbar layout. */
  public CollapsingToolbarLayout collapsingToolbar;

  /** Reference to app bar. */
  public AppBarLayout appBarLayout;

  /** Context aware string provider. */
  public ContextWrapper contextWrapper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    tabLayout = findViewById(R.id.tabLayout);
    bottomSheet = findViewById(R.id.bottom_sheet);
    viewPager = findViewById(R.id.vpMain);
    clockContainer = findViewById(R.id.ClockContainer);
    collapsingToolbar = findViewById(R.id.collapsingToolbar);
    appBarLayout = findViewById(R.id.appBar);

    // This check only guards the pager binding; the layout must still provide tabLayout, because
    // setupTabs reads its tab count without a null check.
    if (tabLayout != null) {
      tabLayout.setupWithViewPager(viewPager);
    }

    final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

    // The collapsed sheet stays visible by exactly the home_arc_height dimension.
    bottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.home_arc_height));
    bottomSheetBehavior.setState(-1);

    // Converts 50 dp to pixels using the horizontal density, where 160 dpi is the baseline; for
    // example, xdpi 320 gives 320 / 160 * 50 = 100 px.
    int pixelDensityX = Math.round(getResources().getDisplayMetrics().xdpi / 160 * 50);
    // getIdentifier returns 0 when the platform has no status_bar_height resource, and the ternary
    // then adds nothing. Example: 100 px plus a 48 px status bar gives a minimum toolbar height of
    // 148 px.
    int androidSystemBarPadding =
        getResources().getIdentifier("status_bar_height", "dimen", "android");
    int finalToolbarHeight =
        pixelDensityX + (androidSystemBarPadding > 0
                ? getResources().getDimensionPixelSize(androidSystemBarPadding)
                : 0);
    collapsingToolbar.setMinimumHeight(finalToolbarHeight);
    appBarLayout.addOnOffsetChangedListener(
        (AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>)
            (appBarLayout, verticalOffset) -> {
              // verticalOffset runs from 0 when expanded to minus the total scroll range when
              // collapsed. With a range of 400 and an offset of -100, mag is -0.25, so the alpha
              // is 0.75; fully collapsed gives an alpha of 0.
              float mag = (float) verticalOffset / appBarLayout.getTotalScrollRange();
              mag = 1.0f - Math.abs(mag);
              clockContainer.setAlpha(mag);
            });

    final ImageView drawerHandle = findViewById(R.id.drawer_icon);

    // BottomSheetBehavior.from reads the behavior attached to the view's layout params, so bb
    // controls the same sheet as bottomSheetBehavior.
    final BottomSheetBehavior bb = BottomSheetBehavior.from(bottomSheet);

    drawerHandle.setOnClickListener(
        (v) -> {
          // Only the expanded state collapses the sheet; any other state, such as collapsed,
          // hidden or settling, expands it and logs the opened event.
          if (bb.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bb.setState(BottomSheetBehavior.STATE_COLLAPSED);
            EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_CLOSED);
          } else {
            bb.setState(BottomSheetBehavior.STATE_EXPANDED);
            EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_OPENED);
          }

          switch (bb.getState()) {
            case BottomSheetBehavior.STATE_DRAGGING:
            case BottomSheetBehavior.STATE_SETTLING:
              break;

            default:
              if (!drawerEnabled) {
                return;
              }
          }
        });

    viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

    setupTabs();

    // The wrapped context supplies the "add new" label in the two selection dialogs, so those
    // callbacks rely on onCreate having run.
    contextWrapper = AppContextWrapper.wrap(getApplicationContext());
  }

  /**
   * Creates the pager adapter, sets it on the view pager and sets the tab icons when there are
   * two tabs.
   *
   * @see HomePagerAdapter
   */
  public void setupTabs() {
    // The adapter is given the current layout direction; onResume later compares the adapter's
    // pageType with the live direction to decide whether to rebuild.
    final HomePagerAdapter adapter =
        new HomePagerAdapter(
            this, this, getSupportFragmentManager(), ViewCompat.getLayoutDirection(clockContainer));

    if (viewPager != null) {
      viewPager.setAdapter(adapter);
    }

    final TabLayout tabLayout = this.tabLayout;

    // Icons are set only when there are exactly two tabs, and their positions come from the
    // adapter's fields rather than fixed indexes.
    if (tabLayout.getTabCount() == 2) {
      tabLayout.getTabAt(adapter.notificationsPosition).setIcon(R.drawable.home_tab_notification);
      tabLayout.getTabAt(adapter.journeyPosition).setIcon(R.drawable.home_tab_journey);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    clearAllFragments();
  }

  @Override
  public void onResume() {
    super.onResume();

    ((HomeCountPresenter) viewModel).title.set(DateUtil.format("EEEE", new Date()));
    ((HomeCountPresenter) viewModel)
        .subtitle.set(DateUtil.format("d MMMM yyyy", new Date()).toUpperCase());

    // Load the counts and keep the subscription with the repository's disposables
    HomeCountPresenter presenter = (HomeCountPresenter) viewModel;
    // countUnseen is used as the data action, and the resulting subscription is stored in the
    // repository's disposables. A new subscription is added on each resume.
    DataAction<AvailabilityRepository> countAction = presenter::countUnseen;
    AvailabilityRepository repository = presenter.dataLayer;
    repository.disposables.add(countAction.subscribe(repository));

    HomePagerAdapter pagerAdapter = (HomePagerAdapter) viewPager.getAdapter();

    if (pagerAdapter != null) {
      // The tabs are rebuilt when the layout direction changed while the screen was away. After
      // the rebuild, tab 1 is selected if tab 0 was selected before; any other prior position,
      // including -1 when no tab was selected, selects tab 0.
      if (pagerAdapter.pageType != ViewCompat.getLayoutDirection(clockContainer)) {
        int currentTab = tabLayout.getSelectedTabPosition();
        setupTabs();

        TabLayout.Tab tab = tabLayout.getTabAt(currentTab == 0 ? 1 : 0);
        tabLayout.selectTab(tab, true);
      }
    }

    // Schedules the messages only once
    if (!getApplicationContext()
        .getSharedPreferences("com.jaldevio.sdk.baselineapp", MODE_PRIVATE)
        .getBoolean("MESSAGES_SCHEDULED", false)) {
      // Scheduling repeats on every resume for as long as MESSAGES_SCHEDULED reads false in the
      // com.jaldevio.sdk.baselineapp preferences.
      DailyReminderType.scheduleAll(getApplicationContext());
      AppPreferences.putBoolean(getApplicationContext(), "MESSAGES_SCHEDULED", true);
    }
  }

  @Override
  public void bindViewModel(ViewDataBinding binding, BasePresenter viewModel) {
    HomeBinding homeBind = (HomeBinding) binding;
    // The presenter cast relies on createViewModel returning a HomeCountPresenter, which onResume
    // also casts viewModel to.
    homeBind.setPresenter((HomeCountPresenter) viewModel);
  }

  @Override
  public BasePresenter createViewModel() {
    // The presenter receives this activity as its HomeNavigator, so its callbacks arrive at the
    // open* methods below.
    return new HomeCountPresenter(getApplicationContext(), this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_homescreen;
  }

  @Override
  public void openAppointments() {
    EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_LOCKAPP_CLICKED);
    BaselineApplication.lockApp(this);
  }

  @Override
  public void openSettings() {
    EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_EVENTS_CLICKED);
    Intent appointmentsIntent = new Intent(HomeActivity.this, MyEventsActivity.class);
    HomeActivity.this.startActivity(appointmentsIntent);
  }

  @Override
  public void openHelp() {
    EventLogger.create(this).logEvent(SUBJECT_SETTINGS_CLICKED);
    Intent helpIntent = new Intent(HomeActivity.this, SettingsActivity.class);
    HomeActivity.this.startActivity(helpIntent);
  }

  @Override
  public void openSupport() {
    EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_QUESTIONNAIRE_CLICKED);
    Intent supportIntent = new Intent(HomeActivity.this, ViewQuestionnairesActivity.class);
    HomeActivity.this.startActivity(supportIntent);
  }

  @Override
  public void openMessages() {
    EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_SYNC_CLICKED);
    Intent smartwatchesIntent = new Intent(HomeActivity.this, SyncingDataActivity.class);
    HomeActivity.this.startActivity(smartwatchesIntent);
  }

  @Override
  public void openContacts() {
    EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_MYDETAILS_CLICKED);
    Intent contactsIntent = new Intent(HomeActivity.this, MyDetailsActivity.class);
    HomeActivity.this.startActivity(contactsIntent);
  }

  @Override
  public void openDashboard() {
    // No analytics event is logged here, unlike openMessagesList, which starts the same activity.
    Intent dashboardIntent = new Intent(HomeActivity.this, MessagesActivity.class);
    HomeActivity.this.startActivity(dashboardIntent);
  }

  @Override
  public void openMessagesList() {
    EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_MESSAGES_CLICKED);
    Intent messagesIntent = new Intent(HomeActivity.this, MessagesActivity.class);
    HomeActivity.this.startActivity(messagesIntent);
  }

  @Override
  public void openResources() {
    // Opens the device list without logging; that screen can lock the app when its login result
    // returns.
    Intent intent = new Intent(HomeActivity.this, DeviceListActivity.class);
    HomeActivity.this.startActivity(intent);
  }

  @Override
  public void openProfile() {
    EventLogger.create(this).logEvent(SUBJECT_HOME_BOTTOMBAR_EVENTS_CLICKED);
    Intent eventsIntent = new Intent(HomeActivity.this, MyEventsActivity.class);
    HomeActivity.this.startActivity(eventsIntent);
  }

  @Override
  public void openQuestionnaireWithState(String id, Boolean notification) {
    // Without a notification, the adverse event is taken from a stored questionnaire answer. With
    // one, the user picks it from a dialog.
    if (!notification) {
      // The same fixed id is used for the diary context and the stored questionnaire lookup, so
      // the answer is read from that questionnaire.
      QuestionnaireContext questionnaireContext =
          DiaryFactory.createDiaryForId(this, "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d");
      // Load the questionnaire
      CompletedSession sessionOrNull =
          DiaryFactory.getQuestionnaire(
              this.getApplicationContext(), "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d");

      // If no session is stored, or the answer matches no adverse event, the context has no event
      // attached and the questionnaire still launches.
      if (sessionOrNull != null) {
        String idVal =
            QuestionnaireAnswersKt.getQuestionAnswer(
                sessionOrNull.answers, "9b986710-978e-44b6-b7de-b9263119da79");
        // Map the value onto a real value
        AdverseEvent adverseEvent = RealmRepository.instance.getAdverseEvent(idVal);

        if (adverseEvent != null) {
          questionnaireContext.adverseEvent = adverseEvent;
        }
      } // End if

      // prepare is called before every QuestionnaireActivity intent in this class, in both
      // branches.
      QuestionnaireFlow.prepare();
      Intent questionnaireIntent =
          QuestionnaireActivity.createIntent(this, id, true, true, questionnaireContext);
      this.startActivity(questionnaireIntent);
    } else {
      QuestionnaireContext ctx =
          DiaryFactory.createDiaryForId(this, "6a52f646-2dd5-4ecf-9e43-2cfbbe3e176d");
      List<AdverseEvent> allLogs = new ArrayList<>();
      allLogs.addAll(RealmRepository.instance.getAdverseEvents());
      RealmRepository.instance.getAdverseEvents();
      // Prompt for the adverse event to use
      CharSequence[] aeOpts = new CharSequence[allLogs.size() + 1];

      // Builds one label per stored adverse event plus a trailing "add new" item. For example, two
      // events give three items, and index 2 is "add new"; no events give only "add new".
      for (int i = 0; i < (allLogs.size() + 1); i++) {
        if (i < allLogs.size()) {
          aeOpts[i] = allLogs.get(i).name;
        } else {
          aeOpts[i] = contextWrapper.getString(R.string.add_new);
        }
      }
      // Show AlertDialog via builder
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder
          .setTitle(R.string.select_adverse_event)
          .setItems(
              aeOpts,
              (dialog, which) -> {
                // Handle selection; the last item adds a new one
                if ((which + 1) < aeOpts.length) {
                  // The condition leaves out the last item: with length 3, which = 2 gives 3 < 3,
                  // which is false, so the context keeps no adverse event. Indexes below that line
                  // up with allLogs, because the labels were built in the same order.
                  ctx.adverseEvent = allLogs.get(which);
                }

                dialog.dismiss();
                QuestionnaireFlow.prepare();
                // Launch new questionnaire
                Intent questionnaireIntent =
                    QuestionnaireActivity.createIntent(this, id, true, true, ctx);
                startActivity(questionnaireIntent);
              })
          .show();
    }
  }

  @Override
  public void openNotificationWithState(String id, Boolean notification) {
    // Follows the same two paths as openQuestionnaireWithState, but uses medication logs, a
    // different diary id and a different answer key.
    if (!notification) {
      QuestionnaireContext questionnaireContext =
          DiaryFactory.createDiaryForId(this, "e21b9546-484b-4108-b976-ff7c77380be6");
      // Load the questionnaire
      CompletedSession sessionOrNull =
          DiaryFactory.getQuestionnaire(
              this.getApplicationContext(), "e21b9546-484b-4108-b976-ff7c77380be6");

      if (sessionOrNull != null) {
        String idVal =
            QuestionnaireAnswersKt.getQuestionAnswer(
                sessionOrNull.answers, "ed43638f-8438-4205-8068-2d967685a227");
        // Map the value onto a real value
        MedicationLog medLog = RealmRepository.instance.getMedicationLog(idVal);

        // A missing session or an unmatched answer id leaves medicationLog unset, and the
        // questionnaire opens anyway.
        if (medLog != null) {
          questionnaireContext.medicationLog = medLog;
        }
      } // End if

      QuestionnaireFlow.prepare();
      Intent questionnaireIntent =
          QuestionnaireActivity.createIntent(this, id, true, true, questionnaireContext);
      this.startActivity(questionnaireIntent);
    } else {
      QuestionnaireContext ctx =
          DiaryFactory.createDiaryForId(this, "e21b9546-484b-4108-b976-ff7c77380be6");
      List<MedicationLog> allLogs = new ArrayList<>();
      allLogs.addAll(RealmRepository.instance.getMedicationLogs());
      RealmRepository.instance.getMedicationLogs();
      // Prompt for the medication log to use
      CharSequence[] medOpts = new CharSequence[allLogs.size() + 1];

      // For example, three medication logs give four options, and the fourth (index 3) is "add
      // new".
      for (int i = 0; i < (allLogs.size() + 1); i++) {
        if (i < allLogs.size()) {
          medOpts[i] = allLogs.get(i).name;
        } else {
          medOpts[i] = contextWrapper.getString(R.string.add_new);
        }
      }
      // Show AlertDialog via builder
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder
          .setTitle(R.string.select_medication_log)
          .setItems(
              medOpts,
              (dialog, which) -> {
                // Handle selection; the last item adds a new one
                if ((which + 1) < medOpts.length) {
                  // Choosing "add new" (which = medOpts.length - 1) skips this assignment, so the
                  // questionnaire starts without a medication log.
                  ctx.medicationLog = allLogs.get(which);
                }

                dialog.dismiss();
                QuestionnaireFlow.prepare();
                // Launch new questionnaire
                Intent questionnaireIntent =
                    QuestionnaireActivity.createIntent(this, id, true, true, ctx);
                startActivity(questionnaireIntent);
              })
          .show();
    }
  }

  @Override
  public void openQuestionnaire(String id) {
    // Each missed diary date becomes one dialog item; an empty list shows a dialog with only its
    // title.
    List<String> dates = new ArrayList<>();
    dates.addAll(MissedDiaryDates.getMissedDiaryDates(this));

    CharSequence[] dateItems = new CharSequence[dates.size()];

    for (int i = 0; i < dates.size(); i++) {
      if (i < dates.size()) {
        dateItems[i] = dates.get(i);
      }
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder
        .setTitle(R.string.select_recall_diary)
        .setItems(
            dateItems,
            (dialog, which) -> {
              // Handle selection
              dialog.dismiss();
              // which indexes dates directly, because dateItems was filled from dates in the same
              // order; the chosen date string builds the diary context.
              QuestionnaireFlow.prepare();
              // Launch new questionnaire
              Intent questionnaireIntent =
                  QuestionnaireActivity.createIntent(
                      this, id, true, true, DiaryFactory.createDiaryForDate(this, dates.get(which)));
              startActivity(questionnaireIntent);
            })
        .show();
  }

  @Override
  public void openLink(String questionnaireId, String type) {
    // type is used as the diary id for the context, while questionnaireId selects the
    // questionnaire to open.
    QuestionnaireFlow.prepare();
    Intent questionnaireIntent =
        QuestionnaireActivity.createIntent(
            this, questionnaireId, true, true, DiaryFactory.createDiaryForId(this, type));
    startActivity(questionnaireIntent);
  }

  @Override
  public void openNotification(String questionnaireId) {
    QuestionnaireContext questionnaireContext =
        DiaryFactory.createDiaryForId(this, "1af4bfd9-c3ff-47b7-90e2-fc024a41f0f6");
    List<HospitalLog> allLogs = new ArrayList<>();
    allLogs.addAll(RealmRepository.instance.getHospitalEvents());

    // Only the first hospital log returned is attached; with none, hospitalLog stays unset.
    if (allLogs.size() > 0) {
      questionnaireContext.hospitalLog = allLogs.get(0);
    }

    QuestionnaireFlow.prepare();
    Intent questionnaireIntent =
        QuestionnaireActivity.createIntent(
            this, questionnaireId, true, true, questionnaireContext);
    startActivity(questionnaireIntent);
  }

  @Override
  public void openJourneyMessage(String id) {
    Intent intent = new Intent(this, MessageDetailsActivity.class);
    Bundle bundle = new Bundle();
    // The id travels under "MESSAGE_ID" in a Bundle, so the detail screen must read that key from
    // its extras.
    bundle.putString("MESSAGE_ID", id);
    intent.putExtras(bundle);

    startActivity(intent);
  }

  @Override
  public void openJourneyEvent(String id) {
    Intent intent = new Intent(this, EventDetailsActivity.class);
    // The event id is put directly on the intent under "EVENT_CLICKED", unlike openJourneyMessage,
    // which wraps its id in a Bundle.
    intent.putExtra("EVENT_CLICKED", id);
    startActivity(intent);
  }
}
