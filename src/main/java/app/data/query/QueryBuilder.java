package app.data.query;

import com.study.diary.data.query.Operator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A query on one entity type of the local store: filters on the stored field names (the names in
 * each entity's SerializedName), an order and a limit. A collection given as a filter's value
 * stands for each of its items: equality matches any of them, the other operators must hold for all.
 */
public class QueryBuilder {
    public final Class<?> type;
    public final List<Filter> filters = new ArrayList<>();
    public String orderBy;
    public boolean descending;
    public int limit = Integer.MAX_VALUE;

    private QueryBuilder(Class<?> type) {
        this.type = type;
    }

    public static QueryBuilder of(Class<?> type) {
        return new QueryBuilder(type);
    }

    /** Field equals value; a collection value matches any of its items. */
    public QueryBuilder where(String field, Object value) {
        filters.add(new Filter(field, Operator.EQUAL, value));
        return this;
    }

    /** Field compared by the operator with each of the values. */
    public QueryBuilder where(String field, Operator operator, List<?> values) {
        filters.add(new Filter(field, operator, values));
        return this;
    }

    public QueryBuilder whereNot(String field, Object value) {
        filters.add(new Filter(field, Operator.NOT_EQUAL, value));
        return this;
    }

    /**
     * Field greater than value. A Boolean value compares a time field with the current time: true
     * keeps times after now, false the others.
     */
    public QueryBuilder compare(String field, Object value) {
        if (value instanceof Boolean) {
            long now = System.currentTimeMillis();
            filters.add(new Filter(field, (Boolean) value ? Operator.GREATER_THAN : Operator.LESS_THAN_OR_EQUAL, now));
        } else {
            filters.add(new Filter(field, Operator.GREATER_THAN, value));
        }
        return this;
    }

    public QueryBuilder atLeast(String field, Object value) {
        filters.add(new Filter(field, Operator.GREATER_THAN_OR_EQUAL, value));
        return this;
    }

    public QueryBuilder orderBy(String field, boolean ascending) {
        this.orderBy = field;
        this.descending = !ascending;
        return this;
    }

    /** One filter of the query. */
    public static final class Filter {
        public final String field;
        public final Operator operator;
        public final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value instanceof Collection ? new ArrayList<>((Collection<?>) value) : value;
        }
    }
}
