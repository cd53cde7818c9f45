package app.data.type;

/**
 * How a delete treats the rows that belong to the deleted one. Children are kept inside their
 * parent's document, so deleting the parent removes them as well.
 */
public enum DeleteMode {
    DELETE_PARENT_WITH_CHILDREN
}
