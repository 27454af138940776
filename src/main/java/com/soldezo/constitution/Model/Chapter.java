package com.soldezo.constitution.Model;

import java.util.List;

/** A chapter or a schedule, with its parts; filled by Gson from the data files or the server. */
public class Chapter {
    private String heading;
    private String title;
    private List<Part> part;

    public String getHeading() {
        return heading;
    }

    public String getTitle() {
        return title;
    }

    public List<Part> getPart() {
        return part;
    }
}
