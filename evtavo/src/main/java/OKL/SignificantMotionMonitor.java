/*
 * Declares a class with no fields or methods of its own.
 */
package OKL;

public class SignificantMotionMonitor {
}
