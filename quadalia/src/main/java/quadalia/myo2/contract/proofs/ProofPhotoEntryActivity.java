/*
 * Runs the photo part of a proof upload: the user takes a photo or picks a file, previews it and
 * enters an email address, and the file is sent for the proof type in the "Option" extra. The
 * container starts with ProofChooseActionFragment, whose ProofNavigationController callbacks
 * trigger permission requests, the camera or a file picker; their results arrive in
 * onActivityResult and open ProofPhotoViewFragment. onCheckEmail then swaps in
 * ProofCheckEmailFragment, and onUploadProof scales images and uploads them through FileUploader,
 * reporting the outcome to that fragment. mCurrentPhotoPath carries the file between these steps
 * and survives recreation.
 */
package quadalia.myo2.contract.proofs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v13.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;
import quadalia.myo2.app_datamodels.contract.proofs.OptionType;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.upload.FileUploader;
import quadalia.myo2.app_utils.Permissions;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.PhotoUtils;

import java.io.File;
import java.io.IOException;

public class ProofPhotoEntryActivity extends BaseBackNavActivity implements ProofNavigationController {

    /**
     * Request codes for startActivityForResult. mImageType stores whichever one delivered the
     * image: 100 for the camera, 200 for the gallery.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int IMAGE_GALLERY_REQUEST_CODE        = 200;
    /**
     * Codes for runtime permission requests, matched in onRequestPermissionsResult and
     * askForPermission.
     */
    private static final int CAMERA_PERM_REQUEST               = 2;
    private static final int WRITE_STORAGE_PERM_REQUEST        = 1;
    /**
     * Limit in kilobytes: 5 * 1024 = 5120 KB, compared against file.length() / 1024.
     */
    private static final double MAX_IMG_SIZE                   = 5 * 1024;
    private static final int READ_STORAGE_PERM_REQUEST         = 3;

    private static final String CAMERA_PERM = Manifest.permission.CAMERA;
    private static final String WRITE_STORAGE_PERM = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ_STORAGE_PERM = Manifest.permission.READ_EXTERNAL_STORAGE;

    private AppGlobalDataProvider mDataProvider;
    private ProofCheckEmailFragment mEmailFragment;
    private String mVerificationAgeClassId;
    private String mFirstname;
    private String mLastName;

