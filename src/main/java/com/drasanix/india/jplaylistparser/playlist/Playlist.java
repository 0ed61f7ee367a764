package com.drasanix.india.jplaylistparser.playlist;

import java.util.ArrayList;
import java.util.List;

public class Playlist {

    private final List<PlaylistEntry> playlistEntries = new ArrayList<>();

    public void add(PlaylistEntry playlistEntry) {
        playlistEntries.add(playlistEntry);
    }

    public List<PlaylistEntry> getPlaylistEntries() {
        // Returns the list itself, not a copy, so changes made through it change the playlist.
        return playlistEntries;
    }
}
