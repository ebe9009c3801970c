/*
 * Uploads proofs of eligibility. Each test goes from an entry screen through a document choice to
 * the photo step, where a PDF written to the cache folder comes back from the file picker and is
 * sent with the customer's stored e-mail. The helpers chain: tradeLicenceChosen reaches the
 * document choice, pickPdf fakes the picker result, and upload confirms the file and the e-mail
 * and reads the first upload the backend stored under the verification type. Two tests check that
 * the photo step survives a recreate, and a Back press made while the e-mail is loading.
 */
package quadalia.myo2.contract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.contract.proofs.ProofChangeNameEntryActivity;
import quadalia.myo2.contract.proofs.ProofEntryActivity;
import quadalia.myo2.contract.proofs.ProofPhotoEntryActivity;
import quadalia.myo2.contract.proofs.ProofSelectActivity;
import quadalia.myo2.customer.CustomerDataMainActivity;

/** Proofs: a document picked on the device is uploaded with the proof's data and the customer's e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ProofsTest {
    /**
     * Supplies the test context and the stub backend, whose verification resources each test reads
     * back.
     */
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // Each test starts signed out, so that every helper's sign-in runs from the start.
        Drawer.loggedOut(rule.context);
    }

    /** Signed in, the SoHo proof's entry opened (nothing in the tree opens it: opened with the extra its screen reads) and the trade licence chosen. */
    private ProofSelectActivity tradeLicenceChosen() throws Exception {
        Drawer.home("01761234567", "geheim1");
        ProofEntryActivity entry = Robolectric.buildActivity(ProofEntryActivity.class,
                new Intent(rule.context, ProofEntryActivity.class).putExtra("fragment", ProofEntryActivity.SOHO_FRAGMENT)).setup().get();
        // The entry button starts the select screen, which Drawer.next returns as the activity
        // started from the entry.
        entry.findViewById(R.id.entryBtn).performClick();
        ProofSelectActivity select = Drawer.next(entry);
        Drawer.click(Drawer.await(select, "Trade licence"));
        return select;
    }

    /** Picks a PDF in the device's file picker on the photo step. */
    private void pickPdf(ProofPhotoEntryActivity photo) throws Exception {
        // Grants storage read access on the shadow application before the picker path runs, so the
        // app finds the permission already held.
        shadowOf((android.app.Application) rule.context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File pdf = new File(rule.context.getCacheDir(), "proof.pdf");
        // Writes a minimal PDF: a version header, a comment line and the end-of-file marker. That
        // is enough for a file named proof.pdf to be offered to the app.
        Files.write(pdf.toPath(), "%PDF-1.4\n% a proof\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));

        photo.findViewById(R.id.entryBtn).performClick();
        // The entry button opens a dialog, and its choose_photo option starts the system chooser
        // checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo).performClick();
        Intent picker = Drawer.started(photo);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Returns the file's URI as the chooser's result, as if the user had picked it. The file
        // name then shows on the photo step.
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
    }

    /** Picks a PDF, uses it, confirms the customer's e-mail; returns what the backend kept of the upload. */
    private JsonObject upload(ProofPhotoEntryActivity photo, String type) throws Exception {
        pickPdf(photo);
        Drawer.await(photo, "proof.pdf");
        // The first use_photo press accepts the picked file and moves to the e-mail step, which is
        // expected to show the stored address. The second press sends the upload.
        photo.findViewById(R.id.use_photo).performClick();
        Drawer.await(photo, "erika@example.org");
        photo.findViewById(R.id.use_photo).performClick();
        // The longer wait covers the upload request and the opening of the confirmation dialog.
        Drawer.idle(1500);

        assertEquals(photo.getString(R.string.Proof_Check_Email_Confirmation_Message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Reads entry 0 of the type's list, so the test expects this upload to be the first one of
        // that type.
        JsonObject sent = ((JsonArray) rule.backend.resource("/subscriptions/S1/verifications/" + type)).get(0).getAsJsonObject();
        assertEquals("erika@example.org", sent.get("contactMail").getAsString());
        assertEquals("proof.pdf", sent.getAsJsonObject("file").get("fileName").getAsString());
        return sent;
    }

    @Test
    public void nameChange_fromTheCustomerData_uploadsThePhotoWithTheNewName() throws Exception {
        CustomerDataMainActivity data = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_CustomerData));
        // Clicking the shown name opens the name change entry.
        Drawer.click(Drawer.await(data, "Erika Muster"));
        ProofChangeNameEntryActivity entry = Drawer.next(data);
        // The entry is expected to show the current last name before it is replaced.
        Drawer.await(entry, "Muster");
        Drawer.editText(entry.findViewById(R.id.edit_inputbox_name)).setText("Beispiel");
        ((CompoundButton) entry.findViewById(R.id.switcher)).setChecked(true);
        entry.findViewById(R.id.entryBtn).performClick();

        JsonObject sent = upload(Drawer.next(entry), "nameChange");
        // Only the last name was edited, so the first name is sent unchanged.
        assertEquals("Erika", sent.get("newFirstname").getAsString());
        assertEquals("Beispiel", sent.get("newLastname").getAsString());
        assertEquals("true", sent.get("changeNameForBillingAddressToo").getAsString());
    }

    @Test
    public void youngPeopleProof_ofTheChosenAgeClassAndDocument_isUploaded() throws Exception {
        Drawer.home("01761234567", "geheim1");
        // nothing in the tree opens the proof entry: opened with the extra its screen reads
        ProofEntryActivity entry = Robolectric.buildActivity(ProofEntryActivity.class,
                new Intent(rule.context, ProofEntryActivity.class).putExtra("fragment", ProofEntryActivity.YOUNG_FRAGMENT)).setup().get();
        // The age class and the document picked by their shown text reach the upload as ids, e.g.
        // "18 to 25 years" as AGE_18_25 and "Student ID" as STUDENT_ID.
        Drawer.click(Drawer.await(entry, "18 to 25 years"));
        ProofSelectActivity select = Drawer.next(entry);
        Drawer.click(Drawer.await(select, "Student ID"));

        JsonObject sent = upload(Drawer.next(select), "youngPeople");
        assertEquals("AGE_18_25", sent.get("verificationAgeClassId").getAsString());
        assertEquals("STUDENT_ID", sent.get("verificationTypeId").getAsString());
    }

    @Test
    public void sohoProof_ofTheChosenDocument_isUploaded() throws Exception {
        assertEquals("TRADE_LICENCE", upload(Drawer.next(tradeLicenceChosen()), "soho").get("verificationTypeId").getAsString());
    }

    @Test
    public void sohoProof_turnedOnTheEmailScreen_isStillUploaded() throws Exception {
        ProofSelectActivity select = tradeLicenceChosen();
        // Builds the photo step from the intent the select screen started, through an
        // ActivityController so the same screen can be recreated later.
        ActivityController<ProofPhotoEntryActivity> screen = Robolectric.buildActivity(ProofPhotoEntryActivity.class, Drawer.started(select)).setup();
        ProofPhotoEntryActivity photo = screen.get();
        pickPdf(photo);
        Drawer.await(photo, "proof.pdf");
        photo.findViewById(R.id.use_photo).performClick();
        Drawer.await(photo, "erika@example.org");

        // recreate() destroys and rebuilds the activity, as on a configuration change. The new
        // instance must still show the e-mail and upload the picked file, so the picked document
        // has to outlive the rebuild.
        screen.recreate();
        // The old reference points at the destroyed instance, so the rebuilt one is fetched.
        photo = screen.get();
        Drawer.await(photo, "erika@example.org");
        photo.findViewById(R.id.use_photo).performClick();
        Drawer.idle(1500);

        assertEquals(photo.getString(R.string.Proof_Check_Email_Confirmation_Message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        JsonObject sent = ((JsonArray) rule.backend.resource("/subscriptions/S1/verifications/soho")).get(0).getAsJsonObject();
        assertEquals("proof.pdf", sent.getAsJsonObject("file").get("fileName").getAsString());
    }

    @Test
    public void sohoProof_leftBeforeTheEmailArrives_returnsToThePhoto() throws Exception {
        ProofPhotoEntryActivity photo = Drawer.next(tradeLicenceChosen());
        pickPdf(photo);
        for (int wait : new int[] {1000, 0}) {
            // the second time the stored email comes without a progress, and Back leaves before it arrives
            Drawer.await(photo, "proof.pdf");
            photo.findViewById(R.id.use_photo).performClick();
            Drawer.idle(wait);
            photo.onBackPressed();
            Drawer.idle(1000);
        }
        // After both Back presses, the screen is expected to be on the photo step again, still
        // showing the picked file.
        Drawer.await(photo, "proof.pdf");
    }
}
