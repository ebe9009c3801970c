/*
 * Turns pack data from the subscription backend into display-ready values for one pack, built only
 * through the nested builder. A builder is created with a Context and filled by one of three
 * buildFrom variants. The Offer variant adjusts the offer's first entry and delegates to the
 * single-entry variant. The Subscription variant first resolves incompatible booked packs and a
 * recommended pack, then delegates. The single-entry variant copies fields, derives DataSnack
 * conditions, roaming zone defaults and the rest-of-world volume, then calls build(), which
 * resolves the speed text and the display price before the private constructor copies everything.
 */
package quadalia.myo2.packs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.R;
import quadalia.myo2.app_datahelper.RoamingHelper;
import quadalia.myo2.app_datamodels.common.CancelInfo;
import quadalia.myo2.app_datamodels.common.Condition;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.common.PriceForPeriod;
import quadalia.myo2.app_datamodels.common.PricePeriod;
import quadalia.myo2.app_datamodels.common.PriceValues;
import quadalia.myo2.app_datamodels.common.Volume;
import quadalia.myo2.app_datamodels.subscription.BookingAction;
import quadalia.myo2.app_datamodels.subscription.DataAutomatic;
import quadalia.myo2.app_datamodels.subscription.MinimumPeriod;
import quadalia.myo2.app_datamodels.subscription.Offer;
import quadalia.myo2.app_datamodels.subscription.PackClass;
import quadalia.myo2.app_datamodels.subscription.PackFamily;
import quadalia.myo2.app_datamodels.subscription.PackStatus;
import quadalia.myo2.app_datamodels.subscription.PackType;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.usagemon.WorldZones;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The PriceValues overrides expose the price strings and flags that build() prepared, and many
 * getters swap a null field for an empty string or an EMPTY or UNKNOWN value.
 */
public class PackDto implements PriceValues, Serializable {

	/**
	 * Set only by buildFrom(Offer); entries built any other way leave it null, and getOfferId
	 * passes it through safeString.
	 */
	private final String offerId;
	private final String serviceItemCode;
	private final String packName;
	private final PackStatus packStatus;
	private Date activationDate;
	private Date deactivationDate;
	/**
	 * price, pricePeriod, isNumericPrice and isFreePrice are derived in build(), not copied from
	 * the entry: a zero amount sets the zero-price text and isFreePrice, a non-zero amount sets
	 * the formatted price, the period and isNumericPrice.
	 */
	private String price;
	private String pricePeriod;
	private String priceInfo;
	private boolean isNumericPrice;
	private boolean isFreePrice;
	
	private PackFamily packFamily;
	private PackClass packClass;
	private PackType packType;
	private Condition conditions;
	private PacksEntry packsEntry;
	private CancelInfo cancelInfo; 
	private List<PackDto> incompatiblePacks;
	private PackDto recomm;
	private MinimumPeriod contractDuration;	
	private String footNote;
	private String duration;
	private String bandwidth;
	private String bandwidthThrottled;
	private List<Volume> volumes;
	private String additionalInfo;
	private String speed;
	private WorldZones worldZones;
	/**
	 * Stays 0 unless the pack type is DATA_PACK_ROAMING and the CMS lookup in buildFrom parses a
	 * volume.
	 */
	private long restOfWorldVolumeMB;
	 
