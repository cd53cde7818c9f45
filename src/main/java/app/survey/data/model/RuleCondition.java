package app.survey.data.model;

import com.study.diary.data.query.Operator;

/**
 * One condition of a validation rule: the answer compared with this value by the operator. A
 * condition without a value is left out.
 */
public class RuleCondition {
    public String answer;
    public Operator operator;
}
