/*
 * Shows the tariff change screen for the signed-in subscription and checks that it lists the
 * current tariff and one it can change to. The screen's TariffDto extra is built from two backend
 * resources: the subscription, turned into a DTO by TariffDtoBuilder, and its possible tariffs,
 * added to that DTO. Both are parsed with the app's own Gson setup.
 */
package quadalia.myo2.contract;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import quadalia.myo2.Drawer;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.tariffs.PossibleTariffsEntry;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.tariffs.TariffDto;

/** The postpaid tariff change options. */
@RunWith(RobolectricTestRunner.class)
public class TariffChangeTest {
    /**
     * Supplies the test context and the stub backend whose subscription resources feed the extra.
     */
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void theCurrentTariff_andTheTariffsItCanChangeTo_areShown() throws Exception {
        Drawer.home("01761234567", "geheim1");
        // nothing in the tree opens this screen: its extra is built as the tariff screens build theirs,
        // from the subscription and its possible tariffs
        Gson gson = GsonFactory.getGson();
        TariffDto tariff = new TariffDto.TariffDtoBuilder(rule.context)
                .buildFrom(gson.fromJson(rule.backend.resource("/subscriptions/S1").toString(), Subscription.class));
        // The TypeToken keeps ArrayList<PossibleTariffsEntry> past erasure; a plain class literal
        // would give Gson no element type.
        tariff.setPossibleTariffs(rule.context, gson.fromJson(rule.backend.resource("/subscriptions/S1/possible_tariffs"),
                new TypeToken<ArrayList<PossibleTariffsEntry>>() {}.getType()));
        TariffChangeActivity change = Robolectric.buildActivity(TariffChangeActivity.class,
                new Intent(rule.context, TariffChangeActivity.class).putExtra(TariffChangeActivity.EXTRAS_TARIFF_DTO, tariff)).setup().get();
        // Both names must appear: the subscription's tariff and one of its possible tariffs.
        Drawer.await(change, "Allnet Basic");
        Drawer.await(change, "Allnet Plus");
    }
}
