package app.survey.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A check of an answer: it holds when all (requireAll) or any of its conditions hold, and then its
 * message (a translated content text) is shown.
 */
public class ValidationRule {
    public boolean requireAll;
    public List<RuleCondition> conditions = new ArrayList<>();
    public String messageKey;
}
