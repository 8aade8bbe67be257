/*
 * Checks three Utils helpers against fixed inputs.
 */
package i.corp.vtcpanel.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void checkHttpsUpgradesHttpOnly() {
        assertEquals("https://trucking-portal.example/a.png", Utils.checkHttps("http://trucking-portal.example/a.png"));
        assertEquals("https://trucking-portal.example/a.png", Utils.checkHttps("https://trucking-portal.example/a.png"));
        // An empty string comes back unchanged.
        assertEquals("", Utils.checkHttps(""));
    }

    @Test
    public void calculatePercentTruncatesAndIsZeroWithNothingDone() {
        // 3 of 8 is 37.5 percent, truncated to 37.
        assertEquals(37, Utils.calculatePercent(3, 8));
        assertEquals(100, Utils.calculatePercent(5, 5));
        // 0 of 0 gives 0 instead of failing on division by zero.
        assertEquals(0, Utils.calculatePercent(0, 0));
    }

    @Test
    public void checkLeagueAtAndAroundItsBounds() {
        assertEquals(4, Utils.checkLeague(499.9));
        // Each exact bound (500, 1000 and 1500) gives 0, while a tenth either side gives the
        // neighbouring leagues: 499.9 gives 4 and 500.1 gives 3.
        assertEquals(0, Utils.checkLeague(500));
        assertEquals(3, Utils.checkLeague(500.1));
        assertEquals(3, Utils.checkLeague(999.9));
        assertEquals(0, Utils.checkLeague(1000));
        assertEquals(2, Utils.checkLeague(1000.1));
        assertEquals(2, Utils.checkLeague(1499.9));
        assertEquals(0, Utils.checkLeague(1500));
        assertEquals(1, Utils.checkLeague(1500.1));
    }
}
