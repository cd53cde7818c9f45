/*
 * Builds the list of question ids whose answers, in the diary session completed on a given date,
 * count as reportable symptoms. Blank answers are dropped first. Each remaining answer is then
 * kept or dropped by its group membership and the temperature threshold, and the ids of kept
 * answers are returned in answer order.
 */
package app.diary;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import app.data.model.CompletedSession;
import app.data.model.DiaryAnswer;
import app.diary.constants.DiaryIdGroups;
import app.questionnaire.util.QuestionnaireAnswersKt;

public final class SymptomsKt {
  /**
   * @return list of reportable symptoms from last diary
   */
  public static final List<String> getReportableSymptoms(Context context, DateTime date, boolean isCelsius) {
    // No session completed on that date gives an empty list.
    CompletedSession lastDiary = QuestionnaireAnswersKt.findSessionCompletedOn(context, date);

    if (lastDiary != null) {
      Iterable<?> answers = lastDiary.answers;
      ArrayList<Object> answered = new ArrayList<>();
      for (Object element : answers) {
        DiaryAnswer it = (DiaryAnswer) element;
        // Only an answer exactly equal to the empty string is dropped here; whitespace-only
        // answers go on to the checks below.
        if (!Intrinsics.areEqual(it.answer, "")) {
          answered.add(element);
        }
      }

      ArrayList<Object> reportable = new ArrayList<>();
      Iterator<Object> iterator = answered.iterator();

      while (iterator.hasNext()) {
        Object element = iterator.next();
        DiaryAnswer it = (DiaryAnswer) element;
        // Group membership is looked up by questionId in DiaryIdGroups.groupTwoIds.
        boolean inGroupTwo = DiaryIdGroups.groupTwoIds.contains(it.questionId);
        boolean need = false;
        // Group-two answers other than "1" count; the temperature answer counts from 38 °C / 100.4 °F
        if (!inGroupTwo || Intrinsics.areEqual(it.answer, "1")) {
          // Outside group two, only this question can count. FloatThresholdCheck counts no
          // non-numeric answer. The bound is inclusive, so 38.0 counts in Celsius and 37.9 does
          // not.
          if (Intrinsics.areEqual(it.questionId, "6ff36028-95ee-4086-9316-1f380c16f9de")) {
            float threshold = isCelsius ? 38.0F : 100.4F;
            if ((Boolean) new FloatThresholdCheck(threshold).invoke(it.answer)) {
              need = true;
            }
          }
        } else {
          need = true;
        }

        if (need) {
          reportable.add(element);
        }
      }

      // Ids are not de-duplicated. The list is pre-sized from the reportable count, which
      // collectionSizeOrDefault reads because reportable is a Collection.
      ArrayList<String> questionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reportable, 10));
      Iterator<Object> reportableIterator = reportable.iterator();
      while (reportableIterator.hasNext()) {
        questionIds.add(((DiaryAnswer) reportableIterator.next()).questionId);
      }

      return questionIds;
    }

    return CollectionsKt.emptyList();
  }
}