	/**
	 * Reachable only from PackDtoBuilder.build(); service item code, name and status must be
	 * non-null, so the status checks below can compare against the enum directly. Lists and nested
	 * packs are stored by reference, not copied.
	 */
	private PackDto(PackDtoBuilder pdb){
		Validate.notNull(pdb.serviceItemCode);
		Validate.notNull(pdb.packName);
		Validate.notNull(pdb.packStatus);
		
		this.offerId = pdb.offerId;
		this.serviceItemCode = pdb.serviceItemCode;
		this.packName = pdb.packName;
		this.packStatus = pdb.packStatus;
		this.activationDate = pdb.activationDate;
		this.deactivationDate = pdb.deactivationDate;
		this.price = pdb.price;
		this.pricePeriod = pdb.pricePeriod;
		this.priceInfo = pdb.priceInfo;
		this.isNumericPrice = pdb.isNumericPrice;
		this.isFreePrice = pdb.isFreePrice;
		this.packFamily = pdb.packFamily;
		this.packClass = pdb.packClass;
		this.packType = pdb.packType;
		this.conditions = pdb.conditions;
		this.packsEntry = pdb.packsEntry;
		this.cancelInfo = pdb.cancelInfo;
		this.incompatiblePacks = pdb.incompatiblePacks;
		this.recomm = pdb.recomm;
		this.contractDuration = pdb.contractDuration;
		this.footNote = pdb.footNote;
		this.duration = pdb.duration;
		this.bandwidth = pdb.bandwidth;
		this.bandwidthThrottled = pdb.bandwidthThrottled;
		this.volumes = pdb.volumes;
		this.additionalInfo = pdb.additionalInfo;
		this.speed = pdb.speed;
		this.worldZones = pdb.worldZones;
		this.restOfWorldVolumeMB = pdb.restOfWorldVolumeMB;
		
	}
	
	private String safeString(String s){
		return StringUtils.safeString(s);
	}
	
	@NonNull
	public String getOfferId() {
		return safeString(offerId);
	}
	
	@NonNull
	public String getServiceItemCode(){
		return safeString(serviceItemCode);
	}
	
	@NonNull
	public String getPackName(){
		return StringUtils.safeString(packName);
	}
	
	public Date getActivationDate(){
		return this.activationDate;
	}
	
	public Date getDeactivationDate() {
		return deactivationDate;
	}
	
	public boolean isActive() {
		return packStatus == PackStatus.ACTIVE;
	}

	public boolean isInDeactivation() {
		return packStatus == PackStatus.DEACTIVATION;
	}

	public boolean isInActivation() {
		return packStatus == PackStatus.ACTIVATION;
	}
	public boolean isGrace(){
		return packStatus == PackStatus.GRACE;
	}
	@Override
	public @NonNull String getPriceInfo() {
		return safeString(priceInfo);
	}
	@Override
	public boolean hasPriceInfo(){
		return StringUtils.isNotEmpty(getPriceInfo());
	}
	
	public boolean hasRecomm(){
		// The recommendation is only set by buildFrom(PacksEntry, Subscription) for an active
		// entry whose recommended pack is found among the subscription's offers.
		return this.recomm != null;
	}
	@Nullable
	public PackDto getRecomm(){
		return this.recomm;
	}
	@NonNull
	public PackFamily getPackFamily(){
		// A missing family maps to UNKNOWN so callers can switch on the result without a null
		// check; class and type below do the same.
		if (this.packFamily != null){
			return this.packFamily;
		} else {
			return PackFamily.UNKNOWN;
		}
	}

	@NonNull
	public PackClass getPackClass(){
		if (this.packClass != null) {
			return packClass;
		} else {
			return PackClass.UNKNOWN;
		}
	}

	public PackType getPackType(){
		if (packType != null) {
			return packType;
		} else {
			return PackType.UNKNOWN;
		}
	}
	
	@Override
	@NonNull
	public String getPrice() {
		return safeString(price);
	}
	@Override
	public boolean hasPrice(){
		return StringUtils.isNotEmpty(getPrice());
	}
	
	@Override
	@NonNull
	public String getPricePeriod() {
		return safeString(pricePeriod);
	}
	@Override
	public boolean hasPricePeriod(){
		return StringUtils.isNotEmpty(getPricePeriod());
	}

	@Override
	public boolean isNumericPrice() {
		return isNumericPrice;
	}
	@Override
	public boolean isFreePrice() {
		return isFreePrice;
	}
	
