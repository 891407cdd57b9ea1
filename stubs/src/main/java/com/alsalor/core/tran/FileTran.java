// Stand-in del framework com.alsalor.core (no publicado): el archivo que se guarda; getMe() es el mismo.
package com.alsalor.core.tran;

public class FileTran {

    private final Long id;
    private final boolean changed;

    public FileTran(Long id, boolean changed) {
        this.id = id;
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    public FileTran getMe() {
        return this;
    }

    public Long getId() {
        return id;
    }
}
