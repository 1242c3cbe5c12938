/*
 * Checks the shared Moshi instances. The setup's list adapter picks each FeaturedContent subtype
 * from the element's "type" field and reads "data" into it. The license instance reads an ISO
 * timestamp ending in Z as UTC, and the standard instance reads a JSON null date as null.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsanor.pressreader.android.publications.model.FeaturedContent;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import app.json.MoshiConfig;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class MoshiSetupTest {

    @Test
    public void featuredItemsTakeTheirKindFromTheTypeField() throws IOException {
        // List<FeaturedContent> is erased at runtime, so the element type is passed through
        // Types.newParameterizedType.
        JsonAdapter<List<FeaturedContent>> adapter = MoshiSetup.moshi.adapter(Types.newParameterizedType(List.class, FeaturedContent.class));
        List<FeaturedContent> items = adapter.fromJson("[{\"type\":\"Publication\",\"data\":{\"cid\":\"d001\"}},"
                + "{\"type\":\"Document\",\"data\":{\"id\":7,\"title\":\"Guide\"}}]");
        assertEquals("d001", ((FeaturedContent.FeaturedContentPublication) items.get(0)).getData().getCid());
        assertTrue(items.get(1) instanceof FeaturedContent.FeaturedContentDocument);
        assertEquals("Guide", ((FeaturedContent.FeaturedContentDocument) items.get(1)).getData().getTitle());
    }

    @Test
    public void licenseDatesAreReadInUtc() throws IOException {
        Date date = MoshiConfig.licenseMoshi.adapter(Date.class).fromJson("\"2024-05-01T08:30:00.000Z\"");
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(date);
        // 08:30Z read into a UTC calendar gives hour 8 whatever the JVM's default zone is, which
        // shows that the Z is respected.
        assertEquals(8, utc.get(Calendar.HOUR_OF_DAY));
        assertEquals(null, MoshiConfig.standardMoshi.adapter(Date.class).fromJson("null"));
    }
}