	/**
	 * A null conditions field yields Condition.EMPTY, so hasConditions and hasZoneConditions never
	 * dereference null.
	 */
	public Condition getConditions(){
		if (this.conditions != null) {
			return conditions;
		} else {
			return Condition.EMPTY;
		}
	}
	public boolean hasConditions(){
		return !getConditions().isEmpty();
	}
	public boolean hasZoneConditions() {
		return hasConditions() && getConditions().isZones();
	}
	@Nullable
	public CancelInfo getCancelInfo(){
		return this.cancelInfo;
	}
	public boolean canUnsubscribe(){
		// False when no cancel info exists; otherwise either the deletable or the cancelable flag
		// is enough.
		return cancelInfo != null && (cancelInfo.isDeletable() || cancelInfo.isCancelable());
	}
	@NonNull
	private PacksEntry getPacksEntry(){
		if (this.packsEntry != null){
			return this.packsEntry;
		} else {
			return PacksEntry.EMPTY;
		}
	}
	@NonNull
	public List<Volume> getVolumes(){
		if (this.volumes != null) {
			return volumes;
		} else {
			return Collections.emptyList();
		}
	}
    // volume of the first entry, 0 if there is none
    public long getVolumeMB() {
	    // The loop stops after the first element, so volumes of [500, 2000] MB give 500 and later
	    // entries are ignored.
	    long vol = 0;
        for (Volume volumeEntry : getVolumes()) {
            vol = volumeEntry.getVolumeMB();
            break;
        }
        return vol;
    }
	public boolean hasVolumeMB() {
		// False when the list is empty and also when the first entry reports 0, even if a later
		// entry is positive.
		return getVolumeMB() > 0;
	}

	public long getRestOfWorldVolumeMB() {
		return restOfWorldVolumeMB;
	}

	public boolean hasRestOfWorldVolumeMB() {
		return getRestOfWorldVolumeMB() > 0;
	}

	@NonNull
	public String getAdditionalInfo(){
        return safeString(additionalInfo);
	}
	public boolean hasAdditionalInfo(){
		return StringUtils.isNotEmpty(additionalInfo);
	}
	
	public boolean isNotCycled(){
		// With no cycle info the pack counts as not cycled.
		if (getPacksEntry().getCycleInfo() != null) { 
			return getPacksEntry().getCycleInfo().isNotCycled();
		} else {
			return true;
		}
	}
	@NonNull
	public List<PackDto> getIncompatiblePacks() {
		if (this.incompatiblePacks != null) {
			return this.incompatiblePacks;
		} else {
			return Collections.emptyList();
		}
	}
	public boolean hasIncompatiblePacks() {
		return !getIncompatiblePacks().isEmpty();
	}
	@Nullable
	public MinimumPeriod getContractDuration(){
		return this.contractDuration;
	}
	
	@NonNull
	public String getFootNote(){
		return safeString(this.footNote);
	}
	@NonNull
	public String getDuration(){
		return safeString(this.duration);
	}

	@NonNull
	public String getBandwidth() {
		return safeString(this.bandwidth);
	}
	@NonNull
	public String getBandwidthThrottled() {
		return safeString(this.bandwidthThrottled);
	}
	@NonNull
	public String getSpeed(){
		return safeString(this.speed);
	}
	
	@NonNull 
	public WorldZones getWorldZones(){
		if (this.worldZones != null){
			return this.worldZones;
		} else {
			return WorldZones.EMPTY;
		}
	}
	public boolean hasWorldZones(){
		return ! getWorldZones().isEmpty();
	}

	@Nullable
	public DataAutomatic getDataAutomatic() {
		return packsEntry.getDataAutomatic();
	}

	public boolean isMonthlyCycled() {
		return packsEntry.isMonthlyCycled();
	}

	public boolean isDailyCycled() {
		return packsEntry.isDailyCycled();
	}

	public boolean is24HourCycled() {
		return packsEntry.is24HourCycled();
	}

	public BookingAction getBookingAction() {
		// Falls back to UNKNOWN when either the booking info or its action is missing.
		if (getPacksEntry().getBookingInfo() != null && getPacksEntry().getBookingInfo().getAction() != null) {
		  return getPacksEntry().getBookingInfo().getAction();
		} else {
			return BookingAction.UNKNOWN;
		}
	}

