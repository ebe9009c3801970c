/*
 * Unit tests that feed small JSON snippets into the app's response models and check the values the
 * models derive from them. Most snippets are written with single quotes and go through parse,
 * which swaps them for double quotes and uses the app's shared Gson instance. The top-up models
 * parse through their own parseJSON instead, and error bodies go through RequestResult. No backend
 * is involved here; the tests only run under Robolectric.
 */
package quadalia.myo2.app_datamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.app_datamodels._errors.ErrorMessage;
import quadalia.myo2.app_datamodels.billing.invoices.Invoice;
import quadalia.myo2.app_datamodels.billing.invoices.Invoices;
import quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlots;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurations;
import quadalia.myo2.app_datamodels.recharge.TopupHistoryCollection;
import quadalia.myo2.app_datamodels.shopFinder.Shops;
import quadalia.myo2.app_datamodels.shopFinder.WEEKDAY;
import quadalia.myo2.app_datamodels.subscription.PackClass;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_datamodels.usagemon.UsageMon;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.common.GsonFactory;

/** Each response family of the Box7 services, parsed the way the requests parse it. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    /**
     * Every single quote becomes a double quote, which keeps the Java literals readable, but it
     * also means no test value may contain an apostrophe.
     */
    private static <T> T parse(String json, Class<T> type) {
        return GsonFactory.getGson().fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void billings_onlyInvoicesWithKnownTypeAndDocumentCount_newestFirst() {
        Invoices invoices = parse("{'invoiceDataModels':["
                + "{'statementDate':'2024-01-15T00:00:00+01:00','statementYear':2024,'invoiceType':'INVOICE','invoiceTotal':{'amount':19.99},"
                + "'documents':[{'billDocID':'B1','billDocType':'BILL_PDF'}]},"
                + "{'statementDate':'2024-03-15T00:00:00+01:00','statementYear':2024,'invoiceType':'INVOICE','invoiceTotal':{'amount':0},"
                + "'documents':[{'billDocID':'E3','billDocType':'EVN_PDF'}]},"
                + "{'statementDate':'2024-04-15T00:00:00+01:00','statementYear':2024,'invoiceType':'SOMETHING_NEW',"
                + "'documents':[{'billDocID':'B4','billDocType':'BILL_PDF'}]},"
                + "{'statementDate':'2023-12-15T00:00:00+01:00','statementYear':2023,'invoiceType':'INVOICE','documents':[]}]}", Invoices.class);

        // Two of the four invoices count as active; the test expects the one with the unknown
        // SOMETHING_NEW type and the one with an empty documents list to be left out.
        assertEquals(2, invoices.getNumberOfActiveInvoices());
        // Newest first: the March invoice, which has only an EVN_PDF document, is the latest
        // active one, so it has an itemised id but an empty bill id. The April one would be newer
        // if it were not filtered out.
        Invoice latest = invoices.getLatestInvoice();
        assertEquals("E3", latest.getDocIdForItemised());
        assertEquals("", latest.getDocIdForBill());
        // Only the newest active invoice is checked for a total above 0; the older one has it.
        assertFalse(invoices.hasInvoiceTotals(1));
        // When two invoices are checked, the January total of 19.99 makes the check pass, while
        // the March total is 0.
        assertTrue(invoices.hasInvoiceTotals(2));
        // Years come out in descending order and only once each, even though 2024 appears three
        // times.
        assertEquals(Arrays.asList(2024, 2023), Arrays.asList(invoices.getAllYears().toArray()));
        // All three 2024 invoices are returned, including the one with the unknown type, so this
        // lookup does not apply the active filter.
        assertEquals(3, invoices.getInvoicesForYear(2024).size());
    }

    @Test
    public void dates_readWithTheirZone() {
        Invoices invoices = parse("{'invoiceDataModels':[{'statementDate':'2024-01-15T23:30:00+01:00'}]}", Invoices.class);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(invoices.getInvoiceDataModels().get(0).getStatementDate());
        // 23:30 at +01:00 is 22:30 UTC, so hour 22 shows that the offset in the string was applied
        // rather than the device's zone.
        assertEquals(22, utc.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void shops_openingTimesPerWeekday_andDistance() {
        Shops shops = parse("{'shops':[{'location':{'latitude':52.5,'longitude':13.4,'distance':1.25},"
                + "'openingInfo':{'openingTimes':{'MONDAY':[{}],'SUNDAY':[]}}}]}", Shops.class);
        assertEquals(1, shops.getShops().get(0).getOpeningInfo().getOpeningTimes().getDay(WEEKDAY.MONDAY).size());
        // TUESDAY is absent from openingTimes, so getDay returns null rather than an empty list.
        assertNull(shops.getShops().get(0).getOpeningInfo().getOpeningTimes().getDay(WEEKDAY.TUESDAY));
        // A distance of 1.25 is rounded to one decimal, written with a comma and followed by km.
        assertEquals("1,3 km", shops.getShops().get(0).getLocation().getDistanceDisplayName());
    }

    @Test
    public void callbackTimeSlots_groupedByDayAndSorted() {
        CallbackTimeSlots slots = parse("{'timeSlots':["
                + "{'startedAt':'2024-05-02T14:00:00+02:00','finishedAt':'2024-05-02T14:30:00+02:00'},"
                + "{'startedAt':'2024-05-02T09:00:00+02:00','finishedAt':'2024-05-02T09:30:00+02:00'},"
                + "{'startedAt':'2024-05-03T10:00:00+02:00','finishedAt':'2024-05-03T10:30:00+02:00'}]}", CallbackTimeSlots.class);
        // The three slots fall on 2 and 3 May, which gives two days.
        assertEquals(2, slots.getAllDaysWithTimeSlots().size());
        java.util.List<quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlot> firstDay =
                slots.getTimeSlotsOfDay(slots.getAllDaysWithTimeSlots().get(0));
        assertEquals(2, firstDay.size());
        // The 14:00 slot comes first in the JSON, so finding the 09:00 slot first shows that slots
        // are sorted within a day.
        assertTrue(firstDay.get(0).getStartedAt().before(firstDay.get(1).getStartedAt()));
    }

    @Test
    public void topupConfigurations_availableWhenListed_activeWhenSwitchedOn() {
        TopupConfigurations configs = new TopupConfigurations();
        // parseJSON takes the text directly and reports success as a boolean, which is why the
        // quotes are replaced by hand here.
        assertTrue(configs.parseJSON(("{'singleRechargeAvailable':true,'records':["
                + "{'type':'THRESHOLD','active':true,'amount':{'amount':15,'currency':'EUR'},'thresholdAmount':{'amount':5},"
                + "'topupRange':{'lowerValue':{'amount':10},'upperValue':{'amount':30}},"
                + "'amountsAllowed':[{'amount':5},{'amount':15},{'amount':30}],'thresholdsAllowed':[{'amount':5},{'amount':10}]},"
                + "{'type':'MONTHLY','active':false,'rechargeDay':3}]}").replace('\'', '"')));
        assertTrue(configs.isAnyAutomaticAvailable());
        assertTrue(configs.isThresholdActive());
        assertFalse(configs.isMonthlyActive());
        // No SMS record is listed, so SMS top-up is reported as unavailable.
        assertFalse(configs.isSmsAvailable());
        assertTrue(configs.isSingleRechargeAvailable());
        // Amounts outside the top-up range are dropped.
        assertEquals(2, configs.m_Threshold.m_AmountsAllowed.size());
        // The thresholds are not cut by that range: 10 sits at index 1, and a newly built
        // TopupAmount finds it, so the lookup matches by value.
        assertEquals(1, configs.m_Threshold.m_ThresholdsAllowed.getIndexOf(new quadalia.myo2.app_datamodels.recharge.TopupAmount(10, "EUR")));
        // The MONTHLY record is parsed even though it is inactive, so its recharge day of 3 is
        // kept.
        assertEquals(3, configs.m_Monthly.m_RechargeDay);
    }

    @Test
    public void topupHistory_periodFromOldestToNewest() {
        TopupHistoryCollection history = new TopupHistoryCollection();
        // These timestamps use a +0200 offset with no colon, unlike the dates in the other models.
        history.parseJSON(("{'topups':[{'dateTimeTopup':'2024-05-20T10:00:00+0200','topupInfo':'Voucher','value':{'amount':15}},"
                + "{'dateTimeTopup':'2024-04-02T10:00:00+0200','topupInfo':'Lastschrift','value':{'amount':10}}]}").replace('\'', '"'));
        assertEquals(2, history.getItemCount());
        // The newest entry comes first in the JSON, yet the start date is the April one, so the
        // period runs from the oldest entry to the newest, written as day.month.year.
        assertEquals("02.04.2024", history.getStartDate());
        assertEquals("20.05.2024", history.getEndDate());
    }

    @Test
    public void errorBody_parsedOnlyForFailedStatus_andMappedToItsMessage() {
        String body = "{\"ErrorCode\":400,\"Message\":\"MCE_PACK_NOT_ACTIVE;details\"}";
        // A 400 status makes the content parse as an error model, giving code 400 and the part of
        // the message before the semicolon, MCE_PACK_NOT_ACTIVE.
        RequestResult failed = new RequestResult("u").setStatusCode(400).setContent(body);
        assertEquals(400, failed.getErrorModel().getErrorCode());
        assertEquals(ErrorMessage.MCE_PACK_NOT_ACTIVE, failed.getErrorModel().getFirstErrorMessage());

        RequestResult ok = new RequestResult("u").setStatusCode(200).setContent(body);
        // The same body with status 200 produces no error message.
        assertEquals(ErrorMessage.NONE, ok.getErrorModel().getFirstErrorMessage());

        RequestResult unknown = new RequestResult("u").setStatusCode(500).setContent("{\"Message\":\"SOMETHING_ELSE\"}");
        // A failing status with an unrecognised message maps to UNDEFINED, whereas a body that is
        // not JSON gives NONE.
        assertEquals(ErrorMessage.UNDEFINED, unknown.getErrorModel().getFirstErrorMessage());
        assertSame(ErrorMessage.NONE, new RequestResult("u").setStatusCode(502).setContent("<html>").getErrorModel().getFirstErrorMessage());
    }

    @Test
    public void subscriptionWithoutOfferInfo_hasNoOfferForItsRecommendation() {
        Subscription subscription = parse("{'id':'S9','packs':[{'id':'P1','serviceItemCode':'P1','packStatus':'ACTIVE',"
                + "'packClass':'DATA','recommendedPack':'P2'}]}", Subscription.class);
        // The pack recommends P2, but the subscription has no offer information, so neither the
        // lookup by pack class nor the lookup by id finds an offer.
        assertFalse(subscription.hasOfferForPackClass(PackClass.DATA));
        assertNull(subscription.getOfferForPackId("P2"));
    }

    @Test
    public void usageMonitor_smsToOtherMobileNetworksApartFromOtherSms() {
        UsageMon usageMon = parse("{'usages':{'smsOtherDomesticMobileNet':{'currentUsage':5},'smsOtherNet':{'currentUsage':3}}}", UsageMon.class);
        // The two distinct values, 5 and 3, would show up a swap between the other-mobile-network
        // count and the general other-network count.
        assertEquals(5, usageMon.getSMSOtherMobileUsed());
        assertEquals(3, usageMon.getSMSOtherUsed());
    }
}
