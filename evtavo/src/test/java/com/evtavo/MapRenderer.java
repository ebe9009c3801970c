package com.evtavo;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Proxy;

/**
 * Plays the part of the map renderer that Play services would load (not rebuilt): a GoogleMap
 * whose camera stays where it is moved, and that draws nothing.
 */
final class MapRenderer {
    private MapRenderer() {}

    static GoogleMap map() {
        ClassLoader loader = MapRenderer.class.getClassLoader();
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(loader,
                new Class<?>[] {ICameraUpdateFactoryDelegate.class}, (proxy, method, args) -> method.getName().equals("newLatLngZoom")
                        ? ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0)) : null));
        CameraPosition[] camera = {null};
        return new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(loader, new Class<?>[] {IGoogleMapDelegate.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("moveCamera")) {
                        camera[0] = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    }
                    return method.getName().equals("getCameraPosition") ? camera[0] : null;
                }));
    }
}
