package com.soldezo.constitution.Model;

/** A row of a part: its text, shown under its heading. */
public class Content {
    private String heading;
    private String text;

    public String getHeading() {
        return heading;
    }

    public String getText() {
        return text;
    }
}
