package com.google.android.gms.maps.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {

    /** Writes the value with its writeToParcel and reads it back with its CREATOR. */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            T read = (T) creator.createFromParcel(parcel);
            assertEquals("read to the end", parcel.dataSize(), parcel.dataPosition());
            return read;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void modelValuesComeBackThroughTheLibrarysWriterAndReader() {
        LatLng tokyo = new LatLng(35.681, 139.767);
        assertEquals(tokyo, roundTrip(tokyo, LatLng.CREATOR));
        LatLngBounds bounds = roundTrip(new LatLngBounds(new LatLng(-33.9, 151.1), tokyo), LatLngBounds.CREATOR);
        assertEquals(new LatLng(-33.9, 151.1), bounds.southwest);
        assertEquals(tokyo, bounds.northeast);
        CameraPosition camera = new CameraPosition(tokyo, 12.5f, 30f, 90f);
        assertEquals(camera, roundTrip(camera, CameraPosition.CREATOR));

        StreetViewPanoramaCamera panoramaCamera = roundTrip(new StreetViewPanoramaCamera(1, 2f, 15f, 270f), StreetViewPanoramaCamera.CREATOR);
        assertEquals(1, panoramaCamera.a());
        assertEquals(Arrays.asList(2f, 15f, 270f), Arrays.asList(panoramaCamera.a, panoramaCamera.b, panoramaCamera.c));
        StreetViewPanoramaOrientation orientation = roundTrip(new StreetViewPanoramaOrientation(1, -10f, 45f), StreetViewPanoramaOrientation.CREATOR);
        assertEquals(Arrays.asList(-10f, 45f), Arrays.asList(orientation.a, orientation.b));
        StreetViewPanoramaLink[] links = {new StreetViewPanoramaLink(1, "pano-north", 0f), new StreetViewPanoramaLink(1, "pano-east", 90f)};
        StreetViewPanoramaLocation location = roundTrip(new StreetViewPanoramaLocation(1, links, tokyo, null), StreetViewPanoramaLocation.CREATOR);
        assertEquals(tokyo, location.b);
        assertNull("an unset id stays unset", location.c);
        assertEquals(2, location.a.length);
        assertEquals("pano-east", location.a[1].a);
        assertEquals(90f, location.a[1].b, 0f);

        Tile tile = roundTrip(new Tile(1, 256, 128, new byte[] {1, 2, 3}), Tile.CREATOR);
        assertEquals(Arrays.asList(256, 128), Arrays.asList(tile.a, tile.b));
        assertArrayEquals(new byte[] {1, 2, 3}, tile.c);
        PolylineOptions line = roundTrip(new PolylineOptions(1, Arrays.asList(tokyo, new LatLng(0, 0)), 4f, 0xFF0000FF, 2f, true, false), PolylineOptions.CREATOR);
        assertEquals(Arrays.asList(tokyo, new LatLng(0, 0)), line.b());
        assertEquals(Arrays.<Object>asList(4f, 0xFF0000FF, 2f, true, false), Arrays.<Object>asList(line.c(), line.d(), line.e(), line.f(), line.g()));
        MarkerOptions marker = roundTrip(new MarkerOptions().position(tokyo).title("Tokyo"), MarkerOptions.CREATOR);
        assertEquals(tokyo, marker.getPosition());
        assertEquals("Tokyo", marker.getTitle());
    }

    @Test
    public void aFieldTheReaderDoesNotKnowIsSkipped() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.write(parcel, 1, 1);
        SafeParcelWriter.write(parcel, 2, 48.85);
        SafeParcelWriter.writeString(parcel, 7, "added by a later version", false);
        SafeParcelWriter.write(parcel, 3, 2.35);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertEquals(new LatLng(48.85, 2.35), LatLng.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test(expected = SafeParcelParseException.class)
    public void aParcelWithoutAnObjectHeaderIsRefused() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(4 << 16 | 1);
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        CameraPosition.CREATOR.createFromParcel(parcel);
    }
}
