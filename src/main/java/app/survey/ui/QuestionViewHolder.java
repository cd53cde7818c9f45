/*
 * A plain holder for the icon and title views of one row.
 */
package app.survey.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class QuestionViewHolder {
    public ImageView icon;
    public TextView title;
}
