package com.talmeren.walkman.lding.music.utils;

import com.talmeren.walkman.lding.music.entity.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs heard inside the auto-guide areas the user is in now; the guide drops those of the areas
 * the user has left.
 */
public class AutoHistoryUtil {
    public static List<Song> list = new ArrayList<>();

    private static AutoHistoryUtil instance;

    public static synchronized AutoHistoryUtil ins() {
        if (instance == null) {
            instance = new AutoHistoryUtil();
        }
        return instance;
    }

    public void addHistory(Song song) {
        if (!list.contains(song)) {
            list.add(song);
        }
    }

    public void remove(Song song) {
        list.remove(song);
    }

    public void removeAll() {
        list.clear();
    }
}
