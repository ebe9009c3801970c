/*
 * The events the coverage map sends to its host, covering sign-in, status checks, coverage, search
 * and camera moves. Every method has an empty default, so a host overrides only what it uses. Two
 * pairs of overloads forward from one form to the other.
 */
package com.evtavo.hdcovmap;

import com.evtavo.hdcovmap.models.Coverage;
import com.evtavo.shared.entity.SearchResult;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Pair;

/**
 * What the coverage map tells its host. Hosts override the events they show; the rest are
 * ignored, so a map screen and a status screen can both listen.
 */
public interface HDCovMapCallBack {
    default void apiInitialisationComplete() {}

    default void apiInitialisationFailed(String errorMessage) {}

    default void annotationInformation(String annotationXML) {}

    default void updateSearchBarWithText(String address) {}

    default void updateStatusWithTitle(String title, String htmlMessage, int statusIdx, boolean hasCoverage) {}

    default void statusCheckComplete(int id) {}

    /**
     * The no-argument form forwards with false, so a host that overrides only the boolean form
     * receives both calls.
     */
    default void statusCheckFailed() {
        statusCheckFailed(false);
    }

    default void statusCheckFailed(boolean inProgress) {}

    default void updateCoverageWithIndex(int coverageIndex) {}

    default void updateCoverageStrength(int layerIdx, int strengthIdx) {}

    default void updateCoverage(List<Coverage> coverage) {}

    default void coverageCheckFailed() {}

    default void noResultsFound() {}

    default void searchFailed() {}

    default void searchComplete(SearchResult result) {}

    default void multipleSearchResults(List<SearchResult> results) {}

    /**
     * A LatLng is turned into a (latitude, longitude) Pair, so overriding the Pair form is enough
     * to receive both calls.
     */
    default void mapMovedToNewPosition(LatLng position, int zoom) {
        mapMovedToNewPosition(new Pair<>(position.latitude, position.longitude), zoom);
    }

    default void mapMovedToNewPosition(Pair<Double, Double> position, int zoom) {}

    default void cameraStartMove() {}

    default void cameraStoppedMove() {}
}
