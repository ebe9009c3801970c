/*
 * Feeds a fix from DebugTools.GetSimulatedFix into the provider's onLocationChanged each time it
 * handles a message, so a run can end without a real provider.
 */
package quadalia.myo2.netspeed;

import android.os.Handler;
import android.os.Message;

import quadalia.myo2.app_utils.DebugTools;

class SimulatedFixHandler extends Handler
{
    final MyLocationProvider provider;

    SimulatedFixHandler(MyLocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void handleMessage(Message msg)
    {
        provider.onLocationChanged(DebugTools.GetSimulatedFix());
        super.handleMessage(msg);
    }
}
