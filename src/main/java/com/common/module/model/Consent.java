package com.common.module.model;

/** The consent server's privacy-policy text, shown before the user agrees or refuses. */
public class Consent {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