    private OptionModel mOption;
    /**
     * Path of the file in progress. It is set when a camera file is created or when the preview
     * hands its image over, and checkImgSize reads it at upload time.
     */
    private String mCurrentPhotoPath;
    private int mImageType;
    /**
     * Used only for NAMECHANGE options; it is sent as "true" or "false" with the upload.
     */
    private boolean mChangeBankSettings;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_proof_photo_entry, null);

        mChangeBankSettings = false;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mOption = (OptionModel) extras.getSerializable("Option");

            if (mOption != null) {
                // Only YOUNG and NAMECHANGE read further extras; SOHO uploads use only the
                // option's element key.
                if (mOption.getOptionType().equals(OptionType.YOUNG)) {
                    mVerificationAgeClassId = extras.getString("VerificationAgeClassId");
                } else if (mOption.getOptionType().equals(OptionType.NAMECHANGE)) {
                    mFirstname              = extras.getString("Firstname");
                    mLastName               = extras.getString("Lastname");
                    mChangeBankSettings     = extras.getBoolean("ChangeNameForBillingAddressToo");
                }
            }
        }

        // On first start the choose-action fragment is added. After recreation the fragment
        // manager restores its fragments itself, so only the photo path and the email fragment
        // reference are taken back; the reference lets the upload callbacks reach the live
        // instance.
        if (savedInstanceState == null) {
            showPhotoAction();
        } else {
            mCurrentPhotoPath = savedInstanceState.getString("CurrentPhotoPath");
            mEmailFragment = (ProofCheckEmailFragment) getSupportFragmentManager()
                    .findFragmentByTag(ProofCheckEmailFragment.TAG);
        }

        setContentView(mMainLayout);
    }

    /*
     * OnResume function
     */
    @Override
    protected void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because this activity may be destroyed while the camera app runs; without it the
        // camera result would find no path and open no preview.
        outState.putString("CurrentPhotoPath", mCurrentPhotoPath);
    }

    /*
     * UpdateContent function
     */
    @Override
    public void onUpdateData(final boolean aUserAction) {
        UpdateContent();
    }

    private void UpdateContent() {
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        UpdateContent();
    }

    /*
     * onDestroy function
     *
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * showPhotoAction and onActivityResult function
     *
     */

    private void showPhotoAction() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added without a back stack entry, so it forms the base of the container.
        transaction.add(R.id.fragment_container,
                ProofChooseActionFragment.newInstance(mOption),
                ProofChooseActionFragment.TAG);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // get image type
        switch (requestCode) {
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                // if the result is capturing Image
                if (resultCode == RESULT_OK) {
                    // Camera results carry no data to read; the image is in the file whose path
                    // was saved before launch.
                    mImageType = requestCode;
                    if (mCurrentPhotoPath != null) {
                        // launch preview
                        launchUploadView(mCurrentPhotoPath);
                        // Cleared after the preview is launched, so a later camera result without
                        // a freshly created file opens nothing.
                        mCurrentPhotoPath = null;
                    }
                }
                break;
            case IMAGE_GALLERY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {

                    mImageType = requestCode;

                    // Get the Image from data
                    if (data != null && data.getData() != null) {
                        // get path
                        String path = PhotoUtils.getPath(this, data.getData());
                        if (path != null) {
                            File file = new File(path);

                            if (file.exists()) {
                                if (PhotoUtils.isImage(path) || PhotoUtils.isPDF(path)) {
                                    // Example: a 6,000,000-byte file gives 6,000,000 / 1024 ≈ 5859
                                    // KB, which is at least 5120, so the size alert shows and no
                                    // preview opens. A 2,000,000-byte file gives about 1953 KB and
                                    // continues.
                                    if (file.length()/1024f >= MAX_IMG_SIZE) {
                                        showAlert(getString(R.string.Generic_MsgTitleHint),
                                                getString(R.string.Proof_Upload_Max_File_Size_Limit_Dialog));
                                    } else {
                                        launchUploadView(path);
                                    }
                                } else {
                                    showAlert(getString(R.string.Proof_Upload_Wrong_Mimetype_Title),
                                            getString(R.string.Proof_Upload_Wrong_Mimetype_Message));
                                }
                            }
                        }
                    }
                }
                break;
        }
    }


    /*
     * capture image function
     *
     */

    private void captureImage() {
        // Without camera access a permission request is made, and once it is granted the result
        // handler comes back into this method.
        if (Permissions.canAccessCamera(this)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create image file path
                File photoFile = null;
                try {
                    // If file creation throws, photoFile stays null and the camera is not started;
                    // the exception is dropped without a message.
                    photoFile = PhotoUtils.createImageFile(this);
                    mCurrentPhotoPath = PhotoUtils.getPhotoPath();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The camera app writes into this content uri, so the file must be created
                    // first and exposed through the app's FileProvider authority.
                    Uri photoUri = FileProvider.getUriForFile(this, "telefonica.de.blau.provider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                }
            }
        } else {
            askForPermission(CAMERA_PERM, CAMERA_PERM_REQUEST);
        }
    }


    /*
     * new fragment function for preview image
     */

    private void launchUploadView(String path) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container,
                ProofPhotoViewFragment.newInstance(mOption, path, mImageType),
                ProofPhotoViewFragment.TAG);
        // Added to the back stack so that back returns from the preview to the previous screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /*
     * open gallery function
     */
    private void launchImageGalleryPicker() {
        Intent intent = new Intent();
        // let the user pick any file
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), IMAGE_GALLERY_REQUEST_CODE);
    }



    /*
     * askForPermission, onRequest and onPermissionRequired function
     *
     */

    @Override
    public void onRequestPermissionsResult(int regCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(regCode, perms, grantResults);
        // The outcome is decided from the current state of the first requested permission. If it
        // is not granted, a short toast is shown and nothing else runs.
        if (perms.length > 0 && ActivityCompat.checkSelfPermission(this, perms[0]) == PackageManager.PERMISSION_GRANTED) {
            switch (regCode) {
                // For the camera code, captureImage runs only if storage is also accessible;
                // otherwise write storage is requested next. For the write-storage code,
                // captureImage runs once storage is accessible and asks for the camera itself if
                // that is still missing.
                case CAMERA_PERM_REQUEST:
                    if (Permissions.canAccessStorage(this)) {
                        captureImage();
                    } else {
                        askForPermission(WRITE_STORAGE_PERM, WRITE_STORAGE_PERM_REQUEST);
                    }
                    break;
                case WRITE_STORAGE_PERM_REQUEST:
                    if (Permissions.canAccessStorage(this)) {
                        captureImage();
                    } else {
                        askForPermission(CAMERA_PERM, CAMERA_PERM_REQUEST);
                    }
                    break;
                case READ_STORAGE_PERM_REQUEST:
                    if (Permissions.canReadStorage(this)) {
                        launchImageGalleryPicker();
                    } else {
                        askForPermission(READ_STORAGE_PERM, READ_STORAGE_PERM_REQUEST);
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "Zugriff verweigert.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * When the permission is missing, it is requested under the given code and the answer returns
     * to onRequestPermissionsResult. When it is already granted, the dialog is skipped and the
     * matching action starts at once: capture for the camera and write-storage codes, the gallery
     * for the read-storage code.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[] { permission }, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[] { permission }, requestCode);
            }
        } else {
            L.w("Permission: " + permission + " is already granted.");
            if (requestCode == CAMERA_PERM_REQUEST || requestCode == WRITE_STORAGE_PERM_REQUEST) {
                captureImage();
            } else if (requestCode == READ_STORAGE_PERM_REQUEST) {
                launchImageGalleryPicker();
            }
        }
    }


    @Override
    public void onPermissionRequired(String permission, int request) {
        // Lets a hosted fragment start a permission flow; the request code decides what runs once
        // access is available.
        askForPermission(permission, request);
    }



    /*
     * select image and new fragment for email input
     */
    @Override
    public void onCheckEmail(final OptionModel option, final String imagePath) {
        // Stored so that onUploadProof, which receives only the email, can find the image.
        mCurrentPhotoPath = imagePath;

        // Kept in a field because the upload callbacks report success or failure to this fragment;
        // it is built from the activity's own option.
        mEmailFragment = ProofCheckEmailFragment.newInstance(mOption);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, mEmailFragment, ProofCheckEmailFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /*
     * onRecapturePhoto and onReselectPhoto function
     *
     */
    @Override
    public void onRecapturePhoto() {
        captureImage();
        // The back stack is cleared after the camera or picker is launched, so the new result
        // opens a fresh preview on the base fragment.
        clearFragmentBackStack();
    }

    @Override
    public void onReselectPhoto() {
        launchImageGalleryPicker();
        clearFragmentBackStack();
    }

    /*
     * onBackPressed function
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }


    /*
     *
     * onUploadProof function
     *
     */

    @Override
    public void onUploadProof(final String email) {
        checkImgSize(email);
    }


    public void createProofObject(String email, File image) {

        // Each proof type calls its own FileUploader method, with the same callbacks in all three.
        // Success shows the confirmation in the email fragment, failure records it there and runs
        // the generic failure handling, and cancel does nothing.
        switch (mOption.getOptionType()) {
            case YOUNG:
                // For YOUNG, both the age class id from the intent and the chosen element's key
                // are sent.
                new FileUploader(this) {
                    @Override
                    protected void onSuccess(int what, int statuscode, String result) {
                        mEmailFragment.showConfirmation();
                    }

                    @Override
                    protected void onFailure(int what, int statuscode, String result) {
                        mEmailFragment.trackFailure();
                        GenericRequestFailedHandling(what, statuscode, result);
                    }

                    @Override
                    protected void onCancel() {  }
                }.youngVerification(mVerificationAgeClassId, mOption.getElement().getKey(), email, image);
                break;
            case SOHO:
                new FileUploader(this) {
                    @Override
                    protected void onSuccess(int what, int statuscode, String result) {
                        mEmailFragment.showConfirmation();
                    }

                    @Override
                    protected void onFailure(int what, int statuscode, String result) {
                        mEmailFragment.trackFailure();
                        GenericRequestFailedHandling(what, statuscode, result);
                    }

                    @Override
                    protected void onCancel() { }
                }.sohoVerification(mOption.getElement().getKey(), email, image);
                break;
            case NAMECHANGE:
                // For name changes, first and last name from the intent are sent, along with the
                // billing flag as the string "true" or "false".
                new FileUploader(this) {
                    @Override
                    protected void onSuccess(int what, int statuscode, String result) {
                        mEmailFragment.showConfirmation();
                    }

                    @Override
                    protected void onFailure(int what, int statuscode, String result) {
                        mEmailFragment.trackFailure();
                        GenericRequestFailedHandling(what, statuscode, result);
                    }

                    @Override
                    protected void onCancel() { }
                }.nameChangeVerification(mFirstname, mLastName, String.valueOf(mChangeBankSettings), email, image);
                break;
        }
    }

    private void checkImgSize(String email) {
        // Prepares and sends the upload. A missing file means no upload and no message. Images are
        // passed to PhotoUtils.scaleImage at their path before upload, while PDFs go as they are.
        File image = new File(mCurrentPhotoPath);
        if (image.exists()) {
            // scale images before upload
            if (PhotoUtils.isImage(mCurrentPhotoPath)) {
                PhotoUtils.scaleImage(mCurrentPhotoPath);
            }
            createProofObject(email, image);
        }
    }

    public void showAlert(String title, String msg) {
        // Not cancelable, so the dialog closes only through its OK button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(msg)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) { dialog.dismiss(); }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
