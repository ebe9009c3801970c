/*
 * Shows and edits a monthly automatic top-up: a recharge day and an amount, each picked by
 * stepping through an index list taken from the cached top-up configuration, plus a switch that
 * turns the top-up on or off. onCreateView parses the cached JSON into m_MonthlyConfig and binds
 * the views. l_populateView then picks the starting day and amount indices and stores each one as
 * the Integer tag of its label; the arrow buttons step those tags, and the action button reads
 * them back. m_UserModified is set by the first arrow step or switch toggle, and it decides
 * whether the action button is enabled and whether the controls are greyed out for an inactive
 * configuration. The action button sends a change request when the switch is on and a delete
 * request when it is off; each result is logged to analytics and shown in an alert whose OK button
 * calls back to the host activity, which onAttach requires to implement IBalanceReloadListener.
 */
package quadalia.myo2.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.recharge.TopupAmount;
import quadalia.myo2.app_datamodels.recharge.TopupAmountArray;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurationMonthly;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurations;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.recharge.TopupConfigChangeRequest;
import quadalia.myo2.app_requests.recharge.TopupConfigDeleteRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.balancecounters.IBalanceReloadListener;

import extcontrols.ArrowCounterView;

import org.json.JSONObject;

import subclasses.ExtSwitch;

public class AutoRechargeSetupMonthFragment extends Fragment {
   /**
    * Tells which backend call a result belongs to, so TrackSuccess, TrackFailure and
    * MsgWriteSuccess can choose their event names and alert texts.
    */
   private enum BackendFunction {
      Unknown,
      Change,
      Delete
   }

   /**
    * Host activity, cast in onAttach and cleared in onDetach; the dialog callbacks check it for
    * null because OK may be pressed after the fragment has detached.
    */
   private IBalanceReloadListener m_ReloadListener;
   private AppGlobalDataProvider m_DataProvider;

   private View m_MainLayout;
   private Button btn_Action;
   private ArrowCounterView btn_LowerDay;
   private ArrowCounterView btn_UpperDay;
   private ArrowCounterView btn_LowerValue;
   private ArrowCounterView btn_UpperValue;
   private TextView lbl_Day;
   private TextView lbl_Value;
   private ExtSwitch view_Switch;
   private LinearLayout layout_Alpha;
   /**
    * Monthly section of the cached top-up configuration, or null when nothing is cached or there
    * is no monthly section; l_populateView may replace its m_AmountsAllowed list.
    */
   private TopupConfigurationMonthly m_MonthlyConfig;

