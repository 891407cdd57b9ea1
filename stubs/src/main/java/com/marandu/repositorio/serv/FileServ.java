// Stand-in del repositorio de archivos com.marandu.repositorio (no publicado): GET ?id= da el archivo en gzip,
// POST ?id= con la parte "file" lo guarda y antes avisa a SyncFire, como lo hace el aspecto del framework real.
package com.marandu.repositorio.serv;

import com.alsalor.core.tran.FileTran;
import com.alsalor.methodname.MethodName;
import com.alsalor.sync.listeners.SyncFire;
import com.marandu.repositorio.cont.FileCont;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.aspectj.runtime.reflect.Factory;

@MultipartConfig
@WebServlet("/api/file")
public class FileServ extends HttpServlet {

    @EJB
    FileCont fileCont;

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        File f = fileCont.find(Long.valueOf(req.getParameter("id")));
        if (!f.isFile()) {
            resp.sendError(404);
            return;
        }
        resp.setContentType("application/octet-stream");
        GZIPOutputStream out = new GZIPOutputStream(resp.getOutputStream());
        Files.copy(f.toPath(), out);
        out.finish();
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        Long id = Long.valueOf(req.getParameter("id"));
        Part part = req.getPart("file");
        byte[] bytes = new byte[(int) part.getSize()];
        new DataInputStream(part.getInputStream()).readFully(bytes);
        File f = fileCont.find(id);
        boolean exists = f.isFile();
        FileTran tran = new FileTran(id, !exists || !Arrays.equals(bytes, Files.readAllBytes(f.toPath())));
        SyncFire.fireStoreBefore(null, exists ? MethodName.ARCHIVO_UPD : MethodName.ARCHIVO_ADD, tran,
                Factory.makeJP(null, this, fileCont, tran));
        fileCont.createOrReplace(bytes, id);
    }
}
