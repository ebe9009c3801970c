package com.elrefen.commons.concurrent;

import com.birbit.android.jobqueue.Params;

/** Builds a job queue's Params from a JobConfig: its priority, delay and tag. */
public class PathParamsBuilder {

    public Params build(JobConfig config) {
        Params params = new Params(config.getPriorityAsInt()).setDelayMs(config.getDelayInMillis());
        if (config.getTag() != null) {
            params.addTags(config.getTag());
        }
        return params;
    }
}