   private String      m_TrackScreenname = "recharge_bankaccount_automatic";
   /**
    * Becomes true on the first user edit, whether an arrow step or a switch toggle, and then
    * enables btn_Action and lifts the greying. After onCreate, only a successful delete sets it
    * back to false.
    */
   private boolean     m_UserModified;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      // This makes sure that the container activity has implemented the callback interface.
      // If not, it throws an exception
      try {
         m_ReloadListener = (IBalanceReloadListener)activity;
      } catch (ClassCastException e) {
         throw new ClassCastException(activity.toString() + " must implement IBalanceReloadListener");
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      m_DataProvider = AppGlobalDataProvider.getInstance(getActivity());
      m_UserModified = false;

      // On recreation only the screen name and the modified flag are restored here; the day and
      // value indices are restored in onCreateView, once the views and m_MonthlyConfig exist.
      if(savedInstanceState != null) {
         m_TrackScreenname = savedInstanceState.getString("trackscreenname");
         m_UserModified = savedInstanceState.getBoolean("user_modified");
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      m_MainLayout = inflater.inflate(R.layout.o2theme_recharge_setup_monthly, container, false);

      // The layout stays GONE while the configuration is read and the views are filled, and it is
      // made visible at the end of this method.
      m_MainLayout.setVisibility(View.GONE);

      // Must run before l_populateView, which reads m_MonthlyConfig. InitLayout must run before
      // l_updateLayout and l_populateView, because both use the bound views.
      l_refreshTopupConfiguration();

      InitLayout();
      l_updateLayout(false);   // Layout (enable/disable elements) aktualisieren
      l_populateView();        // anzuzeigende Daten in View einsetzen

      // Saved indices override those chosen by l_populateView and are applied with pAsModified
      // false, so the modified flag keeps its restored value. Because this runs after l_setSwitch,
      // for an inactive configuration these calls check the switch again without marking the
      // fragment modified.
      if(savedInstanceState != null && m_MonthlyConfig != null) {
         if(savedInstanceState.containsKey("current_value_index")) l_setValue(savedInstanceState.getInt("current_value_index"), false);
         if(savedInstanceState.containsKey("current_day_index")) l_setDay(savedInstanceState.getInt("current_day_index"), false);
      }

      m_MainLayout.setVisibility(View.VISIBLE);
      return m_MainLayout;
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // With the listener cleared, a dialog closed after detach does not call into the activity.
      m_ReloadListener = null;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      outState.putString("trackscreenname", m_TrackScreenname);
      outState.putBoolean("user_modified", m_UserModified);
      // A label carries an Integer tag only once l_setValue or l_setDay has run. Labels without a
      // tag are not saved.
      if(lbl_Value.getTag() != null) outState.putInt("current_value_index", (Integer)lbl_Value.getTag());
      if(lbl_Day.getTag() != null) outState.putInt("current_day_index", (Integer)lbl_Day.getTag());
      super.onSaveInstanceState(outState);
   }

   /**
    * Only makes the layout visible again after HideFragment; the cached configuration is not read
    * again.
    */
   public void InitMonthlySetup() {
      m_MainLayout.setVisibility(View.VISIBLE);
   }

   public void HideFragment() {
      m_MainLayout.setVisibility(View.GONE);
   }

   /**
    * Reads the configuration from the local cache, not from the network. The field is reset to
    * null first, so a missing cache entry or a missing monthly section leaves it null; later code
    * checks for null before using it.
    */
   private void l_refreshTopupConfiguration() {
      String sSavedJson = Box7CacheProvider.getInstance(getActivity()).GetCachedData(RequestUrls.getTOPUP_CONFIG_CACHEID());
      m_MonthlyConfig = null;

      if(sSavedJson != null) {
         TopupConfigurations sConfigs = new TopupConfigurations();
         sConfigs.parseJSON(sSavedJson);
         if(sConfigs.m_Monthly != null) m_MonthlyConfig = sConfigs.m_Monthly;
      }
   }

   /**
    * Does nothing when m_MonthlyConfig is null, which leaves both labels without a tag. The day is
    * chosen first, the amount second in one of three cases (a list with entries, an empty list, no
    * list), and the switch last.
    */
   private void l_populateView() {

      if(m_MonthlyConfig != null)
      {
         int sCurrentValueIndex;
         int sIndex;

         // Example: inactive, recharge day 31 not allowed, default day 15 gives
         // l_setDay(getDayIndex(15)). With m_RechargeDay 0, the index of day 5 is used.
         if (m_MonthlyConfig.m_RechargeDay > 0) {
            if(m_MonthlyConfig.getDayIsAllowed(m_MonthlyConfig.m_RechargeDay)) {
               // normalfall
               l_setDay(m_MonthlyConfig.getDayIndex(m_MonthlyConfig.m_RechargeDay), false);
            }
            else {
               if(m_MonthlyConfig.m_Active) {
                  // aktiv, falscher wert - nehmen wie er ist, update setting
                  l_setDay(m_MonthlyConfig.getDayIndex(m_MonthlyConfig.m_RechargeDay), false);
               }
               else {
                  // inaktiv
                  if(m_MonthlyConfig.m_DefaultRechargeDay > 0) {
                     // nehme default
                     l_setDay(m_MonthlyConfig.getDayIndex(m_MonthlyConfig.m_DefaultRechargeDay), false);
                  }
                  else {
                     // nehme 5 als ganz default
                     l_setDay(m_MonthlyConfig.getDayIndex(5), false);
                  }
               }
            }
         }
         else {
            // wenn leer, nehme 5 als known
            l_setDay(m_MonthlyConfig.getDayIndex(5), false);
         }

         if(m_MonthlyConfig.m_AmountsAllowed != null) {
            if(m_MonthlyConfig.m_AmountsAllowed.isEmpty() == false) {
               // fall a, regulaere amounts allowed liste
               // bei inaktiv: default API setting nehmen
               // bei aktiv: actual API setting nehmen - passt vermutlich nicht, aber beim schreiben wertung
               sCurrentValueIndex = -1;

               // The amount's position in the allowed list, or -1 when there is no current amount
               // or it is not in the list.
               if(m_MonthlyConfig.getAmount() != null) {
                  sCurrentValueIndex = m_MonthlyConfig.m_AmountsAllowed.getIndexOf(m_MonthlyConfig.getAmount());
               }

               if(sCurrentValueIndex > -1) {
                  // aktuelles API setting in liste gefunden
                  l_setValue(sCurrentValueIndex, false);
               }
               else {
                  // aktuelles API setting nicht in liste -> check ob inaktiv
                  // inaktiv mit default fuellen
                  sIndex = -1;

                  // Three sub-cases: with no amount, the default amount's index is used. With an
                  // empty amount, it is cleared and then the default amount's index is used. With
                  // a non-empty amount that is not listed, its index is looked up again.
                  if(m_MonthlyConfig.getAmount() == null) {
                     sIndex = m_MonthlyConfig.m_AmountsAllowed.getIndexOf(m_MonthlyConfig.m_DefaultAmount);
                  }
                  else if(m_MonthlyConfig.getAmount().isEmpty()) {
                     // inaktiv mit default fuellen
                     m_MonthlyConfig.getAmount().clearMember();
                     sIndex = m_MonthlyConfig.m_AmountsAllowed.getIndexOf(m_MonthlyConfig.m_DefaultAmount);
                  }
                  else if(m_MonthlyConfig.getAmount() != null) {
                     // aktiv mit unpassendem wert laden
                     sIndex = m_MonthlyConfig.m_AmountsAllowed.getIndexOf(m_MonthlyConfig.getAmount());
                  }

                  // Index -1 leaves the value label empty with tag -1, so a later change request
                  // is refused with the invalid-amount text unless the user first steps the value.
                  if(sIndex > -1) {
                     // default API value in liste gefunden
                     l_setValue(sIndex, false);
                  }
                  else {
                     // default API value nicht in liste -> leer lassen
                     l_setValue(sIndex, false);
                  }
               }
            }
            else {
               // fall b, leere monthly amounts allowed liste
               // propfuellung und verarbeitung wie bei fall unten
               // falls inaktiv und amount nicht belegt, nicht anzeigen
               sIndex = -1;
               // When getAmount() is null, l_setValue is not called, so lbl_Value gets no tag;
               // both value arrows then return early and onSaveInstanceState saves no value index.
               if(m_MonthlyConfig.getAmount() != null) {
                  if(m_MonthlyConfig.getAmount().isEmpty() == false) {
                     sIndex = m_MonthlyConfig.m_AmountsAllowed.getIndexOf(m_MonthlyConfig.getAmount());
                  }
                  l_setValue(sIndex, false);
               }
            }
         }
         else {
            // fall c, keine monthly amounts allowed liste im json
            // fuelle liste mit amount, neuen amount allowed index nehmen (0)
            // falls inaktiv und amount nicht belegt, nicht anzeigen
            sIndex = -1;
            // Builds a one-entry allowed list from the current amount. Example: amount 15 gives
            // the list [15] at index 0, where the lower arrow needs an index above 0 and the upper
            // arrow an index below size minus 1 (0), so neither arrow steps.
            if(m_MonthlyConfig.getAmount() != null) {
               if(m_MonthlyConfig.getAmount().isEmpty() == false) {
                  m_MonthlyConfig.m_AmountsAllowed = new TopupAmountArray();
                  m_MonthlyConfig.m_AmountsAllowed.add(m_MonthlyConfig.getAmount());
                  sIndex = m_MonthlyConfig.m_AmountsAllowed.getIndexOf(m_MonthlyConfig.getAmount());
               }
               l_setValue(sIndex, false);
            }
         }
         // Runs last because l_setDay and l_setValue may already have checked the switch for an
         // inactive configuration; this sets it back to m_Active.
         l_setSwitch();
      }
   }

   /**
    * Shows the amount at pIndex, formatted by TopupAmount.getCurrencyValue with " €", and stores
    * pIndex as the label's tag even when it is -1. Only the first call with pAsModified true
    * refreshes the layout and enables the button; later calls just update the label.
    */
   private void l_setValue(int pIndex, boolean pAsModified) {
      if(pIndex > -1) {
         lbl_Value.setText(TopupAmount.getCurrencyValue(m_MonthlyConfig.m_AmountsAllowed.getNativeValue(pIndex)) + " €");
         lbl_Value.setTag(pIndex);   // valuetag index in liste setzen
      }
      else {
         lbl_Value.setText("");        // im API nicht enthalten, leer lassen
         lbl_Value.setTag(pIndex);  // valuetag index in liste setzen
      }

      // For an inactive configuration, choosing a value turns the switch on, so the action button
      // sends a change rather than a delete. l_updateSwitch detaches the listener, so this alone
      // does not set m_UserModified.
      if(!l_getIsActive()) {
         // falls inaktiv, muss beim aendern der belegung switch gecheckt werden
         if(view_Switch.isChecked() == false) l_updateSwitch(true);
      }

      if(pAsModified) {
         if(m_UserModified == false) {
            m_UserModified = true;
            l_updateLayout(pAsModified);

            if(btn_Action.isEnabled() == false) {
               // buttons freigeben
               btn_Action.setEnabled(true);
            }
         }
      }
   }

   /**
    * Maps the index to a day number through getDay; a result below 0 counts as no valid day.
    * Example: an index whose day is 15 shows "15." and stores that index as the tag.
    */
   private void l_setDay(int pDayIndex, boolean pAsModified) {
      int sDay = m_MonthlyConfig.getDay(pDayIndex);

      if(sDay > -1) {
         lbl_Day.setText(String.valueOf(sDay) + ".");
         lbl_Day.setTag(pDayIndex);

         if(!l_getIsActive()) {
            // falls inaktiv, muss beim aendern der belegung switch gecheckt werden
            if(view_Switch.isChecked() == false) l_updateSwitch(true);
         }

         if(pAsModified) {
            if(m_UserModified == false) {
               m_UserModified = true;
               l_updateLayout(pAsModified);

               if(btn_Action.isEnabled() == false) {
                  // buttons freigeben
                  btn_Action.setEnabled(true);
               }
            }
         }
      }
      else {
         // Tag -1 marks that there is no valid day, so a change request started now is refused
         // with the invalid-day alert.
         lbl_Day.setText("5");
         lbl_Day.setTag(-1);
      }
   }

   /**
    * Binds every view field and attaches all listeners. It must run before any method that touches
    * lbl_Day, lbl_Value, view_Switch, btn_Action or the arrows.
    */
   private void InitLayout() {
       btn_Action       = (Button)m_MainLayout.findViewById(R.id.btn_ChangeNow);
       btn_LowerDay     = (ArrowCounterView)m_MainLayout.findViewById(R.id.arrow_monthly_day_left);
       btn_UpperDay     = (ArrowCounterView)m_MainLayout.findViewById(R.id.arrow_monthly_day_right);
       btn_LowerValue   = (ArrowCounterView)m_MainLayout.findViewById(R.id.arrow_monthly_value_left);
       btn_UpperValue   = (ArrowCounterView)m_MainLayout.findViewById(R.id.arrow_monthly_value_right);
       lbl_Day          = (TextView)m_MainLayout.findViewById(R.id.label_Day);
       lbl_Value        = (TextView)m_MainLayout.findViewById(R.id.label_Value);
       view_Switch      = (ExtSwitch)m_MainLayout.findViewById(R.id.switch_monthly);
       layout_Alpha     = (LinearLayout)m_MainLayout.findViewById(R.id.layout_selection_layout_alpha);

      // Modus und Position der Pfeile setzen
      btn_LowerDay.setMode(1);
      btn_LowerDay.setLocation(1);
      btn_UpperDay.setMode(1);
      btn_UpperDay.setLocation(2);
      btn_LowerValue.setMode(2);
      btn_LowerValue.setLocation(1);
      btn_UpperValue.setMode(2);
      btn_UpperValue.setLocation(2);

      // l_updateSwitch and l_setSwitch later swap in a listener with the same body. A toggle by
      // the user marks the fragment modified, and l_updateLayout then enables btn_Action and
      // un-greys the controls.
      view_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(m_UserModified == false) {
               m_UserModified = true;
            }
            l_updateLayout(true);
         }
      });

      btn_LowerDay.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The arrows step by one position in the configuration's day list, not by one calendar
            // day; hasPrevDay and hasNextDay keep the index inside that list.
            if(m_MonthlyConfig == null || lbl_Day.getTag() == null) return;
            int sDayIndex = (Integer)lbl_Day.getTag();

            if(m_MonthlyConfig.hasPrevDay(sDayIndex)) {
               l_setDay(sDayIndex - 1, true);
            }
         }
      });

      btn_UpperDay.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if(m_MonthlyConfig == null || lbl_Day.getTag() == null) return;
            int sDayIndex = (Integer)lbl_Day.getTag();

            if(m_MonthlyConfig.hasNextDay(sDayIndex)) {
               l_setDay(sDayIndex + 1, true);
            }
         }
      });

      btn_LowerValue.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // A tag exists only after l_setValue, which is called only while m_MonthlyConfig is
            // non-null, so the config is not checked here. A tag of 0 or -1 fails the check, so
            // there is no step below the first amount or from an empty label.
            if(lbl_Value.getTag() == null) return;
            int sIndex = (Integer)lbl_Value.getTag();

            if(sIndex > 0) {
               sIndex--;
               l_setValue(sIndex, true);
            }
         }
      });

      btn_UpperValue.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Stops at the last index. Example: with 3 amounts, tag 2 fails 2 < 2 and does not
            // step; tag -1 steps to index 0 and shows the first amount.
            if(lbl_Value.getTag() == null || m_MonthlyConfig.m_AmountsAllowed == null) return;
            int sIndex = (Integer)lbl_Value.getTag();

            if(sIndex < m_MonthlyConfig.m_AmountsAllowed.size() - 1) {
               sIndex++;
               l_setValue(sIndex, true);
            }
         }
      });

      btn_Action.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The switch state picks the backend call. Checked sends the labels' current indices
            // as a change; unchecked deletes the monthly setup. The analytics click is logged
            // before the request starts.
            if(view_Switch.isChecked()) {
               // user will changes schreiben
               GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(m_TrackScreenname, "recharge_bankaccount_monthly_update");
               // startet die change-request mit den - defaultisierten - aktuellen paarametern
               l_startDirectDebitChangeRequest();
            }
            else {
               // user will direktbuchung loeschen
               GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(m_TrackScreenname, "recharge_bankaccount_monthly_deactivate");
               l_startDirectDebitDeleteRequest();
            }
         }
      });
   }

   /**
    * Reports whether the user has edited anything; it stays true after a successful change.
    */
   public boolean getModified() { return m_UserModified; }

   private void l_startDirectDebitChangeRequest()
   {
      // The request is sent only when both tags hold indices into the day list and
      // m_AmountsAllowed. Otherwise it is refused with the text the backend gives for that value.
      int sDayIndex = lbl_Day.getTag() != null ? (Integer)lbl_Day.getTag() : -1;
      int sValueIndex = lbl_Value.getTag() != null ? (Integer)lbl_Value.getTag() : -1;
      if(sDayIndex < 0 || sValueIndex < 0) {
         new AlertDialog.Builder(getActivity())
               .setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
               .setMessage(getString(sDayIndex < 0 ? R.string.Recharge_Alert_RechargeDayInvalid : R.string.Recharge_Alert_RechargeAmountInvalid))
               .setPositiveButton(getString(R.string.Generic_MsgButtonOK), null)
               .show();
         return;
      }
      // Turns the indices back into the day number and the amount value that
      // getJSON_MonthlyChangeRequest puts into the posted JSON.
      int sDay = m_MonthlyConfig.getDay(sDayIndex);
      double sValue = m_MonthlyConfig.m_AmountsAllowed.getNativeValue(sValueIndex);

      String sPostData = TopupConfigurationMonthly.getJSON_MonthlyChangeRequest(sValue, sDay);

      TopupConfigChangeRequest request = new TopupConfigChangeRequest(getActivity(), true)
      {

         public void onSuccess(int what, int statusCode, String content)
         {
            // Disables the action button after a successful change; unlike the delete path,
            // m_UserModified is left unchanged.
            btn_Action.setEnabled(false);
            TrackSuccess(statusCode, content, BackendFunction.Change);
            MsgWriteSuccess(content, BackendFunction.Change);
         }

         public void onFailure(int what, int statusCode, String content)
         {
            // Status 0 shows the connection-failure message, 510 the data provider's maintenance
            // message, and -10 starts the login check. Any other status is tracked and shown with
            // the backend's message through MsgWriteFailed.
            if(statusCode == 0)
            {
               m_DataProvider.MsgConnectionFailed(getActivity());
            }
            else if(statusCode == 510)
            {
               // msg macht die base
               m_DataProvider.MsgMaintenance(getActivity(), false, content);
            }
            else if(statusCode == -10) // invalid = session
            {
               m_DataProvider.CheckLogin(getActivity());
            }
            else
            {
               TrackFailure(statusCode, content, BackendFunction.Change);
               MsgWriteFailed(statusCode, content);
            }
         }

         public void onCancel() { }
      };
      request.Execute(sPostData);
   }

   private void l_startDirectDebitDeleteRequest()
   {
      TopupConfigDeleteRequest request = new TopupConfigDeleteRequest(getActivity(), true)
      {

         public void onSuccess(int what, int statusCode, String content)
         {
            btn_Action.setEnabled(false);
            // A successful delete clears the flag, so getModified reports no pending edit.
            m_UserModified = false;
            TrackSuccess(statusCode, content, BackendFunction.Delete);
            MsgWriteSuccess(content, BackendFunction.Delete);
         }

         public void onFailure(int what, int statusCode, String content)
         {
            // Same routing of status codes as the change request, with failures tracked under the
            // delete function.
            if(statusCode == 0)
            {
               m_DataProvider.MsgConnectionFailed(getActivity());
            }
            else if(statusCode == 510)
            {
               // msg macht die base
               m_DataProvider.MsgMaintenance(getActivity(), false, content);
            }
            else if(statusCode == -10) // invalid = session
            {
               m_DataProvider.CheckLogin(getActivity());
            }
            else
            {
               TrackFailure(statusCode, content, BackendFunction.Delete);
               MsgWriteFailed(statusCode, content);
            }
         }

         public void onCancel() { }
      };
      request.Execute("MONTHLY");
   }

   /**
    * Returns null when JSONUtils.newJSONObjectDef yields no object; otherwise whatever
    * getJSONStringDef gives for the "Message" key.
    */
   private String GetMCEMessage(String json)
   {
      String res = null;

      JSONObject jObject = JSONUtils.newJSONObjectDef(json);
      if(jObject != null)
      {
         res = JSONUtils.getJSONStringDef(jObject, "Message");
      }
      return res;
   }

   /**
    * Maps the backend codes it knows to localized alert texts; any other code, including an empty
    * string, gets the generic recharge-not-possible text. msg must be non-null, which
    * MsgWriteFailed ensures before calling.
    */
   private String TranslateMCEMessage(String msg)
   {
      String res;

      if(msg.equals("MCE_MSISDN_NOT_ACTIVE"))
         res = getString(R.string.Recharge_Alert_MsIsdnNotActive);
      else if(msg.equals("MCE_PREPAID_INVALID_RECHARGE_DAY"))
         res = getString(R.string.Recharge_Alert_RechargeDayInvalid);
      else if(msg.equals("MCE_PREPAID_INVALID_RECHARGE_AMOUNT"))
         res = getString(R.string.Recharge_Alert_RechargeAmountInvalid);
      else if(msg.equals("MCE_PREPAID_INVALID_THRESHOLD_AMOUNT"))
         res = getString(R.string.Recharge_Alert_ThresholdAmountInvalid);
      else if(msg.equals("MCE_PREPAID_RECHARGE_OPTION_ACTIVATION_NOT_ALLOWED"))
         res = getString(R.string.Recharge_Alert_ActivationNotAllowed);
      else
         res = getString(R.string.Recharge_Alert_RechargeNotPossible);

      return res;
   }

   private void MsgWriteSuccess(String json, BackendFunction pFunction) {
      // German fallback text, replaced by the string resource for Change or Delete; it is only
      // shown for Unknown.
      String text = "Die Änderung wurde erfolgreich durchgeführt";

        if(pFunction == BackendFunction.Delete) {
            text = getString(R.string.Recharge_Alert_MonthlyDeleteSuccessText);
        }
        else if(pFunction == BackendFunction.Change) {
            text = getString(R.string.Recharge_Alert_MonthlySetupSuccessText);
        }

      // called ui thread
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be cancelled, so OK is the only way to close it, and OK asks the host
        // to reload the top-up data.
        builder.setMessage(text)
                .setTitle(getString(R.string.Recharge_Alert_MonthlySetupSuccessTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                               if(m_ReloadListener != null) {
                                  m_ReloadListener.onReloadTopupDataRequired(true);
                               }
                            }
                        });
      AlertDialog alert = builder.create();
      alert.show();
   }

   /**
    * Uses the translated backend message when the body has one. Otherwise it uses the generic
    * write-failed text and appends the status when it is 400 or higher, e.g. 500 gives the text
    * plus "\n(500)". An empty Message is non-null and so takes the translation path.
    */
   private void MsgWriteFailed(int statuscode, String content)
   {
      String mcemsg = GetMCEMessage(content);
      String msgtext;
      if(mcemsg != null)
      {
         msgtext = TranslateMCEMessage(mcemsg);
      }
      else
      {
         msgtext = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
         if(statuscode >= 400) msgtext = msgtext + "\n(" + String.valueOf(statuscode) + ")";
      }

      // called ui thread
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(msgtext)
            .setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
            .setCancelable(false)
            .setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK),
                  new DialogInterface.OnClickListener() {
               // OK tells the host through onTopupConfigFailed; the dialog cannot be cancelled, so
               // this always runs when it closes while the listener is attached.
               public void onClick(DialogInterface dialog, int id) {
                  if(m_ReloadListener != null) {
                     m_ReloadListener.onTopupConfigFailed();
                  }
               }
            });
      AlertDialog alert = builder.create();
      alert.show();
   }

   /**
    * Logs one success event for Change or Delete; Unknown logs nothing.
    */
   private void TrackSuccess(int statusCode, String content, BackendFunction pFunction)
   {
      if(pFunction == BackendFunction.Change) {
         GATracker.getInstance(getActivity().getApplicationContext()).trackEvent(m_TrackScreenname, "topup_monthly_update_success");
      }
      else
      if(pFunction == BackendFunction.Delete) {
         GATracker.getInstance(getActivity().getApplicationContext()).trackEvent(m_TrackScreenname, "topup_monthly_delete_success");
      }
   }

   private void TrackFailure(int statusCode, String content, BackendFunction pFunction)
   {
      // Extra info is the backend message in parentheses, or the status when the message is
      // missing or empty. Example: "MCE_MSISDN_NOT_ACTIVE" gives "(MCE_MSISDN_NOT_ACTIVE)"; no
      // message with status 400 gives "(400)".
      String extrainfo="";
      String mcemsg = GetMCEMessage(content);
      if(mcemsg != null && mcemsg.length() > 0)
         extrainfo = extrainfo + "(" + mcemsg + ")";
      else
         extrainfo = extrainfo + "(" + String.valueOf(statusCode) +")";

      if(pFunction == BackendFunction.Change) {
         GATracker.getInstance(getActivity().getApplicationContext()).trackEventExtraInfo(m_TrackScreenname, "topup_monthly_update_failed", extrainfo);
      }
      else
      if(pFunction == BackendFunction.Delete) {
         GATracker.getInstance(getActivity().getApplicationContext()).trackEventExtraInfo(m_TrackScreenname, "topup_monthly_delete_failed", extrainfo);
      }
   }

   /**
    * A missing configuration counts as inactive, so the greying and switch logic treat it like a
    * switched-off top-up.
    */
   private boolean l_getIsActive() {
      return (m_MonthlyConfig != null ? m_MonthlyConfig.m_Active : false);
   }

   private boolean l_configExists() {
      return (m_MonthlyConfig != null);
   }

   /**
    * The switch is always enabled, because it is the only way to unlock an inactive, unedited
    * screen. Controls are greyed to alpha 0.3 and the arrows disabled only when the configuration
    * is inactive and nothing has been modified. Example: inactive and unmodified is greyed; the
    * user flips the switch, m_UserModified becomes true, and alpha 1, the arrows and the button
    * come back.
    */
   private void l_updateLayout(boolean pAsModified) {
      view_Switch.setEnabled(true); // immer aktiviert

      btn_Action.setEnabled(m_UserModified);

      if(!l_getIsActive()) {
         if(!m_UserModified) {
            // layout ausgrauen, controls deaktivieren
            layout_Alpha.setAlpha((float)0.3);
            l_enableCounterButtons(false);
         }
         else {
            layout_Alpha.setAlpha(1);
            l_enableCounterButtons(true);
         }
      }
      else {
         layout_Alpha.setAlpha(1);
         l_enableCounterButtons(true);
      }
   }

   private void l_enableCounterButtons(boolean pEnable) {
      btn_UpperValue.setEnabled(pEnable);
      btn_LowerValue.setEnabled(pEnable);
      btn_UpperDay.setEnabled(pEnable);
      btn_LowerDay.setEnabled(pEnable);
   }

   /**
    * Detaches the listener while checking so the change in code is not counted as a user edit,
    * then attaches the same handler that InitLayout installs.
    */
   private void l_updateSwitch(boolean pChecked) {
      // nur tag aktualisieren
      view_Switch.setOnCheckedChangeListener(null);
      view_Switch.setChecked(pChecked);
      view_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(m_UserModified == false) {
               m_UserModified = true;
            }
            l_updateLayout(true);
         }
      });
   }

   /**
    * Mirrors m_Active onto the switch, or unchecked when there is no configuration, with the
    * listener detached for the same reason as in l_updateSwitch.
    */
   private void l_setSwitch() {
      view_Switch.setOnCheckedChangeListener(null);

      if(l_configExists()) {
         view_Switch.setChecked(m_MonthlyConfig.m_Active);
      }
      else {
         view_Switch.setChecked(false);
      }

      view_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(m_UserModified == false) {
               m_UserModified = true;
            }
            l_updateLayout(true);
         }
      });
   }
}
