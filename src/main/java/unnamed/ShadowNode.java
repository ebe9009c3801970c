/*
 * Contract for a React Native layout tree node, covering child and parent navigation by index,
 * Yoga-style dimension and flex setters, measurement, and dirty and update flags. It is generic
 * over T, the implementing node type, so methods that take a node accept T. Methods that return a
 * node return BaseShadowNode instead.
 */
package unnamed;

import com.facebook.react.uimanager.NativeKind;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.yoga.YogaDirection;

import java.util.ArrayList;

public interface ShadowNode<T extends ShadowNode> {
    void addChildAt(T t, int i);

    void attachChild(T t, int i);

    void calculateLayout();

    boolean containsPoint(float f, float f2);

    void dispose();

    /**
     * getChildAt, getFirstChild, getLastChild, getSiblingAt and getParent all return
     * BaseShadowNode rather than T, so a caller that needs T has to cast.
     */
    BaseShadowNode getChildAt(int i);

    int getChildCount();

    ArrayList getChildren();

    int getDepth();

    int getFlexDirection();

    BaseShadowNode getLastChild();

    /**
     * Declared as Integer rather than int, like getTag, so the value is boxed and may be null, and
     * unboxing it needs a check.
     */
    Integer getNativeId();

    BaseShadowNode getSiblingAt(int i);

    String getViewClass();

    void removeAllChildren();

    void setFlexShrink(float f);

    void setViewName(String str);

    boolean isDirty();

    void setThemedContext(ThemedReactContext themedReactContext);

    void setLocalData(Object obj);

    int indexOfChild(T t);

    void measure(float f, float f2, MeasureQueue measureQueue, StyleValues styleValues);

    void markUpdated();

    boolean hasNewProps();

    void updateProperties(PropsDiff propsDiff);

    void setMeasuredSize(float f, float f2);

    void reset();

    boolean hasNewLayout();

    float getFlexGrow();

    int getLeftPadding();

    void setStyleValues(StyleValues styleValues);

    boolean hasPendingLayout();

    int getAlignment();

    BaseShadowNode getFirstChild();

    void markDirty();

    YogaDirection getLayoutDirection();

    void setWidthValue(int i);

    int getOwnIndex();

    void setDimensions(int i, int i2);

    /**
     * Takes T, so only nodes of the same implementing type can be tested.
     */
    boolean isAncestorOf(T t);

    int getScreenHeight();

    void setFlexBasis(float f);

    void setBorder(float f, int i);

    BaseShadowNode getParent();

    void setClipping(boolean z);

    float getBorderWidth();

    int getBorderRadius();

    ThemedReactContext getThemedContext();

    void setNodeType(int i);

    Integer getTag();

    void setMeasureListener(MeasureListener measureListener);

    NativeKind getNativeKind();
}
