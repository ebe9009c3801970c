package quadalia.myo2.utils;

/**
 * Argument checks: Apache Commons Lang's Validate under the app's name.
 */
public class Validate extends org.apache.commons.lang3.Validate
{
}
