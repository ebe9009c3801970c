package quadalia.myo2.usagemon.widget;

/**
 * The usage widget in its 4x1RM size; it draws like every size, from UMWidgetProvider.
 */
public class UMWidgetProvider4x1RM extends UMWidgetProvider {
}
