/*
 * Scroll handler of the review list in UIInfoPOIReview; it starts a ReviewLoadTask for page
 * pageIndex + 1 and relies on that task's loadState to stop repeats while scrolling goes on.
 */
package com.tortafen.ui.info;

import android.widget.AbsListView;

/**
 * When the last row comes into view, loads the next page of reviews, unless a page is loading or
 * every review is shown.
 */
class ReviewScrollListener implements AbsListView.OnScrollListener {
    final UIInfoPOIReview owner;

    ReviewScrollListener(UIInfoPOIReview owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 10, 5 visible and 15 rows gives 15 >= 15, which is the end; an
        // empty list never counts as the end.
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (!atEnd || owner.loadState != 0 || owner.reviewAdapter == null)
            return;
        // isBelowMaxCount is given the number of reviews shown; with no ubcode there is nothing to
        // request.
        if (owner.isBelowMaxCount(owner.reviewAdapter.getItems().size()) && owner.getUbCode() != null)
            new ReviewLoadTask(owner, owner.pageIndex + 1).execute(owner.getUbCode());
    }
}
