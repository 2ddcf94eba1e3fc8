package com.talmeren.walkman.lding.music.utils;

import com.talmeren.walkman.lding.music.entity.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs played so far, oldest first: MusicService adds each song it starts, so the last entry is
 * the one playing or last played.
 */
public class HistoryUtil {
    public static List<Song> list = new ArrayList<>();

    private static HistoryUtil instance;

    public static synchronized HistoryUtil ins() {
        if (instance == null) {
            instance = new HistoryUtil();
        }
        return instance;
    }

    public static List<Song> getList() {
        return list;
    }

    /**
     * A song played again moves to the end.
     */
    public void addHistory(Song song) {
        list.remove(song);
        list.add(song);
    }

    public void remove(Song song) {
        list.remove(song);
    }

    public void removeAll() {
        list.clear();
    }

    /**
     * Keeps only the last song and returns what is left.
     */
    public List<Song> removeAllOnlylastIndex() {
        if (list.size() > 1) {
            Song last = list.get(list.size() - 1);
            list.clear();
            list.add(last);
        }
        return new ArrayList<>(list);
    }
}
