package com.lorsaria.savespacememorycleaner.utils.views;

/** One part of CustomProgressBar: its share of the width in percent and its colour resource. */
public class ProgressSegment {
    public float percent;
    public int colorRes;
}
