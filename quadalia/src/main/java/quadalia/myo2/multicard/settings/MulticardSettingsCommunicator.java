/*
 * Callbacks the settings fragments use to make the hosting activity switch screens, confirm
 * leaving, or save.
 */
package quadalia.myo2.multicard.settings;

import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;

import java.util.List;

interface MulticardSettingsCommunicator
{
    void showChangeNameFragment();
    void showSettingsFragment(boolean wasSaved);
    void askForLeave();
    void save(List<SimCardBaseModel> simcards, boolean finishAfterSave);
}
