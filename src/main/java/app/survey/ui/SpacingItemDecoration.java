/*
 * Adds bottom spacing under the last adapter item of a RecyclerView. The constructor value is used
 * as pixels, with no conversion.
 */
package app.survey.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  public SpacingItemDecoration(int dip){
    bottomSpacing = dip;
  }
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
    int itemCount = parent.getChildCount();
    // A view being removed can report -1, which never equals count - 1 while count is positive.
    int position = parent.getChildAdapterPosition(view);
    // The state's item count is the adapter total, unlike the child count, which covers only the
    // laid-out views.
    int count = state.getItemCount();
    // Only the last item gets the bottom spacing.
    if (count > 0 && position == count - 1) {
      outRect.bottom = bottomSpacing;
    }
  }
  public int bottomSpacing = 0;

}
