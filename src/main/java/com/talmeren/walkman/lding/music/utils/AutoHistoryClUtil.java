package com.talmeren.walkman.lding.music.utils;

import com.talmeren.walkman.lding.music.entity.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs heard inside the auto-guide areas; the guide clears it once the user is outside every area.
 */
public class AutoHistoryClUtil {
    public static List<Song> list = new ArrayList<>();

    private static AutoHistoryClUtil instance;

    public static synchronized AutoHistoryClUtil ins() {
        if (instance == null) {
            instance = new AutoHistoryClUtil();
        }
        return instance;
    }

    public void addHistory(Song song) {
        if (!list.contains(song)) {
            list.add(song);
        }
    }

    public void removeAll() {
        list.clear();
    }
}
