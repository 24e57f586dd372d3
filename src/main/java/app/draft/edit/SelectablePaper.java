/*
 * Immutable pairing of a paper with a selection flag, compared by value; the constructor rejects a
 * null paper.
 */
package app.draft.edit;

import app.model.Paper;

import kotlin.jvm.internal.Intrinsics;

public final class SelectablePaper {
    public final Paper paper;
    public final boolean isSelected;

    public SelectablePaper(Paper paper, boolean z) {
        Intrinsics.checkNotNullParameter(paper, "paper");
        this.paper = paper;
        this.isSelected = z;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectablePaper)) {
            return false;
        }
        SelectablePaper other = (SelectablePaper) o;
        // Despite its name, this holds the other object's paper.
        Paper thisPaper = other.paper;
        if (!Intrinsics.areEqual(paper, thisPaper)) {
            return false;
        }
        return isSelected == other.isSelected;
    }

    @Override
    public final int hashCode() {
        // For a paper hash of 5 that is unselected: 155 + 1237 = 1392.
        int i = paper.hashCode() * 31;
        return Boolean.hashCode(isSelected) + i;
    }

    @Override
    public final String toString() {
        return "SelectablePaper(paper=" + paper + ", isSelected=" + isSelected + ")";
    }
}
