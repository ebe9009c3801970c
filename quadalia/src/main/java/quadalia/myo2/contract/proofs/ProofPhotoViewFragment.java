/*
 * Shows a chosen or captured proof image for one option and lets the user take it again, pick it
 * again, or accept it. newInstance packs the option, path and image type into the arguments, and
 * onCreate unpacks them and picks the tracking screen name from the option type. onCreateView
 * inflates the layout, and initLayout sets the title, decodes the image or shows a filename
 * fallback, and wires both buttons. The buttons call the host activity through the
 * ProofNavigationController that onAttach requires, so the fragment only works inside a host that
 * implements it.
 */
package quadalia.myo2.contract.proofs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.PhotoUtils;
import quadalia.myo2.utils.StringUtils;

import java.io.IOException;

import subclasses.ExtButton;

public class ProofPhotoViewFragment extends BaseNavFragment {
    public static final String TAG = ProofPhotoViewFragment.class.getSimpleName();
    public static final String OPTION_PICKED = "option_picked";
    public static final String IMAGE_PATH = "image_path";
    public static final String IMAGE_TYPE = "image_type";

    private OptionModel mOption;
    private String mPath;
    private int mImageType;
    private View mMainLayout;
    private ImageView mPhotoView;
    /**
     * Values expected in the IMAGE_TYPE argument; they choose the recapture button's label and
     * which host callback it fires.
     */
    private final static int CAPTURED_IMAGE = 100;
    private final static int GALLERY_IMAGE = 200;

    private ProofNavigationController mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *

     * @param option option to display
     * @param imagePath path to the image file
     * @param imageType type of the image
     *
     * @return A new instance of fragment ProofPhotoViewFragment.
     */
    public static ProofPhotoViewFragment newInstance(OptionModel option, String imagePath, int imageType) {
        ProofPhotoViewFragment frag = new ProofPhotoViewFragment();
        Bundle args = new Bundle();
        // The option travels as a Serializable, and onCreate casts it back from the same key.
        args.putSerializable(OPTION_PICKED, option);
        args.putString(IMAGE_PATH, imagePath);
        args.putInt(IMAGE_TYPE, imageType);
        frag.setArguments(args);
        return frag;
    }

