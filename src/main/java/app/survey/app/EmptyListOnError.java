package app.survey.app;

import app.survey.app.util.Errors;

import java.util.ArrayList;

public final class EmptyListOnError implements m.a.t.d {
    @Override
    public Object a(Object it) {
        Errors.handle((Throwable)it);
        return new ArrayList();
    }
}
