/*
 * Empty serializable data model carrying no fields of its own.
 */
package quadalia.myo2.app_datamodels.common;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

public class DirectoryEntry extends BaseDataModel
{
}
