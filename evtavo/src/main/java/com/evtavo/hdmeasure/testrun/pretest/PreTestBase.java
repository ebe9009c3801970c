package com.evtavo.hdmeasure.testrun.pretest;

/** A check made before tests run, at the checkpoints it names; false holds the tests back. */
public abstract class PreTestBase {
    public final int[] checkpoints;
    public final String name;

    public PreTestBase(int[] checkpoints, String name) {
        this.checkpoints = checkpoints;
        this.name = name;
    }

    public abstract boolean preTest(int checkpoint);
}
