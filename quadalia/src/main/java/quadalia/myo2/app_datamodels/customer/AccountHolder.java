package quadalia.myo2.app_datamodels.customer;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

public class AccountHolder extends BaseDataModel
{
}
