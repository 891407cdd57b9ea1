// Stand-in del modulo com.alsalor.sync (no publicado): configuracion general (fila 1); local es este sistema.
package com.alsalor.sync.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(schema = "sync")
public class SyncSetting implements Serializable {

    @Id
    private Long id = 1L;
    @ManyToOne
    private SyncSistem local;

    public SyncSistem getLocal() {
        return local;
    }
}
