package com.talmeren.walkman.lding.widget.tips.utils;

import com.talmeren.walkman.library.load.conn.LoadingApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The search history: newest word first, each word once, kept in a file of the app's files
 * folder (one word a line).
 */
public class SerachUtils {
    private static SerachUtils instance;

    private final File file = new File(LoadingApp.Companion.getContext().getFilesDir(), "search_history.txt");
    private final ArrayList<String> searchList = new ArrayList<>();

    private SerachUtils() {
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty()) {
                        searchList.add(line);
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static synchronized SerachUtils getInstance() {
        if (instance == null) {
            instance = new SerachUtils();
        }
        return instance;
    }

    /** The history itself: what the caller shows changes with it. */
    public List<String> getSearchList() {
        return searchList;
    }

    public void saveSearchAndFile(String word) {
        if (word == null || word.trim().isEmpty()) {
            return;
        }
        String w = word.trim().replace('\n', ' ');
        searchList.remove(w);
        searchList.add(0, w);
        write();
    }

    public void clear() {
        searchList.clear();
        write();
    }

    private void write() {
        try (FileWriter writer = new FileWriter(file)) {
            for (String w : searchList) {
                writer.write(w);
                writer.write('\n');
            }
        } catch (IOException ignored) {
        }
    }
}
