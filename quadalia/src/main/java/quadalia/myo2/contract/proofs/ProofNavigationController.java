package quadalia.myo2.contract.proofs;

import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;

/**
 * The proof screen that hosts its steps: photo, e-mail check and upload.
 */
public interface ProofNavigationController {
    void onPermissionRequired(String permission, int request);

    void onRecapturePhoto();

    void onReselectPhoto();

    void onCheckEmail(OptionModel option, String imagePath);

    void onUploadProof(String email);
}
