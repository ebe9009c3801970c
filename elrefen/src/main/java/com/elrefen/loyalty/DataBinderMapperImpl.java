package com.elrefen.loyalty;

import telefonica.de.blau.R;
import OKL.StringFormatter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrefen.loyalty.databinding.LoyaltyPrizeMultipleActionBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltyPrizeMultipleBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltyPrizeSingleActionBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltyPrizeSingleBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowActivityBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowContentBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowExperiencePersonalDataStepBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowExperiencePrizeSelectionStepBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowFeedbackBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowFeedbackItemBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowFinalErrorBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowLoadingBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowNoneSelectionExperienceBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowPrizeSelectionExperienceBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowRetryErrorBindingImpl;
import com.elrefen.loyalty.databinding.LoyaltySubscriptionFlowVoucherBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps framework layout resource ids and tag strings to the binding classes of this module's
 * sixteen layouts; layouts of other modules are reached through collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local codes are the switch keys in getDataBinder. They must be unique and above zero,
   * because zero is what the lookup returns for an id it does not hold.
   */
  private static final int LAYOUT_LOYALTYPRIZEMULTIPLE = 1;

  private static final int LAYOUT_LOYALTYPRIZEMULTIPLEACTION = 2;

  private static final int LAYOUT_LOYALTYPRIZESINGLE = 3;

  private static final int LAYOUT_LOYALTYPRIZESINGLEACTION = 4;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWACTIVITY = 5;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWCONTENT = 6;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWEXPERIENCEPERSONALDATASTEP = 7;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWEXPERIENCEPRIZESELECTIONSTEP = 8;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWFEEDBACK = 9;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWFEEDBACKITEM = 10;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWFINALERROR = 11;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWLOADING = 12;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWNONESELECTIONEXPERIENCE = 13;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWPRIZESELECTIONEXPERIENCE = 14;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWRETRYERROR = 15;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONFLOWVOUCHER = 16;

  /**
   * Holds framework layout id to local code (1 to 16). SparseIntArray.get yields 0 for missing
   * keys, which is how foreign layouts are recognised.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_prize_multiple, LAYOUT_LOYALTYPRIZEMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_prize_multiple_action, LAYOUT_LOYALTYPRIZEMULTIPLEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_prize_single, LAYOUT_LOYALTYPRIZESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_prize_single_action, LAYOUT_LOYALTYPRIZESINGLEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_activity, LAYOUT_LOYALTYSUBSCRIPTIONFLOWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_content, LAYOUT_LOYALTYSUBSCRIPTIONFLOWCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_experience_personal_data_step, LAYOUT_LOYALTYSUBSCRIPTIONFLOWEXPERIENCEPERSONALDATASTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_experience_prize_selection_step, LAYOUT_LOYALTYSUBSCRIPTIONFLOWEXPERIENCEPRIZESELECTIONSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_feedback, LAYOUT_LOYALTYSUBSCRIPTIONFLOWFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_feedback_item, LAYOUT_LOYALTYSUBSCRIPTIONFLOWFEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_final_error, LAYOUT_LOYALTYSUBSCRIPTIONFLOWFINALERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_loading, LAYOUT_LOYALTYSUBSCRIPTIONFLOWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_none_selection_experience, LAYOUT_LOYALTYSUBSCRIPTIONFLOWNONESELECTIONEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_prize_selection_experience, LAYOUT_LOYALTYSUBSCRIPTIONFLOWPRIZESELECTIONEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_retry_error, LAYOUT_LOYALTYSUBSCRIPTIONFLOWRETRYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_flow_voucher, LAYOUT_LOYALTYSUBSCRIPTIONFLOWVOUCHER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module maps to 0, skips the whole block and ends in null, so this method
    // never throws for layouts it does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout owned here, the root view must carry a tag; a missing tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default, so a code added to the lookup without a matching case falls
      // through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_LOYALTYPRIZEMULTIPLE: {
          // The tag must equal this exact string, including the "_0" suffix; a different tag on a
          // known layout throws IllegalArgumentException with the received value rather than
          // returning null.
          if("layout/loyalty_prize_multiple_0".equals(tag)) {
            return new LoyaltyPrizeMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_prize_multiple is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYPRIZEMULTIPLEACTION: {
          if("layout/loyalty_prize_multiple_action_0".equals(tag)) {
            return new LoyaltyPrizeMultipleActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_prize_multiple_action is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYPRIZESINGLE: {
          if("layout/loyalty_prize_single_0".equals(tag)) {
            return new LoyaltyPrizeSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_prize_single is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYPRIZESINGLEACTION: {
          if("layout/loyalty_prize_single_action_0".equals(tag)) {
            return new LoyaltyPrizeSingleActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_prize_single_action is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWACTIVITY: {
          if("layout/loyalty_subscription_flow_activity_0".equals(tag)) {
            return new LoyaltySubscriptionFlowActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_activity is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWCONTENT: {
          if("layout/loyalty_subscription_flow_content_0".equals(tag)) {
            return new LoyaltySubscriptionFlowContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_content is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWEXPERIENCEPERSONALDATASTEP: {
          if("layout/loyalty_subscription_flow_experience_personal_data_step_0".equals(tag)) {
            return new LoyaltySubscriptionFlowExperiencePersonalDataStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_experience_personal_data_step is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWEXPERIENCEPRIZESELECTIONSTEP: {
          if("layout/loyalty_subscription_flow_experience_prize_selection_step_0".equals(tag)) {
            return new LoyaltySubscriptionFlowExperiencePrizeSelectionStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_experience_prize_selection_step is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWFEEDBACK: {
          if("layout/loyalty_subscription_flow_feedback_0".equals(tag)) {
            return new LoyaltySubscriptionFlowFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_feedback is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWFEEDBACKITEM: {
          if("layout/loyalty_subscription_flow_feedback_item_0".equals(tag)) {
            return new LoyaltySubscriptionFlowFeedbackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_feedback_item is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWFINALERROR: {
          if("layout/loyalty_subscription_flow_final_error_0".equals(tag)) {
            return new LoyaltySubscriptionFlowFinalErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_final_error is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWLOADING: {
          if("layout/loyalty_subscription_flow_loading_0".equals(tag)) {
            return new LoyaltySubscriptionFlowLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_loading is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWNONESELECTIONEXPERIENCE: {
          if("layout/loyalty_subscription_flow_none_selection_experience_0".equals(tag)) {
            return new LoyaltySubscriptionFlowNoneSelectionExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_none_selection_experience is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWPRIZESELECTIONEXPERIENCE: {
          if("layout/loyalty_subscription_flow_prize_selection_experience_0".equals(tag)) {
            return new LoyaltySubscriptionFlowPrizeSelectionExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_prize_selection_experience is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWRETRYERROR: {
          if("layout/loyalty_subscription_flow_retry_error_0".equals(tag)) {
            return new LoyaltySubscriptionFlowRetryErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_retry_error is invalid. Received: ", tag));
        }
        case  LAYOUT_LOYALTYSUBSCRIPTIONFLOWVOUCHER: {
          if("layout/loyalty_subscription_flow_voucher_0".equals(tag)) {
            return new LoyaltySubscriptionFlowVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for loyalty_subscription_flow_voucher is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers get one "not found"
    // result for both.
    if (tag == null) {
      return 0;
    }
    // Keys here must match, character for character, the tag strings tested in getDataBinder;
    // renaming one without the other breaks either lookup or binding.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For these layouts the array form only checks that the first view has a tag. Even when the
    // tag is present no binding is built, so the result is always null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in InnerBrLookup, so unknown ids give
    // null rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 equals the number of mappers added below; keep the two in step when adding
    // a dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lordalin.mistica.DataBinderMapperImpl());
    result.add(new com.elrefen.commons.DataBinderMapperImpl());
    result.add(new com.elrefen.palette.DataBinderMapperImpl());
    result.add(new com.elrefen.toolkit.DataBinderMapperImpl());
    result.add(new com.elrefen.ui.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Ids run 0 to 2, and id 0 is the "_all" entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "parentViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * The capacity of 16 equals the number of layouts. Each value is the same resource id used as
     * a key in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/loyalty_prize_multiple_0", R.layout.loyalty_prize_multiple);
      sKeys.put("layout/loyalty_prize_multiple_action_0", R.layout.loyalty_prize_multiple_action);
      sKeys.put("layout/loyalty_prize_single_0", R.layout.loyalty_prize_single);
      sKeys.put("layout/loyalty_prize_single_action_0", R.layout.loyalty_prize_single_action);
      sKeys.put("layout/loyalty_subscription_flow_activity_0", R.layout.loyalty_subscription_flow_activity);
      sKeys.put("layout/loyalty_subscription_flow_content_0", R.layout.loyalty_subscription_flow_content);
      sKeys.put("layout/loyalty_subscription_flow_experience_personal_data_step_0", R.layout.loyalty_subscription_flow_experience_personal_data_step);
      sKeys.put("layout/loyalty_subscription_flow_experience_prize_selection_step_0", R.layout.loyalty_subscription_flow_experience_prize_selection_step);
      sKeys.put("layout/loyalty_subscription_flow_feedback_0", R.layout.loyalty_subscription_flow_feedback);
      sKeys.put("layout/loyalty_subscription_flow_feedback_item_0", R.layout.loyalty_subscription_flow_feedback_item);
      sKeys.put("layout/loyalty_subscription_flow_final_error_0", R.layout.loyalty_subscription_flow_final_error);
      sKeys.put("layout/loyalty_subscription_flow_loading_0", R.layout.loyalty_subscription_flow_loading);
      sKeys.put("layout/loyalty_subscription_flow_none_selection_experience_0", R.layout.loyalty_subscription_flow_none_selection_experience);
      sKeys.put("layout/loyalty_subscription_flow_prize_selection_experience_0", R.layout.loyalty_subscription_flow_prize_selection_experience);
      sKeys.put("layout/loyalty_subscription_flow_retry_error_0", R.layout.loyalty_subscription_flow_retry_error);
      sKeys.put("layout/loyalty_subscription_flow_voucher_0", R.layout.loyalty_subscription_flow_voucher);
    }
  }
}
