/*
 * Describes a tree node with an id, title, depth and child list.
 */
package unnamed;

import java.util.List;

public interface NestedItem {
    int getId();
    List<NestedItem> getChildren();
    int getDepth();
    String getTitle();
}
