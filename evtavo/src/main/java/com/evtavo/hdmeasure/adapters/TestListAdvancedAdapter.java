/*
 * Fills each row of the advanced test history list from a database cursor. newView inflates the
 * row layout, and bindView reads one TestResultEntry from the cursor's current row. bindView then
 * writes its headline result, date, speed, battery and location-age block, signal, trigger and
 * upload status, and bearer and test-type label into the row's text views. It also attaches a
 * click that opens the detail activity with that row's cursor position. Each section catches its
 * own parse failures, so a bad field leaves that section's defaults in place instead of abandoning
 * the row.
 */
package com.evtavo.hdmeasure.adapters;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtavo.hdmeasure.activities.TestHistoryAdvancedDetailActivity;
import com.evtavo.hdmeasure.content.TestResultEntry;
import com.evtavo.hdmeasure.helpers.BearerHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Locale;

import org.json.simple.JSONObject;

public class TestListAdvancedAdapter extends CursorAdapter {
    /**
     * Built once and reused for every row; Locale.ENGLISH keeps month digits and separators the
     * same whatever the device locale, and HH gives a 24-hour clock.
     */
    public final SimpleDateFormat dateFormat;

    public TestListAdvancedAdapter(Context context, Cursor cursor) {
        // Flags 0 turn off both auto-requery and the content observer, so the list only reflects
        // new data when a new cursor is supplied.
        super(context, cursor, 0);
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself; passing parent still gives
        // the inflated view the right layout params.
        return LayoutInflater.from(context).inflate(R.layout.test_history_advanced_item, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        try {
            // Reads the cursor's current row, so this must run before anything moves the cursor.
            final TestResultEntry testResultEntry = TestResultEntry.getEntryFromCursor(cursor);

            // Captured now as a final local because the click runs later, when the shared cursor
            // may sit on another row.
            final int position = cursor.getPosition();
            LinearLayout test_history_item = (LinearLayout) view.findViewById(R.id.testHistoryItem);

            TextView testDate = (TextView) view.findViewById(R.id.testDate);
            TextView testResult = (TextView) view.findViewById(R.id.testResult);
            TextView testResultUnit = (TextView) view.findViewById(R.id.testResultUnit);
            TextView testBearerAndType = (TextView) view.findViewById(R.id.testBearerAndType);
            TextView testNetworkBearer = (TextView) view.findViewById(R.id.testNetworkBearer);
            TextView testVelocity = (TextView) view.findViewById(R.id.testVelocity);
            TextView testSignal = (TextView) view.findViewById(R.id.testSignal);
            TextView testUploaded = (TextView) view.findViewById(R.id.testUploaded);

            // A new listener is set on every bind so a recycled view never keeps an earlier row's
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TestHistoryAdvancedDetailActivity.class);
                    intent.putExtra("com.evtavo.hdmeasure.TestHistoryAdvancedDetailActivity.EXTRA_POSITION", position);
                    context.startActivity(intent);
                }
            });

            // These empty defaults are what shows when there is no results map or the test type
            // has no headline value.
            String testResultValueString = "";
            String testResultUnitString = "";

            AbstractMap resultsMap = testResultEntry.getTestResults();

            boolean hasDataIndicator;
            if (resultsMap != null) {

                try {
                    // A missing error key or an error of 0 counts as success; error "3" gives
                    // false and later turns the value into "Fail", while a non-numeric error
                    // throws into the catch below and blanks both texts.
                    hasDataIndicator = resultsMap.get("error") == null || Integer.parseInt(resultsMap.get("error").toString()) == 0;
                switch (testResultEntry.getType()){
                    case "httptimeget":
                    case "httptimeput":
                    case "httpsizeget":
                    case "httpsizeput":
                            // test_result must parse as an integer and is divided by 1000 for
                            // display; 12345 becomes 12.345 and "#.#" shows "12.3", 5000 shows
                            // "5", and a value such as "12.5" throws and blanks the result.
                            double mbpsResult = Integer.parseInt(resultsMap.get("test_result").toString()) / 1000.0;
                            DecimalFormat mbpsFormat = new DecimalFormat("#.#");
                            testResultValueString = mbpsFormat.format(mbpsResult);
                            testResultUnitString = " Mbps";
                        break;
                    case "ping_twamp":
                        // String concatenation shows "null" when the key is absent rather than
                        // throwing.
                        testResultValueString = ""+resultsMap.get("average_time");
                        testResultUnitString=" ms";
                        break;
                    case "connectivity":
                        testResultValueString=""+resultsMap.get("time");
                        testResultUnitString=" ms";
                        break;
                    default:
                        break;
                }

                    // Checked after the switch so "Fail" overrides any formatted value, for every
                    // test type including unlisted ones.
                    if(!hasDataIndicator){
                        testResultValueString="Fail";
                        testResultUnitString="";
                    }

                }catch (Exception e){
                    testResultValueString="";
                    testResultUnitString="";
                    e.printStackTrace();
                }
            }
            testResult.setText(testResultValueString);
            testResultUnit.setText(testResultUnitString);

            testDate.setText(dateFormat.format(testResultEntry.getDate()));

            String locationAgeString="";
            String velocityString="";
            try{

                JSONObject locationJObject = (JSONObject) testResultEntry.getResult().get("phone_location");

                if(locationJObject !=null){
                    // Age is read as milliseconds and divided with integer arithmetic, so 2500
                    // shows "2s"; a missing key or a non-Long value throws and leaves the age
                    // empty.
                    long locationAge = (Long) locationJObject.get("Age");
                    locationAgeString = locationAge/1000+"s";
                }
            }catch (Exception e2){
                // no readable location age, leave it empty
                locationAgeString="";
            }

            try{

                // Reset to white first because rows are recycled; grey then marks entries with no
                // LatLng or with zero coordinates.
                test_history_item.setBackgroundColor(ContextCompat.getColor(context, R.color.sb_white));
                if(testResultEntry.getLatLng()==null){
                    test_history_item.setBackgroundColor(ContextCompat.getColor(context,R.color.sb_lgrey));
                }
                AbstractMap resultMap = testResultEntry.getResult();
                if(resultMap!=null){
                    JSONObject locationResult = (JSONObject)resultMap.get("phone_location");
                    // HasSpeed is compared as the string "true" and Speed is parsed from a String,
                    // so "3.456" shows "3.46 m/s".
                    if(locationResult!=null && locationResult.containsKey("Speed") && locationResult.containsKey("HasSpeed")&& locationResult.get("HasSpeed").equals("true")){
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        double mpsResult = Double.parseDouble((String)locationResult.get("Speed"));
                        String mpsString = decimalFormat.format(mpsResult)+" m/s";
                        velocityString = mpsString;
                    }else{
                        // If either coordinate key is missing, get returns null and equals throws
                        // into the catch below, leaving velocityString empty and so no speed line.
                        if(locationResult != null && locationResult.get("Longitude").equals("0") && locationResult.get("Latitude").equals("0")){
                            test_history_item.setBackgroundColor(ContextCompat.getColor(context,R.color.sb_lgrey));
                            velocityString = "-";
                        }else{

                            velocityString = "-";
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            // The discharge rate gets at most one decimal, for example 0.25 shows "0.2" under
            // DecimalFormat's half-even rounding.
            String batteryDischarge = decimalFormat.format(testResultEntry.getBatteryDischargeRate());

            boolean coordinatesValid=true;
            try{
                JSONObject locationDetailObject = (JSONObject) testResultEntry.getResult().get("phone_location");
                // A missing location object or Valid key throws on the cast or unboxing, and the
                // catch falls back to true so the age stays green.
                coordinatesValid = (Boolean) locationDetailObject.get("Valid");
            }catch (Exception e3){
                e3.printStackTrace();
                coordinatesValid=true;
            }

            // The span covers the whole age text: green for valid coordinates, red otherwise.
            SpannableString locationAgeSpan = new SpannableString(""+locationAgeString);

            if(coordinatesValid) {
                 locationAgeSpan.setSpan(new ForegroundColorSpan(Color.GREEN), 0, locationAgeSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{

                locationAgeSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, locationAgeSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The speed text, when present, takes the first line. Battery level and discharge rate
            // each take a line, and the location age follows as the last line.
            SpannableString caSpan = new SpannableString(testResultEntry.getBatteryLevel() + "%\n" + batteryDischarge + "%\n");

            // TextUtils.concat keeps the colour span, which plain string joining would drop; the
            // speed line is only added when there is speed text.
            CharSequence charSequence = TextUtils.concat(velocityString.isEmpty() ? "" : velocityString + "\n", caSpan, locationAgeSpan);
            testVelocity.setText(charSequence);

            // The empty-string prefix turns the numeric signal into text, since setText with an
            // int would be taken as a resource id.
            testSignal.setText(""+testResultEntry.getSignal());

            String uploadedStatusString="";
            // Both upload flags give "Uploaded", one flag names that route, and neither gives
            // "Queued".
            if (testResultEntry.hasUploadedDirect() && testResultEntry.hasUploadedS3()) {
                uploadedStatusString = "Uploaded";
            } else if (testResultEntry.hasUploadedDirect()) {
                uploadedStatusString = "Uploaded direct";
            } else if (testResultEntry.hasUploadedS3()) {
                uploadedStatusString = "Uploaded external";
            }else{
                uploadedStatusString = "Queued";
            }

            // The deferred suffix is skipped only when both uploads are done, so a deferred entry
            // uploaded direct only reads "Uploaded direct - deferred".
            if (testResultEntry.isDeferred() && !(testResultEntry.hasUploadedDirect() && testResultEntry.hasUploadedS3())) {
                uploadedStatusString += " - deferred";
            }

            String triggerString = "";
            // Known trigger codes map to labels; any other code is shown as its number, so 30
            // shows "30".
            switch (testResultEntry.getTrigger()) {
                case 10:
                    triggerString = "Manual";
                    break;
                case 20:
                    triggerString = "Auto";
                    break;
                case 40:
                    triggerString = "Call end";
                    break;
                case 50:
                    triggerString = "Call active";
                    break;
                case 60:
                    triggerString = "Poor signal";
                    break;
                case 70:
                    triggerString = "Geofence";
                    break;
                case 80:
                    triggerString = "PN";
                    break;
                case 90:
                    triggerString = "App start";
                    break;
                case 120:
                    triggerString = "Benchmark";
                    break;
                case 130:
                    triggerString = "No signal";
                    break;
                case 140:
                    triggerString = "Connectivity change";
                    break;
                case 150:
                    triggerString = "Survey";
                    break;
                case 160:
                    triggerString = "Outage Check";
                    break;
                case 170:
                    triggerString = "Meas enable";
                    break;
                case 180:
                    triggerString = "Feedback";
                    break;
                case 190:
                    triggerString = "Passive";
                    break;
                case 200:
                    triggerString = "Job scheduler";
                    break;
                default:
                    triggerString = ""+testResultEntry.getTrigger();
                    break;
            }

            // Trigger first, then status, for example "Manual - Queued".
            testUploaded.setText(triggerString+" - "+uploadedStatusString);

            try {
                int bearerCode = testResultEntry.getBearer();
                int actualBearer = testResultEntry.getRadioBearer();

                // The getCellId value is shown on the second line under the radio bearer's
                // friendly name.
                int wifiChannel = testResultEntry.getCellId();
                String bearerString = BearerHelper.getFriendlyBearer(context, actualBearer);

                testNetworkBearer.setText(bearerString+"\n"+wifiChannel);

                // bearerString is reused here for the entry's bearer code, which is what the type
                // label below uses.
                bearerString = BearerHelper.getFriendlyBearer(context, bearerCode);
                boolean isNetworkBearer = BearerHelper.isBearerNetwork(bearerCode);

                //Bearer and net type
                boolean showBearer = !isNetworkBearer && !testResultEntry.getType().equals("signal");
                // showBearer starts false for network bearers and signal tests, and the switch
                // also clears it for video and web, so only the remaining types get the bearer
                // prefix, for example "<bearer> FT DL".
                String testTypeStr="";
                // Unlisted types, and signal, leave testTypeStr empty, so the label is just the
                // bearer followed by a space or is blank; a null type throws into the catch below.
                switch (testResultEntry.getType()) {
                    case "httptimeget":
                        testTypeStr = "FT DL";
                        break;
                    case "httptimeput":
                        testTypeStr = "FT UL";
                        break;
                    case "httpsizeput":
                        testTypeStr = "FS UL";
                        break;
                    case "httpsizeget":
                        testTypeStr = "FS DL";
                        break;
                    case "ping_twamp":
                        testTypeStr = "Ping";
                        break;
                    case "signal":
                        showBearer = false;
                        break;
                    case "visual_video":
                        testTypeStr = "Video";
                        showBearer = false;
                        break;
                    case "visual_web":
                        testTypeStr="Web";
                        showBearer = false;
                        break;
                    case "connectivity":
                        testTypeStr="Conn.";
                        break;
                    case "device_stats":
                        testTypeStr="Stats";
                        break;
                }
                if (showBearer) {
                    testBearerAndType.setText(bearerString + " " + testTypeStr);
                } else {
                    testBearerAndType.setText(testTypeStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