	/**
	 * The builder holds state across buildFrom and build, so each nested pack (incompatible or
	 * recommended) gets a fresh builder rather than reusing this one.
	 */
	public static class PackDtoBuilder{
		private String offerId;
		private String serviceItemCode;
		private String packName;
		private Date activationDate;
		private Date deactivationDate;
		private PackStatus packStatus;
		private String price;
		private String pricePeriod;
		private String priceInfo;
		private boolean isNumericPrice;
		private boolean isFreePrice;
		/**
		 * priceWithUnit, priceText and speedClass are only inputs to build(); PackDto keeps the
		 * values derived from them, not these fields.
		 */
		private PriceForPeriod priceWithUnit;
		private String priceText; // alternative to priceWithUnit
		private String speedClass;
		private PackFamily packFamily;
		private PackClass packClass;
		private PackType packType;
		private Condition conditions;
		private PacksEntry packsEntry;
		private CancelInfo cancelInfo;
		private List<PackDto> incompatiblePacks;
		private PackDto recomm;
		private MinimumPeriod contractDuration;
		private String footNote;
		private String duration;
		private String bandwidth;
		private String bandwidthThrottled;
		private List<Volume> volumes;
		private String additionalInfo;
		private String speed;

		private WorldZones worldZones;
		private long restOfWorldVolumeMB;

		/**
		 * Created once in the constructor; build() uses it to turn a price period into display
		 * text.
		 */
		private Map<PricePeriod, String> pricePeriodMap;
		private Context context;

		/**
		 * A Context is required because the price period map, string resources, CMS objects and
		 * roaming defaults are all read through it.
		 */
		public PackDtoBuilder(Context context){
			Validate.notNull(context, "Must have context!");
			pricePeriodMap = ContentDisplayUtils.makePricePeriodMap(context);
			this.context = context;
		}
		
		private PackDto build(){
			// The speed class is a key into the CMS "speed_classes" object, and the looked-up text
			// becomes the speed string.
			if (this.speedClass != null) {
				JSONObject jSpeed = CMSResourceHelper.getInstance(this.context).GetCMSObject("speed_classes");
			    this.speed = JSONUtils.getJSONStringDef(jSpeed, this.speedClass);   
			}

			// Prices without a valid amount skip this block and keep whatever price text was set.
			if (this.priceWithUnit != null && this.priceWithUnit.hasValidPrice()){
				
				// When the price has no unit, its period is taken from the entry's cycle info
				// before the display period is formatted below.
				if (this.priceWithUnit.getUnit() == PricePeriod.NONE && this.packsEntry != null){
					this.priceWithUnit.setFromCycleInfo(this.packsEntry.getCycleInfo());
				}
				
				// An amount of exactly 0.0 shows the zero-currency text and leaves pricePeriod
				// unset; for example 4.99 instead gets the formatted price, a period from the map
				// and isNumericPrice.
				if (this.priceWithUnit.getAmount() == 0.0){
					this.price = this.context.getString(R.string.Generic_Currency_ZeroText);
					this.isFreePrice = true;
				} else {
					this.price = this.priceWithUnit.getPriceForDisplay();
					this.pricePeriod = this.priceWithUnit.getPricePeriodForDisplay(this.pricePeriodMap);
					this.isNumericPrice = true;
				}
			}
			// Runs after the numeric price, so a non-empty price text replaces the displayed price
			// while the numeric and free flags stay as set above.
			if (StringUtils.isNotEmpty(this.priceText)){
				this.price = this.priceText;
			}
			
			return new PackDto(this);
		}
		
