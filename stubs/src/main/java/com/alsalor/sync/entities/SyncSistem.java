// Stand-in del modulo com.alsalor.sync (no publicado): otro sistema; backEnd es la URL base de su API, con '/' al final.
package com.alsalor.sync.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(schema = "sync")
public class SyncSistem implements Serializable {

    @Id
    @GeneratedValue
    private Long id;
    private String name;
    private String backEnd;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackEnd() {
        return backEnd;
    }

    public void setBackEnd(String backEnd) {
        this.backEnd = backEnd;
    }
}
