// Stand-in del repositorio de archivos com.marandu.repositorio (no publicado): guarda cada archivo como <repositorio.dir>/<id>.
package com.marandu.repositorio.cont;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.ejb.Stateless;

@Stateless
public class FileCont {

    public File find(Long id) {
        return new File(System.getProperty("repositorio.dir"), id.toString());
    }

    public void createOrReplace(byte[] file, Long id) throws IOException {
        File f = find(id);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), file);
    }
}
