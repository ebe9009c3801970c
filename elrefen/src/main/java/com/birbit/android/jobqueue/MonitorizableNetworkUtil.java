package com.birbit.android.jobqueue;

import android.content.Context;

import com.birbit.android.jobqueue.network.NetworkUtilImpl;

/**
 * The job queues' view of the network: NetworkUtilImpl, which also tells the queues when the
 * connection changes so that jobs waiting for a network run.
 */
public class MonitorizableNetworkUtil extends NetworkUtilImpl {
    public MonitorizableNetworkUtil(Context context) {
        super(context);
    }
}
