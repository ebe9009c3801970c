package quadalia.myo2.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.recharge.TopupHistoryCollection;
import quadalia.myo2.app_datamodels.recharge.TopupHistoryItem;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.recharge.TopupHistoryRequest;
import quadalia.myo2.dialog.EmptyStateFragment;
import quadalia.myo2.recharge.Helper.RechargeDateTimeHelper;

import java.text.DecimalFormat;

public class DirectDebitHistoryActivity extends BaseBackNavActivity {
	
	private Button btn_ShowAll;          // Button "Alle Aufladungen anzeigen"
	private LinearLayout layout_HistoryData;  // Der Hintergrund, auf den die Zeilen draufgelegt werden
	private TextView lbl_HistoryHint;    // Label für den Zeitraum-Hinweis
	
	// Das Gesamtlayout
	private View m_MainLayout;
	
	// Gibt es Daten? Dann wird die Liste angezeigt
	private TopupHistoryCollection m_Collection; 
	
	private EmptyStateFragment m_EmptyStateFragment;
	
	// Standard-Feld - hält das DataProvider-Objekt
	private AppGlobalDataProvider m_DataProvider;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
				
		super.onCreate(savedInstanceState);
		setTrackScreenname("topup_history");
		
		// AppGlobal-Objekt zum Speichern von gemeinsam zu nutzenden Daten
		// holen
		m_DataProvider = AppGlobalDataProvider.getInstance(this);

		// Layout aufbauen
		LayoutInflater sInflater = (LayoutInflater) 
		  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Wir inflaten das Layout und definieren die Top-Level View im gegebenen ViewGroup
		m_MainLayout = sInflater.inflate(
				R.layout.o2theme_recharge_directdebit_history,
				null);
		
		m_EmptyStateFragment = (EmptyStateFragment) getFragment(R.id.empty_page_fragment);
		// The empty-state fragment starts hidden and is shown only when a successful response has
		// no items.
		m_EmptyStateFragment.HideFragment();
		
		// Nur anzeigen, wenn auch Daten da sind
		m_MainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
		
		// Layout auf dem Screen anzeigen
		setContentView(m_MainLayout);
		
		// Referenzen auf Controls speichern
		btn_ShowAll = (Button) m_MainLayout.findViewById(R.id.btn_show_all);
		// The tag holds the show-all state: 0 shows at most the first five rows and 1 shows all
		// rows. It must be set before any l_showData call, because that method casts the tag to
		// int.
		btn_ShowAll.setTag(0);
		lbl_HistoryHint = (TextView) m_MainLayout.findViewById(R.id.label_history_hint);
		layout_HistoryData = (LinearLayout) m_MainLayout.findViewById(R.id.layout_history_data);
		
