/*
 * Lays out a row of card columns in a RelativeLayout and picks the layout by column count. Each
 * column is rendered by the column renderer and given a random id. With two columns they run left
 * to right with a spacer between them. With three or more, the order is reversed so the last
 * column is pinned to the right edge and each earlier one chains leftwards through a spacer.
 * Spacer widths come from the spacing renderer.
 */
package com.elrefen.assistant.ui.cards.renderers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.elrefen.assistant.data.model.cards.CardColumn;
import com.elrefen.assistant.data.model.cards.CardColumnSet;
import com.elrefen.assistant.ui.ViewIdGenerator;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CardColumnSetRenderer {

  public final Context context;
  public final CardColumnRenderer columnRenderer;
  public final SpacingRenderer spacingRenderer;

  public CardColumnSetRenderer(Context context,
      CardColumnRenderer columnRenderer,
      SpacingRenderer spacingRenderer) {
    this.context = context;
    this.columnRenderer = columnRenderer;
    this.spacingRenderer = spacingRenderer;
  }


  public View render(CardColumnSet component) {
    RelativeLayout container = new RelativeLayout(this.context);
    // The row fills the parent's width, so in the three-plus case ALIGN_PARENT_RIGHT pins the
    // first placed column to that edge.
    container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    List<CardColumn> cardColumns = component.getColumns();
    switch (cardColumns.size()) {
      case 0:
        break;
      // addView is called without params here, so the column keeps the params the column renderer
      // set, including vertical centering when the column holds a single component.
      case 1:
        Stream.of(cardColumns)
            .<View>reduceIndexed(null, (index, previousView, cardColumn) -> {
              ViewGroup columnView = columnRenderer.render(cardColumn);
              columnView.setId(ViewIdGenerator.INSTANCE.getRandomId());
              container.addView(columnView);
              return columnView;
            });
        break;
      case 2:
        // reduceIndexed starts with null, which marks the first column: it gets no position rule
        // and sits at the top left. Example: for columns A and B, where B's spacing resolves to 16
        // px, the row is A, a 16 px gap, then B.
        Stream.of(cardColumns)
            .<View>reduceIndexed(null, (index, previousView, cardColumn) -> {
              ViewGroup columnView = columnRenderer.render(cardColumn);
              columnView.setId(ViewIdGenerator.INSTANCE.getRandomId());
              RelativeLayout.LayoutParams columnLayoutParams = new RelativeLayout.LayoutParams(
                  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              // The second column is placed right of a spacing after the first one
              if (previousView != null) {
                View spacingView = addSpacingAfter(container, previousView, cardColumn);
                columnLayoutParams.addRule(RelativeLayout.RIGHT_OF, spacingView.getId());
              }
              container.addView(columnView, columnLayoutParams);
              return columnView;
            });
        break;
      default:
        // Holds column ids in placement order, so entry index - 1 is the column just placed, which
        // the next spacer anchors to.
        int alignRightRef[] = new int[cardColumns.size()];
        int[] lastLeftViewRef = {-1};
        // The last column is rendered first, anchored to the right, and the rest are laid out leftwards
        Stream.of(cardColumns)
            .custom(new MoveLastToFirstPosition())
            .<View>reduceIndexed(null, (index, previousView, cardColumn) -> {
              ViewGroup columnView = columnRenderer.render(cardColumn);
              int columnId = ViewIdGenerator.INSTANCE.getRandomId();
              columnView.setId(columnId);
              RelativeLayout.LayoutParams columnLayoutParams = new RelativeLayout.LayoutParams(
                  maxChildWidth(columnView), ViewGroup.LayoutParams.WRAP_CONTENT);
              if (index == 0) {
                columnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
              } else {
                // Every other column sits left of a gap, which sits left of the column placed
                // before it. The gap uses the spacing of the column being placed. Example: columns
                // A, B, C are placed as C, B, A, so read from left to right the row is A, B, C.
                View spacingView = addSpacingBefore(container, alignRightRef[index - 1], cardColumn);
                columnLayoutParams.addRule(RelativeLayout.LEFT_OF, spacingView.getId());
              }
              // Trace for A, B, C: the ids fill in as [C, B, A]. B's spacer sits left of entry 0
              // (C), and A's spacer sits left of entry 1 (B).
              alignRightRef[index] = columnId;
              if (index == cardColumns.size() - 1) {
                lastLeftViewRef[0] = columnId;
              }
              container.addView(columnView, columnLayoutParams);
              return columnView;
            });
    }

    return container;
  }

  /**
   * Adds a zero-height spacer whose width is the column's resolved spacing and places it right of
   * previousView. It returns the spacer so the column can anchor to its id. The cast holds because
   * the params were set as RelativeLayout.LayoutParams two lines earlier.
   */
  public final View addSpacingAfter(RelativeLayout container, View previousView, CardColumn cardColumn) {
    View spacingView = new View(spacingRenderer.context);
    int spacing = spacingRenderer.resolveSpacing(cardColumn.getSpacing());
    spacingView.setLayoutParams(new RelativeLayout.LayoutParams(spacing, 0));
    spacingView.setId(ViewIdGenerator.INSTANCE.getRandomId());
    RelativeLayout.LayoutParams spLayoutParams = (RelativeLayout.LayoutParams) spacingView.getLayoutParams();
    spLayoutParams.addRule(RelativeLayout.RIGHT_OF, previousView.getId());
    container.addView(spacingView, spLayoutParams);
    return spacingView;
  }

  /**
   * Mirror of addSpacingAfter for right-to-left chaining: the spacer is placed left of the view
   * whose id is nextViewRef.
   */
  public final View addSpacingBefore(RelativeLayout container, int nextViewRef, CardColumn cardColumn) {
    View spacingView = new View(spacingRenderer.context);
    int spacing = spacingRenderer.resolveSpacing(cardColumn.getSpacing());
    spacingView.setLayoutParams(new RelativeLayout.LayoutParams(spacing, 0));
    spacingView.setId(ViewIdGenerator.INSTANCE.getRandomId());
    RelativeLayout.LayoutParams spLayoutParams = (RelativeLayout.LayoutParams) spacingView.getLayoutParams();
    spLayoutParams.addRule(RelativeLayout.LEFT_OF, nextViewRef);
    container.addView(spacingView, spLayoutParams);
    return spacingView;
  }

  /**
   * Measures each direct child with UNSPECIFIED specs so it reports its natural width, then
   * returns the largest. Children 40, 120 and 80 px wide give 120. A view with no children gives
   * Integer.MIN_VALUE.
   */
  public static int maxChildWidth(ViewGroup childComposition) {
    int max = Integer.MIN_VALUE;
    for (int i = 0; i < childComposition.getChildCount(); i++) {
      View child = childComposition.getChildAt(i);
      child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      int width = child.getMeasuredWidth();
      if (max < width) {
        max = width;
      }
    }
    return max;
  }

  /**
   * Moves the last column to the front and the rest after it from last to first, so [A, B, C]
   * becomes [C, B, A]. An empty list stays empty, and a single column is unchanged.
   */
  public static final class MoveLastToFirstPosition implements Function<Stream<CardColumn>, Stream<CardColumn>> {
    @Override
    public Stream<CardColumn> apply(Stream<CardColumn> stream) {
      // Copied into a LinkedList for descendingIterator and removeLast. For [A, B, C],
      // lastLeftList is [C] and removeLast leaves [A, B]. The descending order then adds B and A,
      // so the stream comes out fully reversed.
      LinkedList<CardColumn> cards = new LinkedList<>(stream.toList());
      List<CardColumn> lastLeftList = Collections.emptyList();
      // Both checks skip the work for an empty list, where descendingIterator().next() and
      // removeLast() would throw.
      if (cards.iterator().hasNext()) {
        lastLeftList = Collections.singletonList(cards.descendingIterator().next());
      }
      if (cards.iterator().hasNext()) {
        cards.removeLast();
      }
      return Stream.concat(lastLeftList.iterator(), cards.descendingIterator());
    }
  }
}
