package quadalia.myo2.usagemon.widget;

/**
 * The usage widget in its 3x1 size; it draws like every size, from UMWidgetProvider.
 */
public class UMWidgetProvider3x1 extends UMWidgetProvider {
}
