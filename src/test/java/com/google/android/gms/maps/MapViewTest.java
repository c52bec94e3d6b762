package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.internal.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sahsdffsdgjiuweg.ernge93.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    @Test
    public void theMapViewsOptionsMarkersAndCameraMovesReachTheMapRenderer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mapType, "satellite")
                .addAttribute(R.attr.cameraTargetLat, "35.681")
                .addAttribute(R.attr.cameraTargetLng, "139.767")
                .addAttribute(R.attr.cameraZoom, "12")
                .build();
        MapView view = new MapView(context, attrs, 0);
        MapController map = view.getMap();
        map.addMarker(new MarkerOptions().position(new LatLng(35.681, 139.767)).title("Tokyo Station"));
        CameraPosition osaka = new CameraPosition(new LatLng(34.702, 135.495), 14, 0, 0);
        map.moveCamera(ObjectWrapper.wrap(osaka));

        CreatorImpl renderer = (CreatorImpl) MapsInitializer.getCreator(context);
        CreatorImpl.MapHost shown = renderer.maps.get(renderer.maps.size() - 1);
        assertEquals(2, shown.options.getMapType());
        assertEquals(new CameraPosition(new LatLng(35.681f, 139.767f), 12, 0, 0), shown.options.getCamera());
        assertEquals(1, shown.markers.size());
        assertEquals("Tokyo Station", shown.markers.get(0).getTitle());
        assertEquals(new LatLng(35.681, 139.767), shown.markers.get(0).getPosition());
        assertEquals(osaka, shown.camera);
        assertSame("the map is made once", map, view.getMap());
    }

    @Test
    public void viewOptionsComeBackThroughTheirCreators() {
        Parcel parcel = Parcel.obtain();
        CameraPosition camera = new CameraPosition(new LatLng(1, 2), 3, 4, 5);
        new GoogleMapOptions().setMapType(3).setCamera(camera).setCompassEnabled(false).setLiteMode(true)
                .setMapToolbarEnabled(true).writeToParcel(parcel, 0);
        new StreetViewPanoramaOptions(1, null, "pano", new LatLng(6, 7), 50, (byte) 1, (byte) 0, (byte) -1, (byte) 1, (byte) 0)
                .writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        GoogleMapOptions map = GoogleMapOptions.CREATOR.readMapOptions(parcel);
        assertEquals(3, map.getMapType());
        assertEquals(camera, map.getCamera());
        assertEquals(0, map.getCompassByte());
        assertEquals(1, map.getLiteModeByte());
        assertEquals(1, map.getMapToolbarByte());
        assertEquals("unset stays unset", -1, map.getZoomControlsByte());
        StreetViewPanoramaOptions panorama = StreetViewPanoramaOptions.CREATOR.readStreetViewPanoramaOptions(parcel);
        assertNull(panorama.getCamera());
        assertEquals("pano", panorama.getPanoramaId());
        assertEquals(new LatLng(6, 7), panorama.getPosition());
        assertEquals(Integer.valueOf(50), panorama.getIndex());
        assertEquals(1, panorama.getZoomGesturesEnabled());
        assertEquals(-1, panorama.getStreetNamesEnabled());
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
