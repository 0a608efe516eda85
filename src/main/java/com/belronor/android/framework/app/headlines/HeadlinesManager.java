/*
 * Keeps the current headlines sorted by their natural order and pushes each new list to registered
 * listeners, both when the list is set and when a listener registers. Viewed state is tracked by
 * headline id, apart from the list, so it survives later setHeadlines calls.
 */
package com.belronor.android.framework.app.headlines;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the current headlines, in their order, and which of them the user has viewed.
 */
public class HeadlinesManager {

    public interface HeadlinesUpdatesListener {
        void onHeadlinesUpdated(List<HeadlineItem> headlines);
    }

    private final List<HeadlinesUpdatesListener> mListeners = new ArrayList<>();
    private final Set<String> mViewedIds = new HashSet<>();
    private List<HeadlineItem> mHeadlines = new ArrayList<>();

    /**
     * The headlines arrive here; every registered listener hears of them.
     */
    public void setHeadlines(List<HeadlineItem> headlines) {
        // Copied before sorting so the caller's list is left untouched; every listener receives
        // this same sorted list.
        mHeadlines = new ArrayList<>(headlines);
        Collections.sort(mHeadlines);
        // A copy of the listener list lets a listener unregister during its own callback.
        for (HeadlinesUpdatesListener listener : new ArrayList<>(mListeners)) {
            listener.onHeadlinesUpdated(mHeadlines);
        }
    }

    /**
     * The listener hears of the current headlines at once.
     */
    public void registerHeadlinesUpdatesListener(HeadlinesUpdatesListener listener) {
        mListeners.add(listener);
        listener.onHeadlinesUpdated(mHeadlines);
    }

    public void unregisterHeadlinesUpdatesListener(HeadlinesUpdatesListener listener) {
        mListeners.remove(listener);
    }

    public void markHeadlineViewed(HeadlineItem headlineItem) {
        mViewedIds.add(headlineItem.getId());
    }

    public boolean isHeadlineViewed(HeadlineItem headlineItem) {
        return mViewedIds.contains(headlineItem.getId());
    }
}
