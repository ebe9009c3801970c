/*
 * Provides two unrelated conversions behind two interfaces. apply copies every field of a
 * WebNavigationMode, in constructor order, into a new WebNavigationModeDO. fromBundle rebuilds a
 * TrackOverride from the group bundle and track index array stored under TrackOverride's keys.
 * Neither method keeps state, so calls can come in any order.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.primitives.Ints;
import com.elrefen.messenger.config.storage.WebNavigationModeDO;
import com.elrefen.web.domain.WebNavigationMode;

import java.util.Collections;
import java.util.Objects;

public final class NavigationModeConverter implements Mapper, Bundleable.Creator {

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException for any other type. Arguments are matched by position
        // only, so two swapped arguments of the same type still compile but land in the wrong
        // fields.
        WebNavigationMode webNavigationMode = (WebNavigationMode) o;
        return new WebNavigationModeDO(
                webNavigationMode.key,
                webNavigationMode.title,
                webNavigationMode.toolbarStyle,
                webNavigationMode.showsToolbar,
                webNavigationMode.showsToolbarShadow,
                webNavigationMode.showsBackButton,
                webNavigationMode.showsCloseButton,
                webNavigationMode.showsShareButton,
                webNavigationMode.showsRefreshButton,
                webNavigationMode.showsProgressBar,
                webNavigationMode.allowsZoom,
                webNavigationMode.allowsPullToRefresh,
                webNavigationMode.opensExternally,
                webNavigationMode.keepsSessionCookies,
                webNavigationMode.backButtonAction,
                webNavigationMode.closeButtonAction,
                webNavigationMode.statusBarColor,
                webNavigationMode.toolbarColor,
                webNavigationMode.hidesBottomNavigation,
                webNavigationMode.enablesJavascript,
                webNavigationMode.screenOrientation);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // requireNonNull turns a missing group bundle or track array into an immediate
        // NullPointerException instead of a later failure.
        Bundle groupBundle = Objects.requireNonNull(bundle.getBundle(TrackOverride.KEY_TRACK_GROUP));
        MediaTrackGroup trackGroup = (MediaTrackGroup) MediaTrackGroup.CREATOR.fromBundle(groupBundle);
        int[] trackIndices = Objects.requireNonNull(bundle.getIntArray(TrackOverride.KEY_TRACKS));
        // An empty index array yields the shared immutable Collections.EMPTY_LIST instead of a new
        // wrapper.
        return new TrackOverride(trackGroup, trackIndices.length == 0 ? Collections.EMPTY_LIST : new Ints.a(0, trackIndices.length, trackIndices));
    }

}
