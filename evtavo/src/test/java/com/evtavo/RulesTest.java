/*
 * Pins two pure helpers: tile keys computed from a latitude and longitude, and the split of outage
 * HTML into a message and its update time.
 */
package com.evtavo;

import static org.junit.Assert.assertEquals;

import com.evtavo.hdcovmap.HDCovMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;
import rshaw.QuadKey;

/** The small rules that the location check and the status screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void quadKeyNamesTheTilePathOfAPoint() {
        // At level 1, (0, 0) falls in quadrant "3" and (45, -90) in quadrant "0"; each extra level
        // adds one digit, so level 6 gives a six-digit key.
        assertEquals("3", QuadKey.from_geo(new double[]{0.0, 0.0}, 1).toString());
        assertEquals("0", QuadKey.from_geo(new double[]{45.0, -90.0}, 1).toString());
        assertEquals("120210", QuadKey.from_geo(new double[]{52.52, 13.41}, 6).toString());
    }

    @Test
    public void outageMessageIsSplitFromItsUpdateTimeWithoutMarkup() {
        // The paragraph and <br/> become a newline, the other tags are dropped, and the text after
        // "Updated: " becomes the second value; when it is absent, as here, the second value is
        // "".
        assertEquals(new Pair<>("Works are under way.\nExpect delays.", "09:00"),
                HDCovMap.getOutageMessage("<p>Works are under way.<br/>Expect delays.</p>Updated: 09:00"));
        assertEquals(new Pair<>("No known problems", ""), HDCovMap.getOutageMessage("<b>No known problems</b>"));
    }
}
