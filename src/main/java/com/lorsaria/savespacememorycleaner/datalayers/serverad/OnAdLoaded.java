package com.lorsaria.savespacememorycleaner.datalayers.serverad;

/** Told whether the ad server's data could be loaded. */
public interface OnAdLoaded {
    void adLoad(boolean isLoaded);
}
