package apps.android.dita.json;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class ScheduleUtilTest {

    @Test
    public void aStoredDayCountsForTheGivenNumberOfDays() {
        String yesterday = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        assertTrue(ScheduleUtil.isWithinDays(1, ScheduleUtil.getToday()));
        assertFalse(ScheduleUtil.isWithinDays(1, yesterday));
        assertTrue(ScheduleUtil.isWithinDays(2, yesterday));
        assertFalse(ScheduleUtil.isWithinDays(1, ""));
    }
}