    public ProofPhotoViewFragment() {
        // intentionally empty
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mOption and mPath stay null and mImageType stays 0.
        if (getArguments() != null) {
            mOption = (OptionModel) getArguments().getSerializable(OPTION_PICKED);
            mPath = getArguments().getString(IMAGE_PATH);
            mImageType = getArguments().getInt(IMAGE_TYPE);
            // Option types other than the three cases below leave the tracking screen name unset.
            if(mOption!=null) {
                switch (mOption.getOptionType()) {
                    case NAMECHANGE:
                        setTrackScreenname("proof_of_name_change");
                        break;
                    case SOHO:
                        setTrackScreenname("proof_independent");
                        break;
                    case YOUNG:
                        setTrackScreenname("evidence_young_people");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the framework attaches the returned view to the container.
        mMainLayout = inflater.inflate(R.layout.o2theme_proof_photo_view, null);
        initLayout();
        return mMainLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context instanceof ProofNavigationController) {
            mListener = (ProofNavigationController) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProofNavigationController");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is sent on every resume, using the name chosen in onCreate.
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    /**
     * Needs mMainLayout already inflated and mOption set, since both are dereferenced here.
     */
    private void initLayout() {
        switch (mOption.getOptionType()) {
            case NAMECHANGE:
                getActivity().setTitle(getString(R.string.proof_change_name_photo_entry_header));
                break;
            case SOHO:
                getActivity().setTitle(getString(R.string.proof_soho_entry_header));
                break;
            case YOUNG:
                getActivity().setTitle(getString(R.string.proof_young_entry_header));
                break;
            default:
                break;
        }

        mPhotoView = (ImageView) mMainLayout.findViewById(R.id.captured_photo_view);
        if (mPhotoView != null) {

            if (mPath != null) {
                // A path that PhotoUtils.isImage rejects gets the same filename fallback as a
                // missing path.
                if (PhotoUtils.isImage(mPath)) {
                    // Posting defers decoding until the view has been laid out; called directly
                    // from onCreateView, getWidth and getHeight would still be 0 and setPic would
                    // get no target size.
                    mPhotoView.post(new Runnable() {
                        @Override
                        public void run() {
                            setPic();
                        }
                    });
                } else {
                    showPreviewNotAvailable();
                }
            } else {
                showPreviewNotAvailable();
            }
        }

        ExtButton mRecaptureButton = (ExtButton) mMainLayout.findViewById(R.id.recapture_photo);
        ExtButton mChooseButton = (ExtButton) mMainLayout.findViewById(R.id.use_photo);

        // Type 0 keeps the layout's label; for example, 100 gives the recapture text and 200 gives
        // the rechoose text.
        if (mImageType != 0) {
            String button_text = null;
            if (mImageType == CAPTURED_IMAGE) {
                button_text = getResources().getString(R.string.Proof_Upload_Proof_Button_Recapture);
            } else if (mImageType == GALLERY_IMAGE) {
                button_text = getResources().getString(R.string.Proof_Upload_Proof_Button_Rechoose);
            }
            mRecaptureButton.setText(button_text);
        }

        mRecaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image type 100 asks the host to recapture, 200 asks it to reselect, and any
                // other value makes the click do nothing.
                switch (mImageType) {
                    case CAPTURED_IMAGE:
                        mListener.onRecapturePhoto();
                        break;
                    case GALLERY_IMAGE:
                        mListener.onReselectPhoto();
                        break;
                    default:
                        break;
                }
            }
        });

        mChooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked first, then the option and the image path are handed to the
                // host.
                GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(getTrackScreenname(), "use_picture_clicked");
                mListener.onCheckEmail(mOption, mPath);
            }
        });

    }

    /**
     * Decodes the file at roughly the view's size, reads its EXIF orientation, and shows a copy
     * rotated to match.
     */
    private void setPic() {
        // Get the dimensions of the View
        int targetW = mPhotoView.getWidth();
        int targetH = mPhotoView.getHeight();

        Bitmap bitmap = PhotoUtils.decodeSampledBitmap(mPath, targetW, targetH);
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(mPath);
            // A missing orientation tag reads as 1, normal orientation, so rotate stays 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate += 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate += 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate += 90;
                    break;
            }
        } catch (IOException e) {
            L.w("Exception: " + e.getMessage());
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // With ORIENTATION_ROTATE_90, a 400x300 decoded bitmap comes out as 300x400; filtering is
        // on so the rotated pixels are smoothed.
        Bitmap finalBitMap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        /* Associate the Bitmap to the ImageView */
        mPhotoView.setImageBitmap(finalBitMap);
        mPhotoView.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to a "no preview" block, showing the file's name when one can be derived, and
     * hides the image view.
     */
    private void showPreviewNotAvailable() {
        LinearLayout no_preview_layout = (LinearLayout) mMainLayout.findViewById(R.id.no_preview_layout);
        TextView no_preview_filename = (TextView) mMainLayout.findViewById(R.id.preview_not_available);

        if (no_preview_filename != null && mPath != null) {
            // Takes the text after the last slash, so "/sdcard/docs/proof.pdf" gives "proof.pdf";
            // a path without a slash is used whole, because lastIndexOf returns -1.
            String filename = mPath.substring(mPath.lastIndexOf("/") + 1);
            // A path ending in a slash gives an empty name, so the layout's text is kept.
            if (StringUtils.isNotEmpty(filename)) {
                no_preview_filename.setText(filename);
            }
        }
        no_preview_layout.setVisibility(View.VISIBLE);
        mPhotoView.setVisibility(View.GONE);
    }
}
