/*
 * Abstract base storing a paper identifier; subclasses may override the getter.
 */
package app.model;

import com.wellevex.pokamax.data.PaperId;

public abstract class Paper {
    public final PaperId paperId;

    public Paper(PaperId paperId) {
        this.paperId = paperId;
    }

    public PaperId getPaperId() {
        return paperId;
    }
}
