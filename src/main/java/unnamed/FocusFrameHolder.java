/*
 * A final subclass of FocusFrame that adds no members of its own.
 */
package unnamed;

public final class FocusFrameHolder extends FocusFrame {
}
