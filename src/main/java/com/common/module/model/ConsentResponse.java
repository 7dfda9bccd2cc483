package com.common.module.model;

/** The consent server's answer to a posted choice. */
public class ConsentResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
