/*
 * Builds the pack card for one details type. It inflates the pack layout, fills the usage list
 * with condition lines and a usage line, and wires a change button to a pack-booking screen when
 * the pack has a recommendation. Three private builders produce the condition text for national,
 * roaming and rest-of-world packs, and each returns Condition.EMPTY for a null pack. The add
 * helpers inflate small row layouts and parse their text as HTML, so bold tags in values render.
 * addUsageAllocation is a separate entry point that lists national usage and then one row per
 * included roaming zone.
 */
package quadalia.myo2.usagemon.details;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datahelper.RoamingHelper;
import quadalia.myo2.app_datamodels.common.Condition;
import quadalia.myo2.app_datamodels.subscription.PackClass;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_datamodels.usagemon.WorldZone;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.packbooker.PackbookerComparingActivity;
import quadalia.myo2.packbooker.PackbookerSimpleActivity;
import quadalia.myo2.packs.PackDto;

import java.util.ArrayList;
import java.util.List;

import subclasses.ExtButton;

public class DetailsPackViewCreator {

	/**
	 * creates a pack view
	 *
	 * @param detailsType     (carries the info what to show)
	 */
	public static View create(final Context context, final String trackScreenName, final UsageData usageData, DetailsType detailsType) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_usagemon_data_detail_pack, null);
		TextView pack_name = (TextView) view.findViewById(R.id.pack_name);
		LinearLayout usage_details = (LinearLayout) view.findViewById(R.id.usage_details_holder);
		final ExtButton pack_change_button = (ExtButton) view.findViewById(R.id.pack_change_button);

		// With null usageData the inflated layout is returned unfilled and visible.
		if (usageData != null) {
			final PackDto currentPackDto;
			String packName = null;
			boolean showRecomm = false;
			// withSummary is never changed, so the national case always adds its usage summary
			// row.
			boolean withSummary = true;

			switch (detailsType) {
				case DETAILS_NATIONAL_DATA:
					currentPackDto = usageData.getCurrentDataPack();
					if (currentPackDto != null) {
						packName = currentPackDto.getPackName();
					}
					ContentDisplayUtils.makeDisplayConditions(usage_details, makeNationalConditions(context, currentPackDto), 0, false);
					if (withSummary) {
						addSpacer(context, usage_details);
						String issuedVolume = context.getString(R.string.UM_UsagemonPackUsage3);
						addTextPairItem(context, usage_details, issuedVolume, "<b>" + usageData.getDisplayUsageValueWithUnit() + "</b>");
					}
					showRecomm = true;
					break;

				case DETAILS_ROAMING_DATA:
					currentPackDto = usageData.getCurrentRoamingDataPack();
					if (currentPackDto != null) {
						packName = currentPackDto.getPackName();
					}
					ContentDisplayUtils.makeDisplayConditions(usage_details, makeRoamingConditions(context, currentPackDto), 0, false);
					addSpacer(context, usage_details);
					String issuedVolume = context.getString(R.string.UM_UsagemonPackUsage1);
					// $USAGE$ becomes a line break plus the bold value, which addTextItem renders
					// through Html.fromHtml.
					issuedVolume = issuedVolume.replace("$USAGE$", "<br><b>" + usageData.getRoamingDataDisplayUsageWithUnit() + "</b>");
					addTextItem(context, usage_details, issuedVolume);
					showRecomm = true;
					break;
				case DETAILS_ROAMING_ROW_DATA:
					currentPackDto = usageData.getCurrentRoamingDataPack();
					// The title comes from RoamingHelper's default world pack, while the
					// conditions still come from the current roaming pack, and no change button is
					// offered for this type.
					packName = RoamingHelper.getInstance(context).getDefaultWorldPackName();
					ContentDisplayUtils.makeDisplayConditions(usage_details, makeRestOfWorldConditions(context, currentPackDto), 0, false);
					addSpacer(context, usage_details);
					String issuedVolume2 = context.getString(R.string.UM_UsagemonPackUsage1);
					issuedVolume2 = issuedVolume2.replace("$USAGE$", "<br><b>" + usageData.getRestOfWorldDataDisplayUsageWithUnit() + "</b>");
					addTextItem(context, usage_details, issuedVolume2);
					showRecomm = false;
					break;
				// Leaves packName null, so the whole card is hidden below.
				default:
					currentPackDto = null;
					break;
			}

			// The card is shown only when both a name and a pack exist; for example, a national
			// view with no current data pack has a null name and is hidden, and a rest-of-world
			// view has a name from RoamingHelper but is still hidden if there is no roaming pack.
			if (packName != null && currentPackDto != null) {
				pack_name.setText(packName);
				if (showRecomm && currentPackDto.hasRecomm()) {
					final PackDto recommPackDto = currentPackDto.getRecomm();
					pack_change_button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// DATA packs open the comparing screen and all other classes open the
							// simple screen; both get the same two pack extras and the same
							// tracking event.
							if (currentPackDto.getPackClass() == PackClass.DATA) {
								GATracker.getInstance(context.getApplicationContext()).trackButtonClick(trackScreenName, "show_recommended_pack_info");
								Intent intent = new Intent(context.getApplicationContext(), PackbookerComparingActivity.class);
								intent.putExtra("EXTRAS_RECOMMENDED_PACK_DTO", recommPackDto);
								intent.putExtra("EXTRAS_CURRENT_PACK_DTO", currentPackDto);
								context.startActivity(intent);
							}
							else {
								GATracker.getInstance(context.getApplicationContext()).trackButtonClick(trackScreenName, "show_recommended_pack_info");
								Intent intent = new Intent(context.getApplicationContext(), PackbookerSimpleActivity.class);
								intent.putExtra("EXTRAS_RECOMMENDED_PACK_DTO", recommPackDto);
								intent.putExtra("EXTRAS_CURRENT_PACK_DTO", currentPackDto);
								context.startActivity(intent);
							}
						}
					});
					pack_change_button.setVisibility(View.VISIBLE);
				}
				else
					pack_change_button.setVisibility(View.GONE);
			}
			else {
				view.setVisibility(View.GONE);
			}
		}
		return view;
	}

	/**
	 * Adds the national usage pair, an optional divider, then one label and value pair per
	 * included roaming zone in the order getZones returns them; usageData must not be null.
	 */
	public static void addUsageAllocation(Context context, LinearLayout holder, UsageData usageData, boolean withSpacer) {
		String labelString = context.getString(R.string.UM_UsagemonPackUsageNational);
		String valueString = "<b>" + usageData.getDataNationalDisplayUsageWithUnit() + "</b>";
		addTextPairItem(context, holder, labelString, valueString);

		if (withSpacer)
			addDivider(context, holder);

		// incl. roaming
		for (WorldZone wz : usageData.getIncludedRoamingZones().getZones()) {
			labelString = usageData.getWorldZoneLabel(wz);
			valueString = "<b>" + usageData.getRoamingDataDisplayUsageWithUnit(wz) + "</b>";
			addTextPairItem(context, holder, labelString, valueString);
		}
	}

	/**
	 * The first line states where the pack is valid: one text when only WZ1 is included, a text
	 * with the zones filled in when there are other zones, and a plain national text when there
	 * are none. The second line is the bold volume if known, otherwise the additional info if
	 * present. For example, a pack with several zones and a volume yields two lines, the zone text
	 * and the volume text.
	 */
	private static Condition makeNationalConditions(Context context, PackDto pack) {
		Condition condition;
		if (pack != null) {
			List<String> conditions = new ArrayList<String>();
			String text;
			if (pack.hasWorldZones()) {
				if (pack.getWorldZones().hasWZ1Only()) {
					// nur WZ1 -> LikeAtHome
					text = context.getString(R.string.UM_UsagemonPackValidNationalRoamLikeHome1);
					conditions.add(text);
				}
				else {
					text = context.getString(R.string.UM_UsagemonPackValidNationalRoamLikeHome2);
					text = text.replace("$ZONES$", pack.getWorldZones().getDisplayWorldZones());
					conditions.add(text);
				}
			}
			else {
				text = context.getString(R.string.UM_UsagemonPackValidNational);
				conditions.add(text);
			}

			if (pack.hasVolumeMB()) {
				text = context.getString(R.string.UM_UsagemonPackVolumeNational);
				text = text.replace("$VOLUME$", "<b>" + ContentDisplayUtils.makeDisplayValueWithUnit(pack.getVolumeMB()) + "</b>");
				conditions.add(text);
			}
			else {
				if (pack.hasAdditionalInfo()) {
					text = pack.getAdditionalInfo();
					conditions.add(text);
				}
			}

			condition = new Condition(conditions);
		}
		else {
			condition = Condition.EMPTY;
		}

		return condition;
	}

	private static Condition makeRoamingConditions(Context context, PackDto pack) {
		Condition condition;
		if (pack != null) {
			List<String> conditions = new ArrayList<String>();
			String text;
			// Both branches add the same validity line with the pack's zones; the volume line is
			// added only when a volume is present.
			if (pack.hasVolumeMB()) {
				text = context.getString(R.string.UM_UsagemonPackValidRoaming);
				text = text.replace("$ZONES$", pack.getWorldZones().getDisplayWorldZones());
				conditions.add(text);
				text = context.getString(R.string.UM_UsagemonPackVolumeRoaming);
				text = text.replace("$VOLUME$", "<b>" + ContentDisplayUtils.makeDisplayValueWithUnit(pack.getVolumeMB()) + "</b>");
				conditions.add(text);
			}
			else {
				text = context.getString(R.string.UM_UsagemonPackValidRoaming);
				text = text.replace("$ZONES$", pack.getWorldZones().getDisplayWorldZones());
				conditions.add(text);
			}
			condition = new Condition(conditions);
		}
		else {
			condition = Condition.EMPTY;
		}

		return condition;
	}

	private static Condition makeRestOfWorldConditions(Context context, PackDto pack) {
		Condition condition;
		if (pack != null) {
			List<String> conditions = new ArrayList<String>();
			String text;
			text = context.getString(R.string.UM_UsagemonPackValidRoaming);
			// Uses the pack's rest-of-world zones for the validity line and RoamingHelper's
			// default world data pack info as the second line.
			text = text.replace("$ZONES$", pack.getWorldZones().getDisplayRestOfWorldZones());
			conditions.add(text);
			text = RoamingHelper.getInstance(context).getDefaultWorldDataPackInfo();
			conditions.add(text);
			condition = new Condition(conditions);
		}
		else {
			condition = Condition.EMPTY;
		}

		return condition;
	}

	private static void addDivider(Context context, LinearLayout holder) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_list_divider_with_space, null);
		holder.addView(view);
	}

	/**
	 * Inflates the same layout as addDivider but makes it invisible, so it keeps its space without
	 * drawing the divider.
	 */
	private static void addSpacer(Context context, LinearLayout holder) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_list_divider_with_space, null);
		view.setVisibility(View.INVISIBLE);
		holder.addView(view);
	}

	private static void addBulletpointItem(Context context, LinearLayout holder, String text) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_usage_bulletpoint_item, null);
		TextView bulletPointsTV = (TextView) view.findViewById(R.id.bulletPointsTV);
		bulletPointsTV.setText(Html.fromHtml(text));
		holder.addView(view);
	}

	private static void addTextItem(Context context, LinearLayout holder, String text) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_usage_text_item, null);
		TextView textTV = (TextView) view.findViewById(R.id.textTV);
		textTV.setText(Html.fromHtml(text));
		holder.addView(view);
	}

	/**
	 * Both texts pass through Html.fromHtml, which is why callers wrap values in b tags.
	 */
	private static void addTextPairItem(Context context, LinearLayout holder, String text1, String text2) {
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.o2theme_usage_text_pair_item, null);
		TextView textTV1 = (TextView) view.findViewById(R.id.textTV1);
		textTV1.setText(Html.fromHtml(text1));
		TextView textTV2 = (TextView) view.findViewById(R.id.textTV2);
		textTV2.setText(Html.fromHtml(text2));
		holder.addView(view);
	}
}