		// Listener für "Alle Aufladungen anzeigen"
		btn_ShowAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int sIndex = (int) btn_ShowAll.getTag();
				// The switch only goes one way. Once the tag is 1, the button is hidden and the
				// list stays fully expanded for this activity instance.
				if(sIndex < 1) {
					btn_ShowAll.setTag(1);
					l_showData();
					btn_ShowAll.setVisibility(View.GONE);
				}
			}
			
		});
		
		// Daten holen
		setRefreshing(RefreshType.REFRESH_ON_FIRST_START);
		
	} // onCreate
	

	@Override
	protected void onResume() {
		
			super.onResume();
			
			// Only the side effect of CheckLogin matters here; its return value is not used.
			if(m_DataProvider.CheckLogin(this)) {
				// Login wurde neu gemacht
			}
			
			GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
			
	} // onResume
	
	@Override
	public void onUpdateData(boolean pForceRefresh) {
		
		l_readData(pForceRefresh);
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Um zu wissen, dass onResume nach einem Recreate des Screens gerufen wurde
		outState.putBoolean("restored", true);
		
		super.onSaveInstanceState(outState);

	}
	
	/**
	 * Die "Empty-Page" anzeigen.
	 */
	private void l_showEmptyPage() {

		if(m_EmptyStateFragment != null) {
			m_EmptyStateFragment.ShowFragment();
		}
		
	}
	
	/**
	 * Daten aus dem Netz lesen.
	 */
	private void l_readData(boolean pForceRead) {

		// The collection is cleared first so that l_showData cannot draw rows from an earlier
		// result while the new request is still pending.
		m_Collection = null;
		
		TopupHistoryRequest sRequest = new TopupHistoryRequest(this, true) {

			@Override
			public void onData(RequestResult requestResult) {
				
				m_Collection = new TopupHistoryCollection();
				m_Collection.parseJSON(requestResult.getJson());

				// If the result has no items, the empty-state fragment is shown and data_layout
				// stays hidden, as set in onCreate.
				if(m_Collection.getItemCount() > 0) { 

					// Layout darstellen
					View sDataLayout = m_MainLayout.findViewById(R.id.data_layout);
					sDataLayout.setVisibility(View.VISIBLE);
					if(m_EmptyStateFragment != null) {
						m_EmptyStateFragment.HideFragment();
					}
					// Wenn höchstens 5 Werte, dann wird der Button weggelassen
					if(m_Collection.getItemCount() <= 5) {
						btn_ShowAll.setVisibility(View.GONE);
					} else if((int) btn_ShowAll.getTag() < 1) {
						btn_ShowAll.setVisibility(View.VISIBLE);
					}
					
					// Zeitraum setzen
					lbl_HistoryHint.setText(
						getString(
								R.string.Recharge_HistoryHint, 
								m_Collection.getStartDate(), 
								m_Collection.getEndDate()));
					
					// Daten aufbauen
					l_showData();
					
					m_MainLayout.setVisibility(View.VISIBLE);
				} else {
					l_showEmptyPage();
				}
				
			}

			@Override
			public void onFailure(RequestResult requestResult) {
				
				// Both what codes -111 and -110 lead to the connection-failed message. After
				// whichever message is chosen, ShowLayout still runs with the what code.
				if(requestResult.getWhat() == -111 || 
				   requestResult.getWhat() == -110 ) {
		    			m_DataProvider 
		    			.MsgConnectionFailed(DirectDebitHistoryActivity.this);
				} else if(requestResult.getStatusCode() == 510) {
					m_DataProvider.MsgMaintenance(DirectDebitHistoryActivity.this, false, requestResult.getContent());
		    		} else if(requestResult.getWhat() == -10) {
					// Login muss neu gemacht werden
					m_DataProvider.CheckLogin(DirectDebitHistoryActivity.this);
		    		} else {
		    			// MsgNoService
		    			MsgNoService(requestResult.getStatusCode());
		    		}

		    	ShowLayout(m_MainLayout, requestResult.getWhat());
				
			}

			@Override
			public void onCancel() {
				
				// A cancelled request passes -105 to ShowLayout, as the failure path passes its
				// what code.
				ShowLayout(m_MainLayout, -105);
				
			}
			
		
		};
		
		sRequest.Execute(true);
		
	}
	
	/**
	 * Inhalt der Liste entsprechend der Daten (ohne Neuladen) neu aufbauen.
	 */
	private void l_showData() {
		
		// Anzuzeigende Einträge abhängig von "Alle Aufladungen anzeigen"
		int sIndex = (int) btn_ShowAll.getTag();
		
		// Alles löschen
		layout_HistoryData.removeAllViews();
		
		// Aufbau der Daten
		if(m_Collection != null && m_Collection.getItemCount() > 0) {
			
			for(int i = 0; i < m_Collection.getItemCount() ; i++)
			{
				// With the tag at 0, only indices 0 to 4 are added, so at most five rows appear.
				// This matches the "<= 5" check in onData that hides the button.
				if(sIndex >= 1 || i <= 4) {
					TopupHistoryItem sItem = m_Collection.getItemContainer().get(i);

					// Zeile hinzufügen
					if(sItem != null) {
						l_addItemToLayout(sItem);
					}
				}
			}
		}
	
		
	}
	
	/**
	 * Zeile hinzufügen von Item. Wird von l_showData gerufen.
	 * 
	 * @param pItem
	 */
	private void l_addItemToLayout(TopupHistoryItem pItem) {
		
		LinearLayout.LayoutParams sParamsContainer = 
			new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		sParamsContainer.leftMargin = 10;
		sParamsContainer.rightMargin = 10;
		
		// Zeile aufbauen
		LayoutInflater sInflater = (LayoutInflater) 
				  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout sLayout = (LinearLayout) sInflater.inflate(R.layout.o2theme_recharge_topup_history_row, null);

		// Zeile befüllen
		TextView lbl_Date = (TextView) sLayout.findViewById(R.id.label_history_date);
		TextView lbl_Time = (TextView) sLayout.findViewById(R.id.label_history_time);
		TextView lbl_Reason = (TextView) sLayout.findViewById(R.id.label_history_reason);
		TextView lbl_Value = (TextView) sLayout.findViewById(R.id.label_history_value);
		
		// Each label is filled only if the row layout contains it, so a row layout without one of
		// these views still works.
		if(lbl_Date != null) {
			lbl_Date.setText(RechargeDateTimeHelper.getDateFromString(pItem.m_DateTimeTopup, true));
		}
		if(lbl_Time != null) {
			lbl_Time.setText(RechargeDateTimeHelper.getTimeFromString(pItem.m_DateTimeTopup));
		}
		if(lbl_Reason != null) {
			lbl_Reason.setText(pItem.m_TopupInfo);
		}
		if(lbl_Value != null) {
			lbl_Value.setText(getPriceForDisplay(pItem.m_Value.m_Amount));
		}
		
		// Zeile hinzufügen
		layout_HistoryData.addView(sLayout, sParamsContainer);
		
	}
	
	private String getPriceForDisplay(double pAmount) {
		// "0.00" always gives two decimals, with the separator from the default locale. For
		// example, 15.5 becomes "15,50 €" under a German locale.
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		String priceString = decimalFormat.format(pAmount);
		return priceString + " €";
	}
	
}
