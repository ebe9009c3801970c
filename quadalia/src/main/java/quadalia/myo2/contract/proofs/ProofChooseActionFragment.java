/*
 * Opens a proof flow with one button that brings up a dialog to take a photo or choose one, then
 * asks the container for the matching storage permission. The OptionModel given to newInstance
 * travels as a serializable argument. onCreate reads it to pick the tracking screen name, and
 * onResume sets the activity title from it. Permission requests go through
 * ProofNavigationController.onPermissionRequired, with code 1 for taking a photo and code 3 for
 * choosing one, so each path arrives with its own code.
 */
package quadalia.myo2.contract.proofs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

public class ProofChooseActionFragment extends BaseNavFragment {

    /**
     * Request codes sent along with the permission name; each dialog path uses its own code.
     */
    private static final int WRITE_STORAGE_PERM_REQUEST = 1;
    private static final int CAMERA_PERM_REQUEST = 2;
    private static final int READ_STORAGE_PERM_REQUEST = 3;
    private static final String WRITE_STORAGE_PERM = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA_PERM = Manifest.permission.CAMERA;
    private static final String READ_STORAGE_PERM = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String TAG = ProofChooseActionFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the OptionModel.
     */
    public static final String OPTION_PICKED = "option_picked";

    private View mMainLayout;
    /**
     * Null when no arguments or no option were given; then no screen name or title is set here.
     */
    private OptionModel mOption;
    private ProofNavigationController mListener;

    public ProofChooseActionFragment() {}

    public static ProofChooseActionFragment newInstance(OptionModel option) {
        ProofChooseActionFragment frag = new ProofChooseActionFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPTION_PICKED, option);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Types other than NAMECHANGE, SOHO and YOUNG fall to default and set no screen name;
            // onResume sends whatever name is set.
            mOption = (OptionModel) getArguments().getSerializable(OPTION_PICKED);
            if (mOption != null) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState){
        mMainLayout = inflater.inflate(R.layout.o2theme_proof_photo_action, null);
        // Only the entry button is wired here; the picker dialog is built on each click.
        initLayout();
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume; option types other than the three known ones keep the current
        // title.
        setTitle();
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }


    // Container Activity must implement this interface
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProofNavigationController) {
            mListener = (ProofNavigationController) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProofNavigationController");
        }
    }

    public void initLayout() {
        mMainLayout.findViewById(R.id.entryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(getTrackScreenname(), "add_proof_clicked");
                openPhotoDialog();
            }
        });
    }

    private void setTitle() {
        if (mOption != null) {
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
        }
    }

    private void openPhotoDialog() {
        LayoutInflater inflater = getActivityContext().getLayoutInflater();
        final AlertDialog alertDialog =  new AlertDialog.Builder(getActivityContext()).
                setView(inflater.inflate(R.layout.o2theme_contract_proofs_photo_picker_dialog, null)).create();
        // show() runs first so the dialog content, including the inflated picker view, exists when
        // its buttons are looked up below.
        alertDialog.show();
        // Stretches the dialog to full width while its height wraps the content.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.findViewById(R.id.capture_photo).setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         // Each button dismisses the dialog before acting.
                                                         // Without a camera feature, a toast replaces the
                                                         // permission request.
                                                         alertDialog.dismiss();
                                                         // Get photo from camera only if there is a camera
                                                         if (hasCamera())
                                                             mListener.onPermissionRequired(WRITE_STORAGE_PERM, WRITE_STORAGE_PERM_REQUEST);
                                                         else
                                                             Toast.makeText(getActivityContext(), "Dieses Ger\u00e4t unterst\u00fctzt keine Kamera-Funktion.", Toast.LENGTH_SHORT).show();
                                                     }
        });
        alertDialog.findViewById(R.id.choose_photo).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        // The gallery path asks for read access, using request
                                        // code 3.
                                        mListener.onPermissionRequired(READ_STORAGE_PERM, READ_STORAGE_PERM_REQUEST);
                                    }
        });
        alertDialog.findViewById(R.id.cancel_photo).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
        });
    }

    private boolean hasCamera(){
        // Checks only whether the device reports a camera feature; it says nothing about
        // permissions.
        return getActivity().getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA);
    }
}