		public PackDto buildFrom(PacksEntry packsEntry){
			// Requires a non-null entry; nearly every field comes from it, and build() runs last
			// so the price and speed use the values gathered here.
			Validate.notNull(packsEntry, "Must have packsEntry!");

			this.packsEntry = packsEntry;
            this.serviceItemCode = packsEntry.getServiceItemCode();
            this.cancelInfo = packsEntry.getCancelInfo();
			this.packName = packsEntry.getFrontendName();
			this.packStatus = packsEntry.getPackStatus();
			this.activationDate = packsEntry.getActivationDate();
			this.deactivationDate = packsEntry.getDeactivationDate();
			this.packClass = packsEntry.getPackClass();
			this.packFamily = packsEntry.getPackFamily();
			this.packType = packsEntry.getPackType();
			this.priceWithUnit = packsEntry.getPriceWithUnit();
			
			if (packsEntry.getProductBandwidth() != null){
				this.speedClass = packsEntry.getProductBandwidth().getSpeedClass();
			}
			
			this.additionalInfo = packsEntry.getAdditionalInfo();
			this.volumes = packsEntry.getVolumes();
			
			// Contract duration is only copied when the entry reports a minimum period.
			if (packsEntry.hasMinimumPeriod()){
				this.contractDuration = packsEntry.getMinimumPeriod();
			}
			
		    if (packsEntry.getProductBandwidth() != null){
				this.bandwidth = packsEntry.getProductBandwidth().getDownMaxDisplay(); 
				this.bandwidthThrottled = packsEntry.getProductBandwidth().getThrottledDownMaxDisplay();
		      }
		    
			if (packsEntry.getBookingInfo() != null){
				this.footNote = packsEntry.getBookingInfo().getFootNote();
			}
			
			this.conditions = packsEntry.getConditions();
			
			// Both the price info and the override text come from the entry's price object, if it
			// has one.
			if (packsEntry.getPrice() != null){
				this.priceInfo = packsEntry.getPrice().getPriceInfo();
				this.priceText = packsEntry.getPrice().getPriceText();
			}
			//DataSnack Conditions from metadata
			if (conditions.isEmpty() && packType == PackType.DATA_SNACK) {
				List<String> condList = new ArrayList<String>();
				String cond = this.context.getResources().getString(R.string.DataSnack_ConditionVolume);
				String vol = ContentDisplayUtils.makeDisplayValue(packsEntry.getVolumeMB()) + " "+ ContentDisplayUtils.makeDisplayUnit(packsEntry.getVolumeMB());
				cond = cond.replace("$VOLUME$", vol);
				condList.add(cond);
				cond = ContentDisplayUtils.makeBandwidthInfo(context, packsEntry.getProductBandwidth(), packsEntry.getVolumeMB());
				condList.add(cond);
				// Only an explicitly non-cycled entry takes this branch; a missing cycle info
				// falls through to the cycled branch.
				if (packsEntry.getCycleInfo() != null && packsEntry.getCycleInfo().isNotCycled()) {
					// A known end date wins, formatted with the zero-padded date pattern;
					// otherwise a minimum period with an amount above 0 is shown, else the generic
					// no-cycle text.
					if (deactivationDate != null) {
						cond = this.context.getResources().getString(R.string.DataSnack_ConditionCycleNoneEnddate);
						SimpleDateFormat sdf = new SimpleDateFormat(this.context.getResources().getString(R.string.Generic_DateFormatZeroLead));
						cond = cond.replace("$DATE$", sdf.format(deactivationDate));
					} else {
						if (packsEntry.hasMinimumPeriod() && packsEntry.getMinimumPeriod() != null && packsEntry.getMinimumPeriod().getAmount().intValue() > 0) {
							String period = ContentDisplayUtils.makeMininumPeriodDisplayValue(this.context, packsEntry.getMinimumPeriod());
							cond = this.context.getResources().getString(R.string.DataSnack_ConditionCycleNonePeriod);
							cond = cond.replace("$PERIOD$", period);
						} else {
							cond = this.context.getResources().getString(R.string.DataSnack_ConditionCycleNone);
						}
					}
					condList.add(cond);
				} else {
					// Cycled DataSnacks show their period, and their cancel info is replaced with
					// a newly created CancelInfo(true).
					String period = ContentDisplayUtils.makeMininumPeriodDisplayValue(this.context, packsEntry.getMinimumPeriod());
					cond = this.context.getResources().getString(R.string.DataSnack_ConditionCycleInfo);
					cond = cond.replace("$PERIOD$", period);
					condList.add(cond);
					cancelInfo = new CancelInfo(true);
				}
				conditions = new Condition(condList);
			}

			//get missing zone information
			if (packClass == PackClass.ROAMING && conditions != null && conditions.isZones()) {
				if (!conditions.hasZoneKey("3")) {
					conditions.addZoneCondition("3", RoamingHelper.getInstance(this.context).getZoneDefaults(3, packFamily));
				}
				if (!conditions.hasZoneKey("4")) {
					conditions.addZoneCondition("4", RoamingHelper.getInstance(this.context).getZoneDefaults(4, packFamily));
				}
			}

			this.worldZones = new WorldZones(packsEntry.getRoaming().getIncludedWorldZones());

			//parse restofworldvolumeMB for DataPackRoaming
			if (packType == PackType.DATA_PACK_ROAMING) {
				// The CMS "limitDayPack" object is read under key "3-4", marked as rest of world,
				// for a volume total and unit, which Volume converts to MB.
				JSONObject jCMS = CMSResourceHelper.getInstance(context).GetCMSObject("limitDayPack");
				String area = "3-4"; //rest of world
				if (jCMS != null && jCMS.has(area)) {
					try {
						JSONObject jVolume = jCMS.getJSONObject(area).getJSONObject("volume");
						Volume vol = new Volume(jVolume.getDouble("total"), jVolume.getString("unit"));
						restOfWorldVolumeMB = vol.getVolumeMB();
					} catch (Exception e) {
						L.e("Parse Volume failed!, " + e);
					}
				}
			}

			return build();
		}
		
