package quadalia.myo2.app_datamodels._base;

import java.io.Serializable;

/**
 * Parent of the Box7 and CMS data models. Models are parsed by Gson and handed between screens in
 * intent extras, so they are serializable.
 */
public abstract class BaseDataModel implements Serializable
{
}
