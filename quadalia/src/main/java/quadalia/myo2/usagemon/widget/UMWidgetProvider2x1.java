package quadalia.myo2.usagemon.widget;

/**
 * The usage widget in its 2x1 size; it draws like every size, from UMWidgetProvider.
 */
public class UMWidgetProvider2x1 extends UMWidgetProvider {
}
