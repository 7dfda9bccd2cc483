package com.common.module.model;

/** The ad server's answer to /app/getAds. */
public class AdDataResponse {

    private ChangeStatus changeStatus;

    public ChangeStatus getChangeStatus() {
        return changeStatus;
    }
}
