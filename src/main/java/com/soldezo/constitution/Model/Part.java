package com.soldezo.constitution.Model;

import java.util.List;

/** A part of a chapter or schedule, with its content rows. */
public class Part {
    private String heading;
    private String title;
    private List<Content> content;

    public String getHeading() {
        return heading;
    }

    public String getTitle() {
        return title;
    }

    public List<Content> getContent() {
        return content;
    }
}
