/*
 * Holds one advertising offer as Gson reads it from the keys in the SerializedName annotations,
 * and gives null-safe views of it. isForAndroid turns the raw supportedOS strings into SupportedOS
 * values through getSupportedOS. getImageUrl prefers the generic Android image over the largest
 * density variant. getTarget maps actionType onto BenefitTargets, and for an unknown name it logs
 * a warning and returns null.
 */
package quadalia.myo2.app_datamodels.benefitsoffers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.benefitsoffers.BenefitTargets;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * make us of SupportedOS and BenefitTargets
 */
public class AdOffer extends BaseDataModel {

	@SerializedName("marketingName") 				private String marketingName;
	
	@SerializedName("androidUrl") 					private String androidUrl;
	@SerializedName("urlLink") 						private String urlLink;
	@SerializedName("supportedOS")					private List<String> supportedOS;
	@SerializedName("actionType")					private String actionType;

	@SerializedName("urlAndroidLdpi108") 			private String urlAndroidLdpi108;
	@SerializedName("urlAndroidMdpi144") 			private String urlAndroidMdpi144;
	@SerializedName("urlAndroidHdpi216") 			private String urlAndroidHdpi216;
	@SerializedName("urlAndroidXhdpi288") 			private String urlAndroidXhdpi288;
	@SerializedName("urlAndroidXxhdpi432") 			private String urlAndroidXxhdpi432;
	@SerializedName("urlAndroidXxxhdpi576") 		private String urlAndroidXxxhdpi576;
	
	@SerializedName("urlIosNonretina")				private String urlIosNonretina;
	@SerializedName("urlIosRetina") 				private String urlIosRetina;
	@SerializedName("urlIosRetina6plus") 			private String urlIosRetina6plus;

	public boolean isForAndroid() {
		// A missing supportedOS list counts as Android-capable. An empty list does not, because
		// contains then finds nothing.
		return supportedOS != null ? getSupportedOS().contains(SupportedOS.ANDROID) : true;
	}

	public @NonNull String getMarketingName() {
		return StringUtils.isNotEmpty(marketingName) ? marketingName : "";
	}
	
	public @Nullable String getUrlLink() {
		return urlLink;
	}
	
	public @Nullable String getImageUrl() {
		// Falls back to the xxxhdpi image only when androidUrl is null or empty, so the result can
		// still be null.
		return StringUtils.isNotEmpty(androidUrl) 
				? androidUrl
				: urlAndroidXxxhdpi576;
	}
	
	public @Nullable BenefitTargets getTarget() {
		if (StringUtils.isNotEmpty(actionType)) {
			try {
				// Upper-casing actionType before valueOf means the case of the stored value does
				// not matter when matching constant names.
				return BenefitTargets.valueOf(actionType.toUpperCase());
			} catch (IllegalArgumentException e) {
				L.w("BenefitTarget '" + actionType + "' is not known");
			}
		}
		return null;
	}
	
	private @NonNull List<SupportedOS> getSupportedOS() {
		List<SupportedOS> supportedOSList = new ArrayList<>();
		if (supportedOS != null) {
			for (String os : supportedOS) {
				// Lower-cases each entry so that "Android" still maps to ANDROID. Unrecognised
				// entries become UNKNOWN rather than being dropped.
				supportedOSList.add(SupportedOS.fromValue(os.toLowerCase()));
			}
		}
		return supportedOSList;
	}
}
