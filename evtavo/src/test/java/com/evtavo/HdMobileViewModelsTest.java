package com.evtavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdcovmap.HDCovMap;
import com.evtavo.hdcovmap.models.Coverage;
import com.evtavo.hdmobile.viewmodels.CoverageFragmentViewModel;
import com.evtavo.hdmobile.viewmodels.ReportFaultViewModel;
import com.evtavo.hdmobile.viewmodels.SpeedTestResultListViewModel;
import com.evtavo.hdmobile.viewmodels.SpeedTestResultViewModel;
import com.evtavo.hdmobile.viewmodels.SpeedTestViewModel;
import com.evtavo.hdmobile.viewmodels.StatusCheckViewModel;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class HdMobileViewModelsTest {
    private Loopbacks net;

    @Before
    public void start() throws Exception {
        net = new Loopbacks();
        net.offer("", "ping", "httptimeget", "httptimeput");
        net.measure.signInConfiguration = "{\"coverage_layers\":[{\"name\":\"2G\",\"api_index\":0,\"bar_description\":[\"none\",\"some\"]},"
                + "{\"name\":\"3G\",\"api_index\":1,\"bar_description\":[\"none\",\"some\"]},"
                + "{\"name\":\"4G\",\"api_index\":2,\"bar_description\":[\"none\",\"weak\",\"good\"]}],"
                + "\"feedback_questions\":[{\"key\":\"where\",\"question\":\"Where is the problem?\",\"answers\":[\"Indoors\",\"Outdoors\"]}]}";
        net.measure.places.put("Alexanderplatz, Berlin", new double[]{52.5219, 13.4132});
        net.measure.coverage.put(1, 1);
        net.measure.coverage.put(2, 2);
        net.startSdk();
    }

    @After
    public void stop() {
        net.close();
    }

    @Test
    public void speedTestMeasuresStoresAndListsItsRun() throws Exception {
        SpeedTestViewModel vm = new SpeedTestViewModel(net.app);

        vm.startStop();

        Loopbacks.await("speed test", () -> vm.getTestRunUuid().getValue() != null);
        assertTrue(vm.getDownloadSpeed().getValue() > 0);
        assertTrue(vm.getUploadSpeed().getValue() > 0);
        assertTrue(vm.getPing().getValue() >= 0);
        UUID run = vm.getTestRunUuid().getValue();

        SpeedTestResultViewModel result = new SpeedTestResultViewModel(net.app);
        result.fetchTests(run);
        assertEquals(vm.getDownloadSpeed().getValue().doubleValue(),
                ((Number) result.getTestDownload().getValue().getTestResults().get("testResult")).doubleValue(), 0.5);
        assertNotNull(result.getTestUpload().getValue());
        assertNotNull(result.getTestPing().getValue());

        SpeedTestResultListViewModel list = new SpeedTestResultListViewModel(net.app);
        list.fetchResults();
        assertEquals(run, list.getResults().getValue().get(0).getTestRunUuid());
        Loopbacks.await("results upload", () -> !net.measure.received("results").isEmpty());
    }

    @Test
    public void coverageWhereTheMapPointsReachesTheCoverageModel_andAFailedCheckSetsTheNetworkError() throws Exception {
        CoverageFragmentViewModel vm = new CoverageFragmentViewModel(net.app);
        HDCovMap map = new HDCovMap(SupportMapFragment.newInstance(), MapRenderer.map(), new LatLng(52.5219, 13.4132), 15f, vm,
                HDAuthenticate.getInstance(net.app), false, 0, 0, 0);

        map.checkCoverage();

        Loopbacks.await("coverage", () -> vm.getCoverageList().getValue() != null);
        assertEquals(Arrays.asList(new Coverage("3G", "some", 1), new Coverage("4G", "good", 2)), vm.getCoverageList().getValue());
        assertEquals(CoverageFragmentViewModel.NetworkMode.Ok.INSTANCE, vm.getNetworkMode().getValue());

        net.measure.close();
        map.checkCoverage();
        Loopbacks.await("network error", () -> vm.getNetworkMode().getValue() == CoverageFragmentViewModel.NetworkMode.Error.INSTANCE);
    }

    @Test
    public void statusCheckGivesTheStatusAndTheCoverageOfTheLayersShown() throws Exception {
        StatusCheckViewModel vm = new StatusCheckViewModel(net.app);

        vm.getStatus("Alexanderplatz", 52.5219, 13.4132);

        Loopbacks.await("status", () -> vm.getStatus().getValue() != null && !vm.getCoverage().getValue().isEmpty());
        assertEquals("No known problems", vm.getStatus().getValue().getHeading());
        assertEquals("now", vm.getStatus().getValue().getUpdated());
        assertEquals(Collections.singletonList(new StatusCheckViewModel.Coverage("4G", "good", 2)), vm.getCoverage().getValue());
    }

    @Test
    public void faultReportAsksTheConfiguredQuestionsAndUploadsTheAnswers() throws Exception {
        ReportFaultViewModel vm = new ReportFaultViewModel(net.app);

        vm.getData();
        vm.getLocation("Alexanderplatz");
        Loopbacks.idle(1000);
        vm.submit(Collections.singletonMap("where", "Indoors"), "no signal", null);

        assertEquals("Where is the problem?", vm.getOptions().getValue().get(0).getQuestion());
        Loopbacks.await("fault report", () -> !net.measure.received("feedback").isEmpty());
        String sent = net.measure.received("feedback").get(0);
        assertTrue(sent.contains("\"where\":\"Indoors\"") && sent.contains("no signal") && sent.contains("52.5219"));
    }
}