		@NonNull
		public PackDto buildFrom(PacksEntry packsEntry, Subscription currentSubscription){
			Validate.notNull(packsEntry, "Must have packsEntry!");
			Validate.notNull(currentSubscription, "Must have Subscription!");
			
			// calculate incompatible active packs
			if (currentSubscription.hasPacks() && !packsEntry.getInfluencedPacks().getIncompatiblePacks().isEmpty()){
				
				this.incompatiblePacks = new ArrayList<PackDto>();
				
				for (PacksEntry incompatiblePack : packsEntry.getInfluencedPacks().getIncompatiblePacks()) {
					
					for (PacksEntry bookedPack : currentSubscription.getPacks()) {
						if (bookedPack.getServiceItemCode().equals(incompatiblePack.getServiceItemCode())) {
							
							// Incompatible packs are built without the subscription, so they carry
							// no incompatible or recommended packs of their own.
							this.incompatiblePacks.add(new PackDtoBuilder(this.context).buildFrom(bookedPack));
						}
					}
				}
			}
			
			// calculate recomm
			if (packsEntry.isActive() && StringUtils.isNotEmpty(packsEntry.getRecommendedPack())) {
				
				PacksEntry bookablePack = currentSubscription.getOfferForPackId(packsEntry.getRecommendedPack());
				if (bookablePack != null) {
					
					// Built with the subscription, so the recommended pack can itself get
					// incompatible packs and, if active, a recommendation.
					this.recomm = new PackDtoBuilder(this.context).buildFrom(bookablePack, currentSubscription);
				}
			}
			
			return this.buildFrom(packsEntry);
		}
		
		@NonNull
		public PackDto buildFrom(Offer offer){
			Validate.notNull(offer, "Must have Offer!");
			
			this.offerId = offer.getId();
			PacksEntry packsEntry = offer.getFirstPackEntry();
			packsEntry.setPackType(PackType.DATA_SNACK);
			packsEntry.setPackPrice(offer.getPrice());
			packsEntry.setCycleInfo(offer.getCycleInfo());

			return this.buildFrom(packsEntry);
		}
	}
}
