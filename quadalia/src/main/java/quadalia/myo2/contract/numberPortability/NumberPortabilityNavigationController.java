/*
 * Callbacks a host activity implements to move between the screens of the number porting flow,
 * with each step passing on the NumberPortingObject built so far.
 */
package quadalia.myo2.contract.numberPortability;

import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingObject;

/**
 * Navigation callbacks of the number portability flow, implemented by the hosting activity.
 */
public interface NumberPortabilityNavigationController {

    //----------------------------------------------------------------------------------------------
    // Operations form first entry
    //----------------------------------------------------------------------------------------------
    void onStartForm();
    void onSelectProvider(NumberPortingObject mPortingObject);

    //----------------------------------------------------------------------------------------------
    // Operations form Provider
    //----------------------------------------------------------------------------------------------
    void onShowEmail(NumberPortingObject mPortingObject);
    void onSelectedProvider(NumberPortingObject mPortingObject);

    //----------------------------------------------------------------------------------------------
    // Operations form Second Form
    //----------------------------------------------------------------------------------------------
    void onShowSecondForm(NumberPortingObject mPortingObject);
    /**
     * The first form calls onShowSecondForm on Continue, passing the names, number, company, phone
     * number and birth date it collected.
     */
    void onShowThirdForm(NumberPortingObject mPortingObject);
    void onShowBusinessForm(NumberPortingObject mPortingObject);
}
