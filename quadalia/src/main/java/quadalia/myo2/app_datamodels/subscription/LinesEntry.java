/*
 * An empty data model that adds nothing to BaseDataModel.
 */
package quadalia.myo2.app_datamodels.subscription;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

public class LinesEntry extends BaseDataModel
{
}
