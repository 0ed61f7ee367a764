package com.drasanix.india.jplaylistparser.parser.m3u;

/**
 * Holds the header attributes of an M3U file, and has setters only.
 */
public class M3UHead {

    private String name;
    private String type;
    private String dlnaExtras;
    private String plugin;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDLNAExtras(String dlnaExtras) {
        this.dlnaExtras = dlnaExtras;
    }

    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }
}
