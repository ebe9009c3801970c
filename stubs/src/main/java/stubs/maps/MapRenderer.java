package stubs.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the map renderer that Play services would load (not rebuilt): it hands out a
 * GoogleMap whose camera stays where it is moved, and that draws nothing. It sets up the camera
 * and bitmap factories as the maps SDK's initializer does, keeps the markers added to the map
 * (until it is cleared) and hands a tap on a marker to the map's marker listener.
 */
public final class MapRenderer {
    private MapRenderer() {}

    /** What the renderer keeps of each map: its markers and its marker listener. */
    private static final class Drawn {
        final List<zzx> markers = new ArrayList<>();
        zzat markerClicks;
    }

    private static final Map<GoogleMap, Drawn> DRAWN = new WeakHashMap<>();

    public static GoogleMap map() {
        ClassLoader loader = MapRenderer.class.getClassLoader();
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(loader,
                new Class<?>[] {ICameraUpdateFactoryDelegate.class}, (proxy, method, args) -> method.getName().equals("newLatLngZoom")
                        ? ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0)) : null));
        // a bitmap descriptor holds what it was made from (a resource id, a colour hue...)
        BitmapDescriptorFactory.zza((zzi) Proxy.newProxyInstance(loader, new Class<?>[] {zzi.class},
                (proxy, method, args) -> ObjectWrapper.wrap(args == null ? method.getName() : args[0])));
        CameraPosition[] camera = {null};
        Drawn drawn = new Drawn();
        GoogleMap map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(loader, new Class<?>[] {IGoogleMapDelegate.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "moveCamera":
                            camera[0] = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                            return null;
                        case "getCameraPosition":
                            return camera[0];
                        case "addMarker":
                            zzx marker = marker("m" + drawn.markers.size(), (MarkerOptions) args[0]);
                            drawn.markers.add(marker);
                            return marker;
                        case "clear":
                            drawn.markers.clear();
                            return null;
                        case "setOnMarkerClickListener":
                            drawn.markerClicks = (zzat) args[0];
                            return null;
                        default:
                            return none(method);
                    }
                }));
        DRAWN.put(map, drawn);
        return map;
    }

    /** The markers on the map, in the order they were added. */
    public static List<Marker> markers(GoogleMap map) {
        List<Marker> markers = new ArrayList<>();
        for (zzx marker : DRAWN.get(map).markers) {
            markers.add(new Marker(marker));
        }
        return markers;
    }

    /** A tap on the marker at that index, handed to the map's marker listener as the renderer would. */
    public static void tap(GoogleMap map, int index) throws Exception {
        Drawn drawn = DRAWN.get(map);
        if (drawn.markerClicks != null) {
            drawn.markerClicks.zzb(drawn.markers.get(index));
        }
    }

    /** A marker that keeps its id and position. */
    private static zzx marker(String id, MarkerOptions options) {
        LatLng position = options.getPosition();
        return (zzx) Proxy.newProxyInstance(MapRenderer.class.getClassLoader(), new Class<?>[] {zzx.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "zzj": // getId
                            return id;
                        case "zzi": // getPosition
                            return position;
                        case "zzC": // equals
                            return proxy == args[0];
                        case "zzg": // hashCode
                            return System.identityHashCode(proxy);
                        default:
                            return none(method);
                    }
                });
    }

    /** What a call that the renderer does not act on answers: nothing, zero or false. */
    private static Object none(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        return null;
    }
}
